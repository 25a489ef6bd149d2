package com.norrilio.core.utils;

import android.os.Environment;

import java.io.File;

/**
 * 打印缓存文件目录
 */
public class DataUtils {
	public static String PrinterFileTemp = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + File.separator + "PrinterFileTemp";
}
