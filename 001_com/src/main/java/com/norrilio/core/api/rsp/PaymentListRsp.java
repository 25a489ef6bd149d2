/*
 * A BaseRsp reply with a list of PaymentEntity in data, bound by field name.
 */
package com.norrilio.core.api.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.PaymentEntity;

import java.util.List;

public class PaymentListRsp extends BaseRsp{

	public List<PaymentEntity> data;
	
}
