/*
 * Start and stop control plus one response listener for a message reader.
 */
package com.norrilio.core.connect;

public interface IMsgReceiver
{
	public void startNow();
	public void stopNow();

	public void setOnMsgReceiveListener(OnMsgReceiveListener l);
}
