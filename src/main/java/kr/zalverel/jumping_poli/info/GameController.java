/*
 * Holds the shared state of one run as a lazily created singleton: Poli, the three scrolling
 * background layers, the current GameLayer, the scroll speeds, the distance and the game state
 * codes. gameLayer_create builds the backgrounds and Poli, then switches the director to a new
 * scene holding a fresh GameLayer. game_start starts the scrolling and the layer's timers. The
 * pause and resume pairs either pause single nodes or the whole director. color_change tears every
 * node down and nulls the references, and game_reset rebuilds them. Any method that touches these
 * nodes needs gameLayer_create or game_reset to have run first.
 */
package kr.zalverel.jumping_poli.info;

import kr.zalverel.jumping_poli.layer.BackGround_BOTTOM;
import kr.zalverel.jumping_poli.layer.BackGround_CENTER_BACK;
import kr.zalverel.jumping_poli.layer.BackGround_TOP;
import kr.zalverel.jumping_poli.layer.GameLayer;
import kr.zalverel.jumping_poli.layer.StickerLayer;
import kr.zalverel.jumping_poli.sprite.Poli;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;

public class GameController
{
	/** 기본속도 **/
	private int top_speed = 6;
	/**
	 * The default scroll speeds are 6 for the top layer, 1 for the center and 0.1 for the bottom.
	 * In this class only the getters and setters touch them.
	 */
	private float center_speed = 1;
	private float bottom_speed = 0.1f;

	/** 게임 컨트롤러의 인스턴스 **/
	public static GameController instance;

	/** 서브배경 + poli **/
	private Poli poli;
	/**
	 * GameType starts at 0, which is the value of GAME_JUMPING_POLI.
	 */
	public static final int GAME_JUMPING_POLI = 0;
	public static final int GAME_PAINTING_POLI = 1;
	private int GameType = 0;
	
	/**
	 * The language codes do not follow the order they are listed in: ENGLISH is 0, KOREA 1 and
	 * CHINA 2. isLanguage starts at 0, so it reads as ENGLISH until it is set, and the setter
	 * takes any int.
	 */
	public static final int CHINA = 2;
	public static final int KOREA = 1;
	public static final int ENGLISH = 0;
	public static final int FRANCE = 3;
	public static final int JAPAN = 4;
	private int isLanguage;
	
	/**
	 * The constructor is private, so getInstance is the only way to get a controller.
	 */
	private GameController()
	{
	}
	
	public int getIsLanguage() {
		return isLanguage;
	}

	public void setIsLanguage(int isLanguage) {
		this.isLanguage = isLanguage;
	}

	private int stage = 0;

	public int getGameType() {
		return GameType;
	}

