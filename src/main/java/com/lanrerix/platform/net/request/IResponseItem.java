package com.lanrerix.platform.net.request;

public interface IResponseItem {

	/** 应答的根节点: JSON 对象为 BaseItem, 否则为原始文本 */
	Object getResultData();
}
