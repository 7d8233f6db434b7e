/*
 * Manages a fixed pool of fifty coin sprites drawn through one sprite sheet, plus ten reusable
 * pickup animations. The constructor loads the coin atlas, builds the animations and hides every
 * coin. coin_setting then shows the subset picked by one row of point_value, placing each coin at
 * its offset from point, and reset hides them all and moves the sheet. When a coin is taken,
 * remove_coin borrows a free animation through useAnimate and plays it, and a callback to off_coin
 * returns that animation to the pool and hides the coin. One index i ties together point[i], entry
 * i of each pattern row and coin[i].
 */
package kr.zalverel.jumping_poli.layer;

import kr.zalverel.jumping_poli.info.AnimationVO;
import kr.zalverel.jumping_poli.sprite.Coin;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;

/**
 * Holds two constant tables. point gives 50 offsets laid out as ten columns of five: x runs from
 * 20 to 380 in steps of 40, and y runs from 80 down to -80 in steps of 40, so slot i sits in
 * column i/5 and row i%5. point_value holds 30 patterns of 50 flags, one flag per slot, naming
 * which slots show a coin.
 */
public class CoinSpriteSheet {
	/**
	 * Pool size. It must equal the length of point and of every point_value row, because
	 * coin_setting indexes all three with the same i from 0 to 49.
	 */
	public static final int MAX_COIN = 50;
	/**
	 * Cap on pickup animations running at once. The constructor builds 50/(50/10) = 50/5 = 10
	 * animations, and useAnimate scans exactly this many slots.
	 */
	public static final int MAX_ANI_COUNT = 10;	// 동시에 작용되는 애니메이션 최대개수정의 
	/**
	 * Flag values used in point_value. coin_setting compares each entry only against COIN_TRUE, so
	 * any other value hides that slot.
	 */
	public static final int COIN_FALSE = 0;
	public static final int COIN_TRUE = 1;
	//--------------------------------------
	//  Coin Point Value
	//--------------------------------------	
	// 코인 고정 좌표 
	public static final CGPoint[] point = {
			// coin_Y_1//
			CGPoint.ccp(20, 80), // 20,80
			CGPoint.ccp(20, 40), // 20,40
			CGPoint.ccp(20, 0), // 20,0
			CGPoint.ccp(20, -40), // 20,-40
			CGPoint.ccp(20, -80), // 20,-80
			// coin_Y_2 //
			CGPoint.ccp(60, 80),
			CGPoint.ccp(60, 40),
			CGPoint.ccp(60, 0),
			CGPoint.ccp(60, -40),
			CGPoint.ccp(60, -80),
			// coin_Y_3 //
			CGPoint.ccp(100, 80),
			CGPoint.ccp(100, 40),
			CGPoint.ccp(100, 0),
			CGPoint.ccp(100, -40),
			CGPoint.ccp(100, -80),
			// coin_Y_4 //
			CGPoint.ccp(140, 80),
			CGPoint.ccp(140, 40),
			CGPoint.ccp(140, 0),
			CGPoint.ccp(140, -40),
			CGPoint.ccp(140, -80),
			// coin_Y_5 //
			CGPoint.ccp(180, 80),
			CGPoint.ccp(180, 40),
			CGPoint.ccp(180, 0),
			CGPoint.ccp(180, -40),
			CGPoint.ccp(180, -80),
			// coin_Y_6 //
			CGPoint.ccp(220, 80),
			CGPoint.ccp(220, 40),
			CGPoint.ccp(220, 0),
			CGPoint.ccp(220, -40),
			CGPoint.ccp(220, -80),
			// coin_Y_7 //
			CGPoint.ccp(260, 80),
			CGPoint.ccp(260, 40),
			CGPoint.ccp(260, 0),
			CGPoint.ccp(260, -40),
			CGPoint.ccp(260, -80),
			// coin_Y_8 //
			CGPoint.ccp(300, 80),
			CGPoint.ccp(300, 40),
			CGPoint.ccp(300, 0),
			CGPoint.ccp(300, -40),
			CGPoint.ccp(300, -80),
			// coin_Y_9 //
			CGPoint.ccp(340, 80),
			CGPoint.ccp(340, 40),
			CGPoint.ccp(340, 0),
			CGPoint.ccp(340, -40),
			CGPoint.ccp(340, -80),
			// coin_Y_10 //
			CGPoint.ccp(380, 80),
			CGPoint.ccp(380, 40),
			CGPoint.ccp(380, 0),
			CGPoint.ccp(380, -40),
			CGPoint.ccp(380, -80),
	};
	
