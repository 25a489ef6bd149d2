/*
 * Concrete message for requests whose reply needs only the base code, message and token, which
 * Gson reads straight from JSON.
 */
package com.norrilio.core.connect.msg;

import com.google.gson.Gson;
import com.norrilio.core.connect.EGRequest;
import com.norrilio.core.connect.EGRespone;
import com.norrilio.core.connect.OnMsgConnectListener;

public class BaseMsg extends AbsConnectMsg<EGRespone>
{

	public BaseMsg(EGRequest request, OnMsgConnectListener<EGRespone> connectListener)
	{
		super(request, connectListener);
	}

	public BaseMsg(EGRequest request) 
	{
		super(request);
	}

	@Override
	public EGRespone parseRespone(String json)
	{
		// Fields missing from the JSON keep their defaults, so a reply without code parses as code
		// 0.
		return new Gson().fromJson(json, EGRespone.class);
	}

}
