/*
 * Abstract base that keeps a synchronized, duplicate-free list of DataObserver instances and lets
 * subclasses report a finished data load, with its class and outcome, to each of them.
 */
package com.norrilio.core.observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataInformer {

	protected List<DataObserver> mDataSyncObservers = Collections.synchronizedList(new ArrayList<DataObserver>());
	
	public void attach(DataObserver observer) {
		if (!mDataSyncObservers.contains(observer))
			mDataSyncObservers.add(observer);
	}
	
	public void dettach(DataObserver observer) {
		if (mDataSyncObservers.contains(observer))
			mDataSyncObservers.remove(observer);
	}
	
	protected void notifyObserverSuccess(Class<?> clazz, boolean isSuccess) {
		// Iterates a copy, so an observer may attach or detach during its callback without
		// disturbing this loop.
		for (DataObserver observer : new ArrayList<DataObserver>(mDataSyncObservers)) {
			observer.onDataFinish(clazz, isSuccess);
		}
	}
}
