/*
 * Callback for receiving a caller ID as a string.
 */
package cn.renreria.service;

public interface PosListener {

    void OnCallerId(String callerId);
}
