package com.norrilio.core.icepush.push;

/** Server-side operations of PushMessageInfo, without context. */
public interface _PushMessageInfoOperationsNC
{
    String pushMessage(String data);
}
