/*
 * Builds the main menu layer of a cocos2d game. It adds a background chosen by language, a CCMenu
 * with start, coloring, sticker, help and sound-toggle items, a StickerLayer that it registers
 * with GameController, and a hidden help popup. Each button callback is bound by its method name
 * as a string, so renaming a handler silently unbinds its item. The help popup opens by fading in
 * three sprites and disabling the menu. A touch on the close sprite, honored only while info_state
 * is true, fades them out and enables the menu again.
 */
package kr.zalverel.jumping_poli.layer;

import android.content.Intent;
import android.view.MotionEvent;

import kr.zalverel.doni.cocos.CocosCommon;
import kr.zalverel.jumping_poli.R;
import kr.zalverel.jumping_poli.SpenActivity;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;

import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MenuLayer extends CCLayer {

	public CCMenu menu;
	StickerLayer stickerLayer;
	CCSprite info, finish_back, info_exit;
	/**
	 * True only while the help popup is open; the close sprite stays in the layer at zero opacity,
	 * so this flag is what stops touches at its position from acting when it is invisible.
	 */
	boolean info_state = false;
	CCFadeTo fadeto, fadetoOut;
	CCFadeIn fadeIn;
	CCFadeOut fadeOut;
	/**
	 * Indexed directly by getIsLanguage() in info_make, so language codes ENGLISH to JAPAN map to
	 * these files by position; KOREA also picks the Korean background in init.
	 */
	public String[] info_fileName = new String[] {
			"menuLayer/img_pop_help01_en.png",
			"menuLayer/img_pop_help01_kr.png",
			"menuLayer/img_pop_help01_ch.png",
			"menuLayer/img_pop_help01_fr.png",
			"menuLayer/img_pop_help01_ja.png" };

	// 메뉴 레이어 (인포를 포함한다)

	public static CCScene scene() {
		CCScene scene = CCScene.node();

		return scene;
	}

	public MenuLayer() {
		// Anchoring at the origin makes the scale factors stretch from the bottom-left, so every
		// position below is given in unscaled design coordinates.
		setAnchorPoint(0, 0); // 해상도 맞추기 설정.
		setScaleX(CocosCommon.getInstance().getScaleX());
		setScaleY(CocosCommon.getInstance().getScaleY());

		init();
	}

	private void init() {

		// 스티커 레이어 생성.
		this.stickerLayer = new StickerLayer();
		// Registered with the controller before the menu is built, so other code can reach this
		// sticker layer through GameController.
		GameController.getInstance().setStickerLayer(stickerLayer);

		setIsTouchEnabled(true);

		//언어에 따른 메뉴 레이어 설정 파귀.
		CCSprite menu_sprite;
		if (GameController.getInstance().getIsLanguage() == GameController.KOREA) {
			menu_sprite = CCSprite
					.sprite("menuLayer/img_menu_back_kr.png");
		} else {
			menu_sprite = CCSprite
					.sprite("menuLayer/img_menu_back.png");
		}
		menu_sprite.setPosition(0, 0);
		menu_sprite.setAnchorPoint(0, 0);
		addChild(menu_sprite);

		// 시작 버튼 만들기여
		CCSprite start_sprite = CCSprite.sprite("menuLayer/img_btn_start.png");
		CCSprite start_press = CCSprite
				.sprite("menuLayer/img_btn_play_press.png");
		// The selector string is resolved against this object, so it must name a public method
		// here that takes one Object argument.
		CCMenuItemSprite start_button = CCMenuItemSprite.item(start_sprite,
				start_press, this, "onClick_start_button");
		start_button.setPosition(516.0f, 156.0f);
		start_button.setAnchorPoint(0.5f, 0.5f);

		// 색칠하는 버튼도 만들자.
		CCSprite color_start_sprite = CCSprite
				.sprite("menuLayer/img_btn_colorstart.png");
		CCSprite color_start_press = CCSprite
				.sprite("menuLayer/img_btn_coloring_press.png");
		CCMenuItemSprite color_start_button = CCMenuItemSprite.item(
				color_start_sprite, color_start_press, this,
				"onClick_colorStart_button");
		color_start_button.setPosition(738.0f, 49.0f);
		color_start_button.setAnchorPoint(0.5f, 0.5f);

		// 스티커 버튼버튼 만들자~~~
		CCSprite sticker_start_sprite = CCSprite
				.sprite("menuLayer/img_btn_sticker.png");
		CCSprite sticker_start_press = CCSprite
				.sprite("menuLayer/img_btn_sticker_press.png");
		CCMenuItemSprite sticker_start_button = CCMenuItemSprite.item(
				sticker_start_sprite, sticker_start_press, this,
				"onClick_stickerStart_button");
		sticker_start_button.setPosition(638.0f, 49.0f);
		sticker_start_button.setAnchorPoint(0.5f, 0.5f);

		// 인포 버튼도 만들자.
		CCSprite info_sprite = CCSprite.sprite("menuLayer/img_btn_help.png");
		CCSprite info_sprite_press = CCSprite
				.sprite("menuLayer/img_btn_help_press.png");
		CCMenuItemSprite info_button = CCMenuItemSprite.item(info_sprite,
				info_sprite_press, this, "onClick_info_button");
		info_button.setPosition(142f, 45f);
		info_button.setAnchorPoint(0.5f, 0.5f);

		// 사운드 버튼 만들자.
		CCSprite sound_on_Button = CCSprite
				.sprite("menuLayer/img_btn_sound_on.png");
		CCSprite sound_on_press = CCSprite
				.sprite("menuLayer/img_btn_sound_on_press.png");

		CCSprite sound_off_Button = CCSprite
				.sprite("menuLayer/img_btn_sound_off.png");
		CCSprite sound_off_press = CCSprite
				.sprite("menuLayer/img_btn_sound_off_press.png");

		// Index 0 of the toggle shows the sound-on images and index 1 the sound-off images; init
		// sets the index to match the mute flag.
		CCMenuItemToggle menuSound = CCMenuItemToggle.item(this,
				"onClick_SoundButton", CCMenuItemSprite.item(sound_on_Button,
						sound_on_press), CCMenuItemSprite.item(
						sound_off_Button, sound_off_press));
		menuSound.setPosition(57f, 45f);
		menuSound.setAnchorPoint(0.5f, 0.5f);

		// 메뉴 만들어버리자.
		menu = CCMenu.menu();
		menu.setPosition(0, 0);

		menu.addChild(color_start_button);
		menu.addChild(start_button);
		menu.addChild(menuSound);
		menu.addChild(info_button);
		menu.addChild(sticker_start_button);
		// Z-orders 10 for the menu, 11 for the sticker layer and 11 to 13 for the popup sprites
		// keep the overlays drawn above the buttons.
		addChild(menu, 10);
		addChild(stickerLayer, 11);

		info_make();

		if (GameSoundManager.getInstance().getSound().isMute()) {
			menuSound.setSelectedIndex(1);
		} else {
			menuSound.setSelectedIndex(0);
		}
	}
	
	public void onExit(){
		// Drops the popup sprites, actions and file-name table held in fields; the sprite nodes
		// themselves stay attached as children.
		info = null;
		finish_back = null;
		info_exit = null;		
		fadeto = null;
		fadetoOut = null;
		fadeIn = null;
		fadeOut = null;
		
		info_fileName = null;
		super.onExit();
	}
	
	public void onEnter() {
		super.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		// Game type returns to 0 each time the menu finishes its entry transition, undoing the 1
		// set by the coloring button; music starts only when sound is not muted.
		GameController.getInstance().setGameType(GameController.GAME_JUMPING_POLI);
		if (!GameSoundManager.getInstance().getSound().isMute()) {
			GameSoundManager.getInstance().playMainSound(R.raw.poli_mr);
		}
		super.onEnterTransitionDidFinish();
	}

	// 스티커 버튼을 누를때.
	public void onClick_stickerStart_button(Object sender) {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		// The menu is disabled before being handed to the sticker layer; no code in this class
		// enables it again on this path.
		menu.setIsTouchEnabled(false);

		// 레이어 켜자.
		this.stickerLayer.show(menu);
	}

	// 음악 재생여부 버튼.
	public void onClick_SoundButton(Object sender) {

		// The click sound plays before muting so it is still heard when turning sound off; the
		// main track is paused rather than released, so unmuting resumes it where it stopped.
		if (!GameSoundManager.getInstance().getSound().isMute()) {

			GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
			GameSoundManager.getInstance().getSound().mute();
			GameSoundManager.getInstance().pauseMainSound();
		} else {
			GameSoundManager.getInstance().getSound().unmute();
			GameSoundManager.getInstance().resumeMainSound();
		}
	}

	// 색칠공부 버튼.
	public void onClick_colorStart_button(Object sender) {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		// Type 1 is set before SpenActivity starts, so the controller already reports coloring
		// mode when that activity runs.
		GameController.getInstance().setGameType(GameController.GAME_PAINTING_POLI);
		Intent in = new Intent(CCDirector.sharedDirector().getActivity(),
				SpenActivity.class);
		CCDirector.sharedDirector().getActivity().startActivity(in);
	}

	// 시작 버튼을 누를떄
	public void onClick_start_button(Object sender) {
		// Releases the menu music before the controller builds the game layer.
		GameSoundManager.getInstance().realesSound(R.raw.poli_mr);
		GameSoundManager.getInstance().soundEffect(R.raw.snd_start);
		GameController controller = GameController.getInstance();
		controller.gameLayer_create();
	}

	// 설명버튼을 누를떄!
	public void onClick_info_button(Object sender) {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		menu.setIsTouchEnabled(false);
		info_state = true;

		// Fades the backdrop to opacity 150 of 255, a partial dim; fadeIn is copied for the close
		// sprite because one action instance cannot run on two nodes at the same time.
		finish_back.runAction(fadeto);
		info.runAction(fadeIn);
		info_exit.runAction(fadeIn.copy());
	}

	private void info_make() {

		// 완료창 백그라운드.
		finish_back = CCSprite
				.sprite("gameLayer/background/finish/finish_back.png");
		finish_back.setPosition(0, 0);
		finish_back.setAnchorPoint(0, 0);
		// All three popup sprites start fully transparent and stay in the layer for good; only
		// their opacity shows or hides them.
		finish_back.setOpacity(0);
		fadeto = CCFadeTo.action(0.5f, 150);
		fadetoOut = CCFadeTo.action(0.5f, 0);

		info_exit = CCSprite.sprite("menuLayer/img_btn_help_close.png");
		info_exit.setPosition(677, 400);
		info_exit.setAnchorPoint(0.5f, 0.5f);
		info_exit.setOpacity(0);
		info = CCSprite
				.sprite(info_fileName[GameController.getInstance()
						.getIsLanguage()]);
		info.setPosition(400, 240);
		info.setAnchorPoint(0.5f, 0.5f);
		info.setOpacity(0);
		fadeIn = CCFadeIn.action(0.5f);
		fadeOut = CCFadeOut.action(0.5f);

		addChild(finish_back, 11);
		addChild(info, 12);
		addChild(info_exit, 13);

	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		// Android gives y growing downward, so the point goes to GL coordinates first, then into
		// this layer's node space, which undoes the layer scale to match the unscaled bounding
		// box.
		CGPoint touchPoint = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		CGPoint localTouch = this.convertToNodeSpace(touchPoint);

		// 종료하기
		if (info_exit.getBoundingBox().contains(localTouch.x, localTouch.y)
				&& info_state) {
			GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);

			info_state = false;
			finish_back.runAction(fadetoOut);
			info.runAction(fadeOut);
			info_exit.runAction(fadeOut.copy());

			menu.setIsTouchEnabled(true);
		}

		// The event is always passed on to the superclass, whether or not the close sprite was
		// hit.
		return super.ccTouchesBegan(event);
	}

}