	public void setGameType(int gameType) {
		GameType = gameType;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	/** 메인배경 **/
	private BackGround_TOP top;
	private BackGround_CENTER_BACK center;
	private BackGround_BOTTOM bottom;

	/** 토탈 거리 **/
	private int total_distance;

	/** 장애물 관련 **/
	private int Obstruct_State;
	/**
	 * The item codes run from ITEM_NONE (-1) to ITEM_TRAFFICLIGHTS (6). setObstruct_State takes
	 * any int, and the field starts at 0, the same value as ITEM_P.
	 */
	public static final int ITEM_NONE = -1;
	public static final int ITEM_P = 0;
	public static final int ITEM_HOLE = 1;
	public static final int ITEM_WATERHOLE = 2;
	public static final int ITEM_SIGNSLOW = 3;
	public static final int ITEM_SIGNSTONE = 4;
	public static final int ITEM_SPEEDDOMP = 5;
	public static final int ITEM_TRAFFICLIGHTS = 6;

	/** 현재 게임 레이어 **/
	private GameLayer gamelayer;

	/** 현재 게임 상태 **/
	private int game_state;
	/**
	 * Inside this class, miniGame_main_pause sets GAME_OBSTRUCT and game_stop and
	 * gameLayer_score_create set GAME_FINISH. GAME_NOMAL comes only from the default 0 or from
	 * setGame_state.
	 */
	public static final int GAME_NOMAL = 0;
	public static final int GAME_OBSTRUCT = 1;
	public static final int GAME_FINISH = 2;
									
	/** 스크린사이즈 **/
	private float win_width;

	/** 컬러 게임 */
	private int ColorGameOpenCount;
	
	/** 튜토리얼 유무 **/
	private boolean tutorial;

	/** 스티커 **/
	private StickerLayer stickerLayer;
	private int sticker_level;
	
	/** 일시정지 **/
	private boolean isPause;
	

	/**현재 미니게임 상태 **/
	private boolean miniGame_state = false;
	private int Star_totalCount = 0;
	
	public boolean isPause() {
		return isPause;
	}

	public void setPause(boolean isPause) {
		this.isPause = isPause;
	}

	public int getSticker_level() {
		return sticker_level;
	}

	public void setSticker_level(int sticker_level) {
		this.sticker_level = sticker_level;
	}

	public boolean isTutorial() {
		return tutorial;
	}
	
	public void setTutorial(boolean tutorial) {
		this.tutorial = tutorial;
	}

	public boolean isMiniGame_state() {
		return miniGame_state;
	}

	public void setMiniGame_state(boolean miniGame_state) {
		this.miniGame_state = miniGame_state;
	}

	public int getStar_totalCount() {
		return Star_totalCount;
	}

	public void setStar_totalCount(int star_totalCount) {
		Star_totalCount = star_totalCount;
	}
	
	/**
	 * Forwards to the current GameLayer, so it needs gameLayer_create to have run and must not be
	 * called after color_change.
	 */
	public void minigame_start()
	{
		gamelayer.minigame_start();
	}

	/**
	 * Creates the controller on the first call and returns that same object on every later call.
	 */
	public static GameController getInstance()
	{
		if (instance == null)
		{
			instance = new GameController();
		}

		return instance;
	}

	public StickerLayer getStickerLayer() {
		return stickerLayer;
	}

	public void setStickerLayer(StickerLayer stickerLayer) {
		this.stickerLayer = stickerLayer;
	}

	
	
	/**
	 * Replaces Poli and the three background layers with new objects and runs backGround_Create on
	 * each background. Nothing is added to a scene here.
	 */
	private void background_create()
	{
		this.poli = new Poli();

		this.top = new BackGround_TOP();
		this.center = new BackGround_CENTER_BACK();
		this.bottom = new BackGround_BOTTOM();

		top.backGround_Create();
		center.backGround_Create();
		bottom.backGround_Create();
	}

	/** 게임 시작과 동시에 불러와야하는 Resource 할당 **/
	public void gameLayer_create()
	{
		// The backgrounds and Poli are reassigned before the GameLayer is constructed, so the
		// getters already return the new nodes once that layer exists.
		background_create();

		// The new GameLayer goes into the scene returned by GameLayer.scene(), and the director
		// then swaps to that scene with a 0.5 second fade.
		CCScene scene = GameLayer.scene();
		gamelayer = new GameLayer();
		scene.addChild(gamelayer);
		CCDirector.sharedDirector().replaceScene(
		    CCFadeTransition.transition(0.5f, scene));
	}

	/** 스코어 나온후 초기화 **/
	public void game_reset()
	{
		setTotal_distance(0);
		
		// From here until gameLayer_create finishes, the getters for Poli, the backgrounds and the
		// layer return null.
		this.poli = null;
		this.top = null;
		this.center = null;
		this.bottom = null;
		this.gamelayer = null;

		background_create();
		gameLayer_create();

		// Resumes the director so the new scene runs even if game_pause had paused it before the
		// reset.
		CCDirector.sharedDirector().resume();
	}

	/** 게임 레이어와 배경 제거 **/
	public void color_change()
	{
		// The layer is first paused and detached with cleanup, then its four selectors are
		// unscheduled by name, and finally removeSelf is called. Every call goes through
		// getInstance(), so it works on this same object's fields.
		GameController.getInstance().getGamelayer()
	    .pauseSchedulerAndActions();
		GameController.getInstance().getGamelayer()
		    .removeFromParentAndCleanup(true);
		GameController.getInstance().getGamelayer()
		    .unschedule("star_count");
		GameController.getInstance().getGamelayer()
	    .unschedule("distance_check");
		GameController.getInstance().getGamelayer()
	    .unschedule("Obstruct_move");
		GameController.getInstance().getGamelayer()
	    .unschedule("Coin_move");
		GameController.getInstance().getGamelayer().removeSelf();

		// Poli and each background are each detached with cleanup and then removeSelf is called on
		// them, before the references are cleared below.
		GameController.getInstance().getPoli().removeFromParentAndCleanup(true);
		GameController.getInstance().getPoli().removeSelf();

		GameController.getInstance().getTop().removeFromParentAndCleanup(true);
		GameController.getInstance().getTop().removeSelf();
		GameController.getInstance().getCenter()
		    .removeFromParentAndCleanup(true);
		GameController.getInstance().getCenter().removeSelf();
		GameController.getInstance().getBottom()
		    .removeFromParentAndCleanup(true);
		GameController.getInstance().getBottom().removeSelf();

		// After these assignments, game_start, the pause methods, game_slow and game_fast throw
		// NullPointerException until gameLayer_create or game_reset builds the nodes again.
		this.poli = null;
		this.top = null;
		this.center = null;
		this.bottom = null;
		this.gamelayer = null;

	}
	
	
	/** 게임 시작 **/
	public void game_start()
	{
		// Starts Poli's animation 0, scrolls all three backgrounds, and schedules star_count and
		// distance_check. Coin_move is not scheduled here.
		poli.poli_animaiton(Poli.STATE_NOMAL);
		top.schedule("back_move");
		center.schedule("back_move");
		bottom.schedule("back_move");
		
		gamelayer.schedule("star_count");
		gamelayer.schedule("distance_check");
	}

	/** 튜토리얼 시작 **/
	public void tutorial_start()
	{
		// Only the backgrounds scroll. Poli and the GameLayer selectors are left alone.
		top.schedule("back_move");
		center.schedule("back_move");
		bottom.schedule("back_move");
	}
	
	/** 미니게임 메인 플레이어 재시작 **/
	public void miniGame_main_resume()
	{
		// Undoes miniGame_main_pause: it resumes the backgrounds and reschedules distance_check.
		// game_state stays GAME_OBSTRUCT, and Poli is touched by neither method.
		setPause(false);
		top.resumeSchedulerAndActions();
		center.resumeSchedulerAndActions();
		bottom.resumeSchedulerAndActions();
		gamelayer.schedule("distance_check");
	}
	
	/** 미니게임 메인 플레이어 일시정지 **/
	public void miniGame_main_pause()
	{
		// Only the backgrounds and distance_check stop. star_count and Coin_move, if scheduled,
		// keep running.
		game_state = GAME_OBSTRUCT;
		isPause = true;
		top.pauseSchedulerAndActions();
		center.pauseSchedulerAndActions();
		bottom.pauseSchedulerAndActions();
		gamelayer.unschedule("distance_check");
	}
	
	/** 튜토리얼 일시정지 **/
	public void game_tutorial_pause()
	{
		// Unlike the mini-game pause, this also freezes Poli and unschedules three selectors.
		// game_tutorial_reStart schedules the same three again, which includes Coin_move even
		// though game_start never scheduled it.
		isPause = true;
		poli.pauseSchedulerAndActions();
		top.pauseSchedulerAndActions();
		center.pauseSchedulerAndActions();
		bottom.pauseSchedulerAndActions();
		gamelayer.unschedule("distance_check");
		gamelayer.unschedule("star_count");
		gamelayer.unschedule("Coin_move");
	}
	
	/** 튜토리얼 재개 **/
	public void game_tutorial_reStart()
	{
		isPause = false;
		poli.resumeSchedulerAndActions();
		top.resumeSchedulerAndActions();
		center.resumeSchedulerAndActions();
		bottom.resumeSchedulerAndActions();
		gamelayer.schedule("distance_check");
		gamelayer.schedule("star_count");
		gamelayer.schedule("Coin_move");
	}
	
	/** 게임 일시정지 **/
	public void game_pause()
	{
		// Pauses the whole director, so every node stops at once without being touched one by one.
		// game_reStart or game_reset resumes it.
		isPause = true;
		CCDirector.sharedDirector().pause();
	}

	/** 게임 다시 시작 **/
	public void game_reStart()
	{
		isPause = false;
		CCDirector.sharedDirector().resume();
	}
	

	/** 장애물 관련 **/
	public void game_slow()
	{
		// Slows only the center and bottom layers. game_fast, by contrast, speeds up all three
		// layers and Poli's animation.
		center.speedDown();
		bottom.speedDown();
	}

	public void game_fast()
	{
		top.speedUp();
		center.speedUp();
		bottom.speedUp();
		poli.poli_ani_fast();
	}

	/** 게임 종료 **/
	public void game_stop()
	{
		// Stops only the background scrolling. The GameLayer selectors keep running.
		game_state = GAME_FINISH;
		top.unschedule("back_move");
		center.unschedule("back_move");
		bottom.unschedule("back_move");
	}

	/**
	 * Marks the run finished before asking the layer to show its finish menu. It does not stop the
	 * scrolling itself.
	 */
	public void gameLayer_score_create()
	{
		game_state = GAME_FINISH;
		gamelayer.finishMenu_view();
	}
	
	

	/** 게터셋터 **/
	public Poli getPoli()
	{
		return poli;
	}

	public void setPoli(Poli poli)
	{
		this.poli = poli;
	}

	public BackGround_TOP getTop()
	{
		return top;
	}

	public void setTop(BackGround_TOP top)
	{
		this.top = top;
	}

	public BackGround_CENTER_BACK getCenter()
	{
		return center;
	}

	public void setCenter(BackGround_CENTER_BACK center)
	{
		this.center = center;
	}

	public BackGround_BOTTOM getBottom()
	{
		return bottom;
	}

	public void setBottom(BackGround_BOTTOM bottom)
	{
		this.bottom = bottom;
	}

	public int getTotal_distance()
	{
		return total_distance;
	}

	public void setTotal_distance(int total_distance)
	{
		this.total_distance = total_distance;
	}

	/**
	 * top_speed is an int while the other speeds are floats, so setTop_speed cannot hold a
	 * fractional speed.
	 */
	public int getTop_speed()
	{
		return top_speed;
	}

	public void setTop_speed(int top_speed)
	{
		this.top_speed = top_speed;
	}

	public float getBottom_speed()
	{
		return bottom_speed;
	}

	public float getCenter_speed()
	{
		return center_speed;
	}

	public void setCenter_speed(float center_speed)
	{
		this.center_speed = center_speed;
	}

	public void setBottom_speed(float bottom_speed)
	{
		this.bottom_speed = bottom_speed;
	}

	public int getObstruct_State()
	{
		return Obstruct_State;
	}

	public void setObstruct_State(int obstruct_State)
	{
		Obstruct_State = obstruct_State;
	}

	public GameLayer getGamelayer()
	{
		return gamelayer;
	}

	public void setGamelayer(GameLayer gamelayer)
	{
		this.gamelayer = gamelayer;
	}

	public int getGame_state()
	{
		return game_state;
	}

	public void setGame_state(int game_state)
	{
		this.game_state = game_state;
	}

	public float getWin_width()
	{
		return win_width;
	}

	public void setWin_width(float win_width)
	{
		this.win_width = win_width;
	}

	public int getColorGameOpenCount() {
		return ColorGameOpenCount;
	}

	public void setColorGameOpenCount(int colorGameOpenCount) {
		ColorGameOpenCount = colorGameOpenCount;
	}

	public void tutorial_end() {
		gamelayer.tutorial_end();		
	}

	
	
	
}
