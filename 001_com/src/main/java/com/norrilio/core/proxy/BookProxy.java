/*
 * Static calls to the booking service that cancel one booking by id or refresh bookings, each
 * returning the boolean result of HttpProxy.request.
 */
package com.norrilio.core.proxy;

import com.norrilio.core.api.BaseReq;

/**
 * 预定代理
 */
public class BookProxy {
	
	public static boolean cancelBook(String bookId) {
		BaseReq req = new BaseReq("BookService", "cancelBook");
		req.addParam("bookId", bookId);
		return HttpProxy.request(req);
	}
	
	public static boolean refreshBook() {
		BaseReq req = new BaseReq("BookService", "refreshBook");
		return HttpProxy.request(req);
	}
}
