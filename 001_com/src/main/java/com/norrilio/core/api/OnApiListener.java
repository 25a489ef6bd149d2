/*
 * Per-call callbacks: start, typed success, or coded failure.
 */
package com.norrilio.core.api;

public interface OnApiListener<RESULT> {

    public void onStart();

    public void onSuccess(RESULT result);

    public void onFailure(int errorNo, String errorMsg);

}
