/*
 * Receives each raw response string that is passed on to observers.
 */
package com.norrilio.core.connect;

public interface OnMsgReceiveListener
{
	public void onMsgReceive(String data);
}
