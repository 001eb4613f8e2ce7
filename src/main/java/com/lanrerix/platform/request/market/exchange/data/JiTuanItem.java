/*
 * Result holder for one page of WechatsListModel merchants, shared by RequestJiTuanPage and
 * RequestShopSearch.
 */
package com.lanrerix.platform.request.market.exchange.data;

import com.lanrerix.client.model.WechatsListModel;
import com.lanrerix.platform.base.data.CommonResult;

import java.util.ArrayList;

/**
 * 集团商家列表的一页
 */
public class JiTuanItem extends CommonResult {

	public ArrayList<WechatsListModel> wechatsList;

}
