/*
 * Hidden hole obstacle sprite parked at (900, 25); setting shows it there and reset hides it
 * there, so each use starts from the same spot.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Item_Hole extends CCSprite {

	

	public Item_Hole( ) {
		
		// Draws the whole image from the shared cache, anchored at its centre on the fixed start
		// point.
		texture_setting("sprite/item/img_item_hole.png");
		this.setPosition(900f, 25f);
		this.setAnchorPoint(0.5f, 0.5f);
		this.setVisible(false);
	}
	
	public void setting(){
		this.setVisible(true);
		// Moves the sprite back to the start each time it is shown, undoing any earlier movement.
		this.setPosition(900f, 25f);
	}
	
	public void reset(){
		this.setVisible(false);
		this.setPosition(900f, 25f);
	}
	
	
	private void texture_setting(String file_name){
		
		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

}
