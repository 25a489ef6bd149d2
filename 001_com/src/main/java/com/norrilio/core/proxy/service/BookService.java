/*
 * Thin request handlers that pass parameters to BookCore and wrap its boolean outcome as JSON via
 * ProxyUtils.toJson.
 */
package com.norrilio.core.proxy.service;

import com.norrilio.core.BookCore;
import com.norrilio.core.proxy.ProxyUtils;

import java.util.Map;

public class BookService {
  /**
   * 取消预订餐桌
   */
  public String cancelBook(Map<String, String> para) {
    // A missing bookId is passed on as null.
    String cmdId = para.get("bookId");
    boolean success = BookCore.cancelBook(cmdId);
    return ProxyUtils.toJson(success);
  }
  
  /**
   * 刷新网络的预订信息
   */
  public String refreshBook(Map<String, String> para) {
    boolean success = BookCore.refreshBook();
    return ProxyUtils.toJson(success);
  }
}
