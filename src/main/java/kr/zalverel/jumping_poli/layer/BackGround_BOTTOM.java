/*
 * Scrolls the bottom background strip endlessly to the left by cycling four image tiles.
 * backGround_Create builds the tiles inside an inner layer and must run before back_move, since
 * back_move reads back_list by index. Each back_move call shifts that inner layer by the shared
 * bottom speed from GameController. When the watched tile has fully left the screen,
 * background_chage moves it behind the tile before it in the cycle 0,1,2,3. speedUp and speedDown
 * change the shared speed and schedule firstSpeed three seconds later to reset it.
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

public class BackGround_BOTTOM extends CCLayer{

	private ArrayList<BackGround> back_list = new ArrayList<BackGround>();
	

    private  String fileName[] = { "gameLayer/background/img_back_bottom1.png" ,
    								"gameLayer/background/img_back_bottom2.png",
    								"gameLayer/background/img_back_bottom3.png",
    								"gameLayer/background/img_back_bottom4.png"} ;
	

 	/**
 	 * Starting positions are one gap (450) apart, so the four tiles sit side by side from x = 0 to
 	 * x = 1350.
 	 */
 	private CGPoint point[] = {CGPoint.ccp(0,137),CGPoint.ccp(450,137),CGPoint.ccp(900,137),CGPoint.ccp(1350,137)};
 	private float back_width;
 	public static final int background_count = 4;
 	
 	int gap = 450;
 	/**
 	 * Index of the tile currently furthest left; it is the only tile back_move checks on each
 	 * call.
 	 */
 	int chage_background_index = 0;
 	
 	CCLayer back_layer;
 	
 	public BackGround_BOTTOM()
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
 			BackGround back = new BackGround(fileName[i],point[i],i);
 			back_layer.addChild(back);
 			back_list.add(back);
 		}
 		
 		addChild(back_layer);
 		
 		// Only tile 0 is measured, scaled by the common horizontal factor, so every tile is
 		// treated as that wide.
 		back_width = back_list.get(0).getBoundingBox().size.width*CocosCommon.getInstance().getScaleX();
 	}
 	

 	
 	public void speedUp()
 	{
 		// Doubles the current value, so two calls within three seconds quadruple it until the
 		// first pending firstSpeed runs.
 		GameController.getInstance().setBottom_speed(GameController.getInstance().getBottom_speed()*2);
 		CCDelayTime delay = CCDelayTime.action(3.0f);
		CCCallFunc func = CCCallFunc.action(this, "firstSpeed");
		CCSequence se = CCSequence.actions(delay,func);
		this.runAction(se);
 	}
 	
 	public void speedDown()
 	{
 		GameController.getInstance().setBottom_speed(GameController.getInstance().getBottom_speed()/2);
 		CCDelayTime delay = CCDelayTime.action(3.0f);
		CCCallFunc func = CCCallFunc.action(this, "firstSpeed");
		CCSequence se = CCSequence.actions(delay,func);
		this.runAction(se);
 	}
 	
 	public void firstSpeed()
 	{
 		// Resets to a fixed 0.1, not to whatever the speed was before speedUp or speedDown.
 		GameController.getInstance().setBottom_speed(0.1f);
 	}
 	
 	public void back_move(float deltaTime)
 	{
 	
 		// The step is one speed value per call and does not depend on deltaTime.
 		back_layer.setPosition(CGPoint.ccp(back_layer.getPositionRef().x-GameController.getInstance().getBottom_speed(),0));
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
 			// Tile 0 moves behind the last tile, e.g. from 0 to 1350 + 450 = 1800; tile 1 later
 			// follows it at 2250.
 			back_list.get(0).setPosition(back_list.get(BackGround_BOTTOM.background_count-1).getPositionRef().x+gap, point[0].y);
 			chage_background_index = 1;
 		}
 		else if(num == 1)
 		{
 			back_list.get(1).setPosition(back_list.get(0).getPositionRef().x+gap, point[1].y);
 			chage_background_index = 2;
 		}
 		else if(num == 2)
 		{
 			back_list.get(2).setPosition(back_list.get(1).getPositionRef().x+gap, point[2].y);
 			chage_background_index = 3;
 		}
 		else if(num == 3)
 		{
 			back_list.get(3).setPosition(back_list.get(2).getPositionRef().x+gap, point[3].y);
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
