/*
 * Activity that shows its layout and places a new ShoppingMallFragment in the fl_exchange
 * container. Since replace runs in every onCreate, a recreated activity swaps in a fresh fragment
 * each time.
 */
package com.lanrerix.client.ui.mall;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanrerix.shop5_sm.R;

public class TaoBaoKeFragment extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_exchangefragment);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.fl_exchange, new ShoppingMallFragment());
		ft.commit();
	}
}
