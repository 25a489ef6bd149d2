/*
 * Listener with a single callback, fired through onConnected.
 */
package com.norrilio.core.connect;

public interface OnClientListener {
    void onConnected();
}
