/*
 * Byte counts for a gigabyte, megabyte and kilobyte, in powers of 1024.
 */
package com.common.util;

/**
 * 文件大小工具类
 *
 */
public class SizeUtils {
    public static final long GB_2_BYTE = 1024 * 1024 * 1024;
    public static final long MB_2_BYTE = 1024 * 1024;
    public static final long KB_2_BYTE = 1024;
}
