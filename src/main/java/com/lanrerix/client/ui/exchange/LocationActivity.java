/*
 * Reads the device's last known location, preferring GPS over the network provider, and writes it
 * with an address into ExchangeFragment's static fields, then closes at once. No fresh fix is
 * requested, so the result is whatever a provider last cached.
 */
package com.lanrerix.client.ui.exchange;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.shop5_sm.R;

import java.io.IOException;
import java.util.List;

/**
 * 定位: 取设备最近的位置 (GPS, 其次网络) 和它的地址 (没有地址时用坐标), 写入 ExchangeFragment 的
 * address、longitude、latitude 后关闭; 兑换页回来时按新位置重新加载。取不到位置时提示, 原值不变。
 */
public class LocationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		((TextView) findViewById(R.id.center)).setText("定位");
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		// When neither provider has a cached location, the shared fields keep their previous
		// values.
		if (location == null) {
			showToast("无法获取当前位置，请打开定位后重试");
		} else {
			ExchangeFragment.address = getAddress(location);
			ExchangeFragment.longitude = location.getLongitude();
			ExchangeFragment.latitude = location.getLatitude();
		}
		finish();
	}

	private String getAddress(Location location) {
		try {
			// Asks the geocoder for at most one result. An IOException, an empty list or a missing
			// first address line falls through to the coordinate string.
			List<Address> list = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (list != null && !list.isEmpty() && list.get(0).getAddressLine(0) != null) {
				return list.get(0).getAddressLine(0);
			}
		} catch (IOException e) {
		}
		// Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
		return location.getLongitude() + "," + location.getLatitude();
	}
}
