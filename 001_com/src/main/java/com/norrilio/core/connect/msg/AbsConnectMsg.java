/*
 * Sends one request and matches its reply by token. commit reports the start, fetches the client,
 * registers itself as a reply observer, then sends on a new thread. Failures reach the listener as
 * codes 2000 (no client), 2001 (send failed) or 2002 (timeout), with text from ConnectResult. When
 * BaseConst.mUseWindows is set, callbacks are called directly and the sending thread sleeps out
 * the timeout; otherwise a main-looper Handler delivers them and ticks once per second. A matching
 * reply cancels the timeout, unregisters, and reports success or failure by the parsed code.
 */
package com.norrilio.core.connect.msg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.norrilio.core.api.BaseConst;
import com.norrilio.core.connect.ConnectController;
import com.norrilio.core.connect.ConnectResult;
import com.norrilio.core.connect.ConnectUtils;
import com.norrilio.core.connect.EGRequest;
import com.norrilio.core.connect.EGRespone;
import com.norrilio.core.connect.IClient;
import com.norrilio.core.connect.OnMsgConnectListener;
import com.norrilio.core.connect.OnMsgReceiveListener;

import java.util.Map;

/**
 * 消息请求类显示，实现send请求，以及返回解析接口
 *
 * */
public abstract class AbsConnectMsg<T extends EGRespone> implements OnMsgReceiveListener
{
	//开始
	public static final int SEND_START = 0;
	//失败
	private static final int SEND_FAILED = 1;
	//超时计时
	private static final int SEND_TIME = 2;

	//超时时间
	private static final int TIME_OUT = 60;

	protected IClient mClient;
	protected EGRequest mRequest;
	protected OnMsgConnectListener<T> mConnectListener;
	/**
	 * Timeout in seconds; in Handler mode it is counted down in place, so it holds the seconds
	 * still left.
	 */
	protected int mTimeOut = TIME_OUT;

	public AbsConnectMsg(EGRequest request)
	{
		this(request, null);
	}

	public AbsConnectMsg(EGRequest request, OnMsgConnectListener<T> connectListener)
	{
		this.mRequest = request;
		this.mConnectListener = connectListener;
	}

	/**
	 * 处理返回json
	 * */
	public abstract T parseRespone(String json);

	/**
	 * 提交请求
	 * */
	public void commit()
	{
		sendStart();
		Logger.d("commit start..................");
		mClient = ConnectController.getInstance().getClient();

		if (mClient == null)
		{
			// No client means nothing was registered or sent, so only the failure needs reporting.
			sendFailedMsg(2000);
			return;
		}

		// Registered before sending so a fast reply is not missed; it is removed again once the
		// token matches, on a timeout, or when the send fails.
		mClient.addMsgReceiveObserver(this);

		new Thread()
		{
			@Override
			public void run()
			{
				Logger.d("sned json:" + mRequest.toJson());
				// toJson runs twice (for the log and for the send); each run rebuilds checkCode
				// from the same fields, so both strings match.
				if (mClient.send(mRequest.toJson()))
				{
					sendDelay();
				}
				else
				{
					mClient.removeMsgReceiveObserver(AbsConnectMsg.this);
					sendFailedMsg(2001);
				}
			};
		}.start();
	}

	private void sendStart()
	{
		// In windows mode onStart runs on the calling thread; otherwise it is posted to the main
		// thread.
		if(BaseConst.mUseWindows)
		{
			if(mConnectListener != null) {
				mConnectListener.onStart();
			}
		}
		else
		{
			mMainHandler.sendEmptyMessage(SEND_START);
		}
	}

	private void sendFailedMsg(int flag)
	{
		if(BaseConst.mUseWindows)
		{
			if(mConnectListener != null) {
				mConnectListener.onFailed(flag, ConnectResult.getMessage(flag));
			}
		}
		else
		{
			mMainHandler.sendMessage(mMainHandler.obtainMessage(SEND_FAILED, flag, 0));
		}
	}

	/**
	 * volatile because removeTimeout sets it on the thread that receives replies while the sending
	 * thread reads it in its sleep loop.
	 */
	private volatile boolean mWindowsStop = false;

	private void sendDelay()
	{
		if(BaseConst.mUseWindows)
		{
			mWindowsStop = false;
			int i = 0;
			// With mTimeOut at 60, i runs from 0 to 60, so up to 61 one-second sleeps pass before
			// failure 2002; a matched reply ends the loop early.
			for (; i <= mTimeOut && !mWindowsStop ; i++) {
				SystemUtils.sleep(1000);
			}

			if(!mWindowsStop)
			{
				mClient.removeMsgReceiveObserver(this);
				if(mConnectListener != null) {
					mConnectListener.onFailed(2002, ConnectResult.getMessage(2002));
				}
			}
		}
		else
		{
			// The first tick comes one second after a successful send; each tick posts the next.
			mMainHandler.sendEmptyMessageDelayed(SEND_TIME, 1000);
		}
	}

	private void removeTimeout()
	{
		mWindowsStop = true;
		// Both mode stops are applied whatever the mode, since the other one does no harm.
		mMainHandler.removeMessages(SEND_TIME);
	}

	//返回数据和当前请求是否为同一个请求
	private boolean isSame(String json)
	{
		Map<String, Object> dataMap = ConnectUtils.decodeData(json);
		// Replies to other requests carry other tokens and are ignored, so several messages can
		// observe the same client at once.
		if(mRequest.token.equals(ConnectUtils.getToken(dataMap)))
		{
			return true;
		}
		return false;
	}

	@Override
	public void onMsgReceive(String json)
	{
		// With no listener, no reply is ever matched, so the observer stays registered until the
		// timeout removes it.
		if (mConnectListener != null && isSame(json))
		{
			removeTimeout();
			mClient.removeMsgReceiveObserver(this);
			T respone = parseRespone(json);
			// These callbacks run on whatever thread delivers onMsgReceive, not through the
			// Handler.
			if (ConnectResult.isSuccess(respone.code))
			{
				mConnectListener.onSuccess(respone);
			}
			else
			{
				mConnectListener.onFailed(respone.code, respone.message);
			}
		}
	}


	private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case SEND_START:
					if(mConnectListener != null) {
						mConnectListener.onStart();
					}
					break;

				case SEND_FAILED:
					if(mConnectListener != null) {
						mConnectListener.onFailed(msg.arg1, ConnectResult.getMessage(msg.arg1));
					}
					break;

				case SEND_TIME:
					// Starting from 60, the count reaches 0 on the 60th tick, about 60 seconds
					// after sending, and 2002 is reported.
					mTimeOut--;
					if(mTimeOut <= 0)
					{
						mClient.removeMsgReceiveObserver(AbsConnectMsg.this);
						if(mConnectListener != null) {
							mConnectListener.onFailed(2002, ConnectResult.getMessage(2002));
						}
						// Returning without reposting ends the countdown.
						return;
					}

					mMainHandler.sendEmptyMessageDelayed(SEND_TIME, 1000);
					break;


				default:
					break;
			}
		}
	};


}
