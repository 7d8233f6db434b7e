/*
 * Sprite that draws a whole image from the shared texture cache and records its starting position
 * and an integer index for callers to read back.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class BackGround extends CCSprite {
	
	private CGPoint first_point;
	
	private int background_index;

	private float AnchorPointX = 0f;
	private float AnchorPointY = 0f;

	
	/**
	 * Keeps the default anchor (0, 0), so point is the lower-left corner.
	 */
	public BackGround(String file_name, CGPoint point, int index) {
		
		texture_setting(file_name);
		
		this.setPosition(point.x, point.y);
		this.setAnchorPoint(AnchorPointX, AnchorPointY);
		this.setBackground_index(index);
		
		// Stores the caller's CGPoint object itself, so later changes to that object also change
		// first_point.
		first_point = point;
		
	}
	
	public BackGround(String file_name, CGPoint point, CGPoint anchorPoint, int index) {
		
		texture_setting(file_name);
		
		this.setPosition(point.x, point.y);
		this.setAnchorPoint(anchorPoint.x, anchorPoint.y);
		this.setBackground_index(index);
		// Switches the texture to unsmoothed sampling; because the cache shares one texture per
		// file, every sprite using this image is affected.
		this.getTexture().setAliasTexParameters();
		first_point = point;
		
	}
	
	private void texture_setting(String file_name){
		
		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		// Sets the rectangle to the full texture size so the whole image is drawn.
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

	public int getBackground_index() {
		return background_index;
	}

	public void setBackground_index(int background_index) {
		this.background_index = background_index;
	}

	public CGPoint getFirst_point() {
		return first_point;
	}

	public void setFirst_point(CGPoint first_point) {
		this.first_point = first_point;
	}
	
	
	
}
