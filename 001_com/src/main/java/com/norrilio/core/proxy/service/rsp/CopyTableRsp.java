/*
 * Response type extending BaseRsp whose data is a list of CopyTableEntity values, each pairing a
 * BillEntity with a hasItem flag, both set once through the constructor.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.api.entity.BillEntity;

import java.util.List;

public class CopyTableRsp extends BaseRsp {
    public List<CopyTableEntity> data;

    public static class CopyTableEntity {
        public BillEntity billEntity;
        public boolean hasItem;


        public CopyTableEntity(BillEntity billEntity, boolean hasItem) {
            this.billEntity = billEntity;
            this.hasItem = hasItem;
        }

    }
}
