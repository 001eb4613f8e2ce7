/*
 * Shows courier tracking for one order. The caller sets the static orderid before starting the
 * activity, onCreate sends one request for it, and handleStateMessage fills in the courier
 * company, the tracking number and a list of tracking steps from the reply.
 */
package com.lanrerix.client.ui.setting.order;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.comment.data.ExpressDetail;
import com.lanrerix.platform.request.comment.data.ExpressQueryResult;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 物流查询 (由调用方设置 orderid): 快递公司, 单号和物流跟踪
 */
public class ExpressQueryActivity extends BaseActivity {

	/**
	 * Must be set before the activity starts; it is read once, in onCreate.
	 */
	public static String orderid;
	private IMarketLogic marketLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_query);
		findViewById(R.id.left_ll).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.center)).setText("物流查询");
		marketLogic.requestExpress(orderid);
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		// This is the only code handled here; every other message goes only to the base class.
		if (msg.what == 1342177344) {
			ExpressQueryResult result = (ExpressQueryResult) msg.obj;
			if (result.code == 1) {
				((TextView) findViewById(R.id.tv_express_com)).setText("快递公司：" + result.com);
				((TextView) findViewById(R.id.tv_express_num)).setText("快递单号：" + result.number);
				ArrayList<String> steps = new ArrayList<String>();
				// A null step list leaves the list view empty, but the company and number lines
				// are still filled in.
				if (result.expresstList != null) {
					for (ExpressDetail detail : result.expresstList) {
						// Each step becomes two lines: its time, then its context text.
						steps.add(detail.time + "\n" + detail.context);
					}
				}
				((ListView) findViewById(R.id.lv_express)).setAdapter(new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1, steps));
			} else {
				showToast(result.msg);
			}
		}
	}
}
