/*
 * Drives the player character sprite. The constructor loads the sprite-frame sheets, builds every
 * frame animation and reusable action once, and then drops the sheets from the caches. After that,
 * game code calls poli_animaiton for idle, stop, jump and double jump. It calls
 * poli_miniGame_animation for obstacle reactions, each of which ends by asking GameController to
 * start a mini game, and GameFinishAni when the game ends. Many actions call back into this class
 * by method name through CCCallFunc, so those callbacks must stay public and keep their names.
 * poli_state decides, at the top of a jump, whether a double jump follows.
 */
package kr.zalverel.jumping_poli.sprite;

import kr.zalverel.jumping_poli.R;
import kr.zalverel.jumping_poli.info.GameController;
import kr.zalverel.jumping_poli.info.GameSoundManager;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseBounceOut;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class Poli extends CCSprite {
    /**
     * Values passed to poli_animaiton, where only STATE_NOMAL to STATE_DOUBLE_JUMP have a case,
     * and held in poli_state.
     */
    public final static int STATE_NOMAL = 0;
    public final static int STATE_STOP = 1;
    public final static int STATE_JUMP = 2;
    public final static int STATE_DOUBLE_JUMP = 3;
    public final static int STATE_MINI_GAME = 4;
    
    /**
     * Paired by index with poli_textureName; cahche_input and cahche_remove both loop over
     * poli_plistName's length, so the two arrays must keep the same length and order.
     */
    private String[] poli_plistName = {"sprite/poli/poli_nomal.plist",
            "sprite/poli/poli_jump.plist", "sprite/poli/poli_water.plist",
            "sprite/poli/poli_hole.plist", "sprite/poli/poli_double_jump.plist",
            "sprite/poli/poli_stop.plist"};
    
    private String[] poli_textureName = {"sprite/poli/poli_nomal.png",
            "sprite/poli/poli_jump.png", "sprite/poli/poli_water.png",
            "sprite/poli/poli_hole.png", "sprite/poli/poli_double_jump.png",
            "sprite/poli/poli_stop.png"};

    
    /**
     * Ground position. Every reset, landing and end-of-jump move targets this point, and
     * poli_height_check compares y against startY exactly.
     */
    public float startX = 120;
    public float startY = 80;
    /**
     * A single jump rises to startY + 130 = 210; the double jump goes to startY + 2 * 130 = 340.
     */
    private float jump_height = 130;
    /**
     * Holds STATE_NOMAL when idle, STATE_STOP after poli_end_nomal, STATE_JUMP during a jump and
     * STATE_MINI_GAME after a crash; double_jump_check treats STATE_DOUBLE_JUMP as a request to
     * double jump.
     */
    private float poli_state;

    /**
     * Template for the mini-game start callback; each sequence gets its own copy() so this one
     * instance is not placed in several sequences.
     */
    CCCallFunc miniGame_start_func;
    
    CCAnimation ani_nomal, ani_jump1, ani_jump2, ani_stone, ani_water, ani_hole, ani_double_jump, ani_speedDomp;
    CCAnimate ani_action, ani_fast, ani_action1, animate_water;
    CCAction water_action, poli_minigame_endAction;

    CCMoveTo move_jump_down;
    CCAnimate ani_jump_down;
    CCAnimate animate_double_jump;
    CCCallFunc func_poli_nomal;
    CCAnimate animate_stone, animate_hole, animate_speedDomp;

    CCSpawn double_spawn;

    private CCSprite band_Sprite;
    CCSprite speedEffect;

    public static Poli instance;

    /**
     * poli_ready runs first so the sprite has a texture and position before any frames load. Cache
     * loading, animation building, action building and cache removal must then stay in this order.
     */
    public Poli() {
        poli_ready();
        
        miniGame_start_func = CCCallFunc.action(this, "miniGame_start");
        
        cahche_input();
        
        ani_nomal = CCAnimation.animation("nomal");
        // Frame names are 1-based with two digits, so i = 0..22 loads poli_base_01 to
        // poli_base_23.
        for (int i = 0; i < 23; i++) {
            ani_nomal.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache()
                    .getSpriteFrame(String.format("poli_base_%02d.png", i + 1)));
        }
        ani_jump1 = CCAnimation.animation("jump1");
        for (int i = 0; i < 14; i++) {
            ani_jump1.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache()
                    .getSpriteFrame(String.format("poli_item_%02d.png", i + 1)));
        }
        ani_jump2 = CCAnimation.animation("jump2");
        // Here i + 1 runs from 16 to 34, giving 19 descent frames; poli_item_15 is in neither jump
        // animation.
        for (int i = 15; i < 34; i++) {
            ani_jump2.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache()
                    .getSpriteFrame(String.format("poli_item_%02d.png", i + 1)));
        }
        ani_water = CCAnimation.animation("ani_water");
        for (int i = 0; i < 32; i++) {
            ani_water.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache()
                    .getSpriteFrame(String.format("poli_water_%02d.png", i + 1)));
        }
        ani_hole = CCAnimation.animation("ani_hole");
        for (int i = 0; i < 13; i++) {
            ani_hole.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache()
                    .getSpriteFrame(String.format("poli_hole_%02d.png", i + 1)));
        }
        ani_double_jump = CCAnimation.animation("ani_double_jump");
        for (int i = 0; i < 36; i++) {
            ani_double_jump.addFrame(CCSpriteFrameCache
                    .sharedSpriteFrameCache().getSpriteFrame(
                            String.format("poli_double_jump_%02d.png", i + 1)));
        }
        // Built from the 15 poli_stop frames.
        ani_speedDomp = CCAnimation.animation("ani_speedDomp");
        for (int i = 0; i < 15; i++) {
            ani_speedDomp.addFrame(CCSpriteFrameCache
                    .sharedSpriteFrameCache().getSpriteFrame(
                            String.format("poli_stop_%02d.png", i + 1)));
        }

        // ani_action shows the 23 idle frames over 1 second, about 23 per second; ani_fast packs
        // the same frames into 0.1 seconds.
        ani_action = CCAnimate.action(1, ani_nomal, false);// 일반 애니메이션
        ani_fast = CCAnimate.action(0.1f, ani_nomal, false);// 스피드업 효과 시 애니메이션
        ani_action1 = CCAnimate.action(0.5f, ani_jump1, false); // 점프 애니메이션 1
        animate_water = CCAnimate.action(2f, ani_water, false); // 물 애니메이션 
        // The target is built from startX/startY as they are now, so later changes to those public
        // fields do not move this stored point.
        move_jump_down = CCMoveTo.action(0.5f, CGPoint.ccp(startX, startY));
        ani_jump_down = CCAnimate.action(0.5f, ani_jump2, false); // 점프 애니메이션 2

        animate_double_jump = CCAnimate.action(1.5f, ani_double_jump, false);
        func_poli_nomal = CCCallFunc.action(this, "poli_nomal");
        // animate_stone and animate_speedDomp share ani_speedDomp but are separate instances, so
        // stone_ani's endless loop and speedDomp_ani's single run do not share one action object.
        animate_stone = CCAnimate.action(0.5f, ani_speedDomp, false);
        animate_hole = CCAnimate.action(0.5f, ani_hole, false);
        animate_speedDomp = CCAnimate.action(0.5f, ani_speedDomp, false);

        // Double jump: up 260 to y 340 in 0.5 s, then back to y 80 in 1 s. It is spawned with the
        // 1.5 s, 36-frame animation, so the frames and the motion end together.
        CCMoveTo double_move1 = CCMoveTo.action(0.5f, CGPoint.ccp(startX, startY + jump_height + jump_height));
        CCMoveTo double_move2 = CCMoveTo.action(1f, CGPoint.ccp(startX, startY));
        CCSequence double_move_se = CCSequence.actions(double_move1, double_move2);
        double_spawn = CCSpawn.actions(animate_double_jump, double_move_se);

        // Needs animate_water and miniGame_start_func, which are built above.
        pre_action();

        // Runs after every CCAnimate exists; those actions keep their animations, so the frame
        // lists outlive the cache entries.
        cahche_remove();
        
        speedEffect = CCSprite.sprite("sprite/poli/img_poli_effect_p.png");
        // Local coordinates inside Poli. Z -1 draws the effect behind the body, and it stays
        // hidden until poli_height_check sees Poli on the ground.
        speedEffect.setPosition(21, 14);
        speedEffect.setAnchorPoint(0.8f, 0);
        speedEffect.setVisible(false);
        addChild(speedEffect,-1);
        
        // The CCAnimate actions hold these animations, so clearing the fields only drops this
        // object's extra references.
        ani_jump1 = null;
        ani_nomal = null;
        ani_jump2 = null;
        ani_stone = null;
        ani_water = null;
        ani_hole = null;
        ani_double_jump = null;
        ani_speedDomp = null;
    }

    private void cahche_remove() {
        for (int i = 0; i < poli_plistName.length; i++) {
            CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFrame(poli_plistName[i]);
            CCTextureCache.sharedTextureCache().removeTexture(poli_textureName[i]);
        }
        
    }

    private void cahche_input() {
        // The returned sheet is discarded.
        for (int i = 0; i < poli_plistName.length; i++) {
            CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(poli_plistName[i]);
            CCSpriteSheet.spriteSheet(poli_textureName[i]);
        }
    }
    
    public void setspeedEffect() {
        // Checks every frame until Poli stands at startY, so the effect never appears mid-jump.
        schedule("poli_height_check");
    }
    
    public void poli_height_check(float dt){
        // Exact float comparison; it holds once a move or setPosition has put y exactly on startY.
        if (this.getPositionRef().y==startY) {
            speedEffect.setVisible(true);
            unschedule("poli_height_check");
        }
    }
    
    public void removeSpeedEffect() {
        speedEffect.setVisible(false);
    }

    private void texture_setting(String name) {
        // The texture is loaded, fitted to the sprite with a rect covering its whole size, then
        // dropped from the cache while the sprite keeps its own reference.
        CCTexture2D select_Texture = CCTextureCache.sharedTextureCache().addImage(name);
        setTexture(select_Texture);
        CGSize size = select_Texture.getContentSize();
        setTextureRect(CGRect.make(0, 0, size.width, size.height));
        CCTextureCache.sharedTextureCache().removeTexture(name);

    }

    public void poli_ani_fast() {
        // Runs the fast cycle once alongside any running action; the idle loop is not stopped.
        runAction(ani_fast);
    }
    
    public float getPoli_state() {
        return poli_state;
    }
    
    public void setPoli_state(float poli_state) {
        this.poli_state = poli_state;
    }
    
    public void stone_ani() {
        // Loops until stopAllActions; poli_animaiton and obstacle cases 1 to 5 call that.
        runAction(CCRepeatForever.action(animate_stone));
    }
    
    public void speedDomp_ani() {
        runAction(animate_speedDomp);
    }
    
    public CCSprite getBand_Sprite() {
        return band_Sprite;
    }

    public void setBand_Sprite(CCSprite band_Sprite) {
        this.band_Sprite = band_Sprite;
    }
    
    public void band_sound() {
        GameSoundManager.getInstance().soundEffect(R.raw.snd_band);
    }
    
    public void speedDomp_band_ani() {
        // A new plaster sprite is made on each call and added to the game layer at z 51, not to
        // Poli, so it stays in place if Poli moves. band_Sprite is replaced every time.
        band_Sprite = CCSprite.sprite("sprite/item/img_poli_item_plaster.png");
        // Example: at x 120 with a 100-wide bounding box, the plaster sits at x 120 + 50 - 20 =
        // 150.
        band_Sprite.setPosition(getPositionRef().x+getBoundingBox().size.getWidth()/2-20,getPositionRef().y);
        band_Sprite.setAnchorPoint(0.5f, 0.5f);
        band_Sprite.setScaleX(0.1f);
        band_Sprite.setScaleY(0.1f);
        GameController.getInstance().getGamelayer().addChild(band_Sprite,51);
        
        // The plaster grows from 0.1 to 2 while fading in over 0.5 s with a bounce ease, then
        // shrinks to 1 over 0.5 s. band_sound fires as that shrink begins, because an instant call
        // inside a spawn runs at once.
        CCScaleTo band_scale = CCScaleTo.action(0.5f,2);
        CCFadeIn in = CCFadeIn.action(0.5f);
        CCSpawn sp = CCSpawn.actions(band_scale,in);
        CCCallFunc band_sound = CCCallFunc.action(this, "band_sound");
        CCEaseBounceOut out = CCEaseBounceOut.action(sp);
        CCScaleTo band_scale_nomal = CCScaleTo.action(0.5f,1);
        CCSpawn sp1 = CCSpawn.actions(band_scale_nomal,band_sound);
        CCSequence se = CCSequence.actions(out,sp1);
        band_Sprite.runAction(se);
    }
    
    public void hole_ani() {
        runAction(animate_hole);
    }

    /**
     * state, an obstacle item code, selects the reaction. Each handled case ends by calling
     * miniGame_start, and values outside ITEM_P..ITEM_TRAFFICLIGHTS do nothing.
     */
    public void poli_miniGame_animation(int state) {
        switch (state) {
            
            case GameController.ITEM_P:
                GameSoundManager.getInstance().soundEffect(R.raw.snd_p);
                // Unlike ITEM_HOLE to ITEM_SPEEDDOMP, running actions are not stopped first.
                runAction(miniGame_start_func.copy());
                break;
                
            case GameController.ITEM_HOLE:
                stopAllActions();
                GameSoundManager.getInstance().soundEffect(R.raw.snd_puddle);
                // Slides to (190, 70) in 0.5 s while hole_ani plays the 13 hole frames over the
                // same time; the start call waits for both to finish.
                CCMoveTo prehole_ani = CCMoveTo.action(0.5f, CGPoint.ccp(startX+70,
                        startY - 10));
                CCCallFunc prehole_fun = CCCallFunc.action(this, "hole_ani");
                CCSequence hole_se = CCSequence.actions(CCSpawn.actions(prehole_ani,prehole_fun),
                        miniGame_start_func.copy());
                runAction(hole_se);
                break;
                
            case GameController.ITEM_WATERHOLE:  // "물"
                stopAllActions();
                GameSoundManager.getInstance().soundEffect(R.raw.snd_slide);
                // water_action is the single instance built in init_water, reused on every water
                // hit.
                runAction(water_action);
                break;
                
            case GameController.ITEM_SIGNSLOW:
                GameSoundManager.getInstance().soundEffect(R.raw.snd_obstacle);
                stopAllActions();
                CCMoveTo preSpeedDomp_ani1 = CCMoveTo.action(0.1f, CGPoint.ccp(startX, startY));
                CCCallFunc preSpeedDomp_fun1 = CCCallFunc.action(this, "speedDomp_ani");
                
                CCCallFunc band_ani1 = CCCallFunc.action(this,"speedDomp_band_ani");
                // The instant calls run back to back after the 0.1 s move, so the mini game starts
                // without waiting for the 0.5 s speedDomp frames or the 1 s plaster animation.
                CCSequence speedDomp_se1 = CCSequence.actions(preSpeedDomp_ani1, preSpeedDomp_fun1,band_ani1,
                        miniGame_start_func.copy());
                runAction(speedDomp_se1);
                break;
                
            case GameController.ITEM_SIGNSTONE:
                stopAllActions();
                GameSoundManager.getInstance().soundEffect(R.raw.snd_obstacle);
                // Same steps as ITEM_SIGNSLOW, but without the plaster.
                CCMoveTo preStone_ani = CCMoveTo.action(0.1f, CGPoint.ccp(
                        startX, startY));
                CCCallFunc preStone_fun = CCCallFunc.action(this,
                        "speedDomp_ani");
                CCSequence se = CCSequence.actions(preStone_ani, preStone_fun,
                        miniGame_start_func.copy());
                runAction(se);
                break;
                
            // Same steps as ITEM_SIGNSLOW.
            case GameController.ITEM_SPEEDDOMP:
                stopAllActions();
                GameSoundManager.getInstance().soundEffect(R.raw.snd_obstacle);
                CCMoveTo preSpeedDomp_ani = CCMoveTo.action(0.1f, CGPoint.ccp(startX, startY));
                CCCallFunc preSpeedDomp_fun = CCCallFunc.action(this, "speedDomp_ani");
                
                CCCallFunc band_ani = CCCallFunc.action(this,"speedDomp_band_ani");
                CCSequence speedDomp_se = CCSequence.actions(preSpeedDomp_ani, preSpeedDomp_fun,band_ani,
                        miniGame_start_func.copy());
                runAction(speedDomp_se);
                break;
                
            case GameController.ITEM_TRAFFICLIGHTS:
                runAction(miniGame_start_func.copy());
                break;
        }
    }

    public void miniGame_start() {  
        GameController.getInstance().minigame_start();
    }

    private void pre_action() {
        init_water();
        poli_miniGame_endAction();
    }

    private void init_water() {
        // Slides 100 px right to x 220 over 1.5 s while the 32 water frames play over 2 s. CCSpawn
        // lasts as long as its longer part, so the start call comes after 2 s.
        CCMoveTo move2 = CCMoveTo.action(1.5f, CGPoint.ccp(startX + 100, startY));
        CCSpawn spawn = CCSpawn.actions(move2, animate_water);
        water_action = CCSequence.actions(spawn, miniGame_start_func.copy());
    }
    
    public void poli_miniGame_Endanimation() {
        stopAllActions();
        // poli_minigame_endAction is built once in pre_action and reused here.
        runAction(poli_minigame_endAction);
    }

    public void poli_miniGame_endAction() {
        CCMoveTo move = CCMoveTo.action(0.1f, CGPoint.ccp(startX, startY));
        CCRotateTo rotate = CCRotateTo.action(0.1f,0);
        CCCallFunc func = CCCallFunc.action(this, "poli_nomal");
        // Snaps back to the start, upright, within 0.1 s; poli_nomal is an instant call, so it
        // fires as the spawn begins rather than after the move.
        CCSpawn spawn = CCSpawn.actions(move,rotate,func);
        poli_minigame_endAction = spawn;
    }

    public void poli_animaiton(int state) {
        CCSpawn spawn1;
        CCMoveTo move1;
        CCCallFunc func, func_double, func_tuto, func_tuto_double;
        CCSequence se, se_tuto;

        //폴리 애니메이션 메소드
        //nomal, stop, jump, double_jump
        
        switch (state) {
            case STATE_NOMAL:  // "nomal"
                stopAllActions();
                // Tag 100 marks the idle action for lookup by tag.
                ani_action.setTag(100);
                runAction(CCRepeatForever.action(ani_action));
                break;
                
            case STATE_STOP:  // "stop" 
                stopAllActions();
                break;
                
            case STATE_JUMP:  // "jump"
                stopAllActions();
                // STATE_JUMP marks a jump in progress. If something sets STATE_DOUBLE_JUMP before
                // the 0.5 s rise ends, double_jump_check turns the jump into a double jump.
                setPoli_state(STATE_JUMP);
                GameSoundManager.getInstance().soundEffect(R.raw.snd_jump);
                move1 = CCMoveTo.action(0.5f, CGPoint.ccp(startX, startY + jump_height));
                
                spawn1 = CCSpawn.actions(move1, ani_action1);
                func_double = CCCallFunc.action(this, "double_jump_check");
                func_tuto_double = CCCallFunc.action(this, "tutorial_double_jump");
               
                // In the tutorial the rise ends in tutorial_double_jump instead of
                // double_jump_check, so no descent is started here.
                if (GameController.getInstance().isTutorial()) {
                    runAction(CCSequence.actions(spawn1,func_tuto_double));
                }else{
                    runAction(CCSequence.actions(spawn1, func_double));
                }
                break;
            case STATE_DOUBLE_JUMP:  // "double_jump"
                stopAllActions();              
                GameSoundManager.getInstance().soundEffect(R.raw.snd_jump2);
                func = CCCallFunc.action(this, "poli_nomal");
                
                func_tuto = CCCallFunc.action(this, "tutorial_end");
                // double_spawn is built once and reused. Its moves start from wherever Poli is,
                // rising to y 340 and then falling to 80.
                se = CCSequence.actions(double_spawn, func);
                // tutorial_end clears the tutorial flag before poli_nomal returns Poli to idle.
                se_tuto = CCSequence.actions(double_spawn, func_tuto, func);
                
                if (GameController.getInstance().isTutorial()) {
                    runAction(se_tuto);
                }else {
                    runAction(se);
                }
                break;
        }

    }

    public void tutorial_end() {
        GameController.getInstance().setTutorial(false);
        GameController.getInstance().tutorial_end();
    }

    public void tutorial_double_jump() {
        GameController.getInstance().getGamelayer().tutorial_ani();
    }

    public void double_jump_check() {
        // When called from the jump sequence, Poli is at the top of the rise, y 210.
        if (poli_state == STATE_DOUBLE_JUMP) {
            poli_animaiton(STATE_DOUBLE_JUMP); 
        } else {
            // move_jump_down and ani_jump_down are reused instances: down to startY in 0.5 s with
            // the 19 descent frames, then poli_nomal.
            CCSpawn spawn2 = CCSpawn.actions(move_jump_down, ani_jump_down);
            runAction(CCSequence.actions(spawn2, func_poli_nomal));
        }
    }

    //폴리 기본 이미지 바꾸는 메소드
    public void poli_image_chage(Object sender, Object name) {
        // name must be a String path; any other type throws ClassCastException.
        String value = (String) name;
        texture_setting(value);
    }

    //폴리 nomal
    public void poli_nomal() {
        setRotation(0);
        setPosition(startX, startY);
        // Shared end point of jumps, double jumps and the mini-game end action.
        poli_animaiton(STATE_NOMAL);
        setPoli_state(STATE_NOMAL);
    }

    //폴리 초기 상태 설정
    public void poli_ready() {
        setPoli_state(STATE_NOMAL);
        // Loads its own texture because the frame sheets are not cached yet when the constructor
        // calls this.
        texture_setting("sprite/poli/poli_base_01.png");
        setPosition(startX, startY);
        this.setRotation(0);
    }

    //폴리 end nomal
    public void poli_end_nomal() {
        setRotation(0);
        // STATE_STOP rather than STATE_NOMAL marks end-of-game idle apart from normal idle.
        setPoli_state(STATE_STOP);
        setPosition(startX, startY);
        poli_animaiton(STATE_NOMAL);
    }
    
    //게임 끝났을 때 애니메이션 함수
    public void GameFinishAni() {
        stopAllActions();
        GameController.getInstance().getGamelayer().setTouch(true);
        poli_end_nomal();
        // The idle cycle started by poli_end_nomal keeps playing while Poli walks to x 1000 over 2
        // s, since runAction adds an action rather than replacing one.
        CCMoveTo finishMove = CCMoveTo.action(2f, CGPoint.ccp(1000, startY));
        CCCallFunc func_finish = CCCallFunc.action(this, "finish_VideoActivity");
        CCSequence finish_seq = CCSequence.actions(finishMove, func_finish);
        runAction(finish_seq);
    }
    
    public void finish_VideoActivity() {
        // Stops the idle loop still running from poli_end_nomal before Poli leaves the layer.
        stopAllActions();
        removeSelf();
        GameController.getInstance().getGamelayer().ending();
    }
}
