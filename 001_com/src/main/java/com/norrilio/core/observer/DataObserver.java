/*
 * Listener callbacks for the start of a data load and for its success or failure.
 */
package com.norrilio.core.observer;

public interface DataObserver {

	public void onStart();
	
	public void onDataFinish(Class<?> clazz, boolean isSuccess);
}
