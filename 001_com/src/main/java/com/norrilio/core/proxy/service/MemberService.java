/*
 * Records a member credit: it parses payType as an int, deserializes the "result" JSON into
 * MemberCreditRsp, passes these with the amount and the charge person to
 * MemberCore.saveMemberCredit, and returns its boolean as JSON.
 */
package com.norrilio.core.proxy.service;

import com.google.gson.Gson;
import com.norrilio.core.MemberCore;
import com.norrilio.core.api.rsp.MemberCreditRsp;
import com.norrilio.core.proxy.ProxyUtils;

import java.util.Map;

public class MemberService {
	public String saveMemberCredit(Map<String, String> params) {
		String amount = params.get("amount");
		// A missing or non-numeric payType throws NumberFormatException before anything is saved.
		int payType = Integer.parseInt(params.get("payType"));
		MemberCreditRsp result = new Gson().fromJson(params.get("result"), MemberCreditRsp.class);
		String ChargePerson = params.get("ChargePerson");
		String ChargePersonID = params.get("ChargePersonID");
		boolean isSuccess = MemberCore.saveMemberCredit(amount, payType, result, ChargePerson, ChargePersonID);
		return ProxyUtils.toJson(isSuccess);
	}
}
