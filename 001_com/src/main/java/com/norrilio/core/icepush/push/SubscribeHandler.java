/*
 * Combines Ice.Object with both operations interfaces into one type for implementing subscription
 * handlers.
 */
package com.norrilio.core.icepush.push;

public interface SubscribeHandler extends Ice.Object, _SubscribeHandlerOperations, _SubscribeHandlerOperationsNC
{
}
