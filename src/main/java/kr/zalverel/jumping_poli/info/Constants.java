/*
 * Two integer resource codes: 0 for the game layer and 1 for the menu.
 */
package kr.zalverel.jumping_poli.info;

public class Constants {

	public static final int RESOURCE_GAMELAYER = 0;
	public static final int RESOURCE_MENU = 1;
	
}
