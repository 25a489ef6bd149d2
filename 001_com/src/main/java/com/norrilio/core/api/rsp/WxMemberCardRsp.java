package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.wxcard.WxCardEntity;

public class WxMemberCardRsp extends BaseRsp {

	@SerializedName("data")
	public WxCardEntity data;

}
