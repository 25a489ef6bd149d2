/*
 * Loads the booking list (WxBookEntity) asynchronously through ApiCore and keeps the latest
 * successful result so hasWxBook can report whether any exist. Start, success and failure events
 * are passed on to an optional OnWxBookListener.
 */
package com.norrilio.core.manager;

import com.common.util.EmptyUtils;
import com.norrilio.core.ApiCore;
import com.norrilio.core.api.BaseEnum;
import com.norrilio.core.api.OnApiListener;
import com.norrilio.core.api.entity.WxBookEntity;
import com.norrilio.core.api.rsp.WxBookListRsp;

import java.util.List;

public class WxBookManager {
    public static WxBookManager mInstance;
    /**
     * Null until the first successful load; replaced only on success, so a failed request keeps
     * the previous list.
     */
    private List<WxBookEntity> mWxBookList;

    private WxBookManager() {
        super();
    }

    public static WxBookManager getInstance() {
        if (mInstance == null) {
            mInstance = new WxBookManager();
        }
        return mInstance;
    }

    /**
     * False before any successful load or when the last successful load returned an empty list.
     */
    public boolean hasWxBook() {
        return !EmptyUtils.isEmpty(mWxBookList);
    }

    /**
     * The listener may be null; the cached list is still updated on success.
     */
    public void startLoadWxBook(String beginDay, String endDay, String status, final OnWxBookListener listener) {
        ApiCore.wxBookListReq(beginDay, endDay, status, BaseEnum.CallType.ASYNC_CALL, new OnApiListener<WxBookListRsp>() {

            @Override
            public void onSuccess(WxBookListRsp result) {
                // Stored before the listener runs, so a listener that calls hasWxBook sees the new
                // data.
                mWxBookList = result.data;
                if (listener != null) {
                    listener.onSuccess(result.data);
                }
            }

            @Override
            public void onStart() {
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onFailed(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Mirrors the OnApiListener callbacks, with onFailure delivered as onFailed.
     */
    public interface OnWxBookListener {
        void onStart();

        void onSuccess(List<WxBookEntity> wxBookList);

        void onFailed(int errorCode, String errorMsg);
    }
}
