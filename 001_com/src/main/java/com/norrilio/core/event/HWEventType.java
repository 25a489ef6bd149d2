/*
 * Integer codes 100 to 109 used as HWEvent.what. Each must stay distinct so that receivers can
 * tell the events apart.
 */
package com.norrilio.core.event;

public interface HWEventType {

    int updataTableModelData = 100; //跟新数据标识（主界面）
    int CALLINGMODE = 101; //叫号状态
    int updataYuJingBadgeView = 102;
    int updataWaiMaiBadgeView = 103;
    int REMOVECALLINGMODE = 104; // 取消叫号状态
    int NOTICEUPDATE = 105;
    int RE_PAYORDER = 106; //继续买单
    int CHECKOUT_ORDER = 107;
    int BACKMENU_ORDER = 108;
    int CPCC = 109;


}
