/*
 * Builds a sticker album popup with three parts: a language-specific backdrop centred at (400,
 * 240) holding five sticker slots, a five-digit star total and a close button. The constructor
 * builds everything hidden, then reveals the slots already earned according to GameController's
 * sticker level. show refreshes the total, makes the layer visible and remembers the menu to
 * re-enable later. hide reverses this, either from the close button or at the end of setSticker's
 * animation, which flies one sticker into its slot, bursts particles on it and closes the popup
 * two seconds later.
 */
package kr.zalverel.jumping_poli.layer;

import android.view.MotionEvent;

import kr.zalverel.jumping_poli.R;
import kr.zalverel.jumping_poli.info.Constants;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;
import kr.zalverel.jumping_poli.info.SpriteManager;
import kr.zalverel.jumping_poli.sprite.MenuLayer_Total_Star;

import org.cocos2d.actions.ease.CCEaseElasticIn;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.particlesystem.CCParticleTest;
import org.cocos2d.types.CGPoint;

public class StickerLayer extends CCLayer {
	private MenuLayer_Total_Star totals_starCount;
	private CCSprite background;
	private CCSprite stickerSprite = null;
	SpriteManager manager;

	private boolean isShow = false;

	private CCSprite[] sticker = new CCSprite[5];
	private CCSprite exit;

	public static final int STICKER1 = 1;
	public static final int STICKER2 = 2;
	public static final int STICKER3 = 3;
	public static final int STICKER4 = 4;
	public static final int STICKER5 = 5;

	/**
	 * Entry i is the image for slot i+1; initSprite swaps the last entry for
	 * img_game_sticker05.png when the language is KOREA.
	 */
	public static final String sticker_filename[] = {
			"stickerLayer/img_game_sticker00.png",
			"stickerLayer/img_game_sticker01.png",
			"stickerLayer/img_game_sticker02.png",
			"stickerLayer/img_game_sticker03.png",
			"stickerLayer/img_game_sticker04.png",

	};
	/**
	 * Indexed directly by GameController's language index, so that index has to lie between 0 and
	 * 4.
	 */
	public static String sticker_back[] =
	{
		"stickerLayer/img_back_sticker_en.png",	
		"stickerLayer/img_back_sticker_kr.png",
		"stickerLayer/img_back_sticker_ch.png",
		"stickerLayer/img_back_sticker_fr.png",
		"stickerLayer/img_back_sticker_ja.png",
		
	};
	/**
	 * Slot centres in the background's own coordinates, in the same order as sticker and
	 * sticker_filename.
	 */
	public static final CGPoint[] sticker_position =
	{

		CGPoint.ccp(130f, 306f), CGPoint.ccp(128f, 125f),
			CGPoint.ccp(646f, 305f), CGPoint.ccp(649f, 124f),
			CGPoint.ccp(395f, 211f),
	};

	/**
	 * Offset from the background's local coordinates to the layer's: with a 700-wide background,
	 * marginX = 400 - 350 = 50, so slot 1 at x 130 sits at layer x 180.
	 */
	float marginX;
	float marginY;

	public StickerLayer() {
		setPosition(0, 0);
		setAnchorPoint(0, 0);
		background = CCSprite
				.sprite(sticker_back[GameController.getInstance().getIsLanguage()]);
		background.setPosition(400, 240);
		background.setAnchorPoint(0.5f, 0.5f);
		this.addChild(background);
		this.setVisible(false);
		// Has to run after the background exists; finish_parti adds these margins because its
		// particles go on the layer, not on the background.
		marginX = 400 - background.getBoundingBox().size.width / 2;
		marginY = 240 - background.getBoundingBox().size.height / 2;

		initSprite();
		// Re-shows slots 1 to level; a level above 5 would overrun the five-entry sticker array.
		sticker_setting(GameController.getInstance().getSticker_level());

	}

