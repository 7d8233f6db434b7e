/*
 * Speed obstacle sprite with a sub image behind it, both hidden at (900, 65); setting shows both
 * there and reset hides both there.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Item_SpeedDomp extends CCSprite {
	
	CCSprite sprite_sub;

	public Item_SpeedDomp( ) {
		
		texture_setting("sprite/item/img_item_speedDomp.png");

		
		this.setPosition(900f, 65f);
		this.setAnchorPoint(0.5f, 0.5f);
		this.setVisible(false);

		// sub 생성
		sprite_sub = CCSprite.sprite("sprite/item/img_item_speedDomp_sub.png");
		// Offset 40 to the right as well as 40 up from the sprite's lower-left in its own
		// coordinates, using the sub image's lower-left anchor.
		sprite_sub.setPosition(40f, 40f);
		sprite_sub.setAnchorPoint(0.0f,0.0f);
		sprite_sub.setVisible(false);
		// z -1 draws the sub image under the main sprite.
		this.addChild(sprite_sub, -1);
		
	}	
	
	private void texture_setting(String file_name) {

		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}
	
	
	public void setting() {

		this.setVisible(true);
		sprite_sub.setVisible(true);
		this.setPosition(900f, 65f);
		
	}
	
	public void reset() {

		this.setVisible(false);
		sprite_sub.setVisible(false);
		this.setPosition(900f, 65f);
	}
}
