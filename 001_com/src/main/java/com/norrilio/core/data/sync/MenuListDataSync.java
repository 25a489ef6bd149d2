/*
 * Syncs the menu list alone, without items. In Windows mode (BaseConst.mUseWindows) a successful
 * response is written through MenuDao and a timestamp is stored in lastUpdataTime.txt in the
 * working directory; otherwise the list goes to saveListResult. On failure it reports failure and
 * then tries a direct MenuManager/menuList request using the stored timestamp. It keeps its own
 * static lastTime but shares the timestamp file with MenuListAndItemDataSync.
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
import com.norrilio.core.api.rsp.MenuRsp;
import com.norrilio.core.db.dao.MenuDao;
import com.norrilio.core.proxy.httpserver.NetWorkTask;
import com.norrilio.core.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MenuListDataSync extends AbsDataSync {
    /**
     * This field is static, so every instance of this class shares it. It holds milliseconds since
     * the epoch.
     */
    public static long lastTime = 0l;

    @Override
    public void run() {
        TimeUtils.getCurrentTimeInLong();
        mRequestHandle = ApiCore.menuReq("", BaseEnum.CallType.SYNC_CALL,
                new OnApiListener<MenuRsp>() {

                    @Override
                    public void onSuccess(MenuRsp result) {
                        // The time is stored two hours back: now minus 7,200,000 ms, so
                        // 1,000,000,000,000 becomes 999,992,800,000.
                        lastTime = System.currentTimeMillis() - 2 * 60 * 60 * 1000;
                        if (BaseConst.mUseWindows) {
                            final MenuDao dao     = new MenuDao();
                            File          dis     = null;
                            File          saveDir = null;
                            try {
                                dis = new File("");
                                // The canonical path of an empty File is the process working
                                // directory.
                                saveDir = new File(dis.getCanonicalPath(),"lastUpdataTime.txt");

                                // Recreating the file empties it, so only the new timestamp text
                                // remains after the write.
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
                            // An empty list skips all database work, but success is still
                            // reported.
                            if(result.data.size()>0){
                                for(final MenuEntity entity : result.data){
                                    // A nonzero isDeleted removes only the menu row.
                                    if(entity.isDeleted!=0){
                                        dao.delete(entity.MenuID);
                                    }else{
                                        // The old row is deleted first so the insert does not
                                        // collide with an existing row for this MenuID.
                                        dao.delete(entity.MenuID);
                                        boolean flag = dao.insert(entity);
                                        if(!flag){
                                            // A failed insert is retried once on this thread,
                                            // before onSyncSuccess is reported.
                                            dao.insert(entity);
                                        }
                                    }

                                }
                            }

                        } else {
                            // Outside the Windows mode, saving is left to the base class under the
                            // "mn_Menu" key.
                            saveListResult("mn_Menu", MenuEntity.class, result.data);
                        }
                        onSyncSuccess(MenuListDataSync.class);
                    }

                    @Override
                    public void onStart() {
                        onSyncStart();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        onSyncFailure(MenuListDataSync.class);
                        failureInfo();
                    }

                });
    }

    /**
     * Both arguments are cast to MenuEntity, so the base class must pass only menu rows.
     */
    @Override
    protected <T extends IDbObject> T accessData(T localData, T resultData) {
        // 保留本地数据的 mIsNull 标记
        ((MenuEntity) resultData).mIsNull = ((MenuEntity) localData).mIsNull;
        return super.accessData(localData, resultData);
    }

    /**
     * This fallback runs after failure has already been reported. It sends the stored timestamp as
     * lastUpdateTime and applies the returned menus when the code is "1", without reporting
     * success.
     */
    private void failureInfo() {
        Map<String, String> map = new HashMap<String, String>();
        if (BaseConst.mUseWindows) {
            File files = null;
            try {
                files = new File(new File("").getCanonicalPath(), "lastUpdataTime.txt");
                // If the file cannot be read, the error is printed and the request goes out with
                // an empty map.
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
            MenuEntityRsp rsp = gson.fromJson(requestData, MenuEntityRsp.class);
            // Any code other than "1" leaves both the database and lastTime unchanged.
            if ("1".equals(rsp.getCode())) {
                // No two-hour offset here: the current time is stored as it is.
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
            // Parse errors and DAO exceptions end the fallback here and are only printed.
            e.printStackTrace();
        }
    }
}
