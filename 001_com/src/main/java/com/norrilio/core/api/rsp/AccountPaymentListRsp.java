/*
 * A BaseRsp reply carrying a list of AccountPaymentEntity records in data.
 */
package com.norrilio.core.api.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.AccountPaymentEntity;

import java.util.List;

public class AccountPaymentListRsp extends BaseRsp{

	public List<AccountPaymentEntity> data;
}
