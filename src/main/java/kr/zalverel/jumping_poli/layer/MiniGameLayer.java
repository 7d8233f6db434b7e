/*
 * Runs one of three touch mini-games on a cocos2d layer, picked by the constructor argument: pump
 * a tire (1), break five stones (4) or wipe water off a car (2). The constructor builds only that
 * game's sprites; the matching *_view method plays a hint-hand animation, sets miniGameState and
 * opens the input flag; the touch handlers advance progress; and completion runs miniGame_finish,
 * which restarts the main game through GameController and calls the game's reset method. Input is
 * accepted only when miniGameState, GameController's obstruct state and the game layer's stop flag
 * all agree. Boolean locks block new input while a touch animation is still running.
 */
package kr.zalverel.jumping_poli.layer;

import android.view.MotionEvent;

import java.util.ArrayList;

import kr.zalverel.jumping_poli.R;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;

import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleTest;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class MiniGameLayer extends CCLayer {
    /**
     * Background for every game; the water game's car and water sprites are its children, so
     * hiding it also hides them.
     */
    CCSprite backSprite;
    /**
     * Both touch handlers check this value, and miniGame_finish sets it back to ITEM_NONE.
     */
    private int miniGameState; //  -1 -> none,,, 4 -> stone,,, 2 -> water,,, 1 -> hole,

    // StoneView
    private int[] stonetouchcount = {4,3,3,4,3};
    /**
     * The rows are listed so that counting down shows the damage in order. For stone 0, counts 4,
     * 3, 2, 1 show indexes 0, 3, 2, 1, which are images 01, 02, 03, 04.
     */
    private String stoneFineName[][] = {{
            "miniGameLayer/img_minigame2_ston1_01.png",
            "miniGameLayer/img_minigame2_ston1_04.png",
            "miniGameLayer/img_minigame2_ston1_03.png",
            "miniGameLayer/img_minigame2_ston1_02.png"
    },{
            "miniGameLayer/img_minigame2_ston2_01.png",
            "miniGameLayer/img_minigame2_ston2_03.png",
            "miniGameLayer/img_minigame2_ston2_02.png"
    },{
            "miniGameLayer/img_minigame2_ston3_01.png",
            "miniGameLayer/img_minigame2_ston3_03.png",
            "miniGameLayer/img_minigame2_ston3_02.png"
    },{
            "miniGameLayer/img_minigame2_ston4_01.png",
            "miniGameLayer/img_minigame2_ston4_04.png",
            "miniGameLayer/img_minigame2_ston4_03.png",
            "miniGameLayer/img_minigame2_ston4_02.png"
    },{
            "miniGameLayer/img_minigame2_ston5_01.png",
            "miniGameLayer/img_minigame2_ston5_03.png",
            "miniGameLayer/img_minigame2_ston5_02.png"
    }};

    /**
     * Stone centres in this layer's space, in the same order as stoneFineName and stone_list.
     */
    private CGPoint[] stonePoint = {CGPoint.ccp(370, 320),
                                    CGPoint.ccp(370, 180),
                                    CGPoint.ccp(240, 160),
                                    CGPoint.ccp(560, 280),
                                    CGPoint.ccp(510, 120)};
    /**
     * Loop bound for every stone array; it must not exceed the length of stonetouchcount,
     * stoneFineName, stonePoint or stone_list.
     */
    private int stonecount = 5;
    /**
     * Completed pump strokes; pump_action_touch maps it to tire images and finishes at 7.
     */
    private int tireCount = 0;
    /**
     * Filled in constructor order, so index ii here matches index ii in the count and name arrays.
     */
    ArrayList<CCSprite> stone_list = new ArrayList<CCSprite>();
    /**
     * Scratch sum used only inside stone_finish_check; it is 0 at every other time, which the
     * touch handler requires.
     */
    private int stone_total_touch_count = 0;
    /**
     * Lock that is cleared when a stone touch is accepted and set again once that stone's
     * animation ends, so taps during an animation are ignored.
     */
    private boolean stone_touch = false;
    /**
     * Set by hole_view and cleared by hole_reset, so the pump answers touches only while the hole
     * game is showing.
     */
    private boolean pump_bar_touch = false;

    // HoleView
    private boolean tire_ani = false;
    /**
     * Hole-game sprites; they are null unless the layer was built with ITEM_HOLE, so the hole
     * methods need that constructor argument.
     */
    private CCSprite hole_tire, hole_pump, hole_pump_bar, hole_pump_effect;
    CCSprite help_hand, help_hand_stone;
    /**
     * Created once in the constructor and reused for every pump stroke.
     */
    private CCMoveTo pump_bar_action_down, pump_bar_action_up;

    // WaterView
    private boolean water_touch = false;
    /**
     * Water-game sprites; they are null unless the layer was built with ITEM_WATERHOLE.
     */
    private CCSprite water_poli, waterhole_item;
    CCSprite help_hand_water;

    /**
     * Builds the background plus the sprites of the game named by gameState. Any other value
     * leaves only the background.
     */
    public MiniGameLayer(int gameState)
    {
        this.setPosition(0, 0);
        this.setAnchorPoint(0, 0);
        // Without this, ccTouchesBegan and ccTouchesMoved are not called.
        this.setIsTouchEnabled(true);
        backSprite = CCSprite.sprite("miniGameLayer/img_back_mini_game.png");
        backSprite.setPosition(410, 230);
        backSprite.setAnchorPoint(0.5f, 0.5f);
        this.addChild(backSprite);

        if(gameState == GameController.ITEM_HOLE)  //  hole
        {
            hole_tire = CCSprite.sprite("miniGameLayer/img_minigame1_tire_001.png");
            hole_tire.setPosition(280, 100);
            // Bottom-centre anchor keeps the tire's base at y=100 when later images of another
            // height are swapped in.
            hole_tire.setAnchorPoint(0.5f,0);

            hole_pump = CCSprite.sprite("miniGameLayer/img_minigame1_pump_001.png");
            hole_pump.setPosition(460, 160);
            hole_pump.setAnchorPoint(0.5f,0.5f);

            hole_pump_bar = CCSprite.sprite("miniGameLayer/img_minigame1_pump_002.png");
            hole_pump_bar.setPosition(512, 310);
            hole_pump_bar.setAnchorPoint(0.5f, 0.5f);

            help_hand = CCSprite.sprite("miniGameLayer/img_water_hand.png");
            help_hand.setPosition(542, 170);
            help_hand.setAnchorPoint(0, 0);

            hole_pump_effect = CCSprite.sprite("miniGameLayer/img_water_hand_sub.png");
            hole_pump_effect.setPosition(512, 360);
            hole_pump_effect.setAnchorPoint(0.5f, 0.5f);

            // Children with equal z draw in insertion order, so the pump body covers the bar as it
            // slides down, and the hand and effect draw on top.
            this.addChild(hole_pump_bar);
            this.addChild(hole_pump);
            this.addChild(hole_tire);
            this.addChild(help_hand);
            this.addChild(hole_pump_effect);

            // Bar stroke: down 90 units from y=310 to y=220 and back, 0.2 s each way.
            pump_bar_action_down = CCMoveTo.action(0.2f, CGPoint.ccp(512, 220));
            pump_bar_action_up = CCMoveTo.action(0.2f, CGPoint.ccp(512, 310));
        }
        else if(gameState == GameController.ITEM_SIGNSTONE) //  stone
        {
            // Every stone starts on its first image, index 0 of its row.
            for(int ii = 0;ii<stonecount;ii++)
            {
                game_item_create(stonePoint[ii], stoneFineName[ii][0], gameState);
            }
            help_hand_stone = CCSprite.sprite("miniGameLayer/img_hand.png");
            help_hand_stone.setPosition(500, 240);
            help_hand_stone.setAnchorPoint(0, 0);
            this.addChild(help_hand_stone);
        }
        else if(gameState == GameController.ITEM_WATERHOLE) //  water
        {
            game_water_mini();
        }

	}

    /**
     * Hint for the hole game. The hand moves by (-40,40) while the effect sprite grows and fades,
     * then moves back while the effect is rescaled. This runs 3 times, 0.5 s each, and then hides
     * both sprites.
     */
    public void help_hand_ani()
    {
        CCMoveBy hand_move_hole  = CCMoveBy.action(0.25f, CGPoint.ccp(-40, 40));
        CCCallFunc help_hand_off = CCCallFunc.action(this, "help_hand_off");
        CCCallFunc pump_bar_help = CCCallFunc.action(this, "pump_bar_help");
        CCCallFunc pump_bar_reset = CCCallFunc.action(this, "pump_bar_reset");
        // A spawn lasts as long as its longest action, so each half takes the move's 0.25 s.
        CCSpawn sp = CCSpawn.actions(pump_bar_help,hand_move_hole);
        CCSpawn sp2 = CCSpawn.actions(pump_bar_reset,hand_move_hole.reverse());
        CCSequence se = CCSequence.actions(sp,sp2);
        CCRepeat re = CCRepeat.action(se, 3);
        help_hand.runAction(CCSequence.actions(re, help_hand_off));
    }

    /**
     * Effect sprite grows to double size and fades out over 0.25 s, in step with the hand moving
     * up.
     */
    public void pump_bar_help()
    {
        CCScaleTo pump_bar_effect_scale = CCScaleTo.action(0.25f, 2);
        CCFadeOut pump_bar_effect_fadeout = CCFadeOut.action(0.25f);
        CCSpawn sp = CCSpawn.actions(pump_bar_effect_scale, pump_bar_effect_fadeout);
        hole_pump_effect.runAction(sp);
    }

    /**
     * Snaps the effect back to scale 1. Its opacity is left as it is.
     */
    public void pump_bar_reset()
    {
        CCScaleTo pump_bar_effect_reset = CCScaleTo.action(0.01f,1);
        hole_pump_effect.runAction(pump_bar_effect_reset);
    }

    /**
     * Stone hint: the hand moves up 40 and back 3 times, 1.5 s in all, then hides.
     */
    public void help_hand_ani_stone()
    {
        CCMoveBy stone_hand_move  = CCMoveBy.action(0.25f, CGPoint.ccp(0, 40));
        CCCallFunc stone_help_hand_off = CCCallFunc.action(this, "help_hand_off_stone");
        CCSequence se = CCSequence.actions(stone_hand_move, stone_hand_move.reverse());
        CCRepeat re = CCRepeat.action(se, 3);
        help_hand_stone.runAction(CCSequence.actions(re, stone_help_hand_off));
    }

    /**
     * Water hint: two strokes of (140,60) then (-100,-150), 0.4 s each. The hand ends (80,-180)
     * from its start, which is why water_reset puts it back at (280,200).
     */
    public void help_hand_ani_water()
    {
        CCMoveBy hand_move1  = CCMoveBy.action(0.4f, CGPoint.ccp(140, 60));
        CCMoveBy hand_move2  = CCMoveBy.action(0.4f, CGPoint.ccp(-100, -150));
        CCCallFunc help_hand_water_off = CCCallFunc.action(this, "help_hand_off_water");
        // The copies give each step of the sequence its own action instance.
        help_hand_water.runAction(CCSequence.actions(hand_move1, hand_move2, hand_move1.copy(),hand_move2.copy(), help_hand_water_off));
    }

    public void help_hand_off_water()
    {
        help_hand_water.setVisible(false);
    }

    public void help_hand_off_stone()
    {
        help_hand_stone.setVisible(false);
    }

    /**
     * Ends the hole hint by hiding both the hand and the pump effect; hole_reset shows them again.
     */
    public void help_hand_off()
    {
        help_hand.setVisible(false);
        hole_pump_effect.setVisible(false);
    }

    private void sound_ready()
    {

    }

    /**
     * Puts the water overlay exactly over the car. Both are children of backSprite, and the higher
     * z (11 over 10) draws the water on top.
     */
    private void game_water_mini()
    {
        water_poli = CCSprite.sprite("miniGameLayer/img_minigame3_car_001.png");
        water_poli.setPosition(300,200);
        water_poli.setAnchorPoint(0.5f,0.5f);

        waterhole_item = CCSprite.sprite("miniGameLayer/img_minigame3_water_001.png");
        waterhole_item.setPosition(300,200);
        waterhole_item.setAnchorPoint(0.5f, 0.5f);
        // Even start value: with ccTouchesMoved taking 2 per event, opacity reaches exactly 0
        // after 127 moves.
        waterhole_item.setOpacity(254);

        help_hand_water = CCSprite.sprite("miniGameLayer/img_water_hand.png");
        help_hand_water.setPosition(280, 200);
        help_hand_water.setAnchorPoint(0, 0);
        this.addChild(help_hand_water);

        backSprite.addChild(water_poli, 10);
        backSprite.addChild(waterhole_item, 11);
    }

    /**
     * Adds one stone sprite centred on point and records it in stone_list, so its list index
     * matches the array index used later.
     */
    public void game_item_create(CGPoint point, String fineName, int gameState)
    {
        CCSprite item1 = CCSprite.sprite(fineName);
        item1.setPosition(point);
        item1.setAnchorPoint(0.5f, 0.5f);
        stone_list.add(item1);
        this.addChild(item1);
    }

    /**
     * Restores the water game to its starting look and hides the layer; water_touch stays false
     * until water_view runs again.
     */
    public void water_reset()
    {
        texture_setting("miniGameLayer/img_minigame3_car_001.png");
        waterhole_item.setOpacity(254);
        help_hand_water.setPosition(280, 200);
        help_hand_water.setVisible(true);
        backSprite.setVisible(true);
        this.setVisible(false);
        water_touch = false;
    }

    /**
     * Restores the first tire image and the hint sprites, then hides the layer and blocks pump
     * input.
     */
    public void hole_reset()
    {
        texture_setting(hole_tire, "miniGameLayer/img_minigame1_tire_001.png");
        help_hand.setVisible(true);
        hole_pump_effect.setVisible(true);
        backSprite.setVisible(true);
        this.setVisible(false);
        pump_bar_touch = false;
    }

    /**
     * Brings every stone back on its first image, visible, with a 0.1 s fade-in to undo the
     * fade-out run on cleared stones. The counts are restored in miniGame_finish, not here.
     */
    public void stone_reset()
    {
        for(int ii = 0;ii<stonecount;ii++)
        {
            texture_setting(stone_list.get(ii), stoneFineName[ii][0]);
            stone_list.get(ii).setVisible(true);
            CCFadeIn stone_fadein = CCFadeIn.action(0.1f);
            stone_list.get(ii).runAction(stone_fadein);
        }
        help_hand_stone.setVisible(true);
        backSprite.setVisible(true);
        this.setVisible(false);
    }

    /**
     * Each *_view starts its hint animation, sets the state the touch handlers check and opens
     * that game's input flag. It needs a layer built for the same game.
     */
    public void water_view()
    {
        help_hand_ani_water();
        this.setMiniGameState(GameController.ITEM_WATERHOLE);
        water_touch = true;
    }

    public void hole_view()
    {
        help_hand_ani();
        this.setMiniGameState(GameController.ITEM_HOLE);
        pump_bar_touch = true;
    }

    public void stone_view()
    {
        help_hand_ani_stone();
        this.setMiniGameState(GameController.ITEM_SIGNSTONE);
        stone_touch =true;
    }

    /**
     * Ends the current game: stops GameController's mini-game mode, hides the background, runs the
     * game-specific end steps, restarts the main layer's scheduled obstacle and (unless coins are
     * being created) coin movement, clears the state and gives touch back to the game layer.
     */
    public void miniGame_finish(int state)
    {
        GameController.getInstance().setMiniGame_state(false);
        backSprite.setVisible(false);
        // Water is matched on the argument because the water handler already set miniGameState to
        // ITEM_NONE when the wipe finished. The stone and hole branches still see their own codes.
        if(state == GameController.ITEM_WATERHOLE)
        {
            GameController.getInstance().getPoli().poli_miniGame_Endanimation();
            water_reset();
        }
        else if(this.getMiniGameState() == GameController.ITEM_SIGNSTONE)
        {
            GameController.getInstance().getPoli().poli_miniGame_Endanimation();
            GameSoundManager.getInstance().soundEffect(R.raw.snd_particle);
            // Puts the counts back to their start values, equal to each stone's image-row length.
            stonetouchcount[0] = 4;
            stonetouchcount[1] = 3;
            stonetouchcount[2] = 3;
            stonetouchcount[3] = 4;
            stonetouchcount[4] = 3;
        }
        else if(this.getMiniGameState() == GameController.ITEM_HOLE)
        {
            GameController.getInstance().getPoli().poli_miniGame_Endanimation();
            GameSoundManager.getInstance().soundEffect(R.raw.snd_particle);
            hole_reset();
        }
        GameController.getInstance().getGamelayer().schedule("Obstruct_move");
        if(!GameController.getInstance().getGamelayer().Coin_Create_state)
            GameController.getInstance().getGamelayer().schedule("Coin_move");
        this.setMiniGameState(GameController.ITEM_NONE);
        // The main-game resume runs as an action on this layer, not as a direct call.
        CCCallFunc miniGame_main_out_call = CCCallFunc.action(this, "miniGame_main_resume");
        this.runAction(miniGame_main_out_call);
        GameController.getInstance().getGamelayer().setTouch(true);
    }

    /**
     * Callback target for the action queued in miniGame_finish.
     */
    public void miniGame_main_resume()
    {
        GameController.getInstance().miniGame_main_resume();
    }

    /**
     * Swaps a sprite's image through the shared texture cache and resets its texture rect to the
     * new texture's full size, so an image of another size is shown whole rather than cut to the
     * old rectangle.
     */
    private void texture_setting(CCSprite input, String name)
    {
        CCTexture2D select_Texture =  CCTextureCache.sharedTextureCache().addImage(name);
        input.setTexture(select_Texture);
        CGSize finalSize = select_Texture.getContentSize();
        input.setTextureRect(CGRect.make(0, 0, finalSize.width, finalSize.height));
    }

    /**
     * Runs after a stone is removed. It sums the remaining counts; a total of 0 ends the stone
     * game, otherwise the sum is zeroed again and touches reopen.
     */
    public void stone_finish_check()
    {
        for(int ii =0;ii<stonecount;ii++)
        {
            stone_total_touch_count += stonetouchcount[ii];
        }

        if(stone_total_touch_count <= 0)
            miniGame_finish(GameController.ITEM_SIGNSTONE);
        else
        {
            stone_touch = true;
            stone_total_touch_count = 0;
        }

    }

    /**
     * Callback from the last-touch sequence: this_index is the boxed stone index passed through
     * CCCallFuncND. It takes that count from 1 to 0 and hides the stone.
     */
    public void stone_touch_remove(Object sender, Object this_index)
    {
        int ii =  (Integer) this_index;
        stonetouchcount[ii]--;
        stone_list.get(ii).setVisible(false);
        stone_touch = true;
    }

    /**
     * Converts the touch from view to GL coordinates, then into this layer's space, so it can be
     * compared with child bounding boxes. All paths pass the event on to the superclass.
     */
    @Override
    public boolean ccTouchesBegan(MotionEvent event) {

        CGPoint sotreLocation = CCDirector.sharedDirector().convertToGL(
                CGPoint.ccp(event.getX(), event.getY()));
        CGPoint nodeLocation = this.convertToNodeSpace(sotreLocation);

        // While the main game is stopped, touches do nothing here.
        if(GameController.getInstance().getGamelayer().isStop() == true)
            return super.ccTouchesBegan(event);
        else
        {

            if(this.getMiniGameState() == GameController.ITEM_SIGNSTONE)
            {
                // stone view: each touch on a stone lowers its remaining count; the game ends when all counts reach zero.
                if(GameController.getInstance().getObstruct_State() == GameController.ITEM_SIGNSTONE) //  stone,, chracter is now touch state
                {
                    // Only the first stone under the finger is handled; break ends the loop once a
                    // touch is accepted.
                    if(stone_total_touch_count == 0)
                    {
                        for(int ii =0;ii<stonecount;ii++)
                        {
                            if(stone_list.get(ii).getBoundingBox().contains(nodeLocation.x, nodeLocation.y))
                            {
                                if(stone_touch == true)
                                {
                                    // Counts above 1 step the image. For example, stone 1 at count
                                    // 3 drops to 2 and shows its index 2 image, "ston2_02".
                                    if(stonetouchcount[ii] > 1)
                                    {
                                        stone_touch = false;
                                        stonetouchcount[ii]--;
                                        GameSoundManager.getInstance().soundEffect(R.raw.snd_stone);
                                        texture_setting(
                                                stone_list.get(ii),
                                                stoneFineName[ii][stonetouchcount[ii]]
                                        );
                                        // 0.05 s up to 1.2 and 0.05 s back, after which
                                        // stone_touch_true reopens input.
                                        CCScaleTo stone_touch_scaleUp_effect = CCScaleTo.action(0.05f, 1.2f);
                                        CCScaleTo stone_touch_scaleDown_effect = CCScaleTo.action(0.05f , 1);
                                        CCCallFunc stone_changeImage_after = CCCallFunc.action(this,"stone_touch_true");
                                        CCSequence se = CCSequence.actions(
                                                stone_touch_scaleUp_effect,
                                                stone_touch_scaleDown_effect,
                                                stone_changeImage_after);
                                        stone_list.get(ii).runAction(se);
                                        break;
                                    }
                                    else if(stonetouchcount[ii] > 0)
                                    {
                                        // last touch on this stone: fade out, hide it and decrement its count, then check whether all stones are cleared
                                        stone_touch = false;
                                        GameSoundManager.getInstance().soundEffect(R.raw.snd_stone_clear);
                                        CCFadeOut stone_touch_FadeOut_action = CCFadeOut.action(0.1f);
                                        // pass the touched stone index to the callback
                                        CCCallFuncND stone_can__remove = CCCallFuncND.action(
                                                this,
                                                "stone_touch_remove",
                                                ii);
                                        CCCallFunc stone_will_touch_check = CCCallFunc.action(this, "stone_finish_check");
                                        CCSequence se = CCSequence.actions(
                                                stone_touch_FadeOut_action,
                                                stone_can__remove,
                                                stone_will_touch_check );
                                        stone_list.get(ii).runAction(se);
                                        break;
                                    }
                                }

                            }
                        }
                    }
                }
            }
            else if(this.getMiniGameState() == GameController.ITEM_HOLE)
            {
                // tire_ani blocks new strokes until pump_action_touch ends the current one.
                if(!tire_ani && GameController.getInstance().getObstruct_State() == GameController.ITEM_HOLE)
                {
                    if(pump_bar_touch)
                    {
                        if(hole_pump_bar.getBoundingBox().contains(nodeLocation.x, nodeLocation.y))
                        {
                            GameSoundManager.getInstance().soundEffect(R.raw.snd_tire);
                            tire_ani = true;
                            CCCallFunc pump_action_touch = CCCallFunc.action(this, "pump_action_touch");
                            // Down, up, then count the stroke, so a stroke counts only after the
                            // bar has returned to y=310.
                            CCSequence se = CCSequence.actions(pump_bar_action_down, pump_bar_action_up, pump_action_touch );
                            hole_pump_bar.runAction(se);
                        }
                    }

                }
            }
        }
        return super.ccTouchesBegan(event);
    }

    /**
     * Reopens stone input after the scale pulse of a non-final touch.
     */
    public void stone_touch_true()
    {
        stone_touch = true;
    }

    /**
     * Counts one pump stroke. Trace: counts 2, 4 and 6 show tire images 002, 003 and 004; counts
     * 1, 3 and 5 change nothing; count 7 finishes the game and resets the counter.
     */
    public void pump_action_touch()
    {
        tireCount++;
        // The "< 3" and "< 5" bounds stop later even counts from matching earlier branches. At 4,
        // the first test fails on 4 < 3 and the second matches. At 6, only 6 % 6 passes.
        if(tireCount % 2 == 0 && tireCount < 3)
        {
            // Builds "miniGameLayer/img_minigame1_tire_002.png"; the other branches give 003 and
            // 004.
            String fineName = "miniGameLayer/img_minigame1_tire_0" + String.format("%02d", 2)+".png";
            texture_setting(hole_tire, fineName);
        }
        else if(tireCount % 4 == 0 && tireCount < 5)
        {
            String fineName = "miniGameLayer/img_minigame1_tire_0" + String.format("%02d", 3)+".png";
            texture_setting(hole_tire, fineName);
        }
        else if(tireCount % 6 == 0)
        {
            String fineName = "miniGameLayer/img_minigame1_tire_0" + String.format("%02d", 4)+".png";
            texture_setting(hole_tire, fineName);
        }
        // miniGame_finish runs before tire_ani is cleared, and hole_reset inside it has already
        // put back tire image 001.
        if(tireCount == 7)
        {
            miniGame_finish(GameController.ITEM_HOLE);
            tireCount = 0;
        }
        tire_ani = false;

    }

    /**
     * Each move event during the water game wipes 2 opacity off the water overlay. Reaching 0
     * starts the finish animation.
     */
    @Override
    public boolean ccTouchesMoved(MotionEvent event) {

        if(GameController.getInstance().getGamelayer().isStop() == false)
        {
            if(this.getMiniGameState() == GameController.ITEM_WATERHOLE)
            {
                if(GameController.getInstance().getObstruct_State() == GameController.ITEM_WATERHOLE)
                {
                    if(water_touch)
                    {
                        if(waterhole_item.getOpacity() <= 0)
                        {
                            // Clearing the state at once makes later move events skip this branch
                            // while the 1.5 s finish animation plays.
                            this.setMiniGameState(GameController.ITEM_NONE);
                            CCCallFunc finish_texture = CCCallFunc.action(this, "water_finish_texture");

                            CCFadeOut water_hole_fadeout = CCFadeOut.action(0.3f);
                            CCFadeIn water_fadein = CCFadeIn.action(0.2f);
                            CCScaleTo water_scale_small = CCScaleTo.action(0.3f, 0.5f);
                            CCScaleTo water_scale_return = CCScaleTo.action(0.2f, 1);
                            CCEaseBounceOut ease_bounceout = CCEaseBounceOut.action(water_scale_return);

                            CCSpawn effect = CCSpawn.actions(water_hole_fadeout, water_scale_small);
                            CCCallFunc water_parti = CCCallFunc.action(this, "finish_parti");
                            CCSpawn water_revive = CCSpawn.actions(water_fadein, ease_bounceout, finish_texture, water_parti);
                            // finish stage to finish and end screen call
                            CCCallFunc finish_change = CCCallFunc.action(this, "water_miniGamefinish");
                            CCDelayTime delayTime = CCDelayTime.action(1.0f);
                            // Car shrinks to half size and fades out (0.3 s). It then fades back
                            // in with a bouncing return to full size (0.2 s), the clean-car image
                            // and particles. After a 1 s pause miniGame_finish(ITEM_WATERHOLE)
                            // runs.
                            CCSequence finish_water_animation = CCSequence.actions(effect, water_revive, delayTime, finish_change);
                            water_poli.runAction(finish_water_animation);
                        }
                        else
                        {
                            // Of the even opacities from 252 down, 240, 220, …, 20 match, so the
                            // wiper sound plays 12 times per wipe.
                            if(waterhole_item.getOpacity() % 20 == 0)
                                GameSoundManager.getInstance().soundEffect(R.raw.snd_wiper);
                            waterhole_item.setOpacity(waterhole_item.getOpacity()-2);
                        }
                    }

                }
            }
        }
        return super.ccTouchesMoved(event);
    }

    /**
     * Star particles at (400,240) with the particle sound; auto-remove takes the system off the
     * layer when it ends.
     */
    public void finish_parti()
    {
        CCParticleTest finish_parti = CCParticleTest.particleWithPlist("particles/Star.plist");
        finish_parti.setAutoRemoveOnFinish(true);
        GameSoundManager.getInstance().soundEffect(R.raw.snd_particle);
        finish_parti.setPosition(400, 240);
        this.addChild(finish_parti);
    }

    /**
     * Swaps the car to its second, cleaned image during the revive step.
     */
    public void water_finish_texture()
    {
        texture_setting("miniGameLayer/img_minigame3_car_002.png");
    }

    /**
     * Final step of the water animation; it passes 2 so miniGame_finish takes the water branch
     * although the state is already -1.
     */
    public void water_miniGamefinish()
    {
        miniGame_finish(GameController.ITEM_WATERHOLE);
    }

    /**
     * Same texture swap as the two-argument overload, always applied to the water game's car
     * sprite.
     */
    private void texture_setting(String fineName)
    {
        CCTexture2D select_Texture =  CCTextureCache.sharedTextureCache().addImage(fineName);
        water_poli.setTexture(select_Texture);
        CGSize finalSize = select_Texture.getContentSize();
        water_poli.setTextureRect(CGRect.make(0, 0, finalSize.width, finalSize.height));
    }

    public int getMiniGameState() {
        return miniGameState;
    }

    public void setMiniGameState(int miniGameState) {
        this.miniGameState = miniGameState;
    }
}
