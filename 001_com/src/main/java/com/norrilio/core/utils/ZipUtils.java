package com.norrilio.core.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 收集文件后按文件名压缩成zip
 */
public class ZipUtils {
	private List<File> mFiles = new ArrayList<File>();

	public void addFile(File file) {
		mFiles.add(file);
	}

	public void zip(File out) throws IOException {
		ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out));
		try {
			byte[] buffer = new byte[4096];
			for (File file : mFiles) {
				zos.putNextEntry(new ZipEntry(file.getName()));
				InputStream in = new FileInputStream(file);
				try {
					int len;
					while ((len = in.read(buffer)) > 0) {
						zos.write(buffer, 0, len);
					}
				} finally {
					in.close();
				}
				zos.closeEntry();
			}
		} finally {
			zos.close();
		}
	}
}
