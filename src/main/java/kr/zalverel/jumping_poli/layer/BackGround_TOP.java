/*
 * Drives the top background band, which loops four tiles to the left like the other strips and
 * also runs a timed boost. A boost starts Poli's speed effect, doubles the top speed and marks the
 * band FAST. Three seconds later firstSpeed ends the effect and restores speed 6 and the NOMAL
 * state. It then re-enables touch and sets Poli back to normal unless the game state is 2.
 * backGround_Create must run before back_move, and background_chage repositions whichever tile has
 * left the screen.
 */
package kr.zalverel.jumping_poli.layer;

import java.util.ArrayList;

import kr.zalverel.doni.cocos.CocosCommon;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.sprite.BackGround;
import kr.zalverel.jumping_poli.sprite.Poli;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCParallaxNode;
import org.cocos2d.types.CGPoint;

public class BackGround_TOP extends CCLayer{

	private ArrayList<BackGround> back_list = new ArrayList<BackGround>();
	
    private  String fileName[] = {"gameLayer/background/img_back_top1.png" ,
								"gameLayer/background/img_back_top2.png",
								"gameLayer/background/img_back_top3.png",
								"gameLayer/background/img_back_top4.png"} ;
	
    /**
     * Tiles start 480 apart, matching gap, so they cover x = 0 to 1440 before any wrap.
     */
    private CGPoint point[] = {CGPoint.ccp(0,0),CGPoint.ccp(480,0),CGPoint.ccp(960,0),CGPoint.ccp(1440,0)};
	private float back_width;
	public static final int background_count = 4;
	
	private CCLayer back_layer;
	
	int gap = 480;
	int chage_background_index = 0;
	
	public static final int NOMAL = 0;
	public static final int FAST = 1;
	public static final int STOP = 2;
	
	/**
	 * Only NOMAL and FAST are assigned in this class: NOMAL at creation and reset, FAST during a
	 * boost.
	 */
	private int background_top_state;
	
	CCParallaxNode paraNode;
	
	public BackGround_TOP()
	{
		setPosition(0, 0);
		setAnchorPoint(0, 0);
		back_layer = CCLayer.node();
		back_layer.setPosition(0,0);
		back_layer.setAnchorPoint(0,0);
	}
	
	public int getBackground_top_state() {
		return background_top_state;
	}
	
	public void setBackground_top_state(int background_top_state) {
		this.background_top_state = background_top_state;
	}
	
	public void backGround_Create()
	{
		for(int i =0; i<background_count; i++)
		{
			BackGround back = new BackGround(fileName[i],point[i],i);
			back_layer.addChild(back);
			back_list.add(back);
		}
		addChild(back_layer);

		// The band starts in the normal state before any speedUp.
		setBackground_top_state(BackGround_TOP.NOMAL);
		
		back_width = back_list.get(0).getBoundingBox().size.width*CocosCommon.getInstance().getScaleX();
	}
	
	public void speedUp()
	{
		// The visual effect starts before the speed doubles; firstSpeed removes it when the boost
		// ends.
		GameController.getInstance().getPoli().setspeedEffect();
		GameController.getInstance().setTop_speed(GameController.getInstance().getTop_speed()*2);
		setBackground_top_state(BackGround_TOP.FAST);
		
		// Three seconds after the boost starts, firstSpeed undoes it; overlapping boosts share the
		// earliest reset.
		CCDelayTime delay = CCDelayTime.action(3.0f);
		CCCallFunc func = CCCallFunc.action(this, "firstSpeed");
		CCSequence se = CCSequence.actions(delay,func);
		this.runAction(se);
	}
	
	public void firstSpeed()
	{
		GameController.getInstance().getPoli().removeSpeedEffect();
		// Resets to a fixed 6 instead of halving, so a doubled speed of 12 returns to 6.
		GameController.getInstance().setTop_speed(6);
		setBackground_top_state(BackGround_TOP.NOMAL);
		
		// 게임 상태가 2가 아닐 때만 터치 가능
		if(GameController.getInstance().getGame_state() != GameController.GAME_FINISH)
		{
			GameController.getInstance().getGamelayer().setTouch(true);
			GameController.getInstance().getPoli().poli_nomal();
		}
		else
		{
			GameController.getInstance().getGamelayer().setTouch(false);
		}
		// Poli's state returns to STATE_NOMAL in both branches, after the touch decision.
		GameController.getInstance().getPoli().setPoli_state(Poli.STATE_NOMAL);
	}
	
	public void back_move(float deltaTime)
	{	
		// The layer moves by the top speed per call; deltaTime is not used.
		back_layer.setPosition(CGPoint.ccp(back_layer.getPositionRef().x-GameController.getInstance().getTop_speed(),0));
		CGPoint tile_point = back_layer.convertToWorldSpace(back_list.get(chage_background_index).getPositionRef().x ,back_list.get(chage_background_index).getPositionRef().y);
		// A tile counts as gone only when its left edge is a full tile width past the screen's
		// left edge.
		if(tile_point.x <= -back_width)
		{
			background_chage(chage_background_index);
		}
 	}
	
	public void background_chage(int num)
	{
		if(num ==0)
		{
			// Tile 0 wraps behind tile 3, e.g. from 0 to 1440 + 480 = 1920.
			back_list.get(0).setPosition(back_list.get(BackGround_TOP.background_count-1).getPositionRef().x+gap, 0);
			chage_background_index = 1;
		}
		else if(num == 1)
		{
			back_list.get(1).setPosition(back_list.get(0).getPositionRef().x+gap, 0);
			chage_background_index = 2;
		}
		else if(num == 2)
		{
			back_list.get(2).setPosition(back_list.get(1).getPositionRef().x+gap, 0);
			chage_background_index = 3;
		}
		else if(num == 3)
		{
			back_list.get(3).setPosition(back_list.get(2).getPositionRef().x+gap, 0);
			chage_background_index = 0;
		}
	}

	public CCLayer getBack_layer() {
		return back_layer;
	}

	public void setBack_layer(CCLayer back_layer) {
		this.back_layer = back_layer;
	}
}
