/*
 * Logs in and adds two products through RequesAddShoppingCart's static fields. It then changes the
 * first line's number, deletes that line, empties the cart and reads it back. The request
 * parameters are static fields, so each value stays for later requests and is set again before
 * each one. The add answer's result serves as the cart line id that the update and delete requests
 * take.
 */
package com.lanrerix.platform.request.shopcart.cart;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.CleanShoppingCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.DeleteShoppingCartItem;
import com.lanrerix.platform.request.shopcart.cart.data.RequestCleanShoppingCart;
import com.lanrerix.platform.request.shopcart.cart.data.ShoppingCartImte;
import com.lanrerix.platform.request.shopcart.cart.data.UpdateCartNum;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The cart's changes no screen makes: a line's number, removing a line, emptying the cart. */
public class CartTest extends StandInTest {

	private AddShoppCartItem add(String goodsid, String optionid) throws Exception {
		Answer<AddShoppCartItem> answer = new Answer<AddShoppCartItem>();
		RequesAddShoppingCart.goodid = goodsid;
		RequesAddShoppingCart.optionid = optionid;
		RequesAddShoppingCart.weid = "19";
		new RequesAddShoppingCart(answer).exec();
		return answer.await().data;
	}

	@Test
	public void changeDeleteAndClean() throws Exception {
		loginAs("13800000001");
		String line = add("1001", "9001").result;
		// This second product, added with an empty option, is never deleted, so the final money of
		// "0.00" shows that the clean removed it.
		add("2101", "");

		Answer<UpdateCartNum> updated = new Answer<UpdateCartNum>();
		RequestUpdataShoppingCartNum.cartid = line;
		RequestUpdataShoppingCartNum.num = "3";
		new RequestUpdataShoppingCartNum(updated).exec();
		assertEquals("264.00", updated.await().data.result);

		Answer<DeleteShoppingCartItem> deleted = new Answer<DeleteShoppingCartItem>();
		RequsetDeleteShoppingCart.cartid = line;
		new RequsetDeleteShoppingCart(deleted).exec();
		assertEquals("1", deleted.await().data.result);

		Answer<CleanShoppingCartItem> cleaned = new Answer<CleanShoppingCartItem>();
		// Shop type 0 is set in PlatformConfig before cleaning and in RequestShoppingCart's static
		// field before reading, so both requests name the same shop type.
		PlatformConfig.setValue("shop_typ", "0");
		new RequestCleanShoppingCart(cleaned).exec();
		assertEquals("0", cleaned.await().data.result);
		Answer<ShoppingCartImte> cart = new Answer<ShoppingCartImte>();
		RequestShoppingCart.shoptype = "0";
		RequestShoppingCart.weid = "";
		new RequestShoppingCart(cart).exec();
		assertEquals("0.00", cart.await().data.money);
	}
}
