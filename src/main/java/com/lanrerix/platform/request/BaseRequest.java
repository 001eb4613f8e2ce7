/*
 * Runs one request per exec call. On the caller's thread it creates a fresh RequestItem and result
 * object and lets the subclass fill the request. On a cached pool thread it then fetches the
 * reply, parses it into a BaseItem and lets parseData fill the result. Finally it posts the event
 * and that same result object to the callback on the main thread. Any exception while fetching,
 * parsing or in parseData becomes ERROR, so the result on ERROR may be untouched or partly filled.
 */
package com.lanrerix.platform.request;

import android.os.Handler;
import android.os.Looper;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.base.data.CommonResult;
import com.lanrerix.platform.net.httpmine.MyHttpClientHelper;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.net.request.RequestItem;
import com.lanrerix.platform.net.base.TaskType.ResponseEvent;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 请求的基类: exec() 在后台线程发出请求, 解析应答后在主线程回调。
 * 收到并解析了应答回调 SUCCESS, 服务器连不上或应答无法解析回调 ERROR。
 */
public abstract class BaseRequest<T extends CommonResult> {

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	protected RequestItem request;
	private final IReturnCallback<T> callBack;

	public BaseRequest(IReturnCallback<T> callBack) {
		this.callBack = callBack;
	}

	protected abstract T getResultObj();

	protected abstract void buildParams();

	protected abstract void parseData(T result, IResponseItem response);

	protected abstract String getTypeURL();

	public void exec() {
		// Subclass fields are read in buildParams at this point, so they must be set before exec.
		// Each call starts from a new RequestItem.
		request = new RequestItem();
		final T result = getResultObj();
		buildParams();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				ResponseEvent event;
				try {
					// parseData runs on the pool thread, so it must not touch views.
					final Object data = parse(MyHttpClientHelper.execute(request));
					parseData(result, new IResponseItem() {
						@Override
						public Object getResultData() {
							return data;
						}
					});
					event = ResponseEvent.SUCCESS;
				} catch (Exception e) {
					event = ResponseEvent.ERROR;
				}
				final ResponseEvent done = event;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						// A null callback is allowed; the request still runs and its result is
						// discarded.
						if (callBack != null) {
							callBack.onReturn(done, result);
						}
					}
				});
			}
		});
	}

	private static Object parse(String body) throws JSONException {
		// Only a top-level JSON object is accepted. An array, bare string, number or empty body
		// throws JSONException and is reported as ERROR.
		Object value = new JSONTokener(body.trim()).nextValue();
		if (value instanceof JSONObject) {
			return new BaseItem((JSONObject) value);
		}
		throw new JSONException("not a JSON object");
	}
}
