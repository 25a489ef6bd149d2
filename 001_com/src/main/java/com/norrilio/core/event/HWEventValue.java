/*
 * Fixed status texts: connection states, a charge state, a message label and a login marker.
 */
package com.norrilio.core.event;

public interface HWEventValue {
    String CONNECTIONING_STATE = "连接中...";
    String CONNECT_SUC_STATE = "连接成功";
    String CONNECT_FAIL_STATE = "连接失败";
    String CHARGE_STATE = "收取中...";
    String COMPLETE_STATE = "消息";
    String LOGIN_SUCCESS = "suceess";
}
