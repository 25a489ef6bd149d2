/*
 * Orders files so that names starting with "USB" come first, and within each group the most
 * recently modified file comes first; equal modification times compare as equal.
 */
package com.norrilio.core.utils;

import java.io.File;
import java.util.Comparator;

/**
 * 根据文件修改日期倒排，USB开头的文件排在前面
 */
public class FileDateTimeComparator implements Comparator<File> {
	@Override
	public int compare(File file1, File file2) {
		if (file1.getName().startsWith("USB") && !file2.getName().startsWith("USB")) {
			return -1;
		}
		if (!file1.getName().startsWith("USB") && file2.getName().startsWith("USB")) {
			return 1;
		}
		if (file1.lastModified() == file2.lastModified()) {
			return 0;
		}
		return file1.lastModified() < file2.lastModified() ? 1 : -1;
	}
}
