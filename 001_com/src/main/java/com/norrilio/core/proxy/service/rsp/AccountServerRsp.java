/*
 * Response type extending BaseRsp with a single AccountServer payload in data.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.entity.AccountServer;

public class AccountServerRsp extends BaseRsp {
    public AccountServer data;
}
