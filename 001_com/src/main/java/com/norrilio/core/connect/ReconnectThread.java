/*
 * Watches the connection by writing a heartbeat request on each pass and sleeping the delay
 * between passes. When a write throws IOException, it sleeps one more delay, notifies the
 * disconnect listener once and stops. Any other exception, such as an interrupted sleep, is
 * printed and the loop goes on.
 */
package com.norrilio.core.connect;

import com.common.util.CommonThread;
import com.common.util.Logger;
import com.common.util.Socketer;
import com.norrilio.core.connect.msg.HeartReq;

import java.io.IOException;

/**
 * 重连线程
 * */
public class ReconnectThread extends CommonThread
{
	/**
	 * The delay is in milliseconds, since it is passed to Thread.sleep.
	 */
	private static final int RECONNECT_DELAY = 5000;
	private Socketer mSocketer;
	private OnDisconnectListener mDisconnectListener;
	private int mReconnectDelay = RECONNECT_DELAY;

	public ReconnectThread(Socketer socketer)
	{
		this(socketer, RECONNECT_DELAY);
	}

	public ReconnectThread(Socketer socketer, int reconnectDelay)
	{
		this.mSocketer = socketer;
		this.mReconnectDelay = reconnectDelay;
	}

	@Override
	public void run()
	{
		while (true)
		{
			if (isSuspendExecute())
			{
				break;
			}
			try
			{
				boolean isConnecting = isConnecting();

				Logger.d("ReconnectThread runing...:" + isConnecting);

				if (!isConnecting)
				{
					//心跳失败，通知连接已断开
					Thread.sleep(mReconnectDelay);

					if (mDisconnectListener != null)
					{
						mDisconnectListener.onDisconnect();
					}
					// The thread exits after reporting a disconnect; watching again needs a new
					// thread.
					break;
				}

				Thread.sleep(mReconnectDelay);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public void setOnDisconnectListener(OnDisconnectListener listener)
	{
		mDisconnectListener = listener;
	}

	public interface OnDisconnectListener
	{
		public void onDisconnect();
	}

	/**
	 * Success only means the write did not throw; no reply from the server is awaited.
	 */
	private boolean isConnecting()
	{
		try
		{
			//发送心跳包
			String heart = new HeartReq().toJson();
			Logger.d("heart:" + heart);
			//发送心跳包失败说明连接已经断开
			mSocketer.write(heart);
			return true;
		}
		catch (IOException e)
		{

			e.printStackTrace();
		}
		return false;
	}
}