	// 코인의 위치 값을 미리 입력여 포멧화한다. 
	public static final int[][] point_value = {
			// -------------1------------------------ //
			{ COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE },
			// -------------------------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE },
			// -------------3------------------------ //
			{ COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE },
			// -------------4------------------------ //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE },
			// --------------5----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE },
			// --------------6----------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE },
			// --------------7----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE },
			// --------------8----------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE },
			// --------------9----------------------- //
			{ COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE },
			// -------------10----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE },
			// -------------11 ----------------------///
			{ COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE },
			// --------------12----------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------13----------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE },
			// --------------14----------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------15----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE },
			// --------------16----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE },
			// -------------17------------------------ //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------18----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE },
			// --------------19----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE },
			// --------------20----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------21----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE,
					COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE,
					COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------22----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------23----------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE },
			// --------------24----------------------- //
			{ COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE },
			// --------------25----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------26----------------------- //
			{ COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE },
			// --------------27----------------------- //
			{ COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE },
			// --------------28----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE,
					COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_TRUE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------29----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
			// --------------30----------------------- //
			{ COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE,
					COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE,
					COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE, COIN_FALSE, COIN_TRUE, COIN_FALSE, COIN_FALSE },
	};
	/**
	 * Pooled coins, created once in the constructor and reused by every pattern. coin_setting
	 * places coin[i] at point[i].
	 */
	private Coin[] coin = new Coin[MAX_COIN];									// 코인스프라이트 배열 
	/**
	 * Parent node of all coins. Because the coins are its children, moving the sheet moves the
	 * whole coin layout, as reset does.
	 */
	private CCSpriteSheet sheet;												// 코인 스프라이트 시트
	CCAnimation ani_nomal;			
	CCAnimate   ani_action, animate_parti;
	/**
	 * Animation pool sized MAX_COIN/2 = 25. The constructor fills only slots 0 to 9 and useAnimate
	 * reads only those, so slots 10 to 24 stay null.
	 */
	private AnimationVO[] aniVO = new AnimationVO[MAX_COIN/2];					// 애니메이션객체를 저장하는 배열 
	/**
	 * Slot most recently handed out by useAnimate. remove_coin reads it right after that call to
	 * record which animation the coin holds.
	 */
	int aniVoIndex = 0;															// 애니메이션객체 배열 인덱스 
	
	/**
	 * Order matters here: the atlas frames must be in the shared frame cache before the name
	 * lookups further down in this constructor run.
	 */
	public CoinSpriteSheet(){
		// 1. spriteSheet를 사용하기 위해 이미지가 있는 Atlas(텍스처 단일화용 리소스)를 불러온다.
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("gameLayer/img_poli_coin.plist");
		// 2. Atlas가 존재하는 리소스의 이미지를 통한 시트를 불러온다 ( 시트를 이용하여 텍스쳐와 렌더링을 줄여준다.)
		sheet = CCSpriteSheet.spriteSheet("gameLayer/img_poli_coin.png");
		
		// 3.오브젝트 풀링,객체 생성을 줄여주기위한 Object(Texture2D 텍스쳐 자체를 이용하여 생성한다.)
		for(int i = 0; i < MAX_COIN/(MAX_COIN/MAX_ANI_COUNT); i++){
			// Each pool entry gets its own CCAnimation so that separate coins can play at the same
			// time without sharing one action. Six frames at 0.02 s each give about 0.12 s per
			// run.
			CCAnimation animation = CCAnimation.animation("ani_nomal", 0.02f);	// 기본 애니메이션
			for (int iRow = 0; iRow < 6; iRow++) {
				// %02d with iRow + 1 yields frame numbers 01 through 06. Frame 00 is not part of
				// the animation; it is the texture each coin is built from below.
				CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(String.format("img_poli_coin%02d.png", iRow + 1));
				animation.addFrame(frame);	
			}
			// Wrapping the animation lets its playing flag be tracked. useAnimate marks slot i
			// busy and off_coin frees it again.
			aniVO[i] = new AnimationVO(animation);
		}
		
		// All 50 coins are created up front, so showing or hiding a coin later never allocates a
		// new sprite.
		for(int i = 0; i < MAX_COIN; i++){
			// Each coin is built from the texture behind frame 00, which is found in the frame
			// cache loaded at the start of the constructor.
			coin[i] = new Coin(CCSprite.sprite("img_poli_coin00.png", true).getTexture());
			// Every coin gets the same z order of 100, so the value orders coins only against
			// other children of the sheet, not against each other.
			sheet.addChild(coin[i],100);		// Parent객체인 시트에 add한다. 
			// Coins start hidden until coin_setting applies a pattern.
			coin[i].off();							// coin객체는 Active값을 false로 설정하여 표시하지 않음
		}
	}
	
	/**
	 * Callers add this node to their layer to display the coins, while the Coin objects themselves
	 * stay inside this class.
	 */
	public CCSpriteSheet getSheet(){
		return sheet;
	}
	
	/**
	 * index selects a row of point_value. The table has 30 rows, so the valid range is 0 to 29,
	 * and any other value throws ArrayIndexOutOfBoundsException. indexPoint is the base y from
	 * which each slot's y offset is subtracted. All 50 coins are set on each call, so nothing from
	 * a previous pattern is left behind.
	 */
	public void coin_setting(int index, int indexPoint){
		for(int i = 0; i < MAX_COIN; i++){
			if(point_value[index][i] == COIN_TRUE){
				// COIN_STATE_NONE marks a coin shown by the pattern; remove_coin later changes it.
				coin[i].setCoin_state(Coin.COIN_STATE_NONE);
				// y is subtracted, so the top row of point (y = 80) lands lowest. With indexPoint
				// 200, coin 0 goes to (20, 120) and coin 4 (y = -80) goes to (20, 280). x is used
				// unchanged, relative to the sheet's own position.
				coin[i].on(CGPoint.ccp(point[i].x, indexPoint - point[i].y));	
			}else{
				// COIN_STATE_INVISIBLE marks a slot this pattern leaves empty, keeping it distinct
				// from a coin that was shown (COIN_STATE_NONE) or taken (COIN_STATE_REMOVE).
				coin[i].setCoin_state(Coin.COIN_STATE_INVISIBLE);
				coin[i].off();	
			}
		}
	}
		
	/**
	 * Parks the sheet and hides every coin. It does not stop running actions, change coin states
	 * or clear animation flags.
	 */
	public void reset(){
		// This sets the sheet's position, and every coin's x from point is measured relative to
		// it, so all coins shift together.
		sheet.setPosition(800, 0);
		for(int i = 0; i < MAX_COIN; i++){
			coin[i].off();
		}
	}
	
	// remove_coin()호출된 대한 인덱스 정보를 함수인수를 통해받는다.
	public void remove_coin(int num){
		// 코인의 에니메이션에 필요한 애니메이션 작업
		CCCallFuncND func = CCCallFuncND.action(this, "off_coin", num);  
		// useAnimate is evaluated here, before setAniIndex, so aniVoIndex already names the slot
		// just reserved. The sequence plays that animation and then calls off_coin with num as its
		// data. With all ten slots playing there is no animation: the coin is hidden at once and
		// holds no slot.
		CCAnimate animate = useAnimate();
		if (animate == null) {
			coin[num].off();
			return;
		}
		coin[num].runAction(CCSequence.actions(animate, func));
		// Records which pool slot this coin holds, so off_coin can free exactly that slot when the
		// sequence ends.
		coin[num].setAniIndex(aniVoIndex);
		// COIN_STATE_REMOVE marks a coin that has been taken and is still animating; off_coin hides
		// it when the sequence finishes.
		coin[num].setCoin_state(Coin.COIN_STATE_REMOVE);
	}

	// 재생 중이지 않은 애니메이션 VO를 찾아 사용중으로 표시하고 그 애니메이션을 돌려준다. 없으면 null.
	public CCAnimate useAnimate(){
		// Linear scan over the first MAX_ANI_COUNT slots, where the first free slot wins. For
		// example, with slots 0 and 1 busy, slot 2 is returned and aniVoIndex becomes 2.
		for(int i = 0; i < MAX_ANI_COUNT; i++){
			if(!aniVO[i].isPlaying()){
				aniVoIndex = i;
				// Marking the slot busy here, before the animation starts, keeps a second call in
				// the same frame from receiving the same animation object.
				aniVO[i].setPlaying(true);
				return aniVO[i].getAnimate();
			}
		}
		// When all ten slots are playing, null comes back and aniVoIndex keeps its previous value.
		return null;
	}
	
	// 애니메이션 종료후 해당 애니메이션의 사용한 Off처리
	public void off_coin(Object caller, Object num){
		// num arrives as the Object that remove_coin passed to CCCallFuncND, an Integer boxed from
		// the coin index; caller is not read. This method is found through the name string in
		// remove_coin, so renaming it means changing that string too.
		int index = (Integer)num;										// 신호를 받은 코인의 메모리 인덱스
		// The flag must be cleared here, or this animation slot stays out of the pool, and once
		// all ten are held useAnimate finds nothing free.
		aniVO[coin[index].getAniIndex()].setPlaying(false);				// 코인이 사용하고 잇던 애니메이션을 사용중이지 않는 것으로 처리.
		// texture_setting runs after the animation has finished changing the coin's displayed
		// frames and before the coin is hidden for reuse.
		coin[index].texture_setting();
		// Hiding the coin last leaves it ready for the next coin_setting call, which sets its
		// state and position again.
		coin[index].off();												// 사용되어진 코인 객체는 Active값 false처리 
	}
	
	/**
	 * i must be 0 to 49; it is the same index that remove_coin and off_coin take.
	 */
	public Coin getCoin(int i){
		return coin[i];
	}
}
