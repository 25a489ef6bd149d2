/*
 * Implements the client proxy for the remote pushMessage operation. Every public overload,
 * synchronous or asynchronous, funnels into one private begin_pushMessage, which writes the data
 * string and invokes the request. end_pushMessage waits, reads back the string reply and recycles
 * buffers. The synchronous form chains begin and end with the synchronous flag set. Static cast
 * helpers wrap an Ice.ObjectPrx as this type, and __read and __write move proxies through a
 * stream.
 */
package com.norrilio.core.icepush.push;

@SuppressWarnings("all")
public final class PushMessageInfoPrxHelper extends Ice.ObjectPrxHelperBase implements PushMessageInfoPrx
{
    /**
     * Operation name sent with the request and also used by end_pushMessage to match a result to
     * this operation.
     */
    private static final String __pushMessage_name = "pushMessage";

    public String pushMessage(String data)
    {
        // False for __explicitCtx marks the call as having no caller-supplied context, while the
        // overload below passes true even when __ctx is null.
        return pushMessage(data, null, false);
    }

    public String pushMessage(String data, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        return pushMessage(data, __ctx, true);
    }

    private String pushMessage(String data, java.util.Map<java.lang.String, java.lang.String> __ctx, boolean __explicitCtx)
    {
        // The reply carries a string, so a proxy that is not twoway is rejected before the call.
        __checkTwowayOnly(__pushMessage_name);
        // Blocks: begin starts the request with the synchronous flag true and no callback, and end
        // waits for and decodes the reply.
        return end_pushMessage(begin_pushMessage(data, __ctx, __explicitCtx, true, null));
    }

    /**
     * Each public begin overload fills in defaults: a null context with the explicit flag false
     * unless a map is given, synchronous false, and a null callback unless one is passed.
     */
    public Ice.AsyncResult begin_pushMessage(String data)
    {
        return begin_pushMessage(data, null, false, false, null);
    }

    public Ice.AsyncResult begin_pushMessage(String data, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        return begin_pushMessage(data, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_pushMessage(String data, Ice.Callback __cb)
    {
        return begin_pushMessage(data, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_pushMessage(String data, java.util.Map<java.lang.String, java.lang.String> __ctx,
                                             Ice.Callback __cb)
    {
        return begin_pushMessage(data, __ctx, true, false, __cb);
    }

    /**
     * A typed callback's __completed calls end_pushMessage and forwards the string to its response
     * method.
     */
    public Ice.AsyncResult begin_pushMessage(String data, Callback_PushMessageInfo_pushMessage __cb)
    {
        return begin_pushMessage(data, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_pushMessage(String data, java.util.Map<java.lang.String, java.lang.String> __ctx,
                                             Callback_PushMessageInfo_pushMessage __cb)
    {
        return begin_pushMessage(data, __ctx, true, false, __cb);
    }

    private Ice.AsyncResult begin_pushMessage(String data, java.util.Map<java.lang.String, java.lang.String> __ctx,
                                              boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__pushMessage_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__pushMessage_name, __cb);
        try
        {
            // Normal mode means the operation is declared neither idempotent nor nonmutating.
            __result.prepare(__pushMessage_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            // The start, write, end order must hold; the encapsulation carries exactly one string,
            // which is what the server reads.
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(data);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // Failures while marshaling or sending are stored in the result instead of being
            // thrown here, so they surface when the result is completed.
            __result.abort(__ex);
        }
        return __result;
    }

    public String end_pushMessage(Ice.AsyncResult __iresult)
    {
        // check confirms the result came from this proxy and this operation before anything is
        // read from it.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __pushMessage_name);
        try
        {
            // __wait returns false when the reply holds an exception; any user exception is
            // rethrown as Ice.UnknownUserException carrying its name.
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
            // The reply is read the way the request was written: one string inside an
            // encapsulation.
            IceInternal.BasicStream __is = __result.startReadParams();
            String __ret;
            __ret = __is.readString();
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            // Runs on both success and failure so the message buffers are kept for reuse.
            if(__result != null)
            {
                __result.cacheMessageBuffers();
            }
        }
    }

    /**
     * A local cast succeeds with no network call when __obj already implements the interface;
     * otherwise ice_isA asks the remote object, and null is returned if it answers no.
     */
    public static PushMessageInfoPrx checkedCast(Ice.ObjectPrx __obj)
    {
        PushMessageInfoPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (PushMessageInfoPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                if(__obj.ice_isA(ice_staticId()))
                {
                    PushMessageInfoPrxHelper __h = new PushMessageInfoPrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    public static PushMessageInfoPrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        PushMessageInfoPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (PushMessageInfoPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                if(__obj.ice_isA(ice_staticId(), __ctx))
                {
                    PushMessageInfoPrxHelper __h = new PushMessageInfoPrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    /**
     * The facet versions always build a new proxy on the facet and ask the remote object; a
     * missing facet yields null instead of an exception.
     */
    public static PushMessageInfoPrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        PushMessageInfoPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId()))
                {
                    PushMessageInfoPrxHelper __h = new PushMessageInfoPrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    public static PushMessageInfoPrx checkedCast(Ice.ObjectPrx __obj, String __facet,
                                                 java.util.Map<java.lang.String, java.lang.String> __ctx)
    {
        PushMessageInfoPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA(ice_staticId(), __ctx))
                {
                    PushMessageInfoPrxHelper __h = new PushMessageInfoPrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException ex)
            {
            }
        }
        return __d;
    }

    /**
     * Never contacts the server: any non-null proxy is wrapped without verifying its type.
     */
    public static PushMessageInfoPrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        PushMessageInfoPrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (PushMessageInfoPrx)__obj;
            }
            catch(ClassCastException ex)
            {
                PushMessageInfoPrxHelper __h = new PushMessageInfoPrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    /**
     * Always wraps a fresh copy on the facet, even when __obj already has this interface.
     */
    public static PushMessageInfoPrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        PushMessageInfoPrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            PushMessageInfoPrxHelper __h = new PushMessageInfoPrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    /**
     * ::Ice::Object comes first, so ice_staticId returns index 1, the interface's own id that
     * checkedCast tests for.
     */
    public static final String[] __ids =
    {
            "::Ice::Object",
            "::push::PushMessageInfo"
    };

    public static String ice_staticId()
    {
        return __ids[1];
    }

    public static void __write(IceInternal.BasicStream __os, PushMessageInfoPrx v)
    {
        __os.writeProxy(v);
    }

    public static PushMessageInfoPrx __read(IceInternal.BasicStream __is)
    {
        // A null proxy on the stream decodes to null; otherwise it is copied into a new helper so
        // the result has this interface.
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            PushMessageInfoPrxHelper result = new PushMessageInfoPrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }
}
