/*
 * The picture save options, read from the app's default preferences: the image size code (0 keeps
 * the canvas size, each step halves it), the quality (0 to 100) and whether only the drawing is
 * saved, without the picture behind it.
 */
package kr.zalverel.jumping_poli;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferencesOfSAMMOption {
	public static final String SAVE_IMAGE_SIZE = "SAVE_IMAGE_SIZE";
	public static final String SAVE_IMAGE_QUALITY = "SAVE_IMAGE_QUALITY";
	public static final String SAVE_ONLY_FOREGROUND_IMAGE = "SAVE_ONLY_FOREGROUND_IMAGE";

	public static int getPreferenceSaveImageSize(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(SAVE_IMAGE_SIZE, 0);
	}

	public static int getPreferenceSaveImageQuality(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(SAVE_IMAGE_QUALITY, 100);
	}

	public static boolean getPreferenceSaveOnlyForegroundImage(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SAVE_ONLY_FOREGROUND_IMAGE, false);
	}
}
