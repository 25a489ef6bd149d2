package com.common.util;

/**
 * 可停止的线程：suspendExecute()后isSuspendExecute()与isInterrupted()都为true，睡眠中的循环被唤醒
 */
public class CommonThread extends Thread {
	private volatile boolean mSuspend = false;

	public CommonThread() {
		super();
	}

	public void suspendExecute() {
		mSuspend = true;
		interrupt();
	}

	public boolean isSuspendExecute() {
		return mSuspend;
	}

	@Override
	public boolean isInterrupted() {
		return mSuspend || super.isInterrupted();
	}
}
