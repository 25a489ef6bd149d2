/*
 * Combines Ice.Object with both operations interfaces into one type for implementing pushMessage
 * objects.
 */
package com.norrilio.core.icepush.push;

public interface PushMessageInfo extends Ice.Object, _PushMessageInfoOperations, _PushMessageInfoOperationsNC
{
}
