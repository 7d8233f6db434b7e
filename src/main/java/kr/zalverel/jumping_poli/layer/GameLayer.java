/*
 * Runs the main play screen of a cocos2d scroller. A countdown action sequence starts play. After
 * that, callbacks that take a frame delta advance a shared distance counter, scroll a coin sheet
 * and one obstacle at a time toward the player sprite, and test circle overlaps to collect coins
 * or trigger crashes. A crash stops the scrolling schedules and records state in the shared
 * GameController singleton. It then plays a character animation and opens a mini-game or a timed
 * recovery chosen by the obstacle type kept in that controller; finish callbacks reschedule
 * movement. Touches make the character jump, toggle the traffic-light button, or advance the
 * tutorial, depending on isTouch and tutorial_state. At distance 10000 play stops, the collected
 * stars are counted into the controller's total, and restart, home or coloring actions are
 * offered.
 */
package kr.zalverel.jumping_poli.layer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import kr.zalverel.doni.cocos.CocosCommon;
import kr.zalverel.doni.common.Common;
import kr.zalverel.jumping_poli.R;
import kr.zalverel.jumping_poli.SpenActivity;
import kr.zalverel.jumping_poli.VideoActivity;
import kr.zalverel.jumping_poli.info.Constants;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;
import kr.zalverel.jumping_poli.info.SpriteManager;
import kr.zalverel.jumping_poli.sprite.Coin;
import kr.zalverel.jumping_poli.sprite.Item_Hole;
import kr.zalverel.jumping_poli.sprite.Item_P;
import kr.zalverel.jumping_poli.sprite.Item_SignSlow;
import kr.zalverel.jumping_poli.sprite.Item_SignStone;
import kr.zalverel.jumping_poli.sprite.Item_SpeedDomp;
import kr.zalverel.jumping_poli.sprite.Item_TrafficLights;
import kr.zalverel.jumping_poli.sprite.Item_WaterHole;
import kr.zalverel.jumping_poli.sprite.Poli;

