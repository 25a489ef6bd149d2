package com.common.util;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件相关
 */
public class FileUtils {

	public static List<File> getAllChildFiles(FileFilter filter, String dir, boolean recursive) {
		List<File> list = new ArrayList<File>();
		File[] files = new File(dir).listFiles();
		if (files == null) {
			return list;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive) {
					list.addAll(getAllChildFiles(filter, file.getPath(), true));
				}
			} else if (filter == null || filter.accept(file)) {
				list.add(file);
			}
		}
		return list;
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.exists() && file.delete();
	}

	public static String getFileNameWithoutExtension(String fileName) {
		String name = new File(fileName).getName();
		int index = name.lastIndexOf('.');
		return index > 0 ? name.substring(0, index) : name;
	}

	public static boolean isFileExist(String path) {
		return new File(path).exists();
	}

	public static boolean createDir(String path, boolean recursive) {
		File dir = new File(path);
		return recursive ? dir.mkdirs() : dir.mkdir();
	}

	public static boolean createFile(String path, boolean overwrite) {
		File file = new File(path);
		if (overwrite && file.isFile()) {
			file.delete();
		}
		try {
			return file.createNewFile();
		} catch (IOException e) {
			return false;
		}
	}

	public static void writeFile(String path, InputStream in) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
