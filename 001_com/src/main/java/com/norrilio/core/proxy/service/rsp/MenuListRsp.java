/*
 * Response type extending BaseRsp with a single MenuList payload in data.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.entity.MenuList;

public class MenuListRsp extends BaseRsp {
    public MenuList data;
}
