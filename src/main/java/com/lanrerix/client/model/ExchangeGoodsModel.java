/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.lanrerix.client.model;

public class ExchangeGoodsModel {

}
