/*
 * Builds query strings from parameter collections; the static helper URL-encodes a map into a
 * query, appends it to a base URL, sends it through NetTool and turns any failure into a JSON
 * error envelope.
 */
package com.norrilio.core.proxy.httpserver;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.norrilio.core.proxy.CodeEntity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jvc.util.LogUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class JsonObjectRequestTask {
  // Builds a query string from the non-empty pairs; no request is sent from here
  public JsonObjectRequestTask(String url, List<org.apache.http.message.BasicNameValuePair> postData,
                               JSONObject jsonRequest,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    StringBuffer sb = new StringBuffer();
    sb.append("?");
    if (postData == null || postData.size() == 0) {
      return;
    }
    Iterator<BasicNameValuePair> ite = postData.iterator();
    while (ite.hasNext()) {
      BasicNameValuePair thisDate = ite.next();
      if(thisDate.getValue() != null && thisDate.getValue().length() >= 1){
        sb.append(thisDate.getName()).append("=").append(thisDate.getValue()).append("&");
      }
    }
    // Drops the trailing '&', or the leading '?' when every pair had an empty value.
    sb.delete(sb.length() - 1, sb.length());
  }

  public static String jsonObjectRequest(String str, Map<String, String> params) {
    StringBuffer sb = new StringBuffer();
    sb.append("?");
    Set<String> set = params.keySet();
    for (String key : set) {
      sb.append(key);
      sb.append("=");
      try {
        // Values are URL-encoded but keys are not; for example {q: "a b"} yields "?q=a+b", and
        // pair order follows the map's iteration order.
        sb.append(URLEncoder.encode(params.get(key),"UTF-8"));
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      sb.append("&");
    }
    // Removes the last '&'; with an empty map it removes the '?' instead, so the bare URL is sent.
    sb.delete(sb.length() - 1, sb.length());
    try {
      return NetTool.sendTxt(str + sb.toString(), "UTF-8");
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.error("nettool error::::" + e);
      // Any send error becomes code 0 with the message "操作失败" instead of propagating.
      return new Gson().toJson(new CodeEntity(null, 0, "操作失败"));
    }
  }

}
