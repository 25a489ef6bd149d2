/*
 * Signs request parameters before they go to the backend through JsonObjectRequestTask: fields are
 * joined as sorted key=value pairs with '&', and that string is either MD5-hashed with a suffix
 * into a checkCode field or DES-encrypted into a single field. The signed variants share
 * ConstCore.mStoreId, which the first overload refreshes from the settings table.
 */
package com.norrilio.core.proxy.httpserver;

import com.android.volley.Response;
import com.common.util.EmptyUtils;
import com.common.util.HashEncrypt;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.db.dao.SettingDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jvc.util.StringUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class NetWorkTask {

  /**
   * Adds appid, time, action, cmd and, when available, storeId into the caller's own map, so the
   * caller sees these entries and checkCode afterwards; synchronized so concurrent calls of this
   * method do not interleave the store id refresh.
   */
  public static synchronized String requestData(String action,String cmd,Map<String,String> para) {
    String mCurrentTime = System.currentTimeMillis() + "";
    if(para == null){
      para = new HashMap<>();
    }
    para.put("appid", "11");
    para.put("time", mCurrentTime);
    para.put("action",action);
    para.put("cmd", cmd);
    // Device login and main-binding reset are sent without a storeId; every other command reloads
    // it from settings and also updates the shared ConstCore.mStoreId.
    if(!cmd.equals("deviceLogin") && !cmd.equals("resetMainBinding")){
      SettingDao setd = new SettingDao();
      if(setd.findByAttribute("StoreId") != null){
        ConstCore.mStoreId = setd.findByAttribute("StoreId").getContent();
        if(!EmptyUtils.isEmpty(ConstCore.mStoreId)){
          para.put("storeId", ConstCore.mStoreId);
        }
      }
    }
    Set<String> set  = para.keySet();
    List<String> complexNameList = new ArrayList<>();
    Iterator<String> ite = set.iterator();
    while (ite.hasNext()) {
      String key = ite.next();
      String value = para.get(key);
      complexNameList.add(key + "=" + value);
    }
    // Sorts whole "key=value" strings, not keys: key "a-b" sorts before key "a" because '-'
    // precedes '='.
    Collections.sort(complexNameList);
    StringBuilder sbCheckCode = new StringBuilder();
    for (int i = 0; i < complexNameList.size(); i++) {
      if (i != 0) {
        sbCheckCode.append("&");
      }
      sbCheckCode.append(complexNameList.get(i));
    }
    // The hash covers the raw, unencoded values and is computed before checkCode is added, so it
    // never signs itself.
    String checkCode = HashEncrypt.encode(HashEncrypt.CryptType.MD5, sbCheckCode + "CHECK_CODE_SALT");
    para.put("checkCode", checkCode);
    return JsonObjectRequestTask.jsonObjectRequest(BaseConst.mServerUrl, para);
  }

  public static String requestData(String url,Map<String,String> para) {
    if(para == null){
      para = new HashMap<>();
    }
    Set<String> set  = para.keySet();
    List<String> complexNameList = new ArrayList<>();
    Iterator<String> ite = set.iterator();
    while (ite.hasNext()) {
      String key = ite.next();
      String value = para.get(key);
      complexNameList.add(key + "=" + value);
    }
    Collections.sort(complexNameList);
    StringBuilder sbCheckCode = new StringBuilder();
    for (int i = 0; i < complexNameList.size(); i++) {
      if (i != 0) {
        sbCheckCode.append("&");
      }
      sbCheckCode.append(complexNameList.get(i));
    }
    Map<String,String> encrypted = new HashMap<>();
    // Unlike the first overload, no appid, time or checkCode is added; the whole sorted string is
    // encrypted and sent as the only parameter "d".
    encrypted.put("d", StringUtils.des64(sbCheckCode.toString(), "DES_KEY0", "DES_IV00"));
    return JsonObjectRequestTask.jsonObjectRequest(url, encrypted);
  }

  public static void requestData(String action,String cmd,List<BasicNameValuePair> para,
                                 Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
    String mCurrentTime = System.currentTimeMillis()+"";
    Map<String,String> map = new HashMap<String, String>();
    map.put("appid", BaseEnum.AppID.PC+"");
    map.put("time",mCurrentTime);
    map.put("action", action);
    map.put("cmd",cmd);
    if(!EmptyUtils.isEmpty(ConstCore.mStoreId)){
      map.put("storeId", ConstCore.mStoreId);
    }
    if(para != null && para.size() > 0){
      for(int i = 0;i < para.size();i++){
        BasicNameValuePair thisDate = para.get(i);
        // Pairs with a null or empty value are left out of the map and thus out of the signature.
        if(thisDate.getValue() != null && thisDate.getValue().length() >= 1){
          map.put(thisDate.getName(), thisDate.getValue());
        }
      }
    }
    StringBuilder sb = new StringBuilder();
    Collection<String> keyset = map.keySet();
    List<String> list = new ArrayList<String>(keyset);
    // Here the keys themselves are sorted, so ordering can differ from the entry-string sort used
    // above.
    Collections.sort(list);
    for(int i = 0;i < list.size();i++){
      if(i != 0){
        sb.append("&");
      }
      sb.append(list.get(i)).append("=").append(map.get(list.get(i)));
    }
    String checkCode = sb.toString();
    String checkCodeStr = HashEncrypt.encode(HashEncrypt.CryptType.MD5, checkCode + BaseConst.KEY);
    map.put("checkCode", checkCodeStr);
  }

  public static void requestPictureData(String uri,List<BasicNameValuePair> list,
                                        Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
    new JsonObjectRequestTask(uri,list,null,listener,errorListener);
  }

}
