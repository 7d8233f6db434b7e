/*
 * Scrolls the centre background band to the left in an endless loop built from four tiles 300
 * apart. backGround_Create places the tiles, each with an explicit (0,0) anchor, in an inner layer
 * and measures the tile width. back_move must only be called after that. It shifts the inner layer
 * by GameController's centre speed and, once the watched tile is off the left edge, calls
 * background_chage to move that tile behind its predecessor. speedUp and speedDown double or halve
 * the centre speed, and firstSpeed resets it three seconds later.
 */
package kr.zalverel.jumping_poli.layer;

import java.util.ArrayList;

import kr.zalverel.doni.cocos.CocosCommon;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.sprite.BackGround;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class BackGround_CENTER_BACK extends CCLayer{
	
	private ArrayList<BackGround> back_list = new ArrayList<BackGround>();
	
    private String fileName[] = {"gameLayer/background/img_back_center1.png" ,
			 					"gameLayer/background/img_back_center2.png",
			 					"gameLayer/background/img_back_center3.png",
			 					"gameLayer/background/img_back_center4.png"};
	
    /**
     * Adjacent positions differ by exactly gap, which keeps the tiles touching as they wrap.
     */
    private CGPoint point[] = {CGPoint.ccp(0,0),CGPoint.ccp(300,0),CGPoint.ccp(600,0),CGPoint.ccp(900,0)};
    /**
     * Anchor (0,0) makes each tile's position its bottom-left corner, so position x plus width is
     * its right edge.
     */
    private CGPoint anchorpoint[] = {CGPoint.ccp(0,0),CGPoint.ccp(0,0),CGPoint.ccp(0,0),CGPoint.ccp(0,0)};
	private float back_width;
 	public static final int background_count = 4;
 	
 	int gap = 300;
 	/**
 	 * Next tile expected to scroll off; it follows the order 0,1,2,3 and then back to 0.
 	 */
 	int chage_background_index = 0;
 	CCLayer back_layer;
 	
 	public BackGround_CENTER_BACK()
 	{
 		this.setPosition(0, 0);
 		this.setAnchorPoint(0, 0);
 		back_layer = CCLayer.node();
 		back_layer.setPosition(0,0);
 		back_layer.setAnchorPoint(0,0);
 	}
 	
 	public void backGround_Create()
 	{
 		for(int i =0; i<background_count; i++)
 		{
 			BackGround back = new BackGround(fileName[i],point[i],anchorpoint[i],i);
 			back_layer.addChild(back);
 			back_list.add(back);
 		}
 		addChild(back_layer);
 		
 		// Width of tile 0 times the common horizontal scale; back_move compares world-space x
 		// against its negative.
 		back_width = back_list.get(0).getBoundingBox().size.width*CocosCommon.getInstance().getScaleX();
 	}

 	
 	public void speedUp()
 	{
 		// A second call before the reset doubles again, and the earliest scheduled firstSpeed
 		// still restores 1.
 		GameController.getInstance().setCenter_speed(GameController.getInstance().getCenter_speed()*2);
 		CCDelayTime delay = CCDelayTime.action(3.0f);
		CCCallFunc func = CCCallFunc.action(this, "firstSpeed");
		CCSequence se = CCSequence.actions(delay,func);
		this.runAction(se);
 	}
 	
 	public void speedDown()
 	{
 		GameController.getInstance().setCenter_speed(GameController.getInstance().getCenter_speed()/2);
 		CCDelayTime delay = CCDelayTime.action(3.0f);
		CCCallFunc func = CCCallFunc.action(this, "firstSpeed");
		CCSequence se = CCSequence.actions(delay,func);
		this.runAction(se);
 	}
 	
 	public void firstSpeed()
 	{
 		// Fixed normal centre speed of 1 unit per back_move call.
 		GameController.getInstance().setCenter_speed(1);
 	}
 	
 	public void back_move(float deltaTime)
 	{
 		back_layer.setPosition(back_layer.getPositionRef().x-GameController.getInstance().getCenter_speed(),0);
 		
 		// Converts the watched tile's local x through back_layer into world space, where the
 		// screen's left edge is 0.
 		CGPoint tile_point = back_layer.convertToWorldSpace(back_list.get(chage_background_index).getPositionRef().x ,back_list.get(chage_background_index).getPositionRef().y);
 		if(tile_point.x <= -back_width)
 		{
 			background_chage(chage_background_index);
 		}
 	}
 	
 	public void background_chage(int num)
 	{
 		if(num ==0)
 		{
 			// With the start positions, tile 0 jumps from 0 to 900 + 300 = 1200, then tile 1 to
 			// 1500.
 			back_list.get(0).setPosition(back_list.get(BackGround_CENTER_BACK.background_count-1).getPositionRef().x+gap, 0);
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
