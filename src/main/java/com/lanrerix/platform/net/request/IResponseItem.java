/*
 * Carries the parsed reply into parseData; BaseRequest supplies it as an anonymous instance.
 */
package com.lanrerix.platform.net.request;

public interface IResponseItem {

	/** 应答的根节点 (BaseItem); 不是 JSON 对象的应答不会解析到这里, 请求回调 ERROR */
	Object getResultData();
}
