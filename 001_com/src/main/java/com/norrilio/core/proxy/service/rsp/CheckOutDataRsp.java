/*
 * Response type extending BaseRsp with a single CheckOutData payload in data.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.entity.CheckOutData;

public class CheckOutDataRsp extends BaseRsp {
    public CheckOutData data;
}
