package com.norrilio.core.icepush.push;

/** Server-side operations of PushMessageInfo, with the dispatch context. */
public interface _PushMessageInfoOperations
{
    String pushMessage(String data, Ice.Current __current);
}
