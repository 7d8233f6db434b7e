/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/** The root of what the director runs. */
public class CCScene extends CCNode {
    public CCScene() {
        relativeAnchorPoint = false;
        anchorPoint = CGPoint.ccp(0.5f, 0.5f);
        setContentSize(CCDirector.sharedDirector().winSize());
    }

    public static CCScene node() { return new CCScene(); }
}
