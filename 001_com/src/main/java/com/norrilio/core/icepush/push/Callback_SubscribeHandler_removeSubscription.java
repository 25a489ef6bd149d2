/*
 * Turns an Ice async completion into a typed call. __completed reads the boolean reply through
 * end_removeSubscription and passes it to response, or hands an Ice.LocalException to exception
 * and skips response.
 */
package com.norrilio.core.icepush.push;

abstract public class Callback_SubscribeHandler_removeSubscription extends IceInternal.TwowayCallback
{
    abstract public void response(boolean __ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        SubscribeHandlerPrx __proxy = (SubscribeHandlerPrx)__result.getProxy();
        boolean __ret = false;
        try
        {
            __ret = __proxy.end_removeSubscription(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
