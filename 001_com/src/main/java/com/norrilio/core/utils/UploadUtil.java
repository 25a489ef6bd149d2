package com.norrilio.core.utils;

import com.common.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * multipart/form-data上传文件到文件服务器（storeId字段 + 文件）
 */
public class UploadUtil {
	private static final String BOUNDARY = "*****";
	private static final String END = "\r\n";
	private static UploadUtil mInstance = new UploadUtil();

	public static UploadUtil getInstance() {
		return mInstance;
	}

	/**
	 * 返回服务器应答，失败时为null
	 */
	public String uploadFile(File file, String fileKey, String fileName, String url, String storeId) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			dos.writeBytes("--" + BOUNDARY + END);
			dos.writeBytes("Content-Disposition: form-data; name=\"storeId\"" + END + END);
			dos.write(String.valueOf(storeId).getBytes("UTF-8"));
			dos.writeBytes(END + "--" + BOUNDARY + END);
			dos.write(("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
					+ fileName + "\"" + END + END).getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) > 0) {
					dos.write(buffer, 0, len);
				}
			} finally {
				in.close();
			}
			dos.writeBytes(END + "--" + BOUNDARY + "--" + END);
			dos.flush();
			dos.close();
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) > 0) {
				bos.write(buffer, 0, len);
			}
			is.close();
			return bos.toString("UTF-8");
		} catch (Exception e) {
			Logger.e("uploadFile():" + e.getMessage());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
