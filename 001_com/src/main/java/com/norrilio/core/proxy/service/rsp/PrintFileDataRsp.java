/*
 * Response type extending BaseRsp whose data is a list of plain strings.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;

import java.util.List;

public class PrintFileDataRsp extends BaseRsp {
    public List<String> data;
}
