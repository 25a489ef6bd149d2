/*
 * Announces a booking by voice, using a fixed prompt when the request has no message, and always
 * answers with a success result that carries the request token.
 */
package com.norrilio.core.connect.service;

import com.common.util.EmptyUtils;
import com.norrilio.core.connect.ConnectResult;
import com.norrilio.core.connect.ConnectUtils;
import com.norrilio.core.manager.BdSpeekManager;

import java.util.Map;

public class  BookService {

    /**
     * 预定
     * @param params
     * @return
     */
    public  String   wxBook(Map<String,Object> params){

        String message=(String) params.get("message");
        if(EmptyUtils.isEmpty(message)){
            message = "有客人预定，请处理";
        }
        BdSpeekManager.getInstance().speechAsync(1,message);
        return ConnectResult.buildResultJson(1,"请求成功",ConnectUtils.getToken(params));
    }
}
