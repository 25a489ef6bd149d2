/*
 * Queue-based dispatcher for request maps; addDispatchQueue returns false when it refuses one.
 */
package com.norrilio.core.connect;

import java.util.Map;

/**
 * 消息分发处理接口
 * */
public interface IMsgDispatcher {
	boolean canDispatchMsg();
	boolean addDispatchQueue(Map<String, Object> map);
	void setMaxWaitCount(int maxCount);
	void notifyDispath();
}
