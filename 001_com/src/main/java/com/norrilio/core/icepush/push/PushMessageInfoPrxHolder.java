/*
 * Box with a public value field that callers set and read; the empty constructor leaves it null.
 */
package com.norrilio.core.icepush.push;

public final class PushMessageInfoPrxHolder
{
    public PushMessageInfoPrxHolder()
    {
    }

    public PushMessageInfoPrxHolder(PushMessageInfoPrx value)
    {
        this.value = value;
    }

    public PushMessageInfoPrx value;
}
