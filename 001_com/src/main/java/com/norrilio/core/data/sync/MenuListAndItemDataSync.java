/*
 * Syncs menus together with their menu items. When BaseConst.mUseWindows is set, a successful
 * response is written row by row through MenuDao and STMenuItemDao, and a timestamp is stored in
 * lastUpdataTime.txt; otherwise the menu list goes to the inherited saveListResult. On failure it
 * reports failure, then makes a direct MenuManager/menuList request carrying that stored timestamp
 * and applies only the menu rows. MenuListDataSync reads and writes the same file, so the two
 * syncs share that timestamp.
 */
package com.norrilio.core.data.sync;

import com.common.util.TimeUtils;
import com.google.gson.Gson;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.IDbObject;
import com.norrilio.core.api.entity.MenuEntity;
import com.norrilio.core.api.entity.MenuEntityRsp;
import com.norrilio.core.api.entity.STMenuItemEntity;
import com.norrilio.core.api.rsp.MenuRsp;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.db.dao.STMenuItemDao;
import com.norrilio.core.proxy.httpserver.NetWorkTask;
import com.norrilio.core.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jvc.util.LogUtils;

public class MenuListAndItemDataSync extends AbsDataSync {
    /**
     * This field is static, so every instance of this class shares it. It holds milliseconds since
     * the epoch.
     */
    public static long lastTime = 0l;

    @Override
    public void run() {
        TimeUtils.getCurrentTimeInLong();
        mRequestHandle = ApiCore.menuListAndItemReq(BaseEnum.CallType.SYNC_CALL,
                new OnApiListener<MenuRsp>() {

                    @Override
                    public void onSuccess(MenuRsp result) {
                        // The time is set two hours back from now: 2 * 60 * 60 * 1000 = 7,200,000
                        // ms, so a success at 1,000,000,000,000 stores 999,992,800,000.
                        lastTime = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
                        if (BaseConst.mUseWindows) {
                            final MenuDao dao     = new MenuDao();
                            File          dis     = null;
                            File          saveDir = null;
                            try {
                                // A File with an empty path resolves through getCanonicalPath to
                                // the process working directory, so the timestamp file lives
                                // there.
                                dis = new File("");
                                saveDir = new File(dis.getCanonicalPath(),"lastUpdataTime.txt");

                                // Deleting and recreating leaves an empty file before the write,
                                // so the file ends up holding only the new timestamp as decimal
                                // text.
                                if (saveDir.exists()){
                                    saveDir.delete();
                                    saveDir.createNewFile();
                                }else {
                                    saveDir.createNewFile();
                                }
                                Utils.writeByFileWrite(saveDir.getCanonicalPath(), lastTime+"");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            final STMenuItemDao sTMenuItemDao = new STMenuItemDao();
                            // An empty list skips all database work, but success is still
                            // reported.
                            if(result.data.size()>0){
                                for(final MenuEntity entity : result.data){
                                    // A nonzero isDeleted removes the menu and each listed item,
                                    // matching items by item ID, menu ID and amount.
                                    if(entity.isDeleted!=0){
                                        dao.delete(entity.MenuID);
                                        if(entity.items!=null){
                                            for(STMenuItemEntity sTMenuItemEntity : entity.items){
                                                sTMenuItemDao.deleteItemIdAndMenuId(sTMenuItemEntity.getItemID(),sTMenuItemEntity.getMenuID(),sTMenuItemEntity.getAmount());
                                            }
                                        }

                                    }else{
                                        // The old row is deleted first so the insert does not meet
                                        // an existing row for this MenuID.
                                        dao.delete(entity.MenuID);
                                        dao.insert(entity);
                                        if(entity.items!=null && entity.items.size()>0){
                                            LogUtils.log("entity:::::id::"+entity.getMenuID()+","+entity.items);
                                            for(STMenuItemEntity sTMenuItemEntity : entity.items){
                                                // The delete uses the same item ID, menu ID and
                                                // amount before each insert, so a row matching that
                                                // key is replaced rather than added beside.
                                                sTMenuItemDao.deleteItemIdAndMenuId(sTMenuItemEntity.getItemID(),sTMenuItemEntity.getMenuID(),sTMenuItemEntity.getAmount());
                                                boolean flag = sTMenuItemDao.insert(sTMenuItemEntity);
                                                LogUtils.log("flag::::::"+flag);
                                            }
                                        }

                                    }

                                }
                            }

                        } else {
                            // Outside the Windows mode, items are not written separately here;
                            // only the menu list goes to saveListResult.
                            saveListResult("mn_Menu", MenuEntity.class, result.data);
                        }
                        onSyncSuccess(MenuListAndItemDataSync.class);
                    }

                    @Override
                    public void onStart() {
                        onSyncStart();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        onSyncFailure(MenuListAndItemDataSync.class);
                        failureInfo();
                    }

                });
    }

    /**
     * Both arguments are cast to MenuEntity, so this must only ever receive menu rows.
     */
    @Override
    protected <T extends IDbObject> T accessData(T localData, T resultData) {
        // 保留本地数据的 mIsNull 标记
        ((MenuEntity) resultData).mIsNull = ((MenuEntity) localData).mIsNull;
        return super.accessData(localData, resultData);
    }

    /**
     * This fallback asks MenuManager/menuList for changes since the stored timestamp. When the
     * response code is "1", it applies the menus but not their items. It reports neither success
     * nor failure to the base class.
     */
    private void failureInfo() {
        Map<String, String> map = new HashMap<String, String>();
        if (BaseConst.mUseWindows) {
            File files = null;
            try {
                files = new File(new File("").getCanonicalPath(), "lastUpdataTime.txt");
                // If the file cannot be read, the error is printed and the request is sent without
                // lastUpdateTime.
                String time = Utils.txt2String(files);
                map.put("lastUpdateTime", time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String requestData = NetWorkTask.requestData("MenuManager",
                "menuList", map);
        Gson gson = new Gson();
        try {
            // A parse error, or any exception while the rows are applied, is caught below and only
            // printed.
            MenuEntityRsp rsp = gson.fromJson(requestData, MenuEntityRsp.class);
            if ("1".equals(rsp.getCode())) {
                // Unlike the success path, this stores the current time with no two-hour offset.
                lastTime = System.currentTimeMillis();
                if (BaseConst.mUseWindows) {
                    final MenuDao dao     = new MenuDao();
                    File          dis     = null;
                    File          saveDir = null;
                    try {
                        dis = new File("");
                        saveDir = new File(dis.getCanonicalPath(),"lastUpdataTime.txt");

                        if (saveDir.exists()){
                            saveDir.delete();
                            saveDir.createNewFile();
                        }else {
                            saveDir.createNewFile();
                        }

                        Utils.writeByFileWrite(saveDir.getCanonicalPath(), lastTime+"");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if(rsp.getData().size()>0){
                        for(final MenuEntity entity : rsp.getData()){
                            if(entity.isDeleted!=0){
                                dao.delete(entity.MenuID);
                            }else{
                                dao.delete(entity.MenuID);
                                boolean flag = dao.insert(entity);
                                // A failed insert is tried once more, and a second failure is
                                // ignored.
                                if(!flag){
                                    dao.insert(entity);
                                }
                            }
                        }
                        return;
                    }

                } else {
                    saveListResult("mn_Menu", MenuEntity.class, rsp.getData());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
