package com.norrilio.core.icepush.push;

/**
 * Client handle for the subscription service. Every operation returns a boolean. Each begin_ call
 * must be finished with the matching end_ call on this proxy, which waits for the reply; a typed
 * Callback_SubscribeHandler_ class gets either response or exception, never both.
 */
public interface SubscribeHandlerPrx extends Ice.ObjectPrx
{
    /// <summary>
    /// 注册订阅
    /// </summary>
    public boolean registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity);
    /**
     * The identity travels with subscriptionId, and that same subscriptionId is the only key that
     * heartbeat and removeSubscription take afterwards. The map form sends the given context with
     * the request.
     */
    public boolean registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<java.lang.String, java.lang.String> __ctx);

    /**
     * 注册订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param identity
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity);

    /**
     * 注册订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param identity
     * @param __ctx The Context map to send with the invocation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<java.lang.String, java.lang.String> __ctx);

    /**
     * 注册订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param identity
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, Ice.Callback __cb);

    /**
     * 注册订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param identity
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<java.lang.String, java.lang.String> __ctx, Ice.Callback __cb);

    /**
     * 注册订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param identity
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, Callback_SubscribeHandler_registerSubscribe __cb);

    /**
     * 注册订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param identity
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<java.lang.String, java.lang.String> __ctx, Callback_SubscribeHandler_registerSubscribe __cb);

    /**
     * 注册订阅
     * @param __result The asynchronous result object for the invocation.
     * @return The return value.
     **/
    public boolean end_registerSubscribe(Ice.AsyncResult __result);

    /// <summary>
    /// 心跳
    /// </summary>
    public boolean heartbeat(java.lang.String subscriptionId);
    /**
     * Carries only subscriptionId, so the server must match it against an earlier
     * registerSubscribe; the meaning of the boolean is decided by the server.
     */
    public boolean heartbeat(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx);

    /**
     * 心跳
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId);

    /**
     * 心跳
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __ctx The Context map to send with the invocation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx);

    /**
     * 心跳
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, Ice.Callback __cb);

    /**
     * 心跳
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx, Ice.Callback __cb);

    /**
     * 心跳
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, Callback_SubscribeHandler_heartbeat __cb);

    /**
     * 心跳
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx, Callback_SubscribeHandler_heartbeat __cb);

    /**
     * 心跳
     * @param __result The asynchronous result object for the invocation.
     * @return The return value.
     **/
    public boolean end_heartbeat(Ice.AsyncResult __result);

    /// <summary>
    /// 删除订阅
    /// </summary>
    public boolean removeSubscription(java.lang.String subscriptionId);
    /**
     * Takes the same subscriptionId as registerSubscribe and heartbeat; the boolean result comes
     * from the server, and a failed call throws instead of returning false.
     */
    public boolean removeSubscription(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx);

    /**
     * 删除订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId);

    /**
     * 删除订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __ctx The Context map to send with the invocation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx);

    /**
     * 删除订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, Ice.Callback __cb);

    /**
     * 删除订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx, Ice.Callback __cb);

    /**
     * 删除订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, Callback_SubscribeHandler_removeSubscription __cb);

    /**
     * 删除订阅
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param subscriptionId
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, java.util.Map<java.lang.String, java.lang.String> __ctx, Callback_SubscribeHandler_removeSubscription __cb);

    /**
     * 删除订阅
     * @param __result The asynchronous result object for the invocation.
     * @return The return value.
     **/
    public boolean end_removeSubscription(Ice.AsyncResult __result);
}
