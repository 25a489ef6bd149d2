/*
 * Handles two incoming requests: checkout, which only logs its parameters and answers success, and
 * a call for service, which puts a table into calling mode and reads the message aloud.
 */
package com.norrilio.core.connect.service;

import com.common.util.Logger;
import com.norrilio.core.connect.ConnectResult;
import com.norrilio.core.connect.ConnectUtils;
import com.norrilio.core.event.HWEvent;
import com.norrilio.core.event.HWEventManager;
import com.norrilio.core.event.HWEventType;
import com.norrilio.core.manager.BdSpeekManager;

import java.util.Map;

public class  BillManager {

    /**
     * 结账
     * @param params
     * @return
     */
    public  String   checkoutBill(Map<String,Object> params){
        Logger.e("checkoutBill:"+params);
        return ConnectResult.buildResultJson(1,"结账成功",ConnectUtils.getToken(params));
    }

    /**
     * 呼叫服务
     * @param params
     * @return
     */
    public  String   callBepper(Map<String,Object> params){
        Logger.e("callBepper:"+params);
        String message=(String) params.get("message");
        String tableId = (String) params.get("tableId");

        // The table id travels as the event object; OrderService posts REMOVECALLINGMODE with the
        // same table id after a successful checkout.
        HWEvent event = new HWEvent();
        event.obj = tableId;
        event.what = HWEventType.CALLINGMODE;
        HWEventManager.postEvent(event);
        BdSpeekManager.getInstance().speechAsync(2,message);
        return ConnectResult.buildResultJson(1,"操作成功",ConnectUtils.getToken(params));
    }
}
