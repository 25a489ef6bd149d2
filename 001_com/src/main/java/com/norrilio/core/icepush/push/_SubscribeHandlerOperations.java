package com.norrilio.core.icepush.push;

/** Server-side operations of SubscribeHandler, with the dispatch context. */
public interface _SubscribeHandlerOperations
{
    boolean registerSubscribe(String subscriptionId, Ice.Identity identity, Ice.Current __current);

    boolean heartbeat(String subscriptionId, Ice.Current __current);

    boolean removeSubscription(String subscriptionId, Ice.Current __current);
}
