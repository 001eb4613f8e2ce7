/*
 * Receives a request's outcome on the main thread; data is the result object even when the event
 * is ERROR.
 */
package com.lanrerix.platform.request;

import com.lanrerix.platform.net.base.TaskType.ResponseEvent;

public interface IReturnCallback<T> {

	void onReturn(ResponseEvent event, T data);
}
