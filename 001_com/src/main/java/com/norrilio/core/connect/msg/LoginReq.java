/*
 * Login request that adds store, device, main IP and app version fields. They are serialized as
 * JSON fields and also appended after the four base entries to the list signed into checkCode.
 */
package com.norrilio.core.connect.msg;

import com.google.gson.Gson;
import com.norrilio.core.connect.EGRequest;

import java.util.List;

public class LoginReq extends EGRequest
{
	public String storeId;
	public String devId;
	public String mainIp;
	public String appVersion;

	public LoginReq(String storeId, String devId, String mainIp, String appVersion)
	{
		super("TcpServer", "login");
		this.storeId = storeId;
		this.devId = devId;
		this.mainIp = mainIp;
		this.appVersion = appVersion;
	}

	@Override
	public void addArgList(List<String> mArgs)
	{
		super.addArgList(mArgs);
		// Added in a fixed order, because the check code follows the order of the list.
		mArgs.add("storeId=" + storeId);
		mArgs.add("devId=" + devId);
		mArgs.add("mainIp=" + mainIp);
		mArgs.add("appVersion=" + appVersion);
	}

	@Override
	protected String toRequest()
	{
		// Uses the base Gson setup, so mArgs stays out of the JSON here too.
		Gson gson = getGson();
		return gson.toJson(this);
	}
}
