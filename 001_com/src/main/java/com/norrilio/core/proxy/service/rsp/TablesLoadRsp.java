/*
 * Response type extending BaseRsp with a single TablesLoad payload in data.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.entity.TablesLoad;

public class TablesLoadRsp extends BaseRsp {
    public TablesLoad data;
}
