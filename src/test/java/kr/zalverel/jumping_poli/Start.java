/*
 * Prints the running layer's class at start and again after 3 s. Then prints each child of that
 * layer with its texture name or class, its position and whether it is hidden, going one level
 * into menus.
 */
package kr.zalverel.jumping_poli;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: MainActivity on Robolectric, run for a few seconds, then what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start extends GameTestBase {
	@Test
	public void show() {
		System.out.println("shows: " + runningLayer().getClass().getSimpleName());
		advance(3);
		CCNode layer = runningLayer();
		System.out.println("after 3 s it shows: " + layer.getClass().getSimpleName());
		for (CCNode child : layer.getChildren()) print(child, "  ");
	}

	private static void print(CCNode node, String indent) {
		// A menu item is followed through first children down to the image it shows, and a menu's
		// items are printed one indent deeper.
		CCNode image = node;
		while (image instanceof CCMenuItem) image = image.getChildren().get(0);
		String what = image instanceof CCSprite ? ((CCSprite) image).getTexture().getName() : node.getClass().getSimpleName();
		System.out.println(indent + what + " at " + node.getPositionRef() + (node.getVisible() ? "" : " (hidden)"));
		if (node instanceof CCMenu) for (CCNode item : node.getChildren()) print(item, indent + "  ");
	}
}
