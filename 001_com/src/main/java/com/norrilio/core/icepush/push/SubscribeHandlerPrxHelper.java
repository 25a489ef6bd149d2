package com.norrilio.core.icepush.push;

/** Typed proxy of SubscribeHandler, with its casts and stream helpers. */
public final class SubscribeHandlerPrxHelper extends Ice.ObjectPrxHelperBase implements SubscribeHandlerPrx
{
    private static final String __registerSubscribe_name = "registerSubscribe";

    public boolean registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity)
    {
        return registerSubscribe(subscriptionId, identity, null, false);
    }

    public boolean registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<String, String> __ctx)
    {
        return registerSubscribe(subscriptionId, identity, __ctx, true);
    }

    private boolean registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        __checkTwowayOnly(__registerSubscribe_name);
        return end_registerSubscribe(begin_registerSubscribe(subscriptionId, identity, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity)
    {
        return begin_registerSubscribe(subscriptionId, identity, null, false, false, null);
    }

    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<String, String> __ctx)
    {
        return begin_registerSubscribe(subscriptionId, identity, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, Ice.Callback __cb)
    {
        return begin_registerSubscribe(subscriptionId, identity, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_registerSubscribe(subscriptionId, identity, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, Callback_SubscribeHandler_registerSubscribe __cb)
    {
        return begin_registerSubscribe(subscriptionId, identity, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<String, String> __ctx, Callback_SubscribeHandler_registerSubscribe __cb)
    {
        return begin_registerSubscribe(subscriptionId, identity, __ctx, true, false, __cb);
    }

    private Ice.AsyncResult begin_registerSubscribe(java.lang.String subscriptionId, Ice.Identity identity, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                                    IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__registerSubscribe_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__registerSubscribe_name, __cb);
        try
        {
            __result.prepare(__registerSubscribe_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(subscriptionId);
            Ice.Identity.__write(__os, identity);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public boolean end_registerSubscribe(Ice.AsyncResult __iresult)
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __registerSubscribe_name);
        try
        {
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            boolean __ret;
            __ret = __is.readBool();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    private static final String __heartbeat_name = "heartbeat";

    public boolean heartbeat(java.lang.String subscriptionId)
    {
        return heartbeat(subscriptionId, null, false);
    }

    public boolean heartbeat(java.lang.String subscriptionId, java.util.Map<String, String> __ctx)
    {
        return heartbeat(subscriptionId, __ctx, true);
    }

    private boolean heartbeat(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        __checkTwowayOnly(__heartbeat_name);
        return end_heartbeat(begin_heartbeat(subscriptionId, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId)
    {
        return begin_heartbeat(subscriptionId, null, false, false, null);
    }

    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, java.util.Map<String, String> __ctx)
    {
        return begin_heartbeat(subscriptionId, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, Ice.Callback __cb)
    {
        return begin_heartbeat(subscriptionId, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_heartbeat(subscriptionId, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, Callback_SubscribeHandler_heartbeat __cb)
    {
        return begin_heartbeat(subscriptionId, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, Callback_SubscribeHandler_heartbeat __cb)
    {
        return begin_heartbeat(subscriptionId, __ctx, true, false, __cb);
    }

    private Ice.AsyncResult begin_heartbeat(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                            IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__heartbeat_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__heartbeat_name, __cb);
        try
        {
            __result.prepare(__heartbeat_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(subscriptionId);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public boolean end_heartbeat(Ice.AsyncResult __iresult)
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __heartbeat_name);
        try
        {
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            boolean __ret;
            __ret = __is.readBool();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    private static final String __removeSubscription_name = "removeSubscription";

    public boolean removeSubscription(java.lang.String subscriptionId)
    {
        return removeSubscription(subscriptionId, null, false);
    }

    public boolean removeSubscription(java.lang.String subscriptionId, java.util.Map<String, String> __ctx)
    {
        return removeSubscription(subscriptionId, __ctx, true);
    }

    private boolean removeSubscription(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        __checkTwowayOnly(__removeSubscription_name);
        return end_removeSubscription(begin_removeSubscription(subscriptionId, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId)
    {
        return begin_removeSubscription(subscriptionId, null, false, false, null);
    }

    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, java.util.Map<String, String> __ctx)
    {
        return begin_removeSubscription(subscriptionId, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, Ice.Callback __cb)
    {
        return begin_removeSubscription(subscriptionId, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_removeSubscription(subscriptionId, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, Callback_SubscribeHandler_removeSubscription __cb)
    {
        return begin_removeSubscription(subscriptionId, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, Callback_SubscribeHandler_removeSubscription __cb)
    {
        return begin_removeSubscription(subscriptionId, __ctx, true, false, __cb);
    }

    private Ice.AsyncResult begin_removeSubscription(java.lang.String subscriptionId, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous,
                                                     IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__removeSubscription_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__removeSubscription_name, __cb);
        try
        {
            __result.prepare(__removeSubscription_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(subscriptionId);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            __result.abort(__ex);
        }
        return __result;
    }

    public boolean end_removeSubscription(Ice.AsyncResult __iresult)
    {
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __removeSubscription_name);
        try
        {
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            boolean __ret;
            __ret = __is.readBool();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    public static SubscribeHandlerPrx checkedCast(Ice.ObjectPrx __obj)
    {
        return checkedCastImpl(__obj, ice_staticId(), SubscribeHandlerPrx.class, SubscribeHandlerPrxHelper.class);
    }

    public static SubscribeHandlerPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        return checkedCastImpl(__obj, __ctx, ice_staticId(), SubscribeHandlerPrx.class, SubscribeHandlerPrxHelper.class);
    }

    public static SubscribeHandlerPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return checkedCastImpl(__obj, __facet, ice_staticId(), SubscribeHandlerPrx.class, SubscribeHandlerPrxHelper.class);
    }

    public static SubscribeHandlerPrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        return checkedCastImpl(__obj, __facet, __ctx, ice_staticId(), SubscribeHandlerPrx.class, SubscribeHandlerPrxHelper.class);
    }

    public static SubscribeHandlerPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        return uncheckedCastImpl(__obj, SubscribeHandlerPrx.class, SubscribeHandlerPrxHelper.class);
    }

    public static SubscribeHandlerPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        return uncheckedCastImpl(__obj, __facet, SubscribeHandlerPrx.class, SubscribeHandlerPrxHelper.class);
    }

    public static final String[] __ids =
    {
        "::Ice::Object",
        "::push::SubscribeHandler"
    };

    public static String ice_staticId()
    {
        return __ids[1];
    }

    public static void __write(IceInternal.BasicStream __os, SubscribeHandlerPrx v)
    {
        __os.writeProxy(v);
    }

    public static SubscribeHandlerPrx __read(IceInternal.BasicStream __is)
    {
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            SubscribeHandlerPrxHelper result = new SubscribeHandlerPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }

    public static final long serialVersionUID = 0L;
}
