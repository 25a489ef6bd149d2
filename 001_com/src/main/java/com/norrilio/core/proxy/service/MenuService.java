/*
 * Turns string-keyed request maps into calls on the static MenuCore menu operations: return, give,
 * single-item discount, price change, quantity change, table change, cooking way, set menu, hurry
 * and clean. Most methods read a JSON string from the map, decode it with a fresh Gson into entity
 * objects or lists, and pass them to MenuCore. Each method takes the boolean MenuCore gives back
 * and returns it through ProxyUtils.toJson. bffDiscountMenu, cleanMenu and the user fields of
 * addTicketMenu pass plain string values instead of decoded JSON. No state is kept between calls.
 */
package com.norrilio.core.proxy.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrilio.core.MenuCore;
import com.norrilio.core.api.entity.BillEntity;
import com.norrilio.core.api.entity.BillItemEntity;
import com.norrilio.core.api.entity.TicketEntity;
import com.norrilio.core.entity.MenuCoreEntity;
import com.norrilio.core.proxy.ProxyUtils;

import java.util.List;
import java.util.Map;

/**
 * @Description: 餐单业务功能
 */
public class MenuService {
    /**
     * @Description:退菜
     * @param param
     * @return
     */
    public String backMenu(Map<String, String> param) {
        Gson gson=new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // MenuCoreEntity objects instead of generic maps. If the key is absent, the map returns
        // null, Gson.fromJson then returns null, and that null list is handed to MenuCore
        // unchanged.
        List<MenuCoreEntity> backMenuList=gson.fromJson(param.get("backMenuList"),new TypeToken<List<MenuCoreEntity>>(){}.getType());
        // The caller's whole item list is decoded separately and passed beside the items being
        // returned, so MenuCore gets both lists in a single call.
        List<BillItemEntity> allItemList=gson.fromJson(param.get("allItemList"),new TypeToken<List<BillItemEntity>>(){}.getType());
        boolean isSuccess=MenuCore.backMenu(backMenuList,allItemList);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description: 赠菜
     * @param param
     * @return
     */
    public String giveMenu(Map<String, String> param) {
        Gson gson=new Gson();
        List<MenuCoreEntity> list=gson.fromJson(param.get("list"),new TypeToken<List<MenuCoreEntity>>() {
        }.getType());
        boolean isSuccess=MenuCore.giveMenu(list);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description:单菜折扣
     * @param param
     * @return
     */
    public String singleDiscountMenu(Map<String, String> param) {
        Gson gson=new Gson();
        List<MenuCoreEntity> list=gson.fromJson(param.get("list"),new TypeToken<List<MenuCoreEntity>>(){}.getType());
        boolean isSuccess=MenuCore.singleDiscountMenu(list);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * Unlike the list-based methods, nothing here is decoded or parsed. billId, menuId and rate
     * reach MenuCore exactly as the request text, and missing keys arrive as null.
     */
    public String bffDiscountMenu(Map<String, String> param) {
        String billId=param.get("billId");
        String menuId=param.get("menuId");
        String rate=param.get("rate");
        boolean isSuccess=MenuCore.bffDiscountMenu(billId,menuId,rate);
        return  ProxyUtils.toJson(isSuccess);
    }


    /**
     * @Description: 修改菜价
     * @param param
     * @return
     */
    public String changePrice(Map<String, String> param) {
        Gson gson=new Gson();
        List<MenuCoreEntity> list=gson.fromJson(param.get("list"),new TypeToken<List<MenuCoreEntity>>() {
        }.getType());
        boolean isSuccess=MenuCore.changePrice(list);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description: 改份数
     * @param param
     * @return
     */
    public String changeNumber(Map<String, String> param) {
        Gson gson=new Gson();
        List<MenuCoreEntity> list=gson.fromJson(param.get("list"),new TypeToken<List<MenuCoreEntity>>() {
        }.getType());
        boolean isSuccess=MenuCore.changeNumber(list);
        return  ProxyUtils.toJson(isSuccess);    }

    /**
     * @Description: 换台
     * @param param
     * @return
     */
    public String changeTable(Map<String, String> param) {
        Gson gson=new Gson();
        // Table change needs both the bill, decoded as a single BillEntity object, and the list of
        // affected menu entries. The two keys are decoded independently, so either one may be null
        // if it is missing.
        BillEntity billEntity=gson.fromJson(param.get("billEntity"),BillEntity.class);
        List<MenuCoreEntity> list=gson.fromJson(param.get("list"),new TypeToken<List<MenuCoreEntity>>() {
        }.getType());
        boolean isSuccess=MenuCore.changeTable(billEntity,list);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description: 添加做法
     * @param param
     * @return
     */
    public String addCookWay(Map<String, String> param) {
        Gson gson=new Gson();
        // One bill item plus a raw cookWay string; the item is decoded as a single object, not a
        // list.
        BillItemEntity itemEntity=gson.fromJson(param.get("itemEntity"),BillItemEntity.class);
        String cookWay=param.get("cookWay");
        boolean isSuccess=MenuCore.addCookWay(itemEntity,cookWay);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description: 添加套餐
     * @param param
     * @return
     */
    public String addTicketMenu(Map<String, String> param) {
        // The acting user's id and name come straight from the map as text. Only the bill and
        // ticket are JSON-decoded.
        String userId=param.get("userId");
        String userName=param.get("userName");
        Gson gson=new Gson();
        BillEntity billEntity=gson.fromJson(param.get("billEntity"),BillEntity.class);
        TicketEntity ticketEntity=gson.fromJson(param.get("ticketEntity"),TicketEntity.class);
        boolean isSuccess=MenuCore.addTicketMenu(userId,userName,billEntity,ticketEntity);
        return  ProxyUtils.toJson(isSuccess);
    }

    /**
     * @Description: 催菜
     * @param param
     * @return
     */
    public String hurryMenu(Map<String, String> param) {
        Gson gson=new Gson();
        List<MenuCoreEntity> list=gson.fromJson(param.get("list"),new TypeToken<List<MenuCoreEntity>>() {
        }.getType());
        boolean isSuccess=MenuCore.hurryMenu(list);
        return  ProxyUtils.toJson(isSuccess);
    }

    public String cleanMenu(Map<String, String> param) {
        String menuId=param.get("menuId");
        // Only the exact string "1" sets isClean. null, "0", "true" or any other value gives
        // false.
        boolean isClean="1".equals(param.get("isClean")) ?true:false;
        boolean isSuccess=MenuCore.cleanMenu(menuId,isClean);
        return  ProxyUtils.toJson(isSuccess);
    }
}
