/*
 * Class with no fields or methods; its instances carry no data.
 */
package com.lanrerix.platform.request.ad.data;

public class GoodsDetails {
}
