/*
 * Response type extending BaseRsp whose data is a list of PrintMoniteEntity records.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.entity.PrintMoniteEntity;

import java.util.List;

public class PrintMoniteRsp extends BaseRsp {
   public List<PrintMoniteEntity> data;
}
