/* Stand-in for the cocos2d-android engine, written for this project: it keeps the scene graph and runs it on the main looper, and draws nothing. */
package org.cocos2d.nodes;

/** Only declared by the game, never made; nothing of its own is needed. */
public class CCParallaxNode extends CCNode {
}
