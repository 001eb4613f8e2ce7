package com.lanrerix.platform.request.shopcart.address;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.shopcart.address.data.AddressListItem;
import com.lanrerix.platform.request.shopcart.address.data.DefaultAddressItem;
import com.lanrerix.platform.request.shopcart.address.data.DeleteAddressItem;
import com.lanrerix.platform.request.shopcart.address.data.EditorAddAddressItem;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AddressTest extends StandInTest {

	private EditorAddAddressItem post(String id, String realname, String address) throws Exception {
		Answer<EditorAddAddressItem> answer = new Answer<EditorAddAddressItem>();
		RequestEditOrAddAddress.id = id;
		RequestEditOrAddAddress.realname = realname;
		RequestEditOrAddAddress.mobile = "13800000001";
		RequestEditOrAddAddress.province = "广东省";
		RequestEditOrAddAddress.city = "深圳市";
		RequestEditOrAddAddress.area = "南山区";
		RequestEditOrAddAddress.address = address;
		new RequestEditOrAddAddress(answer).exec();
		return answer.await().data;
	}

	private AddressListItem list() throws Exception {
		Answer<AddressListItem> answer = new Answer<AddressListItem>();
		new RequestAddressList(answer).exec();
		return answer.await().data;
	}

	@Test
	public void addEditDefaultAndRemove() throws Exception {
		loginAs("13800000001");
		assertEquals("请填写完整的收货信息", post("", "张三", "").msg);
		assertEquals("添加成功", post("", "张三", "科技园1号").info);
		assertEquals("添加成功", post("", "李四", "福华路8号").info);
		String second = list().addresslist.get(1).id;
		assertEquals("修改成功", post(second, "李四", "福华路9号").info);
		assertEquals("1", list().addresslist.get(0).isdefault);

		Answer<DefaultAddressItem> chosen = new Answer<DefaultAddressItem>();
		RequestDefaultAddress byDefault = new RequestDefaultAddress(chosen);
		byDefault.adressid = second;
		byDefault.exec();
		assertEquals(1, chosen.await().data.code);
		AddressListItem after = list();
		assertEquals("0", after.addresslist.get(0).isdefault);
		assertEquals("1", after.addresslist.get(1).isdefault);
		assertEquals("福华路9号", after.addresslist.get(1).address);

		Answer<DeleteAddressItem> removed = new Answer<DeleteAddressItem>();
		RequestDeleteAddress.id = second;
		new RequestDeleteAddress(removed).exec();
		assertEquals(second, removed.await().data.id);
		assertEquals("删除成功", removed.data.info);
		assertEquals(1, list().addresslist.size());
		assertEquals("1", list().addresslist.get(0).isdefault);
	}
}
