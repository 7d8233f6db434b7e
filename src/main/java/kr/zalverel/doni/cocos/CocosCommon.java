/*
 * Shared scale factors for layers laid out in the design size: each maps SpriteManager's design
 * width or height onto the director's window.
 */
package kr.zalverel.doni.cocos;

import kr.zalverel.jumping_poli.info.SpriteManager;

import org.cocos2d.nodes.CCDirector;

public class CocosCommon {
	private static CocosCommon instance;

	public static CocosCommon getInstance() {
		if (instance == null) {
			instance = new CocosCommon();
		}
		return instance;
	}

	public float getScaleX() {
		return CCDirector.sharedDirector().winSize().width / SpriteManager.getInstance().getWidth();
	}

	public float getScaleY() {
		return CCDirector.sharedDirector().winSize().height / SpriteManager.getInstance().getHeight();
	}
}
