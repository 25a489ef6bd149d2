/*
 * Response type extending BaseRsp with a single OrderFoodData payload in data.
 */
package com.norrilio.core.proxy.service.rsp;

import com.norrilio.core.api.BaseRsp;
import com.norrilio.core.entity.OrderFoodData;

public class OrderFoodDataRsp extends BaseRsp {
    public OrderFoodData data;
}