	private void initSprite() {
		for (int i = 0; i < sticker.length; i++) {

			// Only the fifth slot (i == 4) changes its image by language.
			if(i == sticker.length-1 && GameController.getInstance().getIsLanguage()==GameController.KOREA)
			{
				stickerSprite = CCSprite
						.sprite("stickerLayer/img_game_sticker05.png");
			} else {
				stickerSprite = CCSprite.sprite(sticker_filename[i]);
			}
			stickerSprite.setPosition(sticker_position[i]);
			stickerSprite.setAnchorPoint(0.5f, 0.5f);
			
			// Slots start hidden; sticker_setting and setSticker make them visible.
			stickerSprite.setVisible(false);
			background.addChild(stickerSprite);
			
			sticker[i] = stickerSprite;

		}
		// 숫자표시하기
		manager = SpriteManager.getInstance();
		manager.setResourcePath(Constants.RESOURCE_GAMELAYER);
		// Zero-pads to five digits, e.g. 42 becomes "00042"; totals above 99999 give more digits.
		String txt = String.format("%05d", GameController.getInstance().getStar_totalCount());
		manager.addNumSpriteSheet(background, CGPoint.ccp(410f, 28f), "time_num", 18,
				60, 255, 0, txt, 30, true);

		CCSprite star = CCSprite
				.sprite("gameLayer/background/finish/img_tatal_p_mark.png");
		star.setPosition(315f, 28f);
		star.setAnchorPoint(0.5f, 0.5f);

		exit = CCSprite.sprite("stickerLayer/img_btn_close_sticker.png");
		exit.setPosition(746f, 418f);
		exit.setAnchorPoint(0.5f, 0.5f);

		background.addChild(star);
		background.addChild(exit);
		setIsTouchEnabled(true);
	}

	/**
	 * Shows the first level slots in order; 0 shows none and leaves any slot that is already
	 * visible as it is.
	 */
	public void sticker_setting(int level) {
		for (int i = 0; i < level; i++) {
			sticker[i].setVisible(true);
		}
	}

	public void coin_reset() {
		String txt = String.format("%05d", GameController.getInstance()
				.getStar_totalCount());

		// Passes the same 18 and "time_num" values that initSprite gave addNumSpriteSheet.
		manager.swapNumSpriteByTag(background, 18, "time_num", 0, txt, 25);
	}

	/**
	 * Must run before hide, because hide re-enables the menu stored here.
	 */
	public void show(CCMenu menu) {
		coin_reset();
		setShow(true);
		this.setVisible(true);
		parentMenu = menu;
	}

	CCMenu parentMenu;

	/**
	 * Re-enables touch on the menu saved by show; if show has never run, parentMenu is still null.
	 */
	public void hide() {
		this.setShow(false);
		this.setVisible(false);
		parentMenu.setIsTouchEnabled(true);
	}

	/**
	 * level is 1-based, 1 to 5: the sticker starts at (-100, 580), moves with an elastic ease to
	 * its slot over one second, then finish_parti fires, two seconds pass and the popup hides.
	 */
	public void setSticker(int level) {
		sticker[level - 1].setPosition(-100f, 580f);
		sticker[level - 1].setVisible(true);
		CCMoveTo move = CCMoveTo.action(1.0f, sticker_position[level - 1]);
		CCEaseElasticIn ease = CCEaseElasticIn.action(move);
		// CCCallFunc calls by method name, so renaming finish_parti or gameLayer_menu_touch_true
		// breaks this sequence.
		CCCallFunc parti = CCCallFunc.action(this, "finish_parti");
		CCDelayTime time = CCDelayTime.action(2.0f);
		CCCallFunc hide = CCCallFunc.action(this, "gameLayer_menu_touch_true");
		CCSequence se = CCSequence.actions(ease, parti, time, hide);
		sticker[level - 1].runAction(se);
	}
	
	public void gameLayer_menu_touch_true()
	{
		hide();
	}
	
	/**
	 * Places the burst on the slot indexed by GameController's current sticker level, so it lands
	 * on the animated sticker only when that level equals the one passed to setSticker.
	 */
	public void finish_parti() {
		CCParticleTest parti;
		parti = CCParticleTest.particleWithPlist("particles/Star.plist");
		// Lets the particle node remove itself once emission ends, so repeated bursts do not stay
		// in the layer.
		parti.setAutoRemoveOnFinish(true);
		GameSoundManager.getInstance().soundEffect(R.raw.snd_particle);
		parti.setAnchorPoint(0.5f, 0.5f);
		parti.setPosition(
				(sticker[(GameController.getInstance().getSticker_level() - 1)]
						.getPosition().x + marginX),
				(sticker[(GameController.getInstance().getSticker_level() - 1)]
						.getPosition().y + marginY));
		this.addChild(parti);
	}

	public CCSprite[] getSticker() {
		return sticker;
	}

	public void setSticker(CCSprite[] sticker) {
		this.sticker = sticker;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android reports y from the top; convertToGL flips it to cocos2d's bottom-left origin
		// before the point is converted into the background's space, where the close button sits.
		// Only a shown popup takes the tap.
		CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));

		CGPoint local = background.convertToNodeSpace(touchLocation);

		if (isShow && exit.getBoundingBox().contains(local.x, local.y)) {
			GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
			hide();

		}
		// Returns the parent's result whether or not the close button was hit.
		return super.ccTouchesBegan(event);
	}

}
