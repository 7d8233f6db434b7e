/*
 * Builds and animates cocos2d sprites, number displays and menu items for the game, and exposes
 * them through one lazily created shared instance. That instance records the window size at
 * construction and a resource folder chosen by setResourcePath, which the whole-image paths depend
 * on. Frame-based helpers can load a plist into the shared frame cache before they create sprites,
 * then remove it again. Number displays are built by addNumber, which creates one frame sprite per
 * character tagged by its position, and setNumberPosition, which finds those sprites by tag and
 * centres the row. The action helpers compose move, scale, rotate and frame animations, with an
 * optional callback by selector at the end.
 */
package kr.zalverel.jumping_poli.info;

import android.util.Log;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SpriteManager {
	/**
	 * Filled with the folder from setResourcePath and the image type, so setResourcePath must be
	 * called before any method that uses this pattern.
	 */
	private final String IMAGE_PREFIX 		= "%s/img_%s.png";
	private final String PLIST_PREFIX 		= "gameLayer/img_%s.plist";
	private final String PLIST_IMAGE_PREFIX = "gameLayer/img_%s.png";
	/**
	 * The frame index is not padded, so prefix "a" with index 3 gives "img_a3.png". The coin
	 * pattern below pads to two digits and gives "img_a03.png".
	 */
	private final String FRAME_PREFIX 		= "img_%s%d.png";
	private final String COIN_FRAME_PREFIX 	= "img_%s%02d.png";
	/**
	 * Indexed by setResourcePath: 0 selects gameLayer and 1 selects menu.
	 */
	private final String[] PATH 			= {"gameLayer", "menu"};
	/**
	 * Design resolution that layers are laid out in; scaleLayer stretches from this size to the
	 * real window.
	 */
	private final float DEFAULT_WIDTH = 800;
	private final float DEFAULT_HEIGHT = 480;
	/**
	 * Created on the first getInstance call. The constructor is public, so other instances can
	 * still be made directly.
	 */
	private static SpriteManager spriteManager;
	private String path = null;	
	private CGSize winSize; 
	
	public SpriteManager () {
		// Window size is read once here and never refreshed.
		winSize = CCDirector.sharedDirector().winSize();
	}
	
	public static SpriteManager getInstance () {
		if (spriteManager == null) {
			spriteManager = new SpriteManager();
		}
		return spriteManager;
	}
	
	public float getWindowWidth () {
		return winSize.width;
	}
	
	public float getWidth () {
		return DEFAULT_WIDTH;
	}
	
	public float getHeight () {
		return DEFAULT_HEIGHT;
	}
	
	public void scaleLayer (CCNode layer) {
		layer.setAnchorPoint(0, 0);
		// X and Y are scaled independently, so a 1280x720 window gives 1.6 and 1.5 and the aspect
		// ratio is not kept.
		layer.setScaleX(winSize.width / DEFAULT_WIDTH);
		layer.setScaleY(winSize.height / DEFAULT_HEIGHT);
	}
	
	
	/**
	 * Only 0 and 1 are valid; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public void setResourcePath (int type) {
		this.path = this.PATH[type];   
	}
	
	/**
	 * A positive w forces a fixed glyph width; zero or a negative value uses the sprite's real
	 * bounding-box width.
	 */
	public float getNumWidth (CCSprite sprite, float w) {
		if (w > 0) {
			return w;
		}
		return sprite.getBoundingBox().size.width;
	}	
	
	/**
	 * Maps one character to a frame index: digits map to themselves, "," maps to 10 and ":" maps
	 * to 11. Any other text reaches parseInt and throws NumberFormatException.
	 */
	public int strToIndex (String ch) {
		int index = 0;
		String[] CHAR_INDEX = {",", ":"};
		boolean isnumberic = true;
		for (int i = 0; i < CHAR_INDEX.length; i++) {
			if (CHAR_INDEX[i].equals(ch)) {
				index = i + 10;
				isnumberic = false;
				break;
			}
		}
		if (isnumberic) {
			index = Integer.parseInt(ch);
		}
		return index;
	}
	
	/**
	 * Each sprite is tagged with its character position so setNumberPosition can find it again.
	 * The returned width is the sum of the glyph widths without padding.
	 */
	public float addNumber (CCNode sheet, String str, String type, float w) {
		float width = 0;
		int len = str.length();
		for (int i = 0; i < len; i++) {
			String ch = str.substring(i, i+1);
			int index = strToIndex(ch);
			CCSprite sprite = CCSprite.sprite(getFrameName(type, index), true);
			sprite.setTag(i);
			width += getNumWidth(sprite, w);
			sheet.addChild(sprite);
		}
		return width;		
	}
	
	/**
	 * Places the glyphs left to right from -numWidth/2, advancing by the previous half width, then
	 * padding, then the current half width; the first glyph has no padding before it. Two glyphs
	 * of width 10 with padding 2 give numWidth 22, so pos starts at -11 - 2 and the centres land
	 * at -6 and 6.
	 */
	public void setNumberPosition (CCNode sheet, String str, float numWidth, float w, float padding) {
		int len = str.length();
		float pos = (numWidth / 2) * -1 - padding;
		float back_w = 0;
		for (int i  = 0; i < len; i++) {
			// Relies on the tags 0..len-1 set by addNumber; any other child carrying one of those
			// tags would be picked up instead.
			CCSprite sprite = (CCSprite)sheet.getChildByTag(i);
			pos += back_w + padding + getNumWidth(sprite, w) / 2;
			CGPoint rect = CGPoint.ccp(pos, 0);
			sprite.setPosition(rect);
			back_w = getNumWidth(sprite, w) / 2;
		}
	}
	
	/**
	 * When isCacheload is true, frames are loaded only while the glyph sprites are created and are
	 * removed before the method returns. The sheet texture comes from the whole-image path, so
	 * path must already be set.
	 */
	public CCSpriteSheet addNumSpriteSheet (CCNode parents, CGPoint pos, String type, int sheetTag, int zorder, float scale, float padding, String str, float w, boolean isCacheload) {
		if (isCacheload) {
			addSpriteFrameCache(type);
		}
		CCSpriteSheet sheet = CCSpriteSheet.spriteSheet(String.format(IMAGE_PREFIX, path, type));
		float numWidth = addNumber(sheet, str, type, w);
		// Adds one padding between each pair of neighbouring glyphs, for example 3 characters with
		// padding 2 add 4. An empty string subtracts one padding.
		numWidth += (str.length() - 1) * padding;
		setNumberPosition(sheet, str, numWidth, w, padding);
		if (isCacheload) {
			removeSpriteFrameCache(type);
		}
		sheet.setPosition(pos);
		sheet.setVisible(true);
		parents.addChild(sheet, zorder, sheetTag);
		return sheet;
	}
	
	//숫자 변경
	public void swapNumSprite (CCNode sheet, String type, float padding, String str, float w) {	
		// Clearing the old glyphs first keeps tags 0..len-1 unique for the new string. The sheet
		// keeps its own position, z-order and tag.
		sheet.removeAllChildren(true);
		float numWidth = addNumber(sheet, str, type, w);
		numWidth += (str.length() - 1) * padding;
		setNumberPosition(sheet, str, numWidth, w, padding);
	}
	
	public void swapNumSpriteByTag (CCNode parents, int tag, String type, float padding, String str, float w) {	
		CCNode node = parents.getChildByTag(tag);
		swapNumSprite(node, type, padding, str, w);		
	}
	
	public CCSprite getSpriteWithFrame (String type, int index) {
		return CCSprite.sprite(getFrameName(type, index), true);		
	}
	
	public CCSpriteSheet addSpriteSheet (CCNode parents, CGPoint pos, String type, int sheetTag, int childrenTag, int zorder, int alpha) {  		
		CCSpriteSheet sheet = CCSpriteSheet.spriteSheet(String.format(IMAGE_PREFIX, path, type));
		// A single sprite shows the whole sheet texture. Alpha is a 0-255 opacity.
		CCSprite sprite = CCSprite.sprite(sheet.getTexture());		
		sprite.setPosition(pos);
		sprite.setOpacity(alpha);
		sheet.addChild(sprite, 0, childrenTag);
		parents.addChild(sheet, zorder, sheetTag);
		return sheet;
	}
	
	public void removeNode (CCNode parents) {
		// Actions are stopped before removal so none keep running on a detached node.
		parents.stopAllActions();
		parents.removeFromParentAndCleanup(true);
	}
	
	public void removeNodeByTag (CCNode parents, int tag) {		
		CCNode node = parents.getChildByTag(tag);
		removeNode(node);
	}
	
	public CCSprite swapSprite (CCSprite sprite, String type, int index, CGPoint pos) {
		// Uses the two-digit coin frame name, which must already be in the shared frame cache.
		sprite.setDisplayFrame(CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(getFrameNameCoin(type, index)));
		return sprite;
	}
	
	public CCSprite addSprite (CCNode parents, CGPoint pos, String type, int tag, int zorder, int apnum) {
		CCSprite sprite = CCSprite.sprite(String.format(IMAGE_PREFIX, path, type));
		sprite.setPosition(pos);
		sprite.setOpacity(apnum);
		
		if (parents != null) {
			parents.addChild(sprite, zorder, tag);
		}
		return sprite;
	}
	
	/**
	 * Frame-based variant: the position is applied only when a parent is given. A sprite returned
	 * without a parent keeps its default position.
	 */
	public CCSprite addSprite (CCNode parents, CGPoint pos, String type, int tag, int zorder, int apnum, int index, boolean isCacheload) {	
		if (isCacheload) {
			addSpriteFrameCache(type);
		}
		CCSprite sprite = CCSprite.sprite(getFrameName(type, index), true);
		sprite.setOpacity(apnum);
		
		if (parents != null) {
			sprite.setPosition(pos);
			parents.addChild(sprite, zorder, tag);
		}
		if (isCacheload) {
			removeSpriteFrameCache(type);
		}
		return sprite;
	}
	
	public void addSpriteFrameCache (String type) {
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(String.format(PLIST_PREFIX, type));
	}
	
	public void removeSpriteFrameCache (String type) {
		// Removes the frames by their plist path and then the matching png texture from the
		// texture cache.
		CCSpriteFrameCache.sharedSpriteFrameCache().removeSpriteFrame(String.format(PLIST_PREFIX, type));
		CCTextureCache.sharedTextureCache().removeTexture(String.format(PLIST_IMAGE_PREFIX, type));
	}
	
	public String getFrameName (String prefix, int index) {
		return String.format(FRAME_PREFIX, prefix, index);
	}
	
	public String getFrameNameCoin (String prefix, int index) {
		return String.format(COIN_FRAME_PREFIX, prefix, index);
	}
	
	/**
	 * Plays frames startIndex to endIndex inclusive, looked up by name in the shared cache, so the
	 * plist must already be loaded. A tag is set only when it is positive, so the -1 passed from
	 * the sequence variant leaves the animation untagged.
	 */
	public CCAnimate getFrameAction (String prefix, int startIndex, int endIndex, float delay, int tag) {
		CCAnimation animation = CCAnimation.animation(prefix, delay);  
		
		for (int i = startIndex; i <= endIndex; i++) {
			CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(getFrameName(prefix, i));
			animation.addFrame(frame);
		}
		
		CCAnimate animate = CCAnimate.action(animation, true);		
				
		if (tag > 0) {
			animate.setTag(tag);
		}
		
		return animate;		
	}	
	
	public CCRepeat getFrameAction (String prefix, int startIndex, int endIndex, float delay, int repeatCount, int tag) {
		CCAnimate animate = getFrameAction(prefix, startIndex, endIndex, delay, tag);
		CCRepeat repeat = CCRepeat.action(animate, repeatCount);	
		return repeat;
	}
	
	/**
	 * Each repetition plays the animation and then waits afterDelay; the callback runs once, after
	 * all repetitions. The tag goes on the outer sequence so the whole action can be found or
	 * stopped by tag.
	 */
	public CCSequence getFrameAction (String prefix, int tag, int startIndex, int endIndex, float delay, float afterDelay, int repeatCount, Object o, String selector) {
		CCAnimate animate = getFrameAction(prefix, startIndex, endIndex, delay, -1);		
		CCDelayTime delayTime = CCDelayTime.action(afterDelay);		
		CCSequence sequence1 = CCSequence.actions(animate, delayTime);
		CCCallFuncN func = null;
		
		if (o != null) {
			func = CCCallFuncN.action(o, selector);
		}
		
		CCRepeat repeat = CCRepeat.action(sequence1, repeatCount);
		CCSequence sequence = null;
		
		if (o == null) {
			sequence = CCSequence.actions(repeat);
		}
		else {
			sequence = CCSequence.actions(repeat, func);	
		}		
		
		sequence.setTag(tag);
		return sequence;
	}
	
	/**
	 * CCRotateTo turns to an absolute angle, so after the first pass each repetition starts and
	 * ends at the same angle. The callback, if any, runs after all repetitions.
	 */
	public CCSequence getRotateAction (float delay, float degrees, int repeatCount, Object o, String selector) {
		CCRotateTo rotateTo = CCRotateTo.action(delay, degrees);
		CCRepeat repeat = CCRepeat.action(rotateTo, repeatCount);
		CCSequence sequence;
		
		if (o != null) {
			CCCallFuncN func = CCCallFuncN.action(o, selector);
			sequence = CCSequence.actions(repeat, func);
		}
		else {
			sequence = CCSequence.actions(repeat);
		}
		
		return sequence;
	}
	
	/**
	 * The sprite starts on frame 0 whatever startIndex is. Frames loaded here are not removed,
	 * because the running animation still looks them up. Without a parent the tag is set directly,
	 * so the sprite and its sequence share the same tag.
	 */
	public CCSprite addSpriteFrame (CCNode parents, CGPoint pos, String type, int tag, int zorder, float apnum, int startIndex, int endIndex, float delay, float afterDelay, int repeatCount, Object o, String selector, boolean isCacheload) {
		if (isCacheload) {
			addSpriteFrameCache(type);
		}
		
		CCSprite sprite = CCSprite.sprite(getFrameName(type, 0), true);
		sprite.setPosition(pos);
		
		if (parents != null) {
			parents.addChild(sprite, zorder, tag);
		}
		else {
			sprite.setTag(tag);
		}
			
		CCSequence sequence = getFrameAction(type, tag, startIndex, endIndex, delay, afterDelay, repeatCount, o, selector);
		sprite.runAction(sequence);
		
		return sprite;
	}
	
	public CCMenuItemSprite addMenuItemSprite (String type, int unselectIndex, int selectIndex, CCNode target, String method, int tag, CGPoint pos, boolean isCacheload) {
		if (isCacheload) {
			addSpriteFrameCache(type);
		}
		CCSprite sprite = CCSprite.sprite(getFrameName(type, unselectIndex), true);
		// A negative selectIndex means the item gets no separate selected-state sprite.
		CCSprite sprite2 = (selectIndex < 0) ? null : CCSprite.sprite(getFrameName(type, selectIndex), true);		
		CCMenuItemSprite item = CCMenuItemSprite.item(sprite, sprite2, target, method);
		item.setTag(tag);
		item.setPosition(pos);
		if (isCacheload) {
			removeSpriteFrameCache(type);			
		}		
		return item;
	}
	
	public float getNodeWidth (CCNode node) {
		return node.getBoundingBox().size.width;
	}
	
	public float getNodeHeight (CCNode node) {
		return node.getBoundingBox().size.height;
	}
	
	public float getNodeHalfWidth (CCNode node) {
		return getNodeWidth(node) / 2;
	}
	
	public float getNodeHalfHeight (CCNode node) {
		return getNodeHeight(node) / 2;
	}
	
	public CGSize getSize (CCNode node) {
		return node.getBoundingBox().size;
	}
	
	public void debug (String str) {
		Log.d("mylog", str);
	}
	
	public void moveTo (CCNode node, CGPoint pos, float delay, Object o, String selector) {
		// Every running action on the node is cancelled first, including animations started
		// elsewhere. moveAndAction does not cancel them.
		node.stopAllActions();
		CCMoveTo moveTo = CCMoveTo.action(delay, pos);
		
		if (o != null) {
			CCCallFuncN callfunc = CCCallFuncN.action(o, selector);
			node.runAction(CCSequence.actions(moveTo, callfunc));
		}
		else {
			node.runAction(moveTo);
		}
	}
	
	/**
	 * Duration is proportional to horizontal distance: delay per w units. With w=800, delay=2,
	 * node x=600 and target x=200, speed is 0.0025, distance is 400 and duration is 1.0. The
	 * distance is the x difference either way.
	 */
	public void moveTo (CCNode node, CGPoint pos, float w, float delay, Object target, String selector) {
		float speed = delay / w;
		float setw = Math.abs(node.getPosition().x - pos.x);
		float tmpDelay = setw * speed;
		moveTo(node, pos, tmpDelay, target, selector);
	}
	
	public void moveAndAction (CCNode node, CCSequence sequence, CGPoint pos, float delay, Object target, String selector) {	
		CCMoveTo moveTo = CCMoveTo.action(delay, pos);
		// The move and the given sequence run together; the callback fires after the longer of the
		// two ends.
		CCSpawn spawn = CCSpawn.actions(moveTo, sequence);
		if (target != null) {
			CCCallFuncN callfunc = CCCallFuncN.action(target, selector);
			node.runAction(CCSequence.actions(spawn, callfunc));
		}
		else {
			node.runAction(spawn);
		}
	}
	
	public void scaleToReverse (CCNode sprite, float delay, float scale, float revscale, float removeDelay, int repeatcount, Object target, String selector) {
		CCScaleTo scaleTo = CCScaleTo.action(delay, scale);
		CCScaleTo revScaleTo = CCScaleTo.action(delay, revscale);
		CCDelayTime delayTime = CCDelayTime.action(removeDelay);
		CCCallFuncN callfunc = null;

		if (target != null) {
			callfunc = CCCallFuncN.action(target, selector);
		}

		// Each cycle scales to scale, scales back to revscale, then pauses removeDelay. The
		// callback follows the last cycle.
		CCRepeat repeat = CCRepeat.action(CCSequence.actions(scaleTo, revScaleTo, delayTime), repeatcount);
		
		if (target != null) {
			sprite.runAction(CCSequence.actions(repeat, callfunc));
		}
		else {
			sprite.runAction(repeat);
		}
	}	
	
	public void scaleToReverseByTag (CCNode parents, int tag, float delay, float scale, float removeDelay, float revscale, int repeatcount, Object target, String selector) {
		// Looks up the node by tag under parents and forwards to scaleToReverse.
		CCNode node = parents.getChildByTag(tag);
		scaleToReverse(node, delay, scale, revscale, removeDelay, repeatcount, target, selector);
	}
	
	public void moveAndScale (CCNode sprite, CGPoint pos, float delay, float scale, int tag, float time, Object target, String selector) {
		CCMoveTo moveTo = CCMoveTo.action(delay, pos);
		CCScaleTo scaleTo = CCScaleTo.action(delay, scale);
		// Movement and scaling share the same duration.
		CCSpawn spawn = CCSpawn.actions(moveTo, scaleTo);
		
		if (target != null) {
			CCCallFuncN callfunc = CCCallFuncN.action(target, selector);
			sprite.runAction(CCSequence.actions(spawn, callfunc));
		}
		else {
			sprite.runAction(spawn);
		}
	}
		
	public float getNumWidth (int type, int index) {		
		// Fixed glyph widths per number style. Only rows two and three have entries for index 10
		// and index 11.
		float[][] NUM_WIDTH = {
			{16, 8, 13, 13, 16, 13, 14, 12, 14, 14},
			{14, 7, 12, 12, 14, 12, 12, 11, 12, 12, 18, 7},
			{25, 16, 22, 22, 25, 22, 22, 22, 23, 22, 25, 14}
		};
		// type is 1-based here, so 1 selects the first row.
		return NUM_WIDTH[type-1][index];
	}
	
	public float getNumWidth (String str, int type, float padding) {		
		float width = 0;
		int len = str.length();
		for (int i = 0; i < len; i++) {
			String ch = str.substring(i, i+1);
			int index = strToIndex(ch);
			width += getNumWidth(type, index);
		}
		// Pre-computes a string's width without creating sprites. For example, "12" in style 1
		// gives 8 + 13 plus one padding.
		return width + ((str.length() - 1) * padding);
	}
	
	public CGPoint getPosition (int type, int index) {
		float[][][] POSITION = { 
			{{65, 45}, {161, 45}, {604, 140}, {737, 57}, {65, 45}},
			{{48, 448}, {110, 448}, {172, 448}},
			{{407, 252}, {347, 173}, {457, 173}},
			{{292, 118}, {404, 118}, {518, 118}}
		};
		// Fixed coordinates looked up by group and slot; type is 0-based here, unlike getNumWidth.
		return CGPoint.ccp(POSITION[type][index][0], POSITION[type][index][1]);
	}	
	
}
