/*
 * Star item sprite that starts hidden at (900, 0); setting shows it at x 900 with a height the
 * caller chooses, and reset hides it back at y 0.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Item_P extends CCSprite {

	

	public Item_P( ) {
		
		texture_setting("sprite/item/img_item_star.png");

		this.setPosition(900f, 0f);
		this.setAnchorPoint(0.5f, 0.5f);
		
		this.setVisible(false);
	}
	
	public void setting(int count){
		this.setVisible(true);
		// count is used directly as the y coordinate, e.g. setting(120) places the star at (900,
		// 120).
		this.setPosition(900f, count);
	}
	
	
	public void reset(){
		this.setVisible(false);	
		// Returns to y 0 whatever height setting used.
		this.setPosition(900f, 0f);
	}
	
	
	private void texture_setting(String file_name){
		
		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

}
