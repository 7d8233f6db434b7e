/*
 * Wraps a CCAnimation in a CCAnimate built once in the constructor, alongside a playing flag that
 * callers set and read themselves.
 */
package kr.zalverel.jumping_poli.info;

import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;

public class AnimationVO {
	private CCAnimate animate;
	private boolean isPlaying = false;
	public AnimationVO(CCAnimation animation)
	{
		animate = CCAnimate.action(animation, true);		
	}
	
	public CCAnimate getAnimate() {
		return animate;
	}
	public boolean isPlaying() {
		return isPlaying;
	}
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	


}
