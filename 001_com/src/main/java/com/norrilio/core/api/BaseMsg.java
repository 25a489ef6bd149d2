package com.norrilio.core.api;

import android.os.Looper;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

/**
 * 云端请求：发送BaseReq，解析返回，token失效时取token后重发
 */
public class BaseMsg<T> {
    BaseReq mRequest;
    private BaseEnum.CallType mCallType;
    private OnApiListener<T> mListener;
    private Class<?> mClazz;
    private T mResponse;
    private boolean mTokenTried;// 每个请求只取一次token
    private CountDownLatch mTokenLatch;

    public BaseMsg(BaseReq req) {
        mRequest = req;
    }

    public BaseMsg(BaseReq req, BaseEnum.CallType callType, OnApiListener<T> listener, Class<?> clazz) {
        mRequest = req;
        mCallType = callType;
        mListener = listener;
        mClazz = clazz;
    }

    public T getResponse() {
        return mResponse;
    }

    public RequestHandle commit() {
        if (mListener != null) {
            mListener.onStart();
        }
        boolean sync = mCallType == BaseEnum.CallType.SYNC_CALL;
        AsyncHttpClient client = sync ? BaseFactory.getInstance().getSyncHttpClient()
                : BaseFactory.getInstance().getAsyncHttpClient();
        Header[] headers = new Header[mRequest.mHeadMap.size()];
        int i = 0;
        for (Map.Entry<String, String> head : mRequest.mHeadMap.entrySet()) {
            headers[i++] = new BasicHeader(head.getKey(), head.getValue());
        }
        // 没有Looper的线程（同步线程池、回调里再发请求）在连接池线程里回调
        RequestHandle handle = client.post(null, mRequest.mUrl, headers, new RequestParams(mRequest.toMap()), null,
                new AsyncHttpResponseHandler(Looper.myLooper() == null) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                        onReply(body == null ? null : new String(body, Charset.forName("UTF-8")));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
                        fail(BaseResult.NETWORK_ERROR, BaseResult.getDescribe(BaseResult.NETWORK_ERROR));
                    }
                });
        CountDownLatch latch = mTokenLatch;
        if (sync && latch != null) {
            try {
                latch.await(60, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.e(e);
            }
        }
        return handle;
    }

    /**
     * 阻塞调用，返回DES解码后的原始文本，失败返回""
     */
    public String rawCommit() {
        try {
            return BaseUtil.decodeDesJson(HttpQuery.getHtmlSourcePost(mRequest.mUrl, mRequest.toString(), 20000, null),
                    mRequest.useDes());
        } catch (Exception e) {
            Logger.e(e);
            return "";
        }
    }

    @SuppressWarnings("unchecked")
    private void onReply(String body) {
        String text = BaseUtil.decodeDesJson(body, mRequest.useDes());
        if (EmptyUtils.isEmpty(text)) {
            fail(BaseResult.RESULT_EMPTY, BaseResult.getDescribe(BaseResult.RESULT_EMPTY));
            return;
        }
        T rsp;
        int code;
        try {
            rsp = (T) new Gson().fromJson(text, mClazz);
            code = ((BaseRsp) rsp).code;
        } catch (Exception e) {
            Logger.e("BaseMsg parse:" + text, e);
            fail(BaseResult.JSON_INVALIDE, BaseResult.getDescribe(BaseResult.JSON_INVALIDE));
            return;
        }
        mResponse = rsp;
        if (BaseResult.isSuccess(code)) {
            try {
                if (mListener != null) {
                    mListener.onSuccess(rsp);
                }
            } catch (Exception e) {
                Logger.e(e);
            } finally {
                release();
            }
        } else if (BaseResult.isTokenOutTime(code) && !mTokenTried) {
            mTokenTried = true;
            mTokenLatch = new CountDownLatch(1);
            new TokenVerify().requestToken(mRequest.mUrl, this, new OnApiListener<T>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(T result) {
                }

                @Override
                public void onFailure(int errorNo, String errorMsg) {
                    fail(errorNo, errorMsg);
                }
            });
        } else {
            fail(code, BaseResult.getDescribe((BaseRsp) rsp));
        }
    }

    private void fail(int code, String msg) {
        try {
            if (mListener != null) {
                mListener.onFailure(code, msg);
            }
        } catch (Exception e) {
            Logger.e(e);
        } finally {
            release();
        }
    }

    private void release() {
        if (mTokenLatch != null) {
            mTokenLatch.countDown();
        }
    }
}
