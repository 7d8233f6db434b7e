/*
 * Coin sprite whose image comes either from a plain file or from SpriteManager's "poli_coin"
 * sheet, with a state code that tracks visibility. on places and shows a coin with
 * COIN_STATE_NONE; off hides it and marks it COIN_STATE_INVISIBLE, so one coin can be shown and
 * hidden repeatedly.
 */
package kr.zalverel.jumping_poli.sprite;

import kr.zalverel.jumping_poli.info.SpriteManager;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Coin extends CCSprite {

	/**
	 * Codes kept in coin_state; on writes 0, which equals COIN_STATE_NONE.
	 */
	public static final int COIN_STATE_NONE = 0;
	public static final int COIN_STATE_REMOVE = 1;
	public static final int COIN_STATE_INVISIBLE = 2;

	private CCTexture2D texture;

	// 애니메이션 관련
	private int coin_state;
	private int aniIndex;
	private float AnchorPointX = 0.5f;
	private float AnchorPointY = 0.5f;
	
	
	/**
	 * Draws the whole named image and leaves position, anchor and state at their defaults.
	 */
	public Coin(String textureName){
		
		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage(textureName);
		this.setTexture(select_Texture);
		CGSize size = select_Texture.getContentSize();
		this.setTextureRect(CGRect.make(0, 0, size.width, size.height));
		
	}
	
	/**
	 * Keeps the texture in a field so that texture_setting can apply it again.
	 */
	public Coin(CCTexture2D texture) {
		this.texture = texture;
		
		setTexture(texture);
		makeTextureRect();
		
	}
	
	public Coin(CGPoint point) {
		
		// Applies the texture field and then the first "poli_coin" frame; only the CCTexture2D
		// constructor assigns that field.
		texture_setting();

		this.setPosition(point.x, point.y);
		this.setAnchorPoint(AnchorPointX, AnchorPointY);

		this.setCoin_state(COIN_STATE_NONE);

	}
	
	public int getAniIndex() {
		return aniIndex;
	}

	public void setAniIndex(int aniIndex) {
		this.aniIndex = aniIndex;
	}
	
	public int getCoin_state() {
		return coin_state;
	}

	public void setCoin_state(int coin_state) {
		this.coin_state = coin_state;
	}

	// 텍스쳐 세팅
	public void texture_setting() {

		this.setTexture(texture);

		makeTextureRect();

	}

	public void makeTextureRect() {
		SpriteManager managers = SpriteManager.getInstance();
		// Asks SpriteManager to replace this sprite's frame with entry 0 of "poli_coin".
		managers.swapSprite(this, "poli_coin", 0, CGPoint.zero());

	}

	// 애니메이션
	public void animateCoin() {

	}
	
	
	/**
	 * Coin 정보 초기화
	 * 위치를 잡아준다.
	 */
	public void on(CGPoint position) {
		this.setPosition(position);
		this.setVisible(true);
		this.setCoin_state(COIN_STATE_NONE);
	}
	
	/**
	 * Coin 을 숨긴다.
	 */
	public void off() {

		this.setVisible(false);
		this.setCoin_state(COIN_STATE_INVISIBLE);
	}
	
}
