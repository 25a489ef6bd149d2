/*
 * Rescales an Activity's resources to its longest screen side, treating 1280 pixels as density
 * 1.0, and chooses a small, normal or large screen layout from the same length.
 */
package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ResourceHelper {
	private static final int SMALL = 960;
	private static final int NORMAL = 1280;
	private static final int LARGE = 1920;

	public static void updateConfig(Context context) {
		// context must be an Activity, since it is cast to reach the window manager; any other
		// Context throws ClassCastException.
		Resources resources = context.getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(
				displayMetrics);
		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;
		int statusBarWidth = Math.max(widthPixels, heightPixels);
		displayMetrics.densityDpi = DisplayMetrics.DENSITY_MEDIUM;
		displayMetrics.density = 1;
		displayMetrics.scaledDensity = 1;
		if (statusBarWidth >= LARGE) {
			configuration.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
		} else if (statusBarWidth >= NORMAL) {
			configuration.screenLayout = Configuration.SCREENLAYOUT_SIZE_NORMAL;
		} else {
			configuration.screenLayout = Configuration.SCREENLAYOUT_SIZE_SMALL;
		}
		// Example: a 1920x1080 display gives longest side 1920, a large layout, densityDpi
		// round(160*1920/1280) = 240 and density 1.5; 1280x720 gives normal, 160 and 1.0.
		displayMetrics.densityDpi = Math
				.round(DisplayMetrics.DENSITY_MEDIUM * statusBarWidth / 1280F);
		displayMetrics.density = ((float) statusBarWidth) / NORMAL;
		displayMetrics.scaledDensity = ((float) statusBarWidth)/NORMAL;
		resources.updateConfiguration(configuration, displayMetrics);
	}

}
