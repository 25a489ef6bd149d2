/*
 * Response type extending BaseRsp whose data holds a list of BillEntity records.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;

import java.util.List;

public class CheckOutListRsp extends BaseRsp {
    public List<BillEntity> data;
}
