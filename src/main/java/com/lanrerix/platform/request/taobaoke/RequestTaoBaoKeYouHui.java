/*
 * Reuses the category goods-list request, but aims it at the address held in url, which callers
 * must set first.
 */
package com.lanrerix.platform.request.taobaoke;

import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.taobaoke.data.SortResult;

/**
 * 优惠专区的商品列表: 地址由商城首页的优惠专区给出, 末尾 /p/页码; 应答与分类商品列表相同
 */
public class RequestTaoBaoKeYouHui extends RequestTaoBaoKeGoodsSort {

	/** 优惠专区地址 */
	public String url;

	public RequestTaoBaoKeYouHui(IReturnCallback<SortResult> callBack) {
		super(callBack);
	}

	@Override
	protected void buildParams() {

		// The parent's buildParams is not called, so only this url and the format and method
		// settings below apply; parsing is still inherited from the parent.
		request.setUrl(url);
		request.setDataType(DataType.JSON);
		request.setBodyType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.GET);
	}

}
