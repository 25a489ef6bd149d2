package com.norrilio.core.proxy.httpserver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET，返回按charset解码的应答
 */
public class NetTool {
  public static String sendTxt(String urlWithQuery, String charset) throws Exception {
    HttpURLConnection conn = (HttpURLConnection) new URL(urlWithQuery).openConnection();
    try {
      conn.setRequestMethod("GET");
      InputStream in = conn.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      while ((len = in.read(buffer)) > 0) {
        out.write(buffer, 0, len);
      }
      in.close();
      return out.toString(charset);
    } finally {
      conn.disconnect();
    }
  }
}
