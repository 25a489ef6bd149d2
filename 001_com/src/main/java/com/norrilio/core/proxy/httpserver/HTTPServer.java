/*
 * Embedded HTTP endpoint on port 8181 that turns each request's parameters into a map, hands it to
 * ProxyUtils.accessRequest and returns the resulting text as a fixed-length response.
 */
package com.norrilio.core.proxy.httpserver;

import com.norrilio.core.proxy.ProxyUtils;

import java.util.Map;

public class HTTPServer extends NanoHTTPD{
  public static void main(String[] args) {
    ServerRunner.run(HTTPServer.class);
  }

  public HTTPServer() {
    super(8181);
    init();
  }

  @Override
  public Response serve(IHTTPSession session) {
    Map<String, String> params = ProxyUtils.sessionToMap(session);
    // A null map gets a JSON error with code 0 instead of being dispatched.
    if (params == null) {
      return newFixedLengthResponse(ProxyUtils.toJson(0, "Bad request"));
    }

    if (params.containsKey("cmd")) {
      if (params.get("cmd").equals("getTxt")) {
        return newFixedLengthResponseWithParams(ProxyUtils.accessRequest(params),params);
      }else{
        return newFixedLengthResponse(ProxyUtils.accessRequest(params));
      }
    } else {
      return newFixedLengthResponse(ProxyUtils.accessRequest(params));
    }
  }

  public void init(){

  }
}
