/*
 * Parses and formats numbers as text. Strings with thousands separators are parsed back to
 * doubles, with a fallback default. Doubles are formatted with fixed or caller-given patterns, and
 * trailing zeros are trimmed from decimal text. A formatting error falls back to plain
 * String.valueOf text. It also computes the distance between two latitude/longitude points.
 */
package jvc.util;

import java.text.DecimalFormat;

public class DoubleUtils {
    private static final DecimalFormat nf = new DecimalFormat(
    "###,##0.00");
    private static final DecimalFormat FORMAT_INT = new DecimalFormat(
    "###,##0");
    public static double strToDouble(String sValue) {
        return strToDouble(sValue, 0);
    }

    public static double strToDouble(String sValue, double dDefault) {
        try {
            if (sValue == null)
                return dDefault;
            if (sValue.length() == 0)
                return dDefault;
            // Grouping commas are removed before parsing, so "1,234.5" gives 1234.5; any text
            // Double.parseDouble rejects returns the default instead.
            sValue = sValue.replaceAll(",", "");
            return Double.parseDouble(sValue);
        } catch (Exception e) {
            return dDefault;
        }

    }

    /**
     * 如果整型数则去掉小数位，如果小数位则原样返回
     * 
     * @param s
     * @return
     */
    public static String formatToNoZero(double s) {
        return formatToNoZero(String.valueOf(s));
    }
    public static String formatToNoZero(String s) {
        // Zeros are trimmed only while the text has a decimal point and no exponent: "12.500"
        // becomes "12.5", "3.0" becomes "3", and "1.0E10" is left alone.
        while(s.indexOf('.') >= 0 && s.toUpperCase().indexOf('E') < 0 && s.endsWith("0")) {
            s = s.substring(0, s.length()-1);
        }
        if(s.endsWith(".")) {
            s = s.substring(0, s.length()-1);
        }
        return s;
    }
    
    public static String formatToMoney(String s) {
        if (s == null || s.equals("")) {
            return "0.00";
        }
        try {
            return formatToMoney(Double.parseDouble(s));
        } catch (Exception e) {
        }
        // Text that does not parse as a number is returned unchanged rather than formatted.
        return s;
    }

    private static String format(DecimalFormat df, double d) {
        try {
            return df.format(d);
        } catch (Exception e) {
            return String.valueOf(d);
        }
    }
    public static String formatToMoney(double d) {
        // Rounds to cents before applying the grouping pattern: 1234.567 times 100 rounds to
        // 123457, giving 1234.57 and then "1,234.57".
        return format(nf, Math.round(d * 100) / 100.0d);
    }

    public static String formatToInt(double d) {
        return format(FORMAT_INT, d);
    }

    public static String format(double d,String sformat) {
    	DecimalFormat df = new DecimalFormat(sformat);
        return format(df, d);
    }
    public static String format(String strd,String sformat) {
    	if(strd==null || strd.length()==0)return "";
    	// Non-empty text that does not parse becomes 0 through strToDouble, so it is formatted as
    	// zero rather than returned.
    	return format(strToDouble(strd), sformat);
    }

	/**
	 * 获取地理位置上两点之间的距离(以KM计)
	 * 
	 * @param lat1, lng1, lat2, lng2 小数形式的纬度、经度(如23.45857,113.2245)
	 * @return 两点的距离，单位为KM
	 */
	public static double getMapDistance(double lat1, double lng1, double lat2, double lng2) {
		// 地球直径(M)乘以半正矢公式的角距离，再换算为KM
		double s = 1.2756274E07 * Math.asin(Math.sqrt(Math.pow(Math.sin((lat2 - lat1) * 0.008726646), 2.0)
				+ Math.cos(lat2 * 0.0174533) * Math.cos(lat1 * 0.0174533)
				* Math.pow(Math.sin((lng2 - lng1) * 0.008726646), 2.0))) / 1000.0;
		return s;
	}

	public static void main(String[] arg) {
	}
}
