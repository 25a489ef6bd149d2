/*
 * Client contract: start and stop the connection, send raw request strings (false on failure), and
 * register reply observers.
 */
package com.norrilio.core.connect;

public interface IClient {
    void start();
    void stop();
    void setAutoReconnect(boolean isAutoReconnect);
    void addMsgReceiveObserver(OnMsgReceiveListener l);
    void removeMsgReceiveObserver(OnMsgReceiveListener l);

    boolean send(String request);

    void setOnClientListener(OnClientListener listener);
}
