package com.lanrerix.client.ui.adapter;

/**
 * 兑换页商城格子的适配器: ExchangeFragment 只声明了这个类型的字段, 没有创建它, 所以这里没有成员
 */
public class MallGridAdapter {
}
