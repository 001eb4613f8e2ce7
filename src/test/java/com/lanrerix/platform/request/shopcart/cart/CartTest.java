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

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

public class CartTest extends StandInTest {

	private AddShoppCartItem add(String goodsid, String optionid) throws Exception {
		Answer<AddShoppCartItem> answer = new Answer<AddShoppCartItem>();
		RequesAddShoppingCart.goodid = goodsid;
		RequesAddShoppingCart.optionid = optionid;
		RequesAddShoppingCart.weid = "19";
		new RequesAddShoppingCart(answer).exec();
		return answer.await().data;
	}

	private ShoppingCartImte list(String weid) throws Exception {
		Answer<ShoppingCartImte> answer = new Answer<ShoppingCartImte>();
		RequestShoppingCart.shoptype = "0";
		RequestShoppingCart.weid = weid;
		new RequestShoppingCart(answer).exec();
		return answer.await().data;
	}

	/** The groups and their goods keep what the parser gave them in private fields. */
	private static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test
	public void addChangeDeleteAndClean() throws Exception {
		loginAs("13800000001");
		assertEquals("请选择商品规格", add("1001", "").msg);
		String line = add("1001", "9001").result;
		assertEquals(line, add("1001", "9001").result);
		assertEquals("3", add("2101", "").total);

		ShoppingCartImte cart = list("");
		assertEquals("3", cart.total);
		assertEquals("234.00", cart.money);
		assertEquals(2, cart.cartgrouplist.size());
		assertEquals("兰瑞水果店", get(cart.cartgrouplist.get(1), "title"));
		Object child = ((java.util.List<?>) get(cart.cartgrouplist.get(0), "children")).get(0);
		assertEquals("176.00", get(child, "totalprice"));
		assertEquals(1, list("21").cartgrouplist.size());

		Answer<UpdateCartNum> updated = new Answer<UpdateCartNum>();
		RequestUpdataShoppingCartNum.cartid = line;
		RequestUpdataShoppingCartNum.num = "6";
		new RequestUpdataShoppingCartNum(updated).exec();
		assertEquals("该商品最多购买5件", updated.await().data.msg);
		RequestUpdataShoppingCartNum.num = "3";
		new RequestUpdataShoppingCartNum(updated = new Answer<UpdateCartNum>()).exec();
		assertEquals("264.00", updated.await().data.result);

		Answer<DeleteShoppingCartItem> deleted = new Answer<DeleteShoppingCartItem>();
		RequsetDeleteShoppingCart.cartid = line;
		new RequsetDeleteShoppingCart(deleted).exec();
		assertEquals("1", deleted.await().data.result);

		Answer<CleanShoppingCartItem> cleaned = new Answer<CleanShoppingCartItem>();
		PlatformConfig.setValue("shop_typ", "0");
		new RequestCleanShoppingCart(cleaned).exec();
		assertEquals("0", cleaned.await().data.result);
		assertEquals("0.00", list("").money);
	}
}
