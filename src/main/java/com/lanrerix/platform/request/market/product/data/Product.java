/*
 * Empty placeholder type with no fields or behaviour of its own.
 */
package com.lanrerix.platform.request.market.product.data;

public class Product {

}
