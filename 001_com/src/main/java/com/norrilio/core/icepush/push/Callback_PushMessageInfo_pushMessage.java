/*
 * Turns an Ice async completion into a typed call. __completed reads the string reply through
 * end_pushMessage and passes it to response, or hands an Ice.LocalException to exception and skips
 * response.
 */
package com.norrilio.core.icepush.push;

abstract public class Callback_PushMessageInfo_pushMessage extends IceInternal.TwowayCallback
{
    abstract public void response(java.lang.String __ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        PushMessageInfoPrx __proxy = (PushMessageInfoPrx)__result.getProxy();
        java.lang.String __ret = null;
        try
        {
            __ret = __proxy.end_pushMessage(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
