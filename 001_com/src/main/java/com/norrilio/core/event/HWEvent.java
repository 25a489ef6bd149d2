/*
 * Carries one event: what names its kind, and arg1, arg2, arg3 and obj hold the payload. Every
 * obtain overload allocates a new instance, so fields it does not set keep the Java defaults 0 and
 * null.
 */
package com.norrilio.core.event;

public class HWEvent {
    public int what;
    public Object obj;
    public int arg1;
    public int arg2;
    public long arg3;


    /**
     * Nothing is pooled, so a posted event is never handed out again.
     */
    public static HWEvent obtain() {
        return new HWEvent();
    }

    public static HWEvent obtain(int what) {
        HWEvent event = obtain();
        event.what = what;
        return event;
    }

    public static HWEvent obtain(int what, Object obj) {
        HWEvent event = obtain();
        event.what = what;
        event.obj = obj;
        return event;
    }

    public static HWEvent obtain(int what, int arg1, int arg2, Object obj) {
        HWEvent event = obtain();
        event.what = what;
        event.obj = obj;
        event.arg1 = arg1;
        event.arg2 = arg2;
        return event;
    }

    public static HWEvent obtain(int what, int arg1, int arg2, long arg3, Object obj) {
        HWEvent event = obtain();
        event.what = what;
        event.obj = obj;
        event.arg1 = arg1;
        event.arg2 = arg2;
        event.arg3 = arg3;
        return event;
    }
}
