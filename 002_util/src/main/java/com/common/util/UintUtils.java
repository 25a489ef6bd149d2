package com.common.util;

import java.text.DecimalFormat;

public class UintUtils {

	/**
	 * 解析 米--公里
	 * 
	 * @param meter
	 * @return
	 */
	public static String parseKm(double meter) {
		double temp = meter / 1000;
		// Up to two decimals with trailing zeros dropped, so 1500 m gives "1.5".
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(temp);

	}

	/**
	 * @Description: 单位msec --sec
	 * 
	 */
	public static String parseSec(int msec) {
		double temp = (msec) / (double) 1000;
		DecimalFormat df = new DecimalFormat("#.###");
		return df.format(temp);
	}

	/**
	 * 解析 分--元
	 * 
	 * @param fen
	 * @return
	 */
	public static String parseYuan(int fen) {
		double temp = fen / (double) 100;
		// Always two decimals, so 5 fen gives "0.05".
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(temp);
	}

	/**
	 * 解析 分--元
	 * 
	 * @param fen
	 * @return
	 */
	public static String parseYuan(String fen) {
		int temp = ParseUtil.parseInt(fen);
		// Negative results are clamped to 0.
		if (temp < 0)
			temp = 0;
		return parseYuan(temp);
	}

	/**
	 * @param fen 分
	 * @return float 元
	 */
	public static float parseYuanToFloat(int fen) {
		float temp = fen / (float) 100;
		return temp;
	}

	/**
	 * 浮点型分 元舍入
	 * 
	 * @param fen
	 * @return
	 */
	public static String parseYuan(float fen) {
		// Fractional fen are rounded up first, so 12.1 gives "0.13".
		double temp = Math.ceil(fen) / (double) 100;
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(temp);
	}

	/**
	 * 通用正解析
	 */
	public static String parseYuan(double fen) {
		double temp = Math.ceil(fen) / (double) 100;
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(temp);
	}

	/**
	 * 通用正解析
	 */
	public static String parseYuanAgile(float yuan) {
		// The input is already in yuan.
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(yuan);
	}

	/**
	 * 解析 分--元，不舍入
	 * 
	 * @param fen
	 * @return
	 */
	public static String parseYuanNoCeil(float fen) {
		// Without ceil, DecimalFormat rounds half-even, so 12.5 fen gives "0.12".
		double temp = fen / (double) 100;
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(temp);
	}
}
