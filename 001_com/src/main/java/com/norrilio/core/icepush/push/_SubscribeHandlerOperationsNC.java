package com.norrilio.core.icepush.push;

/** Server-side operations of SubscribeHandler, without context. */
public interface _SubscribeHandlerOperationsNC
{
    boolean registerSubscribe(String subscriptionId, Ice.Identity identity);

    boolean heartbeat(String subscriptionId);

    boolean removeSubscription(String subscriptionId);
}
