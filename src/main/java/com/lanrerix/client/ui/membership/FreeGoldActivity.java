/*
 * Shows check-in statistics and lets the user check in for today. onCreate asks for the "detail"
 * data at once, and the button calls requestSign. Both replies come back through
 * handleStateMessage. A successful check-in starts a new detail request, so the day and month
 * counters refresh without reopening the screen.
 */
package com.lanrerix.client.ui.membership;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.freegold.data.SigninfoResult;
import com.lanrerix.platform.request.user.data.SignItem;
import com.lanrerix.shop5_sm.R;

/**
 * 签到领金币: 连续签到天数、本月签到天数和奖励 (freegold "detail"), 按钮签到今天 (requestSign)
 */
public class FreeGoldActivity extends BaseActivity {

	private IUserLogic userLogic;

	private TextView tv_sign_days;

	private TextView tv_sign_month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_gold);
		((TextView) findViewById(R.id.center)).setText("签到");
		tv_sign_days = (TextView) findViewById(R.id.tv_sign_days);
		tv_sign_month = (TextView) findViewById(R.id.tv_sign_month);
		findViewById(R.id.btn_sign).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				userLogic.requestSign();
			}
		});
		// The first load of the statistics; the reply arrives later as a message that carries a
		// SigninfoResult.
		userLogic.freegold("detail");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// 签到详情
		case 268435556:
			SigninfoResult info = (SigninfoResult) message.obj;
			if (info.code == 1) {
				// For example, day_signDays 3 gives "已连续签到3天". The month line adds month_signstr
				// after the count.
				tv_sign_days.setText("已连续签到" + info.day_signDays + "天");
				tv_sign_month.setText("本月已签到" + info.month_signDays + "天，" + info.month_signstr);
			} else {
				showToast(info.msg);
			}
			break;
		// 签到
		case 268435536:
			SignItem sign = (SignItem) message.obj;
			if (sign.code == 1) {
				// On success the toast shows the reply's info text; on failure it shows msg
				// instead.
				showToast(sign.info);
				// Fetches the details again so that the counters include the check-in that just
				// succeeded.
				userLogic.freegold("detail");
			} else {
				showToast(sign.msg);
			}
			break;
		}
	}
}
