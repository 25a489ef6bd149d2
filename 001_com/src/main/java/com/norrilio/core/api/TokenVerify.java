/*
 * Fetches a fresh token and then replays a pending request with it. requestToken reads phone and
 * password from SettingDao and asks ApiCore.getToken asynchronously. On success it stores the
 * token in BaseConst.token and a file before calling doRealRequest; on failure it reports to the
 * caller's listener.
 */
package com.norrilio.core.api;

import com.common.util.Logger;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.rsp.TokenRsp;
import com.norrilio.core.db.dao.SettingDao;
import com.norrilio.core.utils.FileWriteUtils;
import com.loopj.android.http.RequestHandle;

/**
 * Token验证机制类
 */
public class TokenVerify {
    public TokenVerify() {
    }
    /**
     * Of apiListener, only onFailure is called directly here; the replayed request runs through
     * baseMsg.commit.
     */
    public void requestToken(final String urlString, final BaseMsg<?> baseMsg,
                             final OnApiListener<?> apiListener) {
        // 账号密码取自设置 phone / psw
        SettingDao settingDao = new SettingDao();
        ApiCore.getToken(BaseEnum.CallType.ASYNC_CALL, settingDao.get("phone"),
                settingDao.get("psw"), "7", new OnApiListener<TokenRsp>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(TokenRsp result) {
                        Logger.d("EasyUrl:TokenRsp-1-"
                                + result.data.getToken().toString());
                        // Stored in BaseConst before the replay because doRealRequest reads the
                        // token from there, not from the reply.
                        BaseConst.token = result.data.getToken();
                        FileWriteUtils.saveFile2(result.data.getToken(),
                                FileWriteUtils.filePath2);
                        doRealRequest(baseMsg, apiListener);
                    }

                    @Override
                    public void onFailure(int errorNo, String errorMsg) {
                        apiListener.onFailure(errorNo, errorMsg);
                    }

                });
    }
    /**
     * 调用实际的网络请求类BaseMsg类
     */
    public RequestHandle doRealRequest(BaseMsg<?> baseMsg,
                                       OnApiListener<?> apiListener) {
        // Sends whatever BaseConst.token holds at call time, so calling this directly skips any
        // refresh.
        baseMsg.mRequest.addHeadParam("Token", BaseConst.token);
        return baseMsg.commit();
    }
}
