package com.norrilio.core.proxy.httpserver;

import java.util.Map;

/** org.nanohttpd 2.3.1 的 NanoHTTPD，加上手持机文本表的回复 */
public abstract class NanoHTTPD extends fi.iki.elonen.NanoHTTPD {
  public NanoHTTPD(int port) {
    super(port);
  }

  public static Response newFixedLengthResponseWithParams(String msg, Map<String, String> params) {
    return newFixedLengthResponse(Response.Status.OK, "text/plain; charset=GBK", msg);
  }
}
