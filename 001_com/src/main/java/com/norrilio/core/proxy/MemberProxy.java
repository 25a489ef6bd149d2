/*
 * Posts one member credit record to MemberService through HttpProxy and returns its success flag.
 */
package com.norrilio.core.proxy;

import com.google.gson.Gson;
import com.norrilio.core.api.BaseReq;
import com.norrilio.core.api.rsp.MemberCreditRsp;

/**
 * 会员服务
 */
public class MemberProxy {
	
	public static boolean saveMemberCredit(String amount, int payType, MemberCreditRsp result, String chargePerson, String chargePersonID) {
		BaseReq req = new BaseReq("MemberService", "saveMemberCredit");
		req.addParam("amount", amount);
		// payType goes as decimal text and result as JSON; the ChargePerson keys are capitalized
		// and must match the server spelling exactly.
		req.addParam("payType", payType + "");
		req.addParam("result", new Gson().toJson(result));
		req.addParam("ChargePerson", chargePerson);
		req.addParam("ChargePersonID", chargePersonID);
		return HttpProxy.request(req);
	}
}
