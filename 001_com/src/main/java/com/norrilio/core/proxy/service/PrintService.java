package com.norrilio.core.proxy.service;

import com.common.util.Logger;
import com.google.gson.Gson;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.manager.BdSpeekManager;
import com.norrilio.core.proxy.ProxyUtils;
import com.norrilio.core.utils.PrintUtil;

import java.util.Map;

public class PrintService {
    public String printTotal(Map<String, String> param) {
        Logger.e("testtype:"+param);
        boolean hasItems="1".equals(param.get("flag")) ? true:false;//为"1"时有品项，其他没品项
        BillEntity billEntity=new Gson().fromJson(param.get("billEntity"),BillEntity.class);
        PrintUtil printUtil= new PrintUtil();
        boolean isSuccess=false;
        isSuccess=printUtil.PrintTotalMSG(billEntity,1,hasItems,true,false)>0?true:false;
        if(isSuccess)
            BdSpeekManager.getInstance().speechAsync(1
                    ,String.format("%s客人已微信点菜，请处理",billEntity.TableName));
        return  ProxyUtils.toJson(isSuccess);
    }
}
