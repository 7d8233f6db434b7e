/*
 * Stone sign obstacle: a main image plus a sub image drawn behind it, both hidden at (900, 63)
 * until setting shows them and reset hides them at the same spot.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Item_SignStone extends CCSprite {
	
	CCSprite sprite_sub;
	
	public Item_SignStone( ) {
		
		texture_setting("sprite/item/img_item_stone.png");

		this.setPosition(900f, 63f);
		this.setAnchorPoint(0.5f, 0.5f);

		
		// sub 생성
		sprite_sub = CCSprite.sprite("sprite/item/img_item_stone_sub.png");
		sprite_sub.setPosition(0f, 40f);
		sprite_sub.setAnchorPoint(0.0f,0.0f);
		sprite_sub.setVisible(false);
		this.setVisible(false);
		// Negative z puts the sub image behind the sign; as a child it follows the sign's position
		// and is hidden along with it.
		this.addChild(sprite_sub, -1);
	}
	
	public void setting() {

		this.setVisible(true);
		sprite_sub.setVisible(true);
		this.setPosition(900f, 63f);
	}
	
	public void reset() {

		this.setVisible(false);
		sprite_sub.setVisible(false);
		// Resets the position after hiding so the next setting starts from x 900.
		this.setPosition(900f, 63f);
	}
	
	private void texture_setting(String file_name) {

		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}
	
}