import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleTest;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class GameLayer extends CCLayer {

	// 미션 본거시
	boolean mission = false;

	// 현재 변경하는 sticker_level
	int current_sticker_level = 0;

	/**
	 * Tutorial progress values. guide_point_end_ani moves READY to START and then START to ING,
	 * and tutorial_end sets END. END is -1, so none of the READY, START or ING checks ever match
	 * it again.
	 */
	public static final int TUTORIAL_READY = 0;
	public static final int TUTORIAL_START = 1;
	public static final int TUTORIAL_ING = 2;
	public static final int TUTORIAL_END = -1;
	/**
	 * Values held in traffic_state. On contact, RED sends the player into the traffic mini-game,
	 * while BLUE lets the player pass and hands touch back.
	 */
	private static final int TRAFFIC_RED = 0;
	private static final int TRAFFIC_BLUE = 1;

	// 튜토리얼 진행 상태
	public int tutorial_state = TUTORIAL_READY;

	// 게임이 멈춘 상태인가 멈추지 않은 상태인가
	private boolean isStop = false;
	/**
	 * Gates jumping in ccTouchesBegan. While false, a tap is routed to the traffic button or to
	 * the tutorial steps instead.
	 */
	private boolean isTouch = false;
	// isTouch as it was when the pause button was pressed; resume restores it.
	private boolean pre_isTouch = false;

	// item max count
	private int item_max[] = { 3, 3, 3, 2, 3, 2, 3 };

	/**
	 * Last type drawn by item_repeat_check. It doubles as the index into item_max.
	 */
	private int item_type = 0;

	/**
	 * star_value counts coins taken this run. pre_star_value is the value last drawn on the HUD,
	 * so star_count redraws only when the count has grown.
	 */
	private int star_value = 0;
	private int pre_star_value = 0;
	// 땅에 보여질 아이템에 대한 타입과 그 위치
	int Obstruct_y;

	// 아이템 클래스들
	Item_P p;
	/**
	 * One reusable instance per obstacle type. Obstruct_create numbers them 0 p, 1 hole, 2
	 * waterHole, 3 slow, 4 stone, 5 speedDomp, 6 traffic, and the same numbers are stored in the
	 * controller's obstruct state.
	 */
	Item_Hole hole;
	Item_SignSlow slow;
	Item_SignStone stone;
	Item_SpeedDomp speedDomp;
	Item_TrafficLights traffic;
	Item_WaterHole waterHole;

	// 아이템 스프라이트 생성 상태
	private boolean Obstruct_create_state = true;
	/**
	 * True while no coin sheet is in play, so the next distance_check lays one out.
	 * Obstruct_create_state above plays the same role for obstacles: it goes false when one spawns
	 * and back to true in item_remove, and move_item only tests hits while it is false.
	 */
	public boolean Coin_Create_state = true;

	/**
	 * Loop flag for item_repeat_check. It is set back to true before that method returns, so every
	 * call loops afresh.
	 */
	boolean random = true;

	// 거리 표시 이미지
	CCSprite distance_star;

	// 화면 중앙에 대한 X값
	final float halfWidth = CCDirector.sharedDirector().winSizeRef().width / 2;

	// 게임 스타트 메뉴 버튼
	CCMenuItemSprite start_button;

	// 게임 스탑 버튼
	CCMenuItemSprite stop_button;

	// 게임 스탑 메뉴
	CCMenu stop_menu;
	/**
	 * Holds only the pause button. The pause and finish popups use their own menus.
	 */
	CCMenu menu;

	/**
	 * Taken from the controller in init rather than created here, so the character's state is
	 * shared with the controller.
	 */
	Poli poli;

	// 스탑 메뉴 백그라운드 이미지
	CCSprite finish_stop_back;

	// 튜토리얼 백그라운드
	CCSprite tutorial_back;

	// 컨트롤러
	GameController controller;

	// miniGameLayers
	MiniGameLayer miniGame_hole;
	/**
	 * Each mini-game layer is built with the obstacle item code it serves (ITEM_HOLE,
	 * ITEM_WATERHOLE, ITEM_SIGNSTONE). miniGame_view picks them with the same codes.
	 */
	MiniGameLayer miniGame_water;
	MiniGameLayer miniGame_stone;

	// traffic signal change 효과
	CCSprite traffic_button_effect;

	// 신호등에 대한 아이템 메뉴
	CCMenuItemSprite menu_sprite;
	
	// 신호등 버튼
	CCSprite trafficButton;

	// 신호등 신호 이미지
	CCSprite traffic_signal;

	// 신호등 버튼 위의 손 이미지
	CCSprite traffic_hand;

	// 신호등 신호 텍스처
	CCTexture2D select_Texture_signal;

	// 신호등 버튼에 대한 상태
	private int traffic_state = TRAFFIC_RED;

	// 신호등 버튼 터치 가능 여부
	private boolean traffic_touch = true;

	// 신호등에 대한 이펙트 스파인
	CCSpawn traffic_effect_spawn;
	/**
	 * Built once in traffic_button_effect_make and replayed as a sequence on every traffic button
	 * press.
	 */
	CCSpawn traffic_effect_spawn1;

	// 신호등에 대한 함수
	CCCallFunc traffic_effect_func;
	/**
	 * Instant callbacks for the press feedback: push swaps in the pressed texture, pull restores
	 * the normal one, and effect_return resets the glow.
	 */
	CCCallFunc traffic_effect_func1;
	CCCallFunc traffic_effect_func2;

	// 코인 시트
	CoinSpriteSheet coinSpriteSheet;
	/**
	 * Number of coin slots scanned for hits in Coin_move. init sets it to 50.
	 */
	private int coinSpriteSheet_maxCoin;

	// 현재 얻은 별의 개수
	private String currentStar;
	
	//티칭 타임 시작시 손가락 이미지
	CCSprite guideFinger;
	
	//튜토리얼 안내 이미지
	CCSprite guidePoint;
	// set font
	SpriteManager manager;

	// 환경설정 저장소
	SharedPreferences preferences;

	// string point finish and mainGame
	String totalStar;
	/**
	 * totalStar holds the total shown when the result popup opens. totalStar_finish holds the
	 * string redrawn on each count-up step.
	 */
	String totalStar_finish;

	// set star about finithMenu
	CCSprite top_poli;
	/**
	 * Result popup sprites. They stay null until create_finishMenu builds them.
	 */
	CCSprite current_star;
	CCSprite finish_back;
	CCMenu finish_menu;

	// 게임 시작 카운트다운 이미지
	CCSprite start_trafficLight;
	/**
	 * Count-up cursor for star_finish_count: how many of this run's star_value have been added to
	 * the controller total so far.
	 */
	int star = 0;
	// trafficLight func 
	CCSequence start_count_se;
	
	/**
	 * Returns a bare scene with no layer in it. The caller must add a layer itself, as this file
	 * does with MenuLayer.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();

		return scene;
	}

	/**
	 * All setup happens in init, so the layer is fully built and the countdown is already queued
	 * once the constructor returns.
	 */
	public GameLayer() {

		init();
	}

	/**
	 * Order matters here. controller and poli must be fetched before initSprite, which adds poli
	 * and the controller's background layers. initSprite must also create stop_button before
	 * stop_menu_create hides it.
	 */
	private void init() {
		setAnchorPoint(0, 0);
		// Scales the whole layer by the common factors, so every hard-coded position in this file
		// is laid out once and then stretched.
		setScaleX(CocosCommon.getInstance().getScaleX());
		setScaleY(CocosCommon.getInstance().getScaleY());
		setIsTouchEnabled(true);
		// Must be set before any Coin_move tick, because that loop uses it as its upper bound.
		coinSpriteSheet_maxCoin = 50;

		controller = GameController.getInstance();

		poli = controller.getPoli();

		initSprite();

		stop_menu_create();

		miniGame_make();
		GameSoundManager.getInstance().playMainSound(R.raw.poli_game);
		// Opened in private mode under the name POLI.
		preferences = CCDirector.sharedDirector().getActivity()
				.getSharedPreferences("POLI", Context.MODE_PRIVATE);
		
	}

	@Override
	public void onEnterTransitionDidFinish() {
		super.onEnterTransitionDidFinish();
	}
	
	/**
	 * Only builds the countdown; start_trafficLight runs it. Each of the first three steps lasts
	 * 0.2 s grow plus 0.6 s wait plus 0.2 s shrink, so 3.0 s in all, and the final "go" step adds
	 * 0.2 + 0.6 s. start_game therefore fires about 3.8 s after the countdown starts.
	 */
	public void start_count() {
		CCCallFunc traffic_sound_func = CCCallFunc.action(this, "traffic_sound");
		CCCallFunc start_sound_func = CCCallFunc.action(this, "start_sound");
		CCScaleTo start_count_scale = CCScaleTo.action(0.2f, 1.0f);
		CCEaseBounceOut start_count_bounce = CCEaseBounceOut.action(start_count_scale);
		CCFadeIn in = CCFadeIn.action(0.2f);
		CCSpawn spawn = CCSpawn.actions(start_count_bounce, in);
		
		CCFadeOut out = CCFadeOut.action(0.2f);
		CCScaleTo start_count_scale_small = CCScaleTo.action(0.2f, 0.1f);
		
		CCSpawn fade_spawn = CCSpawn.actions(start_count_scale_small, out);
		
		CCDelayTime start_countDown_delay = CCDelayTime.action(0.6f);
		
		
		// Texture swaps between numbers. The first image, number 3, is set when start_trafficLight
		// creates the sprite, so only 2, 1 and go are swapped in here.
		CCCallFuncND start_texture1 = CCCallFuncND.action(this, "start_texture", "menuLayer/img_start_num2.png");
		CCCallFuncND start_texture2 = CCCallFuncND.action(this, "start_texture", "menuLayer/img_start_num1.png");
		CCCallFuncND start_texture3 = CCCallFuncND.action(this, "start_texture", "menuLayer/img_start_go.png");
		
		CCCallFunc start_func = CCCallFunc.action(this, "start_game");
		
		// The same action objects are reused at several points in one sequence. That works because
		// CCSequence runs its steps one after another, never two at once.
		start_count_se = CCSequence.actions(spawn, traffic_sound_func, start_countDown_delay, fade_spawn, start_texture1,
				spawn, traffic_sound_func, start_countDown_delay, fade_spawn, start_texture2, spawn, traffic_sound_func, start_countDown_delay, fade_spawn, start_texture3, spawn, start_sound_func, start_countDown_delay, start_func);
	}
	
	public void fade_zero() {
		start_trafficLight.setOpacity(0);
	}
	
	public void traffic_sound() {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_change);
	}
	
	public void start_sound() {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_particle);
	}
	
	/**
	 * Target of CCCallFuncND, which passes the image path as the second argument. The texture rect
	 * is reset to the new image's full size so an image of a different size is neither cropped nor
	 * stretched to the old rect.
	 */
	public void start_texture(Object sender, Object name) {
		CCTexture2D select_Texture = CCTextureCache
				.sharedTextureCache().addImage((String) name);
		start_trafficLight.setTexture(select_Texture);
		final CGSize size = select_Texture.getContentSize();
		start_trafficLight.setTextureRect(CGRect.make(0, 0,
				size.width, size.height));
	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	/**
	 * Builds the play scene in z order: backgrounds 10 to 12, coin sheet 39, obstacles 40, player
	 * 50, HUD 59 to 60. Higher z draws on top, so the player covers coins and obstacles.
	 */
	private void initSprite() {

		// add coin sprite
		coinSpriteSheet = new CoinSpriteSheet();
		// The coin sheet starts at x 800, to the right of the layout, and scrolls left from there.
		coinSpriteSheet.getSheet().setPosition(800, 0);
		coinSpriteSheet.getSheet().setAnchorPoint(0, 0);
		coinSpriteSheet.getSheet().setVisible(true);

		// add menu
		menu = CCMenu.menu();
		menu.setPosition(0, 0);

		// add menuItem(stop button)

		CCSprite stop_button_img = CCSprite.sprite("gameLayer/img_btn_pause.png");

		stop_button = CCMenuItemSprite.item(stop_button_img,
				stop_button_img, this, "onClick_stop_button");
		stop_button.setPosition(769, 448);
		stop_button.setAnchorPoint(0.5f, 0.5f);

		// add sprite(distance bar about bar)
		CCSprite distance_bar = CCSprite.sprite("gameLayer/img_loacation_bar.png");
		distance_bar.setPosition(118, 450);
		distance_bar.setAnchorPoint(0.5f, 0.5f);

		// add sprite(distance bar about star)
		distance_star = CCSprite.sprite("gameLayer/img_loacation_point.png");
		distance_star.setPosition(32, 451);
		distance_star.setAnchorPoint(0.5f, 0.5f);

		// 아이템 클래스 생성
		p = new Item_P();
		hole = new Item_Hole();
		slow = new Item_SignSlow();
		stone = new Item_SignStone();
		speedDomp = new Item_SpeedDomp();
		traffic = new Item_TrafficLights();
		waterHole = new Item_WaterHole();

		// Every obstacle is added once here and then only moved, shown or reset; none of them is
		// created again during play.
		addChild(p, 40);
		addChild(hole, 40);
		addChild(stone, 40);
		addChild(slow, 40);
		addChild(speedDomp, 40);
		addChild(traffic, 40);
		addChild(waterHole, 40);

		// 메뉴에 아이템들 추가
		menu.addChild(stop_button);

		// Sets manager and the HUD number sprite that star_count later swaps, so it must run
		// before any star_count call.
		drawStar();
		addChild(controller.getBottom(), 10);
		addChild(controller.getCenter(), 11);
		addChild(controller.getTop(), 12);

		// add sprite sheet
		addChild(coinSpriteSheet.getSheet(), 39);

		addChild(distance_star, 60);
		addChild(distance_bar, 59);
		// add menu
		addChild(menu, 60);

		// Stays hidden through the countdown. start_game shows it, or tutorial_end does in
		// tutorial mode.
		stop_button.setVisible(false);

		// add Poli
		addChild(poli, 50);

		// start_count must come first, because start_trafficLight runs the start_count_se sequence
		// it builds.
		start_count();
		start_trafficLight();
		traffic_button_make();
		if(controller.isTutorial()) {
			tutorial_ani_make();
		}
	}

	/**
	 * Builds the tutorial overlay hidden. guidePoint and guideFinger are children of
	 * tutorial_back, so hiding the back also hides them.
	 */
	private void tutorial_ani_make() {
			tutorial_back = CCSprite.sprite("gameLayer/background/stop/finish_back.png");
			tutorial_back.setPosition(0, 0);
			tutorial_back.setAnchorPoint(0, 0);
			tutorial_back.setOpacity(30);
			
			//add sprite(guide hand)
			guideFinger = CCSprite.sprite("miniGameLayer/img_water_hand.png");
			guideFinger.setPosition(500,150);
			guideFinger.setAnchorPoint(0.5f,0.5f);
			
			guidePoint = CCSprite.sprite("gameLayer/background/tutorial/img_tutorial.png");
			guidePoint.setPosition(400,240);
			guidePoint.setAnchorPoint(0.5f,0.5f);
			
			guidePoint.setVisible(false);
			guideFinger.setVisible(false);
			
		
			tutorial_back.setVisible(false);
			tutorial_back.addChild(guidePoint);
			tutorial_back.addChild(guideFinger);
			addChild(tutorial_back, 60);
		
	}
	
	/**
	 * Pauses play through the controller, fades the dim overlay from 30 to 150 opacity over 0.5 s,
	 * then starts the finger guide.
	 */
	public void tutorial_ani() {
		//게임 일시정지
		controller.game_tutorial_pause();
		
		
		tutorial_back.setVisible(true);
		CCFadeTo fadeto = CCFadeTo.action(0.5f,150);
		
		CCCallFunc guide_finger_func = CCCallFunc.action(this, "guide_point_ani");
		
		tutorial_back.runAction(CCSequence.actions(fadeto, guide_finger_func));
		
	}
	
	/**
	 * Grows the guide image to double size while fading it out over 0.25 s, as a pulse.
	 */
	public void pump_bar_help() {
		CCScaleTo scale = CCScaleTo.action(0.25f,2.0f);
		CCFadeOut out = CCFadeOut.action(0.25f);
		
		CCSpawn spawn = CCSpawn.actions(scale,out);
		
		guidePoint.runAction(spawn);
	}
	
	/**
	 * Restores only the scale, in 0.01 s. It does not touch opacity, so the fade from
	 * pump_bar_help is left as it is.
	 */
	public void pump_bar_reset() {
		CCScaleTo scale = CCScaleTo.action(0.01f,1.0f);
		
		guidePoint.runAction(scale);
	}
	
	/**
	 * The finger moves 40 left and 40 up in 0.25 s, then back, while the guide image pulses and
	 * resets. Three rounds take 1.5 s, after which guide_point_end_ani runs.
	 */
	public void guide_point_ani() {
		
		guidePoint.setVisible(true);
		guideFinger.setVisible(true);
		 
		CCMoveBy hand_move = CCMoveBy.action(0.25f, CGPoint.ccp(-40, 40));
		
		CCCallFunc func = CCCallFunc.action(this, "guide_point_end_ani");
		
		CCCallFunc func1 = CCCallFunc.action(this, "pump_bar_help");
		CCCallFunc func2 = CCCallFunc.action(this, "pump_bar_reset");
		
		// Each spawn pairs an instant callback with the 0.25 s move, so the pulse starts together
		// with each stroke of the finger.
		CCSpawn spawn = CCSpawn.actions(func1, hand_move);
		CCSpawn spawn1 = CCSpawn.actions(func2, hand_move.reverse());
		
		CCRepeat repeat = CCRepeat.action(CCSequence.actions(spawn, spawn1), 3);
		
		guideFinger.runAction(CCSequence.actions(repeat, func));
	}
	
	/**
	 * Advances the tutorial one step per completed guide animation, from READY to START or from
	 * START to ING. In other states it only hides the overlay.
	 */
	public void guide_point_end_ani(){
		if(tutorial_state == TUTORIAL_READY) {
			tutorial_state = TUTORIAL_START;
		}
		
		else if(tutorial_state == TUTORIAL_START) {
			tutorial_state = TUTORIAL_ING;
		}
		
		tutorial_back.setVisible(false);
		guidePoint.setVisible(false);
		guideFinger.setVisible(false);
		
		// Puts the guide image back at its layout position for the next showing.
		guidePoint.setPosition(400, 240);
		
	}
	
	/**
	 * The countdown sprite starts at 0.1 scale, and the bounce in start_count_se grows it to full
	 * size. Position 400,240 centers it in the layout.
	 */
	private void start_trafficLight() {
		start_trafficLight = CCSprite.sprite("menuLayer/img_start_num3.png");
		start_trafficLight.setPosition(400,240);
		start_trafficLight.setAnchorPoint(0.5f,0.5f);
		start_trafficLight.setScaleX(0.1f);
		start_trafficLight.setScaleY(0.1f);
				
		addChild(start_trafficLight, 50);
		
		start_trafficLight.runAction(start_count_se);
	}

	/**
	 * Only plays the button sound.
	 */
	public void onClick_start_button(Object sender) {

		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
	}

	/**
	 * In tutorial mode the pause button and jumping stay off; tutorial_end turns them on later.
	 * removeChild with cleanup also stops any action still running on the countdown sprite.
	 */
	public void start_game() {
		if(!controller.isTutorial()) {
		stop_button.setVisible(true);
		//게임 시작
		setTouch(true);
		}
		controller.game_start();
		
		
		removeChild(start_trafficLight, true);
	

	}
	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # draw Star about the file path
	 * 
	 * #-------------------------------------------------------------------#
	 */

	// 현재 얻은 별의 개수
	public void drawStar() {

		// The 18 passed here is the same value star_count passes to swapNumSpriteByTag to redraw
		// this number, and both use the "time_num" name.
		manager = SpriteManager.getInstance();
		manager.setResourcePath(Constants.RESOURCE_GAMELAYER);

		manager.addNumSpriteSheet(this, CGPoint.ccp(400, 450), "time_num",
				18, 60, 255, 0, "0", 25, true);

		CCSprite star_draw = CCSprite.sprite("gameLayer/background/finish/img_tatal_p_mark.png");
		star_draw.setPosition(343, 451);
		star_draw.setAnchorPoint(0.5f, 0.5f);

		addChild(star_draw, 60);
	}

	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # star counting
	 * 
	 * #-------------------------------------------------------------------#
	 */

	// 획득한 별의 개수를 표시하여준다.
	public void star_count(float t) {
		// Redraws only while a coin sheet is in play and the count has grown since the last draw.
		// Examples: 7 gives "7" and 42 gives "42"; the padded formats change nothing within their
		// ranges. Above 999 currentStar is not reassigned, so the previous string is drawn again.
		if (!Coin_Create_state && star_value > pre_star_value) {

			if (star_value <= 9) {
				currentStar = String.format("%d", star_value);
			} else if (star_value <= 99) {
				currentStar = String.format("%02d", star_value);
			} else if (star_value <= 999) {
				currentStar = String.format("%03d", star_value);
			}

			manager.swapNumSpriteByTag(this, 18, "time_num", 0, currentStar,
					25);

			// Remembering the drawn value keeps the sprite swap from running on every tick.
			pre_star_value = star_value;
		}

	}
	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 전체 거리에 대해 체크하며 그 거리에 따라 각 아이템의 생성 여부를 결정하며 해당 아이템을 생성한다 Total 거리가
	 * 10000 이상이 되면 게임을 종료하며 종료 애니메이션을 실행한다.
	 * 
	 * #-------------------------------------------------------------------#
	 */

	public void distance_check(float t) {

		// Places the HUD marker from the distance before this tick's step: x = 32 + distance ×
		// 0.018, so 0 maps to 32 and 10000 to 212. Each tick then adds top_speed / 3, for example
		// 3 per tick at speed 9.
		distance_star.setPosition(32 + GameController.getInstance()
				.getTotal_distance() * 0.018f, 451);
		GameController.getInstance().setTotal_distance(
				GameController.getInstance().getTotal_distance()
						+ controller.getTop_speed() / 3);

		// Checks for spawns and for the finish only while no obstacle is active, so an obstacle
		// still on screen delays the finish check.
		if (Obstruct_create_state) {

			// totalStarSet formats the total before this run's stars are added. The result popup
			// therefore opens on the old total and star_finish_count counts up from it.
			if (GameController.getInstance().getTotal_distance() >= 10000) {

				totalStarSet();
				isTouch = false;

				// 스케쥴 정지
				unschedule("distance_check");
				// Stops the layer's own movement callbacks. game_stop then stops play on the
				// controller's side.
				unschedule("calcTime");
				unschedule("Coin_move");

				// 게임이 끝났으니 게임을 멈춘다.
				controller.game_stop();

				// 종료 애니메이션 실행
				poli.GameFinishAni();

			}

			else if (GameController.getInstance().getTotal_distance() > 100
					&& GameController.getInstance().getTotal_distance() % 500 < 20) {
				// Cleared before the spawn, so the later ticks inside the same 20-unit window do
				// not spawn again.
				Obstruct_create_state = false;
				Obstruct_create(item_repeat_check());
			}
		}

		if (Coin_Create_state) {
			// add coin sprite
			Coin_Create_state = false;
			// The flag is cleared first so the sheet is laid out once. Coin_Create_state_true sets
			// it again after the sheet leaves the screen.
			CoinLayer_create();
		}

	}

	/**
	 * Draws a coin height and redraws it until it is above 155. It then lays out the sheet with a
	 * random pattern index and that height, and starts scrolling it.
	 */
	private void CoinLayer_create() {

		int height;

		do {
			height = Common.random_type(325);
		} while (height <= 155);

		coinSpriteSheet.coin_setting(Common.random_type(30), height);
		schedule("Coin_move");
	}

	/**
	 * Rejection sampling over the seven types: it keeps drawing until a type with budget left
	 * comes up, then uses up one unit of it. At least one entry must be above zero for the loop to
	 * end. The budget totals 3+3+3+2+3+2+3 = 19 per run.
	 */
	private int item_repeat_check() {
		while (random) {

			item_type = Common.random_type(7);

			// 해당 타입의 남은 개수가 있을 때만 선택
			if (item_max[item_type] > 0) {
				item_max[item_type] -= 1;
				random = false;
			}
		}
		random = true;
		return item_type;
	}

	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # stop button
	 * 
	 * #-------------------------------------------------------------------#
	 */

	public void onClick_stop_button(Object sender) {
		// Ignored while already paused, so a second tap neither stacks pauses nor reopens the
		// menu.
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		if (!isStop) {
			stop_menu_view();
			pre_isTouch = isTouch;
			setTouch(false);
			controller.game_pause();
			isStop = true;
		}

	}

	// 아이템 타입의 값에 따라 해당 아이템 생성
	public void Obstruct_create(int item_type) {
		// The type is stored in the controller first, because Obstruct_move, move_item,
		// item_remove and minigame_start all dispatch on that stored value, not on this parameter.
		if (item_type == GameController.ITEM_P) {

			controller.setObstruct_State(GameController.ITEM_P);
			// 랜덤한 높이에 P 아이템 생성
			do {
				// Redraws until the height is above 110.
				Obstruct_y = Common.random_type(400);
			} while (Obstruct_y <= 110);

			p.setting(Obstruct_y);

		} else if (item_type == GameController.ITEM_HOLE) {
			// 구멍
			controller.setObstruct_State(GameController.ITEM_HOLE);

			hole.setting();

		} else if (item_type == GameController.ITEM_SIGNSLOW) {
			controller.setObstruct_State(GameController.ITEM_SIGNSLOW);

			slow.setting();

		} else if (item_type == GameController.ITEM_SIGNSTONE) {
			controller.setObstruct_State(GameController.ITEM_SIGNSTONE);

			stone.setting();

		} else if (item_type == GameController.ITEM_SPEEDDOMP) {
			controller.setObstruct_State(GameController.ITEM_SPEEDDOMP);

			speedDomp.setting();

		} else if (item_type == GameController.ITEM_TRAFFICLIGHTS) {
			controller.setObstruct_State(GameController.ITEM_TRAFFICLIGHTS);

			// The red light and its toggle button appear only when the top background state is
			// NOMAL. Otherwise the light starts blue with no button, and the player passes freely.
			traffic.setting();
			traffic.setVisible(true);

			if (controller.getTop().getBackground_top_state() == BackGround_TOP.NOMAL) {

				traffic_button_view();

				traffic.redTraffic();

				traffic_state = TRAFFIC_RED;

			}

			else {
				traffic.blueTraffic();
				traffic_state = TRAFFIC_BLUE;

			}

			traffic_signal_change(traffic_state);

			// With jumping off, taps fall through to the traffic-button branch of ccTouchesBegan
			// until the light is passed or the mini-game ends.
			setTouch(false);

		} else if (item_type == GameController.ITEM_WATERHOLE) {
			controller.setObstruct_State(GameController.ITEM_WATERHOLE);
			waterHole.setting();

		}

		// The movement schedule covers whichever obstacle was just set up. It is unscheduled on a
		// crash or once the obstacle leaves the screen.
		schedule("Obstruct_move");
	}

	/**
	 * The button starts hidden at 0.1 scale, and traffic_button_view bounces it to full size. The
	 * signal is anchored by its top edge at y 480. The effect is built last because it reads the
	 * button's position and bounding box.
	 */
	private void traffic_button_make() {
		trafficButton = CCSprite
				.sprite("miniGameLayer/img_btn_traffic.png");
		trafficButton.setPosition(400, 240);
		trafficButton.setAnchorPoint(0.5f, 0.5f);
		trafficButton.setScaleX(0.1f);
		trafficButton.setScaleY(0.1f);
		
		traffic_hand = CCSprite
				.sprite("miniGameLayer/img_hand.png");
		traffic_hand.setPosition(55, 60);
		traffic_hand.setAnchorPoint(0, 0);
		
		traffic_signal = CCSprite
				.sprite("miniGameLayer/img_item_signal_red.png");
		traffic_signal.setPosition(400, 480);
		traffic_signal.setAnchorPoint(0.5f, 1.0f);
		
		
		// Every light starts red unless Obstruct_create picks blue.
		traffic_state = TRAFFIC_RED;
		
		trafficButton.addChild(traffic_hand, 66);
		addChild(trafficButton, 66);
		
		
		addChild(traffic_signal, 65);

		trafficButton.setVisible(false);
		traffic_signal.setVisible(false);
		traffic_button_effect_make();
	}

	/**
	 * Shows the button, signal and glow, bounces the button to full scale in 0.2 s, then starts
	 * the hand hint.
	 */
	private void traffic_button_view() {
		trafficButton.setVisible(true);
		traffic_signal.setVisible(true);
		traffic_button_effect.setVisible(true);
		
		CCScaleTo scale = CCScaleTo.action(0.2f,1.0f);
		
		CCEaseBounceOut out = CCEaseBounceOut.action(scale);
		CCCallFunc func = CCCallFunc.action(this, "traffic_hand_ani");
		
		trafficButton.runAction(CCSequence.actions(out, func));
	}
	
	/**
	 * The hand bobs 20 units up and back in 0.25 s strokes, three times, for 1.5 s in all.
	 */
	public void traffic_hand_ani() {
		CCMoveBy hand_move = CCMoveBy.action(0.25f, CGPoint.ccp(0, 20));
	
		
		traffic_hand.runAction(CCRepeat.action(CCSequence.actions(hand_move, hand_move.reverse()),3));
	}
	/**
	 * Leaves jumping off while a traffic obstacle (type 6) is active, so taps still reach the
	 * light's button.
	 */
	public void tutorial_end(){
		if(controller.getObstruct_State() != GameController.ITEM_TRAFFICLIGHTS) {
		setTouch(true);
		}
		
		stop_button.setVisible(true);
		
		tutorial_state = TUTORIAL_END;
	}
	
	/**
	 * Fires when the coin sheet's left edge comes within 20 units past the player's right side,
	 * and only while the tutorial has not started.
	 */
	private void tutorial_start() {
		// 코인이 poli 근처에 오면 튜토리얼 안내 시작
		if (coinSpriteSheet.getSheet().getPositionRef().x < poli.startX
				+ poli.getBoundingBox().size.width
				+ 20
				&& tutorial_state == TUTORIAL_READY) {
			
			tutorial_ani();
		}
	}
	
	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # Coin move
	 * 
	 * #-------------------------------------------------------------------#
	 */

	public void Coin_move(float dt) {

		// 코인 시트 이동
		coinSpriteSheet.getSheet().setPosition(
				coinSpriteSheet.getSheet().getPositionRef().x
						- GameController.getInstance().getTop_speed(), 0);
		
		// Tutorial mode watches each frame for the first coin sheet to reach the player.
		if(controller.isTutorial()) {
			tutorial_start();
		}
		// 코인과 poli의 충돌 검사
		if (coinSpriteSheet.getSheet().getPositionRef().x <= halfWidth) {

			// Hits are tested only after the sheet origin passes screen center. A coin's screen x
			// is the sheet x plus its local x, and both radii shrink by 10. For example, a 40-wide
			// coin and a 100-wide player hit at 10 + 40 = 50 units apart. Only one coin is taken
			// per tick because of the break.
			for (int i = 0; i < coinSpriteSheet_maxCoin; i++) {
				// 아직 먹지 않은 코인만 검사
				if (coinSpriteSheet.getCoin(i).getCoin_state() == Coin.COIN_STATE_NONE) {

					float x = coinSpriteSheet.getCoin(i).getPositionRef().x;

					if (CircleInCircle(coinSpriteSheet.getSheet()
							.getPositionRef().x
							+ x, coinSpriteSheet.getCoin(i).getPositionRef().y,
							poli.getPositionRef().x, poli.getPositionRef().y,
							(coinSpriteSheet.getCoin(i).getBoundingBox().size.width / 2) - 10,
							(poli.getBoundingBox().size.width / 2) - 10)) {

						GameSoundManager.getInstance().soundEffect(R.raw.snd_p);
						coinSpriteSheet.remove_coin(i);
						star_value += 1;
						break;
					}
				}
			}
		}

		// Once the sheet is 400 left of the origin it is reset. The next one is allowed after
		// random_type(200) / 100 seconds, which is integer division: 157 gives 1 s, and anything
		// below 100 gives no delay.
		if (coinSpriteSheet.getSheet().getPositionRef().x <= -400) {

			unschedule("Coin_move");

			coinSpriteSheet.reset();

			CCDelayTime delayTime = CCDelayTime.action(Common
					.random_type(200) / 100);
			CCCallFunc coin_create_func = CCCallFunc
					.action(this, "Coin_Create_state_true");

			this.runAction(CCSequence.actions(delayTime, coin_create_func));

		}

	}

	/**
	 * Target of the delayed callback above. The next distance_check then lays out a new coin
	 * sheet.
	 */
	public void Coin_Create_state_true() {
		Coin_Create_state = true;
	}

	// 두 원이 겹치는지 검사한다
	private boolean CircleInCircle(float centerX, float centerY,
			float centerx2, float centery2, float Radius1, float Radius2) {

		// Compares the distance between centers with the sum of the radii. The distance is cut to
		// a whole number first, so 5.9 counts as 5, and touching circles count as overlapping.
		float xDifference, yDifference, Distance;

		xDifference = centerX - centerx2;
		yDifference = centerY - centery2;

		float diffX = xDifference * xDifference;
		float diffY = yDifference * yDifference;

		Distance = (int) Math.sqrt(diffX + diffY);

		return Distance <= (Radius1 + Radius2);
	}

	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 장애물들에 대한 움직임(무브) # 장애물의 상태에 따라 해당 장애물을 이동시킨다
	 * 
	 * #-------------------------------------------------------------------#
	 */

	// 타이머가 도는 상태에서 장애물들에 대한 움직임과 추돌에 대한 테스트를 수행한다
	public void Obstruct_move(float t) {

		// Stored state -1, set by item_remove, matches no branch, so nothing moves until the next
		// spawn.
		if (controller.getObstruct_State() == GameController.ITEM_P) {
			move_item(p);
		} else if (controller.getObstruct_State() == GameController.ITEM_HOLE) {
			move_item(hole);
		} else if (controller.getObstruct_State() == GameController.ITEM_SIGNSLOW) {
			move_item(slow);
		} else if (controller.getObstruct_State() == GameController.ITEM_SIGNSTONE) {
			move_item(stone);
		} else if (controller.getObstruct_State() == GameController.ITEM_SPEEDDOMP) {
			move_item(speedDomp);
		} else if (controller.getObstruct_State() == GameController.ITEM_TRAFFICLIGHTS) {
			move_item(traffic);
		} else if (controller.getObstruct_State() == GameController.ITEM_WATERHOLE) {
			move_item(waterHole);
		}

	}
	
	//p 아이템을 먹었을 경우 애니메이션 처리를 위해서 추가
	private void get_pItem(CCSprite sprite_p) {
		// 파티클
		CCParticleTest parti = CCParticleTest.particleWithPlist("particles/Star.plist");
		// The particle node removes itself when its emission ends, so nothing here has to clean it
		// up.
		parti.setAutoRemoveOnFinish(true);
		parti.setPosition(sprite_p.getPositionRef().x, sprite_p.getPositionRef().y);
		addChild(parti, 110);
	}
	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 장애물들에 대한 충돌(크래쉬)에 대한 유무 파악 # poli와 해당 아이템간의 충돌을 테스트한다.
	 * 
	 * #-------------------------------------------------------------------#
	 */

	private void move_item(CCSprite sprite) {

		// Scrolls the obstacle left by the current speed, the same step as the coin sheet, so both
		// move with the ground.
		sprite.setPosition(
				sprite.getPositionRef().x
						- GameController.getInstance().getTop_speed(),
				sprite.getPositionRef().y);
		// Hits are tested only after the obstacle passes center, while no crash is in progress
		// (GAME_OBSTRUCT), while the top background state is NOMAL, and while an obstacle is
		// active.
		if (sprite.getPositionRef().x < halfWidth
				&& controller.getGame_state() != GameController.GAME_OBSTRUCT
				&& controller.getTop().getBackground_top_state() == BackGround_TOP.NOMAL
				&& !Obstruct_create_state) {

			// Hole: the hit circle sits 20 below the sprite's center, and the player's circle is
			// moved right and down by a quarter of its size with a quarter-width radius. It is
			// tested only while the hole's left edge is more than 30 past the player's start x.
			if (controller.getObstruct_State() == GameController.ITEM_HOLE) {
				if (sprite.getBoundingBox().origin.x > poli.startX + 30) {

					if (CircleInCircle(sprite.getPositionRef().x,
							sprite.getPositionRef().y - 20,
							poli.getPositionRef().x
									+ poli.getBoundingBox().size.width / 4,
							poli.getPositionRef().y
									- poli.getBoundingBox().size.height / 4,
							(sprite.getBoundingBox().size.width / 2) - 0,
							(poli.getBoundingBox().size.width / 4) - 0)) {

						controller.setGame_state(GameController.GAME_OBSTRUCT);
						crash();
					}

				}

			} else if (controller.getObstruct_State() == GameController.ITEM_WATERHOLE) {

				// Water hole: uses half the sprite's height as its radius and has no left-edge
				// gate.
				if (CircleInCircle(sprite.getPositionRef().x,
						sprite.getPositionRef().y, poli.getPositionRef().x,
						poli.getPositionRef().y,
						(sprite.getBoundingBox().size.height / 2) - 0,
						(poli.getBoundingBox().size.width / 2) - 0)) {

					controller.setGame_state(GameController.GAME_OBSTRUCT);
					crash();

				}

			} else {
				// Other types: tested while the obstacle's left edge is more than 20 right of the
				// player's, with a radius of one third of the sprite's width.
				if (sprite.getBoundingBox().origin.x > poli.getBoundingBox().origin.x + 20) {

					// CircleInCircle이 true가 되면 충돌한 상태
					if (CircleInCircle(sprite.getPositionRef().x,
							sprite.getPositionRef().y, poli.getPositionRef().x,
							poli.getPositionRef().y,
							(sprite.getBoundingBox().size.width / 3) - 0,
							(poli.getBoundingBox().size.width / 2) - 0)) {

						controller.setGame_state(GameController.GAME_OBSTRUCT);
						// The P item is a pickup, not a crash. It hides, shows particles and
						// starts the boost animation, but leaves the move schedules running.
						if (controller.getObstruct_State() == GameController.ITEM_P) {
							poli.setPoli_state(Poli.STATE_MINI_GAME);
							p.setVisible(false);
							crash_animation(controller.getObstruct_State());

							//파티클 생성 
							get_pItem(sprite);
						}

						else if (controller.getObstruct_State() == GameController.ITEM_TRAFFICLIGHTS) {
							// A red light works like crash() but also hides the button and blocks
							// its touch for the rest of the mini-game.
							if (traffic_state == TRAFFIC_RED) {

								controller.setMiniGame_state(true);

								traffic_touch = false;
								GameSoundManager.getInstance().soundEffect(
										R.raw.snd_obstacle);

								// 스케쥴 정지
								unschedule("Obstruct_move");
								if (!Coin_Create_state) {
									unschedule("Coin_move");
								}

								// 아이템 이미지 감추기
								trafficButton.setVisible(false);
								traffic_button_effect.setVisible(false);
								traffic_signal.setVisible(false);

								// poli 상태를 변화 시킨다
								poli.setPoli_state(Poli.STATE_MINI_GAME);

								controller.miniGame_main_pause();

								crash_animation(controller.getObstruct_State());
							} else if (traffic_state == TRAFFIC_BLUE) {


								trafficButton.setVisible(false);
								traffic_button_effect.setVisible(false);
								traffic_signal.setVisible(false);
								traffic_touch = false;
								isTouch = true;

							}

						} else {
							crash();

						}
					}
				}
			}
		}

		// 카메라 밖으로 나가는 지점
		if (sprite.getPositionRef().x < -100) {
			controller.setGame_state(GameController.GAME_NOMAL);
			if (!Obstruct_create_state) {
				unschedule("Obstruct_move");
			}
			
			if(controller.getObstruct_State() == GameController.ITEM_TRAFFICLIGHTS) {
				traffic_touch = true;
				traffic_signal.setVisible(false);
				trafficButton.setVisible(false);
				traffic_button_effect.setVisible(false);
				traffic_state = TRAFFIC_RED;
				isTouch = true;
				} else if(controller.getObstruct_State() == GameController.ITEM_SIGNSTONE) {
					miniGame_stone.stone_reset();
				} 
			
			item_remove(sprite);
			GameController.getInstance().setGame_state(GameController.GAME_NOMAL);

		}
	}

	/**
	 * Marks a mini-game in progress and stops scrolling. Coin_move is stopped only while a coin
	 * sheet is active, since it is not scheduled otherwise.
	 */
	private void crash() {
		controller.setMiniGame_state(true);
		unschedule("Obstruct_move");
		if (!Coin_Create_state) {
			unschedule("Coin_move");
		}

		// poli 상태를 변화 시킨다
		poli.setPoli_state(Poli.STATE_MINI_GAME);

		controller.miniGame_main_pause();

		crash_animation(controller.getObstruct_State());
	}

	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 기존 아이템(장애물)의 제거를 실행하고 충돌 테스트 실패와 테스트 성공에 대한 케이스를 구분하여 아이템(장애물)을
	 * 초기화한다
	 * 
	 * #-------------------------------------------------------------------#
	 */

	public void item_remove(CCSprite sprite) {

		// Resets the obstacle whose type is stored and sets the stored type to -1, except type 0,
		// which leaves it at 0. Setting Obstruct_create_state true lets distance_check spawn the
		// next obstacle.
		if (controller.getObstruct_State() == GameController.ITEM_P) {

			p.reset();

		} else if (controller.getObstruct_State() == GameController.ITEM_HOLE) {

			hole.reset();

			controller.setObstruct_State(GameController.ITEM_NONE);

		} else if (controller.getObstruct_State() == GameController.ITEM_SIGNSLOW) {

			slow.reset();

			controller.setObstruct_State(GameController.ITEM_NONE);

		} else if (controller.getObstruct_State() == GameController.ITEM_SIGNSTONE) {

			stone.reset();

			controller.setObstruct_State(GameController.ITEM_NONE);

		} else if (controller.getObstruct_State() == GameController.ITEM_SPEEDDOMP) {

			speedDomp.reset();

			controller.setObstruct_State(GameController.ITEM_NONE);

		} else if (controller.getObstruct_State() == GameController.ITEM_TRAFFICLIGHTS) {

			traffic.reset();

			traffic.setVisible(false);

			controller.setObstruct_State(GameController.ITEM_NONE);

		} else if (controller.getObstruct_State() == GameController.ITEM_WATERHOLE) {

			waterHole.reset();

			controller.setObstruct_State(GameController.ITEM_NONE);

		}

		Obstruct_create_state = true;
	}

	// 장애물과 poli의 충돌 테스트
	public boolean crash_test(CGRect poli_point, CGRect point) {
		return (CGRect.intersects(poli_point, point));
	}

	// 충돌 후 애니메이션 처리를 담당
	public void crash_animation(int obstruct_state) {
		setTouch(false);
		poli.poli_miniGame_animation(obstruct_state);

	}

	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 미니 게임에 대한 처리 # miniGame 전반에 대한 시작과 결과창 메뉴에 대한 생성한다. #
	 * miniGame의 모든 값들에 대한 초기화를 처리한다
	 * 
	 * #-------------------------------------------------------------------#
	 */

	public void minigame_start() {
		// Dispatches on the type stored in the controller when the obstacle was spawned.
		miniGame_view(GameController.getInstance()
				.getObstruct_State());
	}

	// 장애물 타입에 따라 미니게임 실행
	public void miniGame_view(int miniGame) {

		// ITEM_P is a speed boost. ITEM_HOLE, ITEM_WATERHOLE and ITEM_SIGNSTONE open their
		// mini-game layers. ITEM_SIGNSLOW slows the centre and bottom layers; it and ITEM_SPEEDDOMP
		// wait 2 s, then resume. ITEM_TRAFFICLIGHTS snaps the player back to its start point in
		// 0.01 s, holds red for 3 s, turns blue, and ends 0.5 s later.
		switch (miniGame) {

		case GameController.ITEM_P:
			GameSoundManager.getInstance().soundEffect(R.raw.snd_speed);

			controller.game_fast();
			break;

		case GameController.ITEM_HOLE:

			miniGame_hole.hole_view();

			miniGame_hole.setVisible(true);
			break;

		case GameController.ITEM_WATERHOLE:
			GameSoundManager.getInstance().soundEffect(R.raw.snd_water);
			miniGame_water.water_view();
			miniGame_water.setVisible(true);
			break;

		case GameController.ITEM_SIGNSLOW:

			controller.game_slow();
			CCDelayTime speedDompTime = CCDelayTime.action(2);
			CCCallFunc func = CCCallFunc.action(this, "slow_finish");
			runAction(CCSequence.actions(speedDompTime, func));

			break;

		case GameController.ITEM_SIGNSTONE:

			miniGame_stone.stone_view();
			miniGame_stone.setVisible(true);

			break;

		case GameController.ITEM_SPEEDDOMP:

			CCDelayTime speedDompTime1 = CCDelayTime.action(2);
			CCCallFunc func1 = CCCallFunc.action(this, "speedDomp_finish");
			runAction(CCSequence.actions(speedDompTime1, func1));

			break;

		case GameController.ITEM_TRAFFICLIGHTS:
			// poli 멈추기
			poli.stopAllActions();

			CCMoveTo move = CCMoveTo.action(0.01f, CGPoint.ccp(
					poli.startX, poli.startY));
			poli.runAction(move);

			CCDelayTime time = CCDelayTime.action(3);

			// 신호등 시간 설정
			// 3초 후 파란불로 바뀌고 0.5초 후 미니게임 종료
			CCCallFunc func_blue = CCCallFunc.action(this, "blueTraffic");

			CCDelayTime time1 = CCDelayTime.action(0.5f);

			CCCallFunc func2 = CCCallFunc.action(this, "traffic_finish");

			runAction(CCSequence.actions(time, func_blue, time1, func2));

			break;

		}

	}

	/**
	 * The three mini-game layers are built once, hidden, at z 100, above play and below the pause
	 * backdrop at 109.
	 */
	public void miniGame_make() {
		miniGame_hole = new MiniGameLayer(GameController.ITEM_HOLE);
		miniGame_water = new MiniGameLayer(GameController.ITEM_WATERHOLE);
		miniGame_stone = new MiniGameLayer(GameController.ITEM_SIGNSTONE);

		addChild(miniGame_hole, 100);
		addChild(miniGame_water, 100);
		addChild(miniGame_stone, 100);

		miniGame_hole.setVisible(false);
		miniGame_water.setVisible(false);
		miniGame_stone.setVisible(false);
	}

	/**
	 * Callback in the traffic mini-game timeline. It switches the light on the obstacle itself.
	 */
	public void blueTraffic() {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_change);
		traffic.blueTraffic();
	}

	/**
	 * Undoes crash(): clears the mini-game flag, restarts the movement schedules and their
	 * controller side, and gives back both the button and jumping.
	 */
	public void traffic_finish() {
		controller.setMiniGame_state(false);

		schedule("Obstruct_move");
		if (!Coin_Create_state) {
			schedule("Coin_move");
		}

		poli.poli_miniGame_Endanimation();
		controller.miniGame_main_resume();
		traffic_touch = true;
		setTouch(true);
	}

	/**
	 * Same recovery as traffic_finish, but it also removes the player's band sprite from this
	 * layer.
	 */
	public void slow_finish() {
		controller.setMiniGame_state(false);

		schedule("Obstruct_move");
		if (!Coin_Create_state) {
			schedule("Coin_move");
		}

		poli.poli_miniGame_Endanimation();
		controller.miniGame_main_resume();
		removeChild(poli.getBand_Sprite(), true);

		setTouch(true);
	}

	public void speedDomp_finish() {
		controller.setMiniGame_state(false);

		schedule("Obstruct_move");
		if (!Coin_Create_state) {
			schedule("Coin_move");
		}

		poli.poli_miniGame_Endanimation();
		controller.miniGame_main_resume();
		removeChild(poli.getBand_Sprite(), true);

		setTouch(true);
	}

	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 터치 이벤트가 들어왔을 경우에 대한 처리를 위해 그에 따른 poli의 현재 상태를 감지한다
	 * 
	 * #-------------------------------------------------------------------#
	 */

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		// Touch coordinates are turned to GL space and then into this layer's space, because the
		// layer is scaled and the button's bounding box is in layer coordinates.
		CGPoint point = CCDirector
				.sharedDirector()
				.convertToGL(
						CGPoint.ccp(event.getX(),
								event.getY()));

		CGPoint nodePoint = this.convertToNodeSpace(point);
		// With jumping on, STATE_NOMAL starts a jump, and a tap during STATE_JUMP moves the player
		// to STATE_DOUBLE_JUMP.
		if (isTouch) {
			if (poli.getPoli_state() == Poli.STATE_NOMAL) {
				
				poli.poli_animaiton(Poli.STATE_JUMP);
			} else if (poli.getPoli_state() == Poli.STATE_JUMP) {
				poli.setPoli_state(Poli.STATE_DOUBLE_JUMP);
			}
		} else {
			// Otherwise a tap on the traffic button toggles the light, but only while a traffic
			// obstacle is active, no crash is in progress, and the top background state is 0.
			if (controller.getObstruct_State() == GameController.ITEM_TRAFFICLIGHTS
					&& controller.getGame_state() == GameController.GAME_NOMAL
					&& controller.getTop().getBackground_top_state() == BackGround_TOP.NOMAL) {
					if(trafficButton.getBoundingBox().contains(nodePoint.x, nodePoint.y) && traffic_touch) {
						// Plays the press feedback: pressed texture, then a 0.2 s grow and fade of
						// the glow, then normal texture and glow reset.
						traffic_button_effect.runAction(CCSequence.actions(traffic_effect_func,
								traffic_effect_spawn, traffic_effect_spawn1));

						if (traffic_state == TRAFFIC_RED) {
							
							GameSoundManager.getInstance().soundEffect(R.raw.snd_change);
							traffic_state = TRAFFIC_BLUE;
							traffic.blueTraffic();
							traffic_signal_change(traffic_state);

						} else if (traffic_state == TRAFFIC_BLUE) {
							GameSoundManager.getInstance().soundEffect(R.raw.snd_change);
							traffic_state = TRAFFIC_RED;
							traffic.redTraffic();
							traffic_signal_change(traffic_state);
						}
					
					}
			} 
			
			else if (controller.isTutorial()) {
				
				
				// Tutorial taps resume play from the guide pause. A tap in START jumps from
				// STATE_NOMAL, and a tap in ING moves from STATE_JUMP to STATE_DOUBLE_JUMP.
				if(tutorial_state == TUTORIAL_START) {
					if (poli.getPoli_state() == Poli.STATE_NOMAL) {
						
						controller.game_tutorial_reStart();
						poli.poli_animaiton(Poli.STATE_JUMP);
					} 
				} 
				
				else if(tutorial_state == TUTORIAL_ING){
					if (poli.getPoli_state() == Poli.STATE_JUMP) {
						controller.game_tutorial_reStart();
						poli.poli_animaiton(Poli.STATE_DOUBLE_JUMP);
						poli.setPoli_state(Poli.STATE_DOUBLE_JUMP);
					}
					
				}
				
			}
		}

		// Passes the event on to CCLayer after handling.
		return super.ccTouchesBegan(event);
	}
	
	/**
	 * The parameter hides the field of the same name. A value other than RED or BLUE keeps the
	 * previously loaded texture. The rect is reset to the new image's size.
	 */
	public void traffic_signal_change(int traffic_state) {
		if(traffic_state == TRAFFIC_BLUE) {
			select_Texture_signal = CCTextureCache.sharedTextureCache()
					.addImage("miniGameLayer/img_item_signal_blue.png");
			
			
		}else if(traffic_state == TRAFFIC_RED) {
			select_Texture_signal = CCTextureCache.sharedTextureCache()
					.addImage("miniGameLayer/img_item_signal_red.png");
		
		}
		
		traffic_signal.setTexture(select_Texture_signal);
		final CGSize size = select_Texture_signal.getContentSize();
		traffic_signal.setTextureRect(CGRect.make(0, 0,
				size.width, size.height));
	}

	/**
	 * Hides the glow again and brings it back to normal scale, ready for the next press.
	 */
	public void traffic_button_effect_return() {
		traffic_button_effect.setOpacity(0);

		traffic_button_effect.setScaleX(1.0f);
		traffic_button_effect.setScaleY(1.0f);
	}

	/**
	 * The glow sits under the button's bottom edge and starts fully transparent. The press
	 * sequence scales it to double size and fades it out over 0.2 s.
	 */
	private void traffic_button_effect_make() {
		traffic_button_effect = CCSprite
				.sprite("miniGameLayer/img_button_effect.png");
		traffic_button_effect.setPosition(trafficButton.getPositionRef().x,
				trafficButton.getPositionRef().y
						- (trafficButton.getBoundingBox().size.getHeight() / 2));
		traffic_button_effect.setAnchorPoint(0.5f, 0.5f);

		CCScaleTo traffic_effect_scale = CCScaleTo.action(0.2f, 2.0f);
		CCFadeOut traffic_effect_out = CCFadeOut.action(0.2f);

		traffic_effect_spawn = CCSpawn.actions(traffic_effect_scale,
				traffic_effect_out);

		traffic_effect_func = CCCallFunc.action(this, "traffic_button_push");

		traffic_effect_func1 = CCCallFunc.action(this, "traffic_button_pull");

		traffic_effect_func2 = CCCallFunc.action(this,
				"traffic_button_effect_return");

		// Both callbacks are instant, so running them as a spawn resets the texture and the glow
		// in the same step.
		traffic_effect_spawn1 = CCSpawn.actions(traffic_effect_func1,
				traffic_effect_func2);

		traffic_button_effect.setOpacity(0);

		addChild(traffic_button_effect, 39);
	}

	/**
	 * The texture rect is reset to the new texture's size so the pressed image is not drawn with
	 * the old bounds.
	 */
	public void traffic_button_push() {

		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage("miniGameLayer/img_btn_traffic_press.png");
		trafficButton.setTexture(select_Texture);
		final CGSize size = select_Texture.getContentSize();
		trafficButton.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

	public void traffic_button_pull() {
		CCTexture2D select_Texture = CCTextureCache.sharedTextureCache()
				.addImage("miniGameLayer/img_btn_traffic.png");
		trafficButton.setTexture(select_Texture);
		final CGSize size = select_Texture.getContentSize();
		trafficButton.setTextureRect(CGRect.make(0, 0, size.width, size.height));
	}

	/**
	 * Shows the pause backdrop and buttons and hides the pause button, so the pause can't be
	 * opened twice.
	 */
	private void stop_menu_view() {
		stop_button.setVisible(false);
		stop_menu.setVisible(true);
		finish_stop_back.setVisible(true);
	}

	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 일시정지 메뉴 생성
	 * 
	 * #-------------------------------------------------------------------#
	 */


	private void stop_menu_create() {

		// Builds the pause popup hidden. The backdrop's fade to 150 starts here, not on each
		// pause, so it shows already dimmed when the popup first opens.
		stop_button.setVisible(false);

		finish_stop_back = CCSprite.sprite("gameLayer/background/stop/finish_back.png");
		finish_stop_back.setPosition(0, 0);
		finish_stop_back.setAnchorPoint(0, 0);
		finish_stop_back.setOpacity(30);
				
		CCFadeTo fadeto = CCFadeTo.action(0.5f, 150);
		finish_stop_back.runAction(fadeto);

		CCSprite finish_popup = CCSprite
				.sprite("gameLayer/background/stop/img_pause_back_pop.png");
		finish_popup.setPosition(400, 220);
		finish_popup.setAnchorPoint(0.5f, 0.5f);

		
		// add menu
		CCSprite resumeButtonSprite = CCSprite
				.sprite("gameLayer/img_pause_btn_play.png");
		CCSprite resumeButtonSprite_press = CCSprite
				.sprite("gameLayer/img_pause_btn_play_press.png");

		// Wired by name to onclick_resumeButton, onclick_restartButton and onclick_homeButton, as
		// are the buttons below.
		CCMenuItemSprite resumeButton = CCMenuItemSprite.item(
				resumeButtonSprite, resumeButtonSprite_press, this,
				"onclick_resumeButton");
		resumeButton.setPosition(412, 252);
		resumeButton.setAnchorPoint(0.5f, 0.5f);

		
		
		CCSprite restartButtonSprite = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_replay.png");
		CCSprite restartButtonSprite_press = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_replay_press.png");

		CCMenuItemSprite restarteButton = CCMenuItemSprite.item(
				restartButtonSprite, restartButtonSprite_press, this,
				"onclick_restartButton");
		restarteButton.setPosition(459, 175);
		restarteButton.setAnchorPoint(0.5f, 0.5f);

		
		
		CCSprite homeButtonSprite = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_home.png");
		CCSprite homeButtonSprite_press = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_home_press.png");

		CCMenuItemSprite homeButton = CCMenuItemSprite.item(homeButtonSprite,
				homeButtonSprite_press, this, "onclick_homeButton");
		homeButton.setPosition(347, 175);
		homeButton.setAnchorPoint(0.5f, 0.5f);

		stop_menu = CCMenu.menu();
		stop_menu.setPosition(0, 0);
		stop_menu.setAnchorPoint(0.5f, 0.5f);

		stop_menu.addChild(restarteButton);
		stop_menu.addChild(homeButton);
		stop_menu.addChild(resumeButton);

		finish_stop_back.addChild(finish_popup);

		finish_stop_back.setTag(100);
		stop_menu.setTag(101);

		
		addChild(finish_stop_back, 109);
		// The menu sits at z 110, one above its backdrop, so the buttons stay on top and can be
		// touched.
		addChild(stop_menu, 110);

		finish_stop_back.setVisible(false);
		stop_menu.setVisible(false);
	}

	
	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 게임이 끝났을 경우 전체 별 개수를 자릿수에 맞는 문자열로 만든다
	 * 
	 * #-------------------------------------------------------------------#
	 */

	public void totalStarSet() {
		// Formats the total with a thousands comma from 1000 up. For example, 1005 gives "1,005",
		// 12345 gives "12,345" and 123456 gives "123,456". Below 1000 the padded formats give the
		// same as plain digits.
		if (controller.getStar_totalCount() <= 9) {
		totalStar = String.format("%d", controller.getStar_totalCount());
		} else if (controller.getStar_totalCount() <= 99) {
		totalStar = String.format("%02d", controller.getStar_totalCount());
		} else if (controller.getStar_totalCount() <= 999) {
		totalStar = String.format("%03d", controller.getStar_totalCount());
		} else if (controller.getStar_totalCount() <= 9999) {
			totalStar = String.format("%d,%03d", controller.getStar_totalCount()/1000, controller.getStar_totalCount()%1000);
		} else {
			totalStar = String.format("%02d,%03d", controller.getStar_totalCount()/1000, controller.getStar_totalCount()%1000);
		}
	}
	
	/**
	 * Draws the total under "total_star_num". The 20 passed here matches the value
	 * star_finish_count uses to swap this number on each count-up step.
	 */
	public void finishTime() {
		manager = SpriteManager.getInstance();
		manager.setResourcePath(Constants.RESOURCE_GAMELAYER);
		manager.addSpriteFrameCache("total_star_num");
		manager.addNumSpriteSheet(this, CGPoint.ccp(425, 210), "total_star_num",
				20, 110, 255, 0, totalStar, 20, true);
		
		
	}
	
	//게임 종료 시 결과 메뉴를 표시한다
	public void finishMenu_view() {
		// Builds the result popup afresh on each call, then starts the one-per-tick count-up of
		// this run's stars.
		GameSoundManager.getInstance().realesSound(R.raw.poli_game);
		create_finishMenu();
		
		Common.Debug("finishMenu_view");
		
		finish_back.setVisible(true);
		finish_menu.setVisible(true);
		top_poli.setVisible(true);
		current_star.setVisible(true);

		finishTime();
		
		
		setTouch(false);

		stop_button.setVisible(false);

		GameSoundManager.getInstance().soundEffect(R.raw.snd_clear);

		schedule("star_finish_count");
		
	}
	
	/**
	 * Starts the video screen for a result with request code 1.
	 */
	public void ending(){
		final CCDirector director = CCDirector.sharedDirector();
		final Activity act = director.getActivity();
		
		
		Intent in = new Intent(act, VideoActivity.class);
		act.startActivityForResult(in, 1);
	}
	
	/**
	 * Creates the result popup with restart, home and coloring buttons. The backdrop fades from 30
	 * to 150 opacity, and the character and star mark sit at z 111 above the menu.
	 */
	public void create_finishMenu() {
		finish_back = CCSprite.sprite("gameLayer/background/finish/finish_back.png");
		finish_back.setPosition(0, 0);
		finish_back.setAnchorPoint(0, 0);
		finish_back.setOpacity(30);
				
		CCFadeTo fadeto = CCFadeTo.action(0.5f, 150);
		finish_back.runAction(fadeto);
		
		top_poli = CCSprite.sprite("gameLayer/background/finish/img_tatal_poli_char.png");
		top_poli.setPosition(399, 330);
		top_poli.setAnchorPoint(0.5f, 0.5f);
		
		current_star = CCSprite.sprite("gameLayer/background/finish/img_tatal_p_mark.png");
		current_star.setPosition(350, 211);
		current_star.setAnchorPoint(0.5f, 0.5f);
		
		CCSprite finish_popup = CCSprite
				.sprite("gameLayer/background/finish/img_tatal_back_pop.png");
		finish_popup.setPosition(400, 209);
		finish_popup.setAnchorPoint(0.5f, 0.5f);

		
		CCSprite restartButtonSprite = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_replay.png");
		CCSprite restartButtonSprite_press = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_replay_press.png");

		CCMenuItemSprite restarteButton = CCMenuItemSprite.item(
				restartButtonSprite, restartButtonSprite_press, this,
				"onclick_restartButton");
		restarteButton.setPosition(403, 111);
		restarteButton.setAnchorPoint(0.5f, 0.5f);

		CCSprite homeButtonSprite = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_home.png");
		CCSprite homeButtonSprite_press = CCSprite
				.sprite("gameLayer/background/stop/img_pause_btn_home_press.png");

		CCMenuItemSprite homeButton = CCMenuItemSprite.item(homeButtonSprite,
				homeButtonSprite_press, this, "onclick_homeButton");
		homeButton.setPosition(291, 111);
		homeButton.setAnchorPoint(0.5f, 0.5f);

		CCSprite color_start_sprite = CCSprite
				.sprite("gameLayer/background/finish/img_pause_btn_list.png");
		CCSprite color_start_sprite_press = CCSprite
				.sprite("gameLayer/background/finish/img_pause_btn_list_press.png");

		CCMenuItemSprite color_start_button = CCMenuItemSprite.item(
				color_start_sprite, color_start_sprite_press, this,
				"onClick_colorStart_button");
		color_start_button.setPosition(517, 111);
		color_start_button.setAnchorPoint(0.5f, 0.5f);

		finish_menu = CCMenu.menu();
		finish_menu.setPosition(0, 0);
		finish_menu.setAnchorPoint(0.5f, 0.5f);

		finish_menu.addChild(restarteButton);
		finish_menu.addChild(homeButton);
		finish_menu.addChild(color_start_button);

		finish_back.addChild(finish_popup);
		

		addChild(finish_back, 109);
		addChild(finish_menu, 110);
		addChild(top_poli, 111);
		addChild(current_star, 111);
		
	}

	
	/**
	 * Each tick adds one star to the controller total and redraws it, until star reaches
	 * star_value. The clock sound plays when star is even, so 5 stars give 3 sounds (at 0, 2 and
	 * 4).
	 */
	public void star_finish_count(float t) {
		
		if(star < star_value) {
			
			controller.setStar_totalCount(controller.getStar_totalCount() + 1);
			
			if (controller.getStar_totalCount() <= 9) {
				totalStar_finish = String
						.format("%d", controller.getStar_totalCount());
			} else if (controller.getStar_totalCount() <= 99) {
				totalStar_finish =  String
						.format("%02d", controller.getStar_totalCount());
			} else if (controller.getStar_totalCount() <= 999) {
				totalStar_finish = String
						.format("%03d", controller.getStar_totalCount());
			} else if (controller.getStar_totalCount() <= 9999) {
				totalStar_finish = String
						.format("%d,%03d",controller.getStar_totalCount()/1000,
								controller.getStar_totalCount() % 1000);
			} else {
				totalStar_finish = String
						.format("%02d,%03d",controller.getStar_totalCount()/1000,
								controller.getStar_totalCount() % 1000);
			}
			
			manager.swapNumSpriteByTag(this, 20, "total_star_num", 0, totalStar_finish , 18);
			
			if (star % 2 == 0) {
				GameSoundManager.getInstance().soundEffect(R.raw.snd_clock);
			}
			star++;
		}
		
		
		else {
			// When counting ends, the sticker level comes from the total. The thresholds are 500,
			// 2500, 5000, 7000 and 10000, so 2600 gives level 2, and below 500 it stays 0. A level
			// that differs from the stored one locks the menu and shows the sticker.
			unschedule("star_finish_count");
			addChild(controller.getStickerLayer(), 120);
			
			if(controller.getStar_totalCount() >= 10000) {
				current_sticker_level = StickerLayer.STICKER5;
			} else if(controller.getStar_totalCount() >= 7000) {
				current_sticker_level = StickerLayer.STICKER4;
			} else if(controller.getStar_totalCount() >= 5000) {
				current_sticker_level = StickerLayer.STICKER3;
			} else if(controller.getStar_totalCount() >= 2500) {
				current_sticker_level = StickerLayer.STICKER2;
			} else if(controller.getStar_totalCount() >= 500) {
				current_sticker_level = StickerLayer.STICKER1;
			}
			  if (current_sticker_level != controller
						.getSticker_level()) {
					finish_menu.setIsTouchEnabled(false);
					finish_sticker(current_sticker_level);
				}
		}
	}

	/**
	 * Saves the new level before showing it. finish_menu is handed to the sticker layer, whose
	 * touch was turned off just before; finish_menu_touch turns it back on.
	 */
	public void finish_sticker(int sticker_state) {
		controller.setSticker_level(sticker_state);
		controller.getStickerLayer().show(finish_menu);
		controller.getStickerLayer().setSticker(sticker_state);
	}
	
	public void finish_menu_touch() {
		finish_menu.setIsTouchEnabled(true);

	}
	
	
	
	/**
	 * Switches to coloring mode (game type 1): clears this layer's state, changes the controller's
	 * colors, opens SpenActivity, and swaps the cocos scene back to the menu behind it.
	 */
	public void onClick_colorStart_button(Object sender) {
		GameSoundManager.getInstance().realesSound(R.raw.poli_game);
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		GameController.getInstance().setGameType(GameController.GAME_PAINTING_POLI);
		game_reset();
		controller.color_change();

		Intent in = new Intent(CCDirector.sharedDirector().getActivity(),
				SpenActivity.class);
		CCDirector.sharedDirector().getActivity().startActivity(in);
		
		CCScene scene = MenuLayer.scene();
		MenuLayer menu = new MenuLayer();
		scene.addChild(menu);
		
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene));
		
	}
	
	
	/**
	 * Restarting is left entirely to the controller; this layer's counters are not reset here.
	 */
	public void onclick_restartButton(Object sender) {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		controller.game_reset();

	}

	/**
	 * Closes the pause popup. Jumping comes back as it was before the pause, and only if no
	 * mini-game is running, since mini-game and traffic-light taps are handled elsewhere.
	 */
	public void onclick_resumeButton(Object sender) {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		stop_button.setVisible(true);
		finish_stop_back.setVisible(false);
		stop_menu.setVisible(false);
		if (isStop) {
			// 미니게임을 진행하지 않을 경우에만 실행
			if (!controller.isMiniGame_state()) {
				setTouch(pre_isTouch);
			}
			//미니게임일 경우에는 무조건 터치 pass
			else {
				setTouch(false);
			}
			
			controller.game_reStart();
			isStop = false;
		}
		
	}

	/**
	 * Clears both this layer and the controller before showing the menu. The layer is then removed
	 * with cleanup, which stops its actions and schedules.
	 */
	public void onclick_homeButton(Object sender) {
		GameSoundManager.getInstance().soundEffect(R.raw.snd_btn);
		GameSoundManager.getInstance().realesSound(R.raw.poli_game);
		
		game_reset();
		controller.game_reset();
		
		CCScene scene = MenuLayer.scene();
		MenuLayer menu = new MenuLayer();
		scene.addChild(menu);
		
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.5f, scene));
		removeFromParentAndCleanup(true);

	}


	/*
	 * #-------------------------------------------------------------------#
	 * 
	 * # 가장 첫 시작 부분으로 이동하며 이때 값에 대한 초기화를 수행한다
	 * 
	 * #-------------------------------------------------------------------#
	 */

	public void color_change() {


		// Resets the run counters and obstacle budget to their starting values but keeps all
		// sprite references, unlike game_reset.
		controller.setGame_state(GameController.GAME_NOMAL);
		star_value = 0;
		star = 0;
		
		controller.setTotal_distance(0);

		item_max[0] = 3;
		item_max[1] = 3;
		item_max[2] = 3;
		item_max[3] = 2;
		item_max[4] = 3;
		item_max[5] = 2;
		item_max[6] = 3;
		
		
	}
	
	/**
	 * Resets the same counters, then drops every sprite, menu and action reference. After this the
	 * layer can't resume play, so it should run only when the layer is being left.
	 */
	public void game_reset() {
		controller.setGame_state(GameController.GAME_NOMAL);
		star_value = 0;
		star = 0;
		
		controller.setTotal_distance(0);

		item_max[0] = 3;
		item_max[1] = 3;
		item_max[2] = 3;
		item_max[3] = 2;
		item_max[4] = 3;
		item_max[5] = 2;
		item_max[6] = 3;
		
		
		menu = null;

		start_button = null;

		stop_button = null;


		
		poli = null;

		miniGame_hole = null;
		
		miniGame_water = null;
		
		miniGame_stone = null;

		isStop = false;
		isTouch = false;

		item_type = 0;

		distance_star = null;

		p = null;
		
		hole = null;
		
		slow = null;
		
		stone = null;
		
		speedDomp = null;
		
		traffic = null;
		
		waterHole = null;

		Obstruct_y = 0;

		current_sticker_level = 0;
		star = 0;
		
		finish_menu = null;
		top_poli = null;
		current_star = null;
		finish_back = null;
		stop_menu = null;
		finish_stop_back = null;
		traffic_state = TRAFFIC_RED;
		traffic_effect_spawn = null;
		traffic_effect_spawn1 = null;
		traffic_effect_func = null;
		traffic_effect_func1 = null;
		traffic_effect_func2 = null;
		traffic_button_effect = null;
		menu_sprite = null;
		trafficButton = null;
		traffic_hand = null;
		coinSpriteSheet = null;
		
		manager = null;
		
		star_value =0;
		pre_star_value = 0;
		
		tutorial_back = null;
		guideFinger = null;
		guidePoint = null;
		
		start_trafficLight = null;
		start_count_se = null;
	}

	public boolean isTouch() {
		return isTouch;
	}

	/**
	 * Read by ccTouchesBegan to decide whether a tap jumps or goes to the traffic button or the
	 * tutorial.
	 */
	public void setTouch(boolean isTouch) {
		this.isTouch = isTouch;
	}

	public boolean isStop() {
		return isStop;
	}

	public void setStop(boolean isStop) {
		this.isStop = isStop;
	}

}
