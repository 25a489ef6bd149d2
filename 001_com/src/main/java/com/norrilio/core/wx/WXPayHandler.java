/*
 * Builds a NATIVE unified-order payment request, signs it, posts it as XML and returns the
 * code_url from the reply. The signature comes from the request parameters collected in a sorted
 * map and passed with the partner key to ToolUtil.map2Str. getWxPayUrl runs doGetWxPayUrl on a
 * worker thread and polls a shared static flag until the worker finishes. The endpoint is read
 * from the WxPayOrderUrl setting, with the unified-order address as the default.
 */
package com.norrilio.core.wx;

import com.common.util.Logger;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.db.dao.SettingDao;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class WXPayHandler {

	/**
	 * appId and partnerId are sent in the request. partnerKey only feeds the signature and is
	 * never placed in the XML.
	 */
	private static final String partnerId = "YOUR_WX_MCH_ID";
	
	private static final String partnerKey = "YOUR_WX_PARTNER_KEY";
	
	private static final String appId = "YOUR_WX_APP_ID";
	
	private static final String secret = "YOUR_WX_APP_SECRET";
	
	
	
	/**
	 * Used only by getSign, so it must be set before that method is called.
	 */
	WXPayConfig wxpayConfig = null;
	
	/**
	 * 获取微信支付签名
	 */
	private void getSign() {
		// The TreeMap hands the keys to map2Str in ascending order rather than insertion order.
		SortedMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("appid", wxpayConfig.getAppid());
		paramMap.put("mch_id", wxpayConfig.getMch_id());
		paramMap.put("device_info", wxpayConfig.getDevice_info());
		paramMap.put("nonce_str", wxpayConfig.getNonce_str());
		paramMap.put("body", wxpayConfig.getBody());
		paramMap.put("out_trade_no", wxpayConfig.getOut_trade_no());
		paramMap.put("fee_type", wxpayConfig.getFee_type());
		paramMap.put("total_fee", wxpayConfig.getTotal_fee() + "");
		paramMap.put("spbill_create_ip", wxpayConfig.getSpbill_create_ip());
		paramMap.put("notify_url", wxpayConfig.getNotify_url());
		paramMap.put("trade_type", wxpayConfig.getTrade_type());

		// Optional fields enter the signed set only when they are non-empty.
		if (wxpayConfig.getProduct_id() != null && !"".equals(wxpayConfig.getProduct_id())) {
			paramMap.put("product_id", wxpayConfig.getProduct_id());
		}

		if (wxpayConfig.getOpenid() != null && !"".equals(wxpayConfig.getOpenid())) {
			paramMap.put("openid", wxpayConfig.getOpenid());
		}

		String sign = ToolUtil.map2Str(paramMap, partnerKey);

		wxpayConfig.setSign(sign);

	}

	public boolean ispay() {
		return false;
	}
	
	public boolean doQuery(String key) {
		return false;
	}
	
	/**
	 * These fields are shared between the caller and the worker thread. isInit is volatile and is
	 * written after returnWxUrl, so a caller that sees true also sees the URL.
	 */
	static String returnWxUrl = null;
	static volatile boolean isInit = false;
	/**
	 * Synchronized on the class, so only one call at a time resets and reads the shared static
	 * fields.
	 */
	public static synchronized String getWxPayUrl(String title, String billId, int amount){
		returnWxUrl = null;
		isInit = false;
		try {
			new Thread() {
				@Override
				public void run() {
					try {
						returnWxUrl = doGetWxPayUrl(title, billId, amount);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// This is set after the catch, so the flag turns true even when doGetWxPayUrl
					// throws an Exception, and the wait loop ends with a null URL.
					isInit = true;
				}
			}.start();
			// Polls every 100 ms with no timeout, so the caller blocks until the worker is done.
			while (!isInit) {
				Thread.sleep(100);
			}
			return returnWxUrl;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Replaces &, < and > with entities. A null input stays null.
	 */
	private static String escapeXml(String s) {
		return s == null ? null : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	public static String UNIFIEDORDERADDRESS = "https://api.mch.weixin.qq.com/pay/unifiedorder";
	//这里是统一下单
	public static String doGetWxPayUrl(String title, String billId, int amount) {
		Logger.d("printCode amount:"+amount);
		String notify_url = BaseConst.mServerUrl + "newNotify_url.jsp";
		WXPayConfig wxpayConfig = new WXPayConfig();
		wxpayConfig.setAppid(appId);
		wxpayConfig.setMch_id(partnerId);
		
		// The nonce is the MD5 of the current time in milliseconds.
		wxpayConfig.setNonce_str(JavaMD5.encrypt(System.currentTimeMillis() + "", "utf-8"));
		
		wxpayConfig.setDevice_info("WEB");//自定义参数，商户的电脑id，如果没有就去掉
		wxpayConfig.setBody(title);
		wxpayConfig.setOut_trade_no(billId);
		wxpayConfig.setSpbill_create_ip("192.168.1.1");
		wxpayConfig.setTrade_type("NATIVE");
		wxpayConfig.setNotify_url(notify_url);

		wxpayConfig.setTotal_fee(amount);

		// This is the same parameter set that getSign uses, built here from a local config.
		SortedMap<String, String> paramMap = new TreeMap<String, String>();
		paramMap.put("appid", wxpayConfig.getAppid());
		paramMap.put("mch_id", wxpayConfig.getMch_id());
		paramMap.put("device_info", wxpayConfig.getDevice_info());
		paramMap.put("nonce_str", wxpayConfig.getNonce_str());
		paramMap.put("body", wxpayConfig.getBody());
		paramMap.put("out_trade_no", wxpayConfig.getOut_trade_no());
		paramMap.put("fee_type", wxpayConfig.getFee_type());
		paramMap.put("total_fee", wxpayConfig.getTotal_fee() + "");
		paramMap.put("spbill_create_ip", wxpayConfig.getSpbill_create_ip());
		paramMap.put("notify_url", wxpayConfig.getNotify_url());
		paramMap.put("trade_type", wxpayConfig.getTrade_type());

		if (wxpayConfig.getProduct_id() != null && !"".equals(wxpayConfig.getProduct_id())) {
			paramMap.put("product_id", wxpayConfig.getProduct_id());
		}

		if (wxpayConfig.getOpenid() != null && !"".equals(wxpayConfig.getOpenid())) {
			paramMap.put("openid", wxpayConfig.getOpenid());
		}

		String sign = ToolUtil.map2Str(paramMap, partnerKey);

		wxpayConfig.setSign(sign);
		
		// Only the body goes through escapeXml. The other values, such as billId, are inserted as
		// given.
		String requestXml = "<xml>" 
					+ "<appid>"	+ appId +"</appid>"
					+ "<mch_id>" + partnerId + "</mch_id>"
					+ "<device_info>WEB</device_info>"
					+ "<nonce_str>"	+ wxpayConfig.getNonce_str() + "</nonce_str>"
					+ "<sign>" + wxpayConfig.getSign() + "</sign>" 
					+"<body>" + escapeXml(wxpayConfig.getBody()) + "</body>"
					+ " <out_trade_no>"	+ billId + "</out_trade_no>" 
					+ "<fee_type>CNY</fee_type>" 
					+ "<total_fee>" + wxpayConfig.getTotal_fee() + "</total_fee>" 
					+ "<spbill_create_ip>" + wxpayConfig.getSpbill_create_ip() + "</spbill_create_ip>" 
					+ "<notify_url>" + notify_url + "</notify_url>" 
					+ "<trade_type>NATIVE</trade_type>"
					+ "</xml>";

		// The posted body is the XML string built above. The target URL can be overridden by the
		// WxPayOrderUrl setting.
		String res = NetUtil.PostJsonDataToServer(new SettingDao().get("WxPayOrderUrl", UNIFIEDORDERADDRESS), requestXml);
		System.out.println("wxpay res : ["+res+"]");
		Map<String, String> returnMap = new HashMap<String, String>();
		try {
			returnMap = XMLUtil.doXMLParse(res);
			if (returnMap == null) {
				return null;
			}
			System.out.println("return_code : [" + returnMap.get("return_code") + "] prepay_id : [" + returnMap.get("prepay_id") + "]");
			// On any return_code other than SUCCESS, the map is set to null. The following get
			// then throws NullPointerException, which the catch turns into a null result.
			if (returnMap.get("return_code").equals("SUCCESS")) {
			} else {
				returnMap = null;
			}
			// Returns null when the reply has no code_url entry.
			return returnMap.get("code_url");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Manual run with a sample title and bill id and an amount of 1.
	 */
	public static void main(String[] args) {
		System.out.println(getWxPayUrl("标题", "1001-108-150722095927",1));
	}
}
