/*
 * Shows a static intro image for about one second, stores the window width in GameController, then
 * fades to the menu scene. The constructor scales the layer by the common scale factors and calls
 * init, which schedules intro_end. intro_end unschedules itself so it runs once, creates the sound
 * manager and swaps scenes.
 */
package kr.zalverel.jumping_poli.layer;

import kr.zalverel.doni.cocos.CocosCommon;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.transitions.CCFadeTransition;

public class IntroLayer extends CCLayer {

	public static CCScene scene() {
		CCScene scene = CCScene.node();
		IntroLayer layer = new IntroLayer();
		scene.addChild(layer);
		return scene;
	}

	public IntroLayer() {
	
						
		setAnchorPoint(0, 0);
		// Scaling the whole layer fits the image, placed in design coordinates, to the actual
		// screen.
		setScaleX(CocosCommon.getInstance().getScaleX());
		setScaleY(CocosCommon.getInstance().getScaleY());
		
		init();

	}

	private void init() {
		
		//Load Image.
		CCSprite back = CCSprite.sprite("introLayer/img_intro_copy.jpg");
		back.setPosition(0,0);
		back.setAnchorPoint(0,0);
		addChild(back);
		
		// 화면의 가로 사이즈 값 넣어주기.
		float win_width = CCDirector.sharedDirector().winSize().width;
		GameController.getInstance().setWin_width(win_width);
		
		// A one-second repeating timer; intro_end cancels it on its first call.
		schedule("intro_end", 1);
	
	}
	
	public void intro_end(float deltime)
	{
		unschedule("intro_end");
		// 사운드 매니저 인스턴스 생성.
		GameSoundManager.getInstance();
		
		start_menu();
		
	}
	
	private void start_menu()
	{
		/* main menu 전환 */
		CCScene scene = MenuLayer.scene();
		MenuLayer layer = new MenuLayer();
		scene.addChild(layer);

		/* Effect */
		CCDirector.sharedDirector().replaceScene(
				CCFadeTransition.transition(0.5f, scene));
	}

	@Override
	public void onExit() {
		// Asks the JVM for a garbage collection as the intro leaves the stage, before the normal
		// exit handling.
		System.gc();
		super.onExit();
	}
}
