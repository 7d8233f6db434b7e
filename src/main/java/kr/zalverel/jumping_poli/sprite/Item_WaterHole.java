/*
 * Water hole obstacle sprite kept hidden at (900, 32); setting shows it there and reset hides it
 * there.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Item_WaterHole extends CCSprite {

	

	public Item_WaterHole( ) {
		
		// Draws the whole image, anchored at its centre, so (900, 32) is the middle of the hole.
		texture_setting("sprite/item/img_item_waterHole.png");

		this.setPosition(900f, 32f);
		this.setAnchorPoint(0.5f, 0.5f);
		this.setVisible(false);
	}
	
	
	private void texture_setting(String file_name){
		
		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

	/**
	 * Restoring the position when shown undoes any movement from an earlier use.
	 */
	public void setting(){
		this.setVisible(true);
		this.setPosition(900f, 32f);
	}
	
	public void reset(){
		this.setVisible(false);
		this.setPosition(900f, 32f);
	}
}
