/*
 * Response type extending BaseRsp with a single BillEntity payload in data.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;

public class PayOrderRsp extends BaseRsp {
    public BillEntity data;
}
