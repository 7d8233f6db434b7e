/*
 * Slow sign obstacle made of a main image and a child sub image, both starting hidden at (900,
 * 61). setting shows both at that point and reset hides both there, so the pair always changes
 * visibility together.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Item_SignSlow extends CCSprite {
	
	CCSprite sprite_sub;
	
	public Item_SignSlow( ) {
		
		texture_setting("sprite/item/img_item_slow.png");
		
		this.setPosition(900f, 61f);
		this.setAnchorPoint(0.5f, 0.5f);

		this.setVisible(false);

		
		// sub 생성
		sprite_sub = CCSprite.sprite("sprite/item/img_item_slow_sub.png");
		// Anchor (0, 0) makes (0, 40) the sub image's lower-left corner in the sign's own
		// coordinates.
		sprite_sub.setPosition(0f, 40f);
		sprite_sub.setAnchorPoint(0.0f,0.0f);
		sprite_sub.setVisible(false);
		this.addChild(sprite_sub, -1);
		
		
		
		
		
	}
	
	public void setting() {

		this.setVisible(true);
		sprite_sub.setVisible(true);
		this.setPosition(900f, 61f);
	
	}
	
	public void reset() {
		
		this.setVisible(false);
		sprite_sub.setVisible(false);
		this.setPosition(900f, 61f);

	}
	
	private void texture_setting(String file_name) {

		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}
	
}
