/*
 * Traffic light sprite that swaps between red and blue images without moving; it starts hidden at
 * (900, 120), and setting returns it to red at that point.
 */
package kr.zalverel.jumping_poli.sprite;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Item_TrafficLights extends CCSprite {

	public Item_TrafficLights( ) {
		
		texture_setting("sprite/item/img_item_traffic_red.png");

		this.setPosition(900f, 120f);
		this.setAnchorPoint(0.5f, 0.5f);
		this.setVisible(false);
	}
	
	private void texture_setting(String file_name){
		
		// Repeated calls reuse the cached texture for the same file, and the rectangle is reset to
		// that image's size.
		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

	public void blueTraffic(){
		texture_setting("sprite/item/img_item_traffic_blue.png");
	}
	
	public void redTraffic(){
		
		texture_setting("sprite/item/img_item_traffic_red.png");
	}
	
	
	/**
	 * Leaves visibility unchanged, unlike setting in the other item sprites.
	 */
	public void setting(){
		redTraffic();
		this.setPosition(900f, 120f);
	}
	
	public void reset(){
		// Moves the sprite back to the start without hiding it or changing its colour.
		this.setPosition(900f, 120f);
	}
}
