/*
 * Callback object for pushed messages. Each pushMessage prints the adapter name and the JSON to
 * standard error, then returns the same JSON.
 */
package com.norrilio.core.icepush;

import Ice.Current;

import com.norrilio.core.icepush.push._PushMessageInfoDisp;

public class SubscribeHandler extends _PushMessageInfoDisp {
    @Override
    public String pushMessage(String jsonData, Current __current) {
        System.err.println("接收：" + __current.adapter.getName() + ">>>推送数据：" + jsonData);
        return jsonData;
    }
}
