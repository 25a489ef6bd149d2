/*
 * Runs a background thread that reads text messages from a socket in a loop and routes each one by
 * kind. Heartbeats are dropped, requests go to the dispatcher built in the constructor, responses
 * go to the one registered listener, and anything else gets an error reply carrying its token. An
 * empty read or any exception disconnects the socket, suspends the thread and ends the loop.
 * startNow must be called to begin reading.
 */
package com.norrilio.core.connect;

import android.content.Context;

import com.common.util.CommonThread;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.Socketer;

import java.util.Map;

/**
 * 接收服务器返回的数据
 */
public class EGMsgReceiver extends CommonThread implements IMsgReceiver
{
	private Socketer mSocketer;
	private Context mContext;
	private IMsgDispatcher mMsgDispatcher;
	private OnMsgReceiveListener mMsgReceiveListener;

	public EGMsgReceiver(Context context, Socketer socketer)
	{
		this.mContext = context;
		this.mSocketer = socketer;
		//消息分发器
		mMsgDispatcher = ConnectFactory.newMsgDispater(context, socketer);
	}

	@Override
	public void startNow()
	{
		super.start();
	}

	@Override
	public void stopNow()
	{
		suspendExecute();
	}

	@Override
	public void run()
	{
		// The suspend flag is checked before every read, so a stopNow made elsewhere ends the loop
		// before the next read.
		while (true)
		{
			if (isSuspendExecute())
			{
				break;
			}
			try
			{
				Logger.d("EGMsgReceiver start");
				String data = mSocketer.read();
				Logger.d("EGMsgReceiver read data:" + data);
				// An empty read is treated as a lost connection, not as a message.
				if (!EmptyUtils.isEmpty(data))
				{
					//解析数据，并做处理
					service(data);
				}
				else
				{
					//断开
					mSocketer.disConnect();
					stopNow();
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				//断开
				mSocketer.disConnect();
				stopNow();
				break;
			}
		}
	}

	private void service(String data)
	{
		//处理数据
		Logger.d("data :" + data);
		Map<String, Object> dataMap = ConnectUtils.decodeData(data);
		Logger.d("dataMap :" + dataMap);

		if (ConnectUtils.isHeart(dataMap))
		{
			return;
		}

		// Decoding happens once here and the map is reused for each type check; responses are
		// passed on as the raw string instead.
		if (ConnectUtils.isRequest(dataMap))
		{
			/**
			 * 请求数据，加入分发队列，失败时告诉服务器稍候再试
			 */
			serviceRequest(dataMap);
		}
		else if (ConnectUtils.isRespone(dataMap))
		{
			/**
			 * 返回数据，通知请求者
			 */
			serviceRespone(data);
		}
		else
		{
			//未知数据
			Logger.e("unkonw server data");
			//返回参数不齐
			ConnectUtils.send(mSocketer, ConnectResult.buildResultJson(0,
					"参数不齐", ConnectUtils.getToken(dataMap)));
		}
	}

	private void serviceRequest(Map<String, Object> map)
	{
		//增加到队列中
		if (!mMsgDispatcher.addDispatchQueue(map))
		{
			Logger.d("addDispatchQueue failed");
			//加入队列失败，立即返回结果
			ConnectUtils.send(mSocketer, ConnectResult.buildResultJson(1000, ConnectUtils.getToken(map)));
		}
	}

	private void serviceRespone(String data)
	{
		// Only one listener is held, and a later setter call replaces it; responses that arrive
		// with no listener set are dropped.
		if(mMsgReceiveListener != null) {
			mMsgReceiveListener.onMsgReceive(data);
		}
	}


	@Override
	public void setOnMsgReceiveListener(OnMsgReceiveListener l)
	{
		mMsgReceiveListener = l;
	}

}
