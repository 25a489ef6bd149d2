package com.common.util;

import android.content.Context;

/**
 * 应用包信息
 */
public class PackageUtils {
	public static int getAppVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}
}
