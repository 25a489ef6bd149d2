package com.norrilio.core.api.rsp;

import com.norrilio.core.api.BaseRsp;

public class SWKMessageRsp extends BaseRsp {

}
