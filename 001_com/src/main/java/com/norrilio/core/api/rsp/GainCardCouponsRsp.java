package com.norrilio.core.api.rsp;

import com.google.gson.annotations.SerializedName;
import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.CardCouponsEntity;

import java.util.List;

public class GainCardCouponsRsp extends BaseRsp {

	@SerializedName("data")
	public List<CardCouponsEntity> data;

}
