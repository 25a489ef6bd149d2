/*
 * Response type extending BaseRsp with a single TableInfoData payload in data.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.entity.TableInfoData;

public class TableInfoDataRsp extends BaseRsp {
    public TableInfoData data;
}
