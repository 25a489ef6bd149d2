package com.norrilio.core.icepush.push;

/**
 * Client handle for a remote PushMessageInfo. Each begin_pushMessage result must be finished with
 * end_pushMessage on this same proxy, which waits for the reply and returns the string. A typed
 * Callback_PushMessageInfo_pushMessage gets either response or exception, never both.
 */
public interface PushMessageInfoPrx extends Ice.ObjectPrx
{
    /// <summary>
    /// Push message
    /// </summary>
    public String pushMessage(String data);
    /**
     * Passing a map sends it as the request context; a null map here is sent as an empty context
     * rather than treated as absent.
     */
    public String pushMessage(String data, java.util.Map<String, String> __ctx);

    /**
     * Push message
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param data
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_pushMessage(String data);

    /**
     * Push message
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param data
     * @param __ctx The Context map to send with the invocation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_pushMessage(String data, java.util.Map<String, String> __ctx);

    /**
     * Push message
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param data
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_pushMessage(String data, Ice.Callback __cb);

    /**
     * Push message
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param data
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_pushMessage(String data, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    /**
     * Push message
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param data
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_pushMessage(String data, Callback_PushMessageInfo_pushMessage __cb);

    /**
     * Push message
     * <p>
     * The asynchronous callback object will be invoked from another thread provided by the Ice run time.
     * @param data
     * @param __ctx The Context map to send with the invocation.
     * @param __cb The callback object for the asynchronous operation.
     * @return the asynchronous result object.
     **/
    public Ice.AsyncResult begin_pushMessage(String data, java.util.Map<String, String> __ctx, Callback_PushMessageInfo_pushMessage __cb);

    /**
     * Push message
     * @param __result The asynchronous result object for the invocation.
     * @return The return value.
     **/
    public String end_pushMessage(Ice.AsyncResult __result);
}
