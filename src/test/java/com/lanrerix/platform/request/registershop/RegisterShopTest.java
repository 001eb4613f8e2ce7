package com.lanrerix.platform.request.registershop;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.request.registershop.data.BCategoryResult;
import com.lanrerix.platform.request.registershop.data.PackagePayResult;
import com.lanrerix.platform.request.registershop.data.PackageinfoResult;
import com.lanrerix.platform.request.registershop.data.ReviewResult;
import com.lanrerix.platform.request.registershop.data.Step1Result;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class RegisterShopTest extends StandInTest {

	private PackagePayResult pay() throws Exception {
		Answer<PackagePayResult> answer = new Answer<PackagePayResult>();
		RequestPackagePay request = new RequestPackagePay(answer);
		request.packageid = "2";
		request.paytypeid = "1";
		request.exec();
		return answer.await().data;
	}

	private ReviewResult review() throws Exception {
		Answer<ReviewResult> answer = new Answer<ReviewResult>();
		new RequestReviewinfo(answer).exec();
		return answer.await().data;
	}

	@Test
	public void applyThenPayForAPackage() throws Exception {
		loginAs("13800000001");
		Answer<BCategoryResult> categories = new Answer<BCategoryResult>();
		new RequestBusinessCategory(categories).exec();
		assertEquals(3, categories.await().data.BcategorydetailList.size());
		assertEquals("便利超市", categories.data.BcategorydetailList.get(1).categoryname);

		Answer<PackageinfoResult> packages = new Answer<PackageinfoResult>();
		new RequestPackageInfo(packages).exec();
		assertEquals("998.00", packages.await().data.packageList.get(1).total_fee);

		assertEquals("0", review().apply_status);
		assertEquals("请先提交开店资料", pay().msg);

		Answer<Step1Result> step1 = new Answer<Step1Result>();
		RequestUserDataStep1 apply = new RequestUserDataStep1(step1);
		apply.mobile = "13800000001";
		apply.password = "123456";
		apply.name = "张三小店";
		apply.bc_id = categories.data.BcategorydetailList.get(1).id;
		apply.address = "深圳";
		apply.addressdetail = "南山";
		apply.exec();
		assertEquals("开店协议：商家须如实填写资料，遵守平台规则。", step1.await().data.open_store_protocol);

		assertEquals("1", review().apply_status);
		assertEquals("1", review().paymodel);
		PackagePayResult order = pay();
		assertEquals("998.00", order.price);
		assertEquals("张三小店开店套餐", order.title);
		assertEquals("2088000000000000", order.ali_partner);
	}
}
