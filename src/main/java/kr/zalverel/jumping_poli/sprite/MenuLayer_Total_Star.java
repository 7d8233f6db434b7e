/*
 * Star total badge for a menu: a centred sprite at (370, 410) that carries a five-digit star count
 * read from GameController and a star mark to its left. reSet rewrites the digits after the total
 * changes, using the same SpriteManager instance and the values given when the digits were added.
 */
package kr.zalverel.jumping_poli.sprite;

import kr.zalverel.jumping_poli.info.Constants;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.SpriteManager;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class MenuLayer_Total_Star extends CCSprite {
	SpriteManager manager;

	public MenuLayer_Total_Star() {
		texture_setting("");

		this.setPosition(370f, 410f);
		this.setAnchorPoint(0.5f, 0.5f);

		manager = SpriteManager.getInstance();
		// Selects the game layer resource path before addNumSpriteSheet, as StickerLayer does.
		manager.setResourcePath(Constants.RESOURCE_GAMELAYER);
		// Zero-pads the total, e.g. 7 becomes "00007".
		String txt = String.format("%05d", GameController.getInstance()
				.getStar_totalCount());
		manager.addNumSpriteSheet(this, CGPoint.ccp(120f, 29f), "time_num", 18,
				60, 255, 0, txt, 25, true);

		CCSprite star = CCSprite
				.sprite("gameLayer/background/finish/img_tatal_p_mark.png");
		// Sits at x 30, left of the digits placed at x 120 in the badge's coordinates.
		star.setPosition(30f, 29f);
		star.setAnchorPoint(0.5f, 0.5f);

		this.addChild(star);


	}
	
	/**
	 * 전체 별 개수 표시를 갱신한다.
	 */
	public void reSet(){
		
		String txt = String.format("%05d", GameController.getInstance()
				.getStar_totalCount());
		
		// The 18 and "time_num" values match the constructor's addNumSpriteSheet call.
		manager.swapNumSpriteByTag(this, 18, "time_num", 0, txt, 25);
		
		
	}

	private void texture_setting(String file_name) {

		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache().addImage(file_name);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

}
