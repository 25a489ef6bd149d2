/*
 * Server-side helpers that turn an incoming request into a parameter map, dispatch it by
 * reflection to a service class, and build JSON replies. Input arrives as a NanoHTTPD session or
 * as a raw query-style string. A map holding a "d" entry is decrypted into the real map, and the
 * exchange is marked encrypted so the replies pass through BaseUtil.encodeDes with that flag.
 */
package com.norrilio.core.proxy;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.norrilio.core.api.BaseUtil;
import com.norrilio.core.proxy.httpserver.NanoHTTPD;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProxyUtils {

  public static final String SERVICE_PKG = "com.norrilio.core.proxy.service.";
  private static final String APP_SERVICE_PKG = "com.renravia.proxy.service.";

  /**
   * action names a class in SERVICE_PKG and cmd names a public method on it that takes one Map and
   * returns a String; a new instance is created through the no-argument constructor for each call.
   * For example, action=OrderService with cmd=sendOrder runs
   * com.norrilio.core.proxy.service.OrderService.sendOrder(params). A failure in lookup,
   * construction, invocation or the String cast comes back as code 0 with the exception text.
   */
  public static String accessRequest(Map<String, String> params) {
    boolean isDes = false;
    String def = params.get("d");
    if (def != null) {
      isDes = true;
      params = getDesMap(def);
    }
    Logger.d("params:" + params);
    if (params == null) {
      return toJson(0, "解密错误", isDes);
    }
    String action = params.get("action");
    String cmd = params.get("cmd");
    if (EmptyUtils.isBlank(action) || EmptyUtils.isBlank(cmd)) {
      return toJson(0, "没有action 或 cmd", isDes);
    }

    // Only letters, digits and underscore are allowed, so neither name can contain a dot and the
    // class lookup stays directly inside SERVICE_PKG.
    if (!isUserId(action) || !isUserId(cmd)) {
      return toJson(0, "参数不合法", isDes);
    }
    try {
      Class<?> cls = null;
      if (action.equalsIgnoreCase("InternetUsersTest")) {
        cls = Class.forName(SERVICE_PKG + action);
      } else {
        cls = Class.forName(SERVICE_PKG + action);
      }
      Method mod = cls.getMethod(cmd, Map.class);
      Object obj = mod.invoke(cls.newInstance(), params);
      def = (String) obj;
    } catch (Exception e) {
      e.printStackTrace();
      return toJson(0, e.toString(), isDes);
    }
    return BaseUtil.encodeDes(def, isDes);
  }


  /**
   * Returns false for null or empty input; otherwise the whole string must match [0-9A-Za-z_].
   * "OrderService" passes and "a.b" fails.
   */
  public static boolean isUserId(String str) {
    if (str == null)
      return false;
    if (str.length() == 0) {
      return false;
    }
    String StrPattern = "[0-9A-Za-z_]*";
    return str.matches(StrPattern);
  }

  public static Map<String, String> sessionToMap(NanoHTTPD.IHTTPSession session) {
    NanoHTTPD.Method method = session.getMethod();
    Map<String, String> params = new HashMap<String, String>();
    Logger.e("params :" + session.getQueryParameterString() + ":" + session.getParms());
    // parseBody has to run before getParms so that form fields from the body appear there. A parse
    // error returns null, and methods other than GET, PUT and POST get an empty map.
    if (NanoHTTPD.Method.PUT.equals(method) || NanoHTTPD.Method.POST.equals(method)) {
      try {
        session.parseBody(params);
        params = session.getParms();
      } catch (Exception ioe) {
        return null;
      }
    } else if (NanoHTTPD.Method.GET.equals(method)) {
      params = session.getParms();
    }
    return params;
  }

  public static Map<String, String> dataToMap(String data) {
    Map<String, String> dataMap = new HashMap<String, String>();
    if (EmptyUtils.isEmpty(data))
      return dataMap;
    Logger.d("data:" + data);
    // An encrypted payload is kept whole, so any '=' or '&' inside it is not split.
    if (data.startsWith("d=")) {
      dataMap.put("d", data.substring(2));
      return dataMap;
    }
    String[] params = data.split("&");
    // String.split drops trailing empty strings, so input such as "&&" yields an empty array.
    if (EmptyUtils.isEmpty(params)) {
      return dataMap;
    }
    for (String param : params) {
      // Each pair is split at its first '=' only, so "cmd=a=b" maps cmd to "a=b". Pairs without
      // '=' are dropped, a repeated key keeps its last value, and values are not URL-decoded.
      int start = param.indexOf("=");
      if (start != -1) {
        dataMap.put(param.substring(0, start), param.substring(start + 1, param.length()));
      }
    }
    return dataMap;
  }


  public static Map<String, String> getDesMap(String desParams) {
    String data = BaseUtil.decodeDesJson(desParams, true);
    return dataToMap(data);
  }

  /**
   * Produces exactly the "d=" form that dataToMap keeps whole and that accessRequest decrypts.
   */
  public static String toDesParams(String data) {
    return "d=" + BaseUtil.encodeDes(data, true);
  }

  public static String undesParams(String data) {
    return BaseUtil.decodeDesJson(data, true);
  }

  public static String toJson(int code, String message) {
    return toJson(code, message, false);
  }

  /**
   * Success maps to code 1 and failure to -1.
   */
  public static String toJson(boolean isSuccess) {
    return toJson(isSuccess ? 1 : -1, isSuccess ? "操作成功" : "操作失败");
  }

  public static String toJson(int code, JSONObject data) {
    return toJson(code, data, false);
  }

  /**
   * The message is the same whatever the code is, and encryption here goes through
   * StringUtils.des64 rather than BaseUtil.encodeDes.
   */
  public static String toJson(int code, JSONObject data, boolean isDes) {
    JSONObject json = new JSONObject();
    try {
      json.put("code", code);
      json.put("data", data);
      json.put("message", "数据返回成功");
    } catch (Exception e) {
      e.printStackTrace();
    }
    String returnResult = json.toString();
    if (isDes) {
      returnResult = jvc.util.StringUtils.des64(returnResult, "DES_KEY_", "DES_IV__");
    }
    return returnResult;
  }

  public static String toJson(int code, String message, boolean isDes) {
    JSONObject json = new JSONObject();
    try {
      json.put("code", code);
      json.put("message", message);
    } catch (Exception e) {
      e.printStackTrace();
    }
    String returnResult = json.toString();
    return BaseUtil.encodeDes(returnResult, isDes);
  }
  /**
   * Only interfaces named eth0 or wlan0 are checked, and the first non-loopback address without
   * "::" is returned. If only addresses containing "::" are found, the last one seen is returned;
   * finding none, or an exception, gives null.
   */
  public static String getIp() {
    try {
      String ipaddress = null;
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
      while (en.hasMoreElements()) {
        NetworkInterface intf = en.nextElement();
        Logger.d("NetworkInterface:" + intf);
        if (!intf.getName().toLowerCase().equals("eth0")
            && !intf.getName().toLowerCase().equals("wlan0")) {
          continue;
        }
        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
        while (enumIpAddr.hasMoreElements()) {
          InetAddress inetAddress = enumIpAddr.nextElement();
          if (!inetAddress.isLoopbackAddress()) {
            ipaddress = inetAddress.getHostAddress().toString();
            if (!ipaddress.contains("::")) {// ipV6的地址
              return ipaddress;
            }
          }
        }
      }
      return ipaddress;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns true for text wrapped in braces, or for text with no '&' that does not start with
   * "d=". "{...}" and "ok" pass, while "a=1&b=2" and "d=xyz" fail.
   */
  public static boolean isRespone(String respone) {
    if (EmptyUtils.isEmpty(respone))
      return false;
    if (respone.indexOf("{") == 0 && respone.lastIndexOf("}") == respone.length() - 1) {
      return true;
    } else if ((respone.indexOf("&") == -1 && !respone.startsWith("d="))) {
      return true;
    }
    return false;
  }


}
