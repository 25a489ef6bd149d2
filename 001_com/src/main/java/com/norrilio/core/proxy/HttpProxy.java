/*
 * Points any request at the main server, replacing an earlier URL, and returns ApiCore's success
 * flag.
 */
package com.norrilio.core.proxy;

import com.norrilio.core.ApiCore;
import com.norrilio.core.ConstCore;
import com.norrilio.core.api.BaseReq;

/**
 * 通讯请求代理
 *
 */
public class HttpProxy {

	public static boolean request(BaseReq req) {
		req.setUrl(ConstCore.mMainHttpServer);
		return ApiCore.requestSync(req);
	}
}
