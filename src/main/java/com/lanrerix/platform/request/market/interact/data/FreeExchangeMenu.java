/*
 * One menu entry holding a field key string and its title.
 */
package com.lanrerix.platform.request.market.interact.data;

public class FreeExchangeMenu {

	public String field;
	public String title;

}
