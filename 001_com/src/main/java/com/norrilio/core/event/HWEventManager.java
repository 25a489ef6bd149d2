/*
 * Builds an HWEvent from the given fields and posts it on the default greenrobot EventBus. Every
 * overload ends in postEvent(HWEvent).
 */
package com.norrilio.core.event;

import de.greenrobot.event.EventBus;

public class HWEventManager {
    public static void postEvent(int what){
        HWEventManager.postEvent(HWEvent.obtain(what));
    }
    public static void postEvent(int what, Object obj){
        HWEventManager.postEvent(HWEvent.obtain(what,obj));
    }
    public static void postEvent(int what,int arg1, int arg2,Object obj){
        HWEventManager.postEvent(HWEvent.obtain(what,arg1,arg2,obj));
    }
    public static void postEvent(int what,int arg1, int arg2,long arg3,Object obj){
        HWEventManager.postEvent(HWEvent.obtain(what,arg1,arg2,arg3,obj));
    }

    public static void postEvent(HWEvent event){
        EventBus.getDefault().post(event);
    }
}
