package com.lanrerix.platform.request.setting;

import com.lanrerix.StandInTest;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.setting.data.AddMerchantItem;
import com.lanrerix.platform.request.setting.data.LoadBusinessBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SettingTest extends StandInTest {

	private LoadBusinessBean businesses() throws Exception {
		Answer<LoadBusinessBean> answer = new Answer<LoadBusinessBean>();
		RequestLoadBusiness request = new RequestLoadBusiness(answer);
		request.weid = "19";
		request.token = PlatformConfig.getString("token");
		request.exec();
		return answer.await().data;
	}

	@Test
	public void addingAMerchantByCardListsIt() throws Exception {
		loginAs("13800000001");
		assertEquals(1, businesses().beans.size());
		Answer<AddMerchantItem> answer = new Answer<AddMerchantItem>();
		RequestAddMerchant add = new RequestAddMerchant(answer);
		add.number = "800003";
		add.psw = "333333";
		add.exec();
		assertEquals("20", answer.await().data.weid);
		LoadBusinessBean after = businesses();
		assertEquals(2, after.beans.size());
		assertEquals("兰瑞便利店", after.beans.get(1).name);
		assertEquals("2", after.beans.get(1).uid);
	}
}
