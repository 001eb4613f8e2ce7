/*
 * Supplies local lists for the mall and exchange screens. Both methods always return a new empty
 * list, never null, so callers can iterate without a check.
 */
package com.lanrerix.platform.base.simulateddata;

import com.lanrerix.client.model.ExchangeGoodsModel;
import com.lanrerix.client.model.MallModel;

import java.util.ArrayList;

/**
 * 本地的模拟数据 (服务器数据之外); 目前没有条目
 */
public class Simulated {

	public static ArrayList<MallModel> getMallData() {
		return new ArrayList<MallModel>();
	}

	public static ArrayList<ExchangeGoodsModel> getExchangeGoodsData() {
		return new ArrayList<ExchangeGoodsModel>();
	}
}
