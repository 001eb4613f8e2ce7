/*
 * Empty class with no fields or methods.
 */
package com.lanrerix.platform.request.market.interact.data;

public class BasicClassIfication {

}
