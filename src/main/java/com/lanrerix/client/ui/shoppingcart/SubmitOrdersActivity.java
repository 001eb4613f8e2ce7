/*
 * Runs the order-confirmation screen for both the paid shop flow ("home") and the exchange flow
 * ("exchange"), chosen by the PlatformConfig value "buy_or_exchange". On start it asks
 * IMarketLogic either for an immediate-buy preview (when goodsid is set) or for a cart settlement.
 * The reply arrives in handleStateMessage, which fills the address, totals, item lists and a set
 * of dispatch radio buttons built in code. The user then picks dispatch, payment type, quantity
 * and an optional commission amount with an SMS code, and the submit handlers validate those
 * choices before calling requestSubmitOrders or requestSubmitFreeExchangeOrder. A paid order then
 * goes either to Alipay, where check and pay run on worker threads and post SDK_CHECK_FLAG and
 * SDK_PAY_FLAG back, or to WeChat through IWXAPI. The displayed total is always recomputed from
 * total_money, total_dispatchpriceTotal, commission and dikoumoney.
 */
package com.lanrerix.client.ui.shoppingcart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollExpandableListView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.wx.MD5;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.OrderWechatsModel;
import com.lanrerix.client.ui.adapter.PayAdapter;
import com.lanrerix.client.ui.adapter.SettlementAdapter;
import com.lanrerix.client.ui.adapter.SettlementExchangeAdapter;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.setting.order.MyOrderActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.shopcart.order.data.OrderSettlementItem;
import com.lanrerix.platform.request.shopcart.order.data.SendTypeModel;
import com.lanrerix.platform.request.shopcart.order.data.SubmitFreeExchangeOrderItem;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;
import com.lanrerix.platform.request.user.data.SignItem;
import com.lanrerix.platform.utils.Base64_change;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.platform.utils.SignUtils;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;
import com.lanrerix.shop5_sm.wxapi.WXPayEntryActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 提交订单
 * 
 */
public class SubmitOrdersActivity extends BaseActivity implements
		View.OnClickListener, SettlementAdapter.CheckListener {

	// 普通产品数据
	private ArrayList<OrderWechatsModel> groudlist;
	// 接口
	private IMarketLogic marketLogic;
	/**
	 * Replaced by a new dialog on every request (in onStart, on submit and on exchange) and
	 * dismissed in the handleStateMessage case that receives that request's reply.
	 */
	private Dialog progressDialog;
	// 头部控件
	private LinearLayout ll_distribution;
	/**
	 * Express/self-pickup group from the layout; its listener also saves the choice under
	 * "distribution" so the next screen starts with it.
	 */
	private RadioGroup rg_distribution;
	private RadioButton rb_express, rb_since;
	private TextView tv_consigneename, tv_phone, tv_address, tv_addaddress;

	// 支付方式列表控件
	private ScrollListView sv_payList;
	// 支付方式adapter
	private PayAdapter payadapter;

	// 中间部分控件
	private TextView tv_reduce, tv_buyNumber, tv_add;
	/**
	 * Shows item.changelist; only visible in exchange mode.
	 */
	private ScrollListView lv_orderlist;
	/**
	 * Shows item.orderaddresslist grouped by entry; only visible in home mode, and every group is
	 * expanded after each load.
	 */
	private ScrollExpandableListView sv_orderlist;
	private LinearLayout ll_paytypestr;
	private TextView tv_commission_note;
	private RelativeLayout ll_isuse_commission;
	private EditText et_commission_use;
	private TextView tv_com_vertify;
	/**
	 * A new TimeCount is created on each checkCode call; with TIME_ALL and TIME_PER it ticks once
	 * a second for 60 seconds.
	 */
	private TimeCount timer;
	private final static int TIME_ALL = 60000;
	private final static int TIME_PER = 1000;
	private EditText et_vertify_code;// 验证码
	private EditText et_remark;
	// 底部控件
	private TextView tv_total_money;
	private TextView tv_total_count;

	// 商品列表adapter
	private SettlementAdapter orderadapter;
	private SettlementExchangeAdapter exchangeadapter;

	private LinearLayout ll_ordexchange;
	private LinearLayout ll_submit;


	// 商户PID
	public static String PARTNER = "";
	// 商户收款账号
	public static String SELLER = "";
	// 商户私钥，pkcs8格式
	public static String RSA_PRIVATE = "";
	// 支付宝公钥
	public static String RSA_PUBLIC = "";
	/**
	 * A non-empty goodsid selects the single-item path (requestImmediatelyBuy) in onStart; an
	 * empty one selects cart settlement by itemid.
	 */
	public static String goodsid;
	public static String itemid;
	// 商品购买类型
	public static String type = "";
	// 提交的订单id
	public static String out_trade_no;
	private static final String KEY_ALGORITHM = "RSA";
	/**
	 * -1 means no payment chosen, and SubmitOrders refuses to submit in that case; after a
	 * successful paid submit, 1 routes to Alipay and 2 routes to WeChat. This class only reads it.
	 */
	public static int paytypeid = -1;
	public static String grade_id = "";

	/**
	 * Compared as the string "true": it shows the quantity row, sends goods_num on submit and
	 * reads maxbuy from the reply.
	 */
	public static String if_immediately_buy = "false";

	/**
	 * When "VIP", calcTotalmoney replaces the computed total with upgrade_money.
	 */
	public static String from_upgrade = "";

	/**
	 * pay() and check() post the literals 1 and 2 through sendMessage; these constants are the
	 * matching cases in handleStateMessage.
	 */
	public static final int SDK_PAY_FLAG = 1;
	public static final int SDK_CHECK_FLAG = 2;

	/**
	 * Defaults that are overwritten from the submit reply before pay() builds the Alipay order
	 * string.
	 */
	public String orderName = "示例商城";
	public String orderContent = "测试转账";
	public String orderMoney = "0.01";
	/**
	 * "-1" means no usable address; submit and exchange are both blocked until a settlement reply
	 * supplies a real id.
	 */
	private String addressid = "-1";
	/**
	 * Updated from the saved "distribution" setting, from the static radio group, and from the
	 * first server send type, in that order of events.
	 */
	private String dispatchid = "1";
	private String notify_url = "";
	private String appid = null;
	public String orderpay = "";

	/**
	 * Created and registered in onCreate with the "wxappid" setting; getWXPlay sends the PayReq
	 * through it.
	 */
	private IWXAPI api;
	public ArrayList<SendTypeModel> sendtypelist = new ArrayList<SendTypeModel>();
	/**
	 * mRGoup is built in code and holds one RadioButton per send type; mRButton is only the button
	 * currently being built.
	 */
	private RadioButton mRButton;
	private RadioGroup mRGoup;
	/**
	 * Kept at 1 or more by the reduce handler, and capped at maxbuy by the add handler when maxbuy
	 * is non-zero.
	 */
	private int goods_num = 1;
	/**
	 * "1" while the commission checkbox is ticked; SubmitOrders then requires both an amount and a
	 * verification code.
	 */
	private String if_use_commission = "0";
	/**
	 * "yes" adds total_dispatchpriceTotal to the displayed total and "no" leaves it out;
	 * ClickListener sets it from the button text.
	 */
	private String if_kuidi = "yes";

	/**
	 * Parsed from et_commission_use on each edit and on each recompute; empty or unparseable text
	 * gives 0.
	 */
	float commission = 0;
	/**
	 * Last amount passed to isdeductible, subtracted from the total.
	 */
	private float dikoumoney = 0;
	private String ids;

	// 价格
	private float unit_price;
	/**
	 * Product total from the reply, recomputed as unit_price * goods_num whenever the quantity
	 * changes.
	 */
	private float total_money;
	private float total_dispatchpriceTotal;
	/**
	 * Underscore-joined weid values of the checked groudlist entries, rebuilt by isdeductible and
	 * sent as weids on submit.
	 */
	private StringBuffer sb;
	/**
	 * Server order_totalmoney string, shown as the total when from_upgrade is "VIP".
	 */
	private String upgrade_money;
	/**
	 * Taken from the first goods of the first group on immediate buy; 0 means no cap.
	 */
	private int maxbuy;

	// 用户Logic
	private IUserLogic userLogic;
	private RelativeLayout rl_immediatelybuy_num;
	private RelativeLayout rl_commission;
	private String weids;
	private float dikou_money;
	private CheckBox cb_commission;
	/**
	 * Seconds since the epoch, captured once in intiViews and reused both as PayReq.timeStamp and
	 * in its signature.
	 */
	private String timeStamp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submitordersactivity);
		intiViews();
		api = WXAPIFactory.createWXAPI(this, PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));

	}

	private void intiViews() {
		View left = findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.center);
		tv.setVisibility(View.VISIBLE);
		tv.setText("提交订单");
		// Created here so that isdeductible and the submit handler always have a buffer, even
		// before any deduction is checked.
		sb=new StringBuffer();
		// 配送方式部分
		ll_distribution = (LinearLayout) findViewById(R.id.ll_distribution);
		// Not attached yet; the settlement reply fills it and adds it to ll_distribution.
		mRGoup = new RadioGroup(this);
		mRGoup.setOrientation(RadioGroup.HORIZONTAL);
		mRGoup.setGravity(Gravity.CENTER);

		rg_distribution = (RadioGroup) findViewById(R.id.rg_distribution);
		rb_express = (RadioButton) findViewById(R.id.rb_express);
		rb_express.setChecked(true);
		rb_since = (RadioButton) findViewById(R.id.rb_since);
		tv_consigneename = (TextView) findViewById(R.id.tv_consigneename);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_addaddress = (TextView) findViewById(R.id.tv_addaddress);
		tv_addaddress.setOnClickListener(this);
		// 购物车及其物品列表部分
		sv_orderlist = (ScrollExpandableListView) findViewById(R.id.sv_orderlist);
		// 支付方式
		sv_payList = (ScrollListView) findViewById(R.id.sv_plylist);
		payadapter = new PayAdapter(this);
		sv_payList.setAdapter(payadapter);
		lv_orderlist = (ScrollListView) findViewById(R.id.lv_orderlist);
		ll_paytypestr = (LinearLayout) findViewById(R.id.ll_paytypestr);
		// 底部部分
		ll_ordexchange = (LinearLayout) findViewById(R.id.ll_ordexchange);
		ll_submit = (LinearLayout) findViewById(R.id.ll_submit);
		ll_ordexchange.setOnClickListener(this);
		ll_submit.setOnClickListener(this);
		 timeStamp = String.valueOf(genTimeStamp());
		// A saved choice overrides the express default, so the last-used dispatch mode is
		// restored.
		if (PlatformConfig.getString("distribution").equals("1")) {
			rb_express.setChecked(true);
			dispatchid = "1";
		} else if (PlatformConfig.getString("distribution").equals("2")) {
			rb_since.setChecked(true);
			dispatchid = "2";
		}
		// 商城、微兑换界面控制部分
		if (PlatformConfig.getString("buy_or_exchange").equals("home")) {
			sv_payList.setVisibility(View.VISIBLE);
			ll_ordexchange.setVisibility(View.GONE);
			ll_submit.setVisibility(View.VISIBLE);
			lv_orderlist.setVisibility(View.GONE);
			sv_orderlist.setVisibility(View.VISIBLE);
		} else if (PlatformConfig.getString("buy_or_exchange").equals(
				"exchange")) {
			sv_payList.setVisibility(View.GONE);
			ll_ordexchange.setVisibility(View.VISIBLE);
			ll_submit.setVisibility(View.GONE);
			lv_orderlist.setVisibility(View.VISIBLE);
			sv_orderlist.setVisibility(View.GONE);
			ll_paytypestr.setVisibility(View.GONE);
		}

		// 配送方式 radio事件监听
		rg_distribution
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.rb_express:

							dispatchid = "1";
							PlatformConfig.setValue("distribution", "1");
							break;
						case R.id.rb_since:
							dispatchid = "2";
							PlatformConfig.setValue("distribution", "2");

							break;

						default:
							break;
						}
					}
				});
		
		// 购买数量加减
		tv_reduce = (TextView) findViewById(R.id.tv_reduce);
		tv_reduce.setOnClickListener(this);
		tv_buyNumber = (TextView) findViewById(R.id.tv_buyNumber);
		tv_add = (TextView) findViewById(R.id.tv_add);
		tv_add.setOnClickListener(this);
		tv_commission_note = (TextView) findViewById(R.id.tv_commission_note);
		ll_isuse_commission = (RelativeLayout) findViewById(R.id.ll_isuse_commission);
		et_commission_use = (EditText) findViewById(R.id.et_commission_use);
		// Recomputes the displayed total on each edit using the same formula as calcTotalmoney,
		// but formatted with ".00". Example with if_kuidi "yes": total_money 100, dispatch 10,
		// commission 20, dikoumoney 5 gives 85, shown as "85.00". A commission of 120 gives -15,
		// which is 0 or less, so "0" is shown.
		et_commission_use.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (et_commission_use.getText().toString().equals("")) {
					commission = 0;
				} else {
					try {
						commission = Float.parseFloat(et_commission_use.getText()
								.toString());
					} catch (NumberFormatException e) {
						commission = 0;
					}
				}

				if (if_kuidi.equals("yes")) {
					if (total_money + total_dispatchpriceTotal - commission-dikoumoney <= 0) {
						tv_total_money.setText("0");
					} else {
						DecimalFormat format = new DecimalFormat(".00");
						tv_total_money.setText(format.format(total_money
								+ total_dispatchpriceTotal - commission-dikoumoney));
					}
				} else if (if_kuidi.equals("no")) {
					if (total_money - commission-dikoumoney <= 0) {
						tv_total_money.setText("0");
					} else {
						DecimalFormat format = new DecimalFormat(".00");
						tv_total_money.setText(format.format(total_money
								- commission-dikoumoney));
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		tv_com_vertify = (TextView) findViewById(R.id.tv_com_vertify);
		tv_com_vertify.setOnClickListener(this);
		et_vertify_code = (EditText) findViewById(R.id.et_vertify_code);
		et_remark = (EditText) findViewById(R.id.et_remark);
		et_remark.setOnClickListener(this);
		tv_total_count = (TextView) findViewById(R.id.tv_total_count);
		tv_total_money = (TextView) findViewById(R.id.tv_total_money);
		rl_commission = (RelativeLayout) findViewById(R.id.rl_commission);
		rl_immediatelybuy_num = (RelativeLayout) findViewById(R.id.rl_immediatelybuy_num);
		// The quantity stepper only applies to a single immediate-buy item.
		if (if_immediately_buy.equals("true")) {
			rl_immediatelybuy_num.setVisibility(View.VISIBLE);
		} else {
			rl_immediatelybuy_num.setVisibility(View.GONE);
		}
		cb_commission = (CheckBox) findViewById(R.id.cb_commission);
		if_use_commission = "0";
		// Unticking clears the amount and the code; clearing the amount fires the watcher, which
		// drops commission to 0 and restores the total.
		cb_commission.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) v;
				if (cb.isChecked()) {

					 if_use_commission = "1";
					 rl_commission.setVisibility(View.VISIBLE);
				} else {
					 if_use_commission = "0";
					 et_commission_use.setText("");
					 et_vertify_code.setText("");
					rl_commission.setVisibility(View.GONE);
				}

			}
		});

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on every start, including the return from ReceivingAddressActivity, so a newly
		// added address and fresh totals are reloaded. The dialog stays up until the settlement
		// reply case dismisses it.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		if (!StringUtil.isEmpty(SubmitOrdersActivity.goodsid)) {
			if (PlatformConfig.getString("buy_or_exchange").equals("home")) {
				// "display" asks for the paid preview and "change_display" for the exchange
				// preview, both with grade_id.
				marketLogic.requestImmediatelyBuy(SubmitOrdersActivity.itemid,
						SubmitOrdersActivity.goodsid, "display",grade_id);
			} else if (PlatformConfig.getString("buy_or_exchange").equals(
					"exchange")) {
				marketLogic.requestImmediatelyBuy(SubmitOrdersActivity.itemid,
						SubmitOrdersActivity.goodsid, "change_display",grade_id);
			}
		} else {
			marketLogic.requestOrderSettlement(SubmitOrdersActivity.itemid);
		}


	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
		case SDK_PAY_FLAG: {
			// Parses the raw string that pay() posted from its worker thread.
			PayResult payResult = new PayResult((String) msg.obj);
			// 支付宝返回此次支付结果及加签
			String resultInfo = payResult.getResult();
			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				// Success and failure both open MyOrderActivity with isbuy set accordingly; a
				// pending result only shows a toast and keeps this screen.
				MyOrderActivity.isbuy=true;
				startActivity(new Intent(this, MyOrderActivity.class));
				finish();
			} else {
				// “8000”代表支付结果还在等待确认
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					MyOrderActivity.isbuy=false;
					startActivity(new Intent(this, MyOrderActivity.class));
					finish();
				}
			}
			break;
		}
		case SDK_CHECK_FLAG: {
			Boolean isCheck = (Boolean) msg.obj;
			// The payment only starts when the check thread reports true.
			if (isCheck) {
				pay(this);
			} else {
				Toast.makeText(this, "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		// 验证码
		case 268435592:
			// Reply to the code request from checkCode; code 1 is success, and otherwise the
			// server message is shown.
			SignItem coderesult = (SignItem) msg.obj;
			if (coderesult.code == 1) {
				showToast("发送成功");
			} else {
				showToast(coderesult.msg);
			}
			break;
		case 1342177334:
			// 返回订单确认列表
			dismissDialog(progressDialog);
			// Settlement or immediate-buy reply. Prices are only read in home mode or on the cart
			// path, so an exchange item keeps its totals at zero. Any parse or lookup failure
			// below falls into the catch and shows the retry toast.
			OrderSettlementItem item = (OrderSettlementItem) msg.obj;
			groudlist = item.orderaddresslist;
			if (item != null) {
				try {

					if (item.code == 1) {
						if (PlatformConfig.getString("buy_or_exchange").equals(
								"home")||StringUtil.isEmpty(goodsid)) {
							unit_price = Float.parseFloat(item.money);
							upgrade_money = item.order_totalmoney;
							total_dispatchpriceTotal = Float
									.parseFloat(item.order_dispatchpriceTotal);
							total_money = Float.parseFloat(item.order_ProductTotal);
							tv_total_money.setText(item.order_totalmoney);
							tv_total_count.setText(item.order_totalNumber);
							tv_commission_note.setText(item.commission_note);
							if (PlatformConfig.getString("disable_fenxiao").equals(
									"1")) {
								ll_isuse_commission.setVisibility(View.GONE);
							} else {
								if (item.is_use_commission.equals("0")) {
									ll_isuse_commission
											.setVisibility(View.GONE);
								} else if (item.is_use_commission.equals("1")) {
									ll_isuse_commission
											.setVisibility(View.VISIBLE);
								}
							}
						}
						
						// The literal "[]" marks an absent field in the reply, so placeholder text
						// is shown instead.
						if (!item.realname.equals("[]")) {
							tv_consigneename
									.setText("收货人:" + item.realname);
						} else {
							tv_consigneename.setText("收货人");
						}
						if (!item.mobile.equals("[]")) {
							tv_phone.setText(item.mobile);
						} else {
							tv_phone.setText("电话");
						}
						if (!item.province.equals("[]")) {
							tv_address.setText("收货地址："
									+ (item.province + item.city
											+ item.area + item.address));
						} else {
							tv_address.setText("您没有详细的收货地址，请添加");
						}
						// addressid changes only for a real id, so without one it stays "-1" and
						// blocks submit.
						if (!item.id.equals("[]")
								&& !StringUtil.isEmpty(item.id)) {
							addressid = item.id;
						}
						Log.i("tag", "》"+item.id);
						if (item.orderaddresslist != null) {
							// Reads maxbuy from the first goods of the first group; an empty list
							// throws into the catch below.
							if(if_immediately_buy.equals("true"))
							{
								maxbuy=Integer.valueOf(item.orderaddresslist.get(0).ordergoodslist.get(0).maxbuy);
							}
						

							orderadapter = new SettlementAdapter(this,
									item.orderaddresslist, this);
							sv_orderlist.setAdapter(orderadapter);
							// All groups are expanded so every item shows inside the scrolling
							// page.
							int groupCount = orderadapter.getGroupCount();
							for (int i = 0; i < groupCount; i++) {
							     sv_orderlist.expandGroup(i);
							}
						}
						if (item.changelist != null) {
							exchangeadapter = new SettlementExchangeAdapter(
									this, item.changelist);
							lv_orderlist.setAdapter(exchangeadapter);
						}

						// The group is detached and emptied first, so a reload does not duplicate
						// buttons. Each button's id is its sendid parsed as an int. The first
						// button is checked after its listener is set, which makes it the default
						// dispatchid and, in home mode, recomputes the total.
						if (item.sendtypelist != null) {
							sendtypelist.clear();
							sendtypelist = item.sendtypelist;
							ll_distribution.removeView(mRGoup);
							mRGoup.removeAllViews();
							for (int i = 0; i < sendtypelist.size(); i++) {
								final SendTypeModel glist = sendtypelist
										.get(i);
								mRButton = new RadioButton(this);
								mRButton.setText(glist.sendname);
								mRButton.setPadding(50, 0, 0, 0);
								mRButton.setTextColor(this.getResources()
										.getColorStateList(
												R.color.dateils_rb_bg));
								mRButton.setTextSize(14);
								mRButton.setId(Integer.valueOf(glist.sendid));
								mRButton.setOnCheckedChangeListener(
										new ClickListener(glist.sendid));
								mRButton.setButtonDrawable(
										this.getResources().getDrawable(
												android.R.color.transparent));
								mRGoup.addView(mRButton);
								if (i == 0) {
									dispatchid = glist.sendid;
									mRButton.setChecked(true);
								}
							}

							ll_distribution.addView(mRGoup);
						}
					} else if (item.code == -9) {
						// Session expired: without stored credentials the login screen opens,
						// otherwise a background login is started; this screen closes either way.
						if (StringUtil.isEmpty(PlatformConfig
								.getString("user_phoneno"))
								|| StringUtil.isEmpty(PlatformConfig
										.getString("user_password")))
							startActivity(new Intent(this, LoginActivity.class));
						else {
							userLogic.login(
									PlatformConfig.getString("user_phoneno"),
									PlatformConfig.getString("user_password"));
						}
						finish();
					} else if (item.code == -151 || item.code == -152) {
						showToast(item.msg);
						finish();
					} else {
						showToast(item.msg);
					}
				} catch (Exception e) {
					showToast("数据异常，请重试");
				}
			}

			break;

		case 1342177338:
			// 提交订单
			dismissDialog(progressDialog);
			// Submit reply. Paytype "0" means nothing is left to pay; otherwise paytypeid decides
			// which SDK is used.
			SubmitOrdersItem soi = (SubmitOrdersItem) msg.obj;
			if (soi.code == 1) {
				if ("0".equals(soi.paytype)) {
					// 免费订单
					showToast("购买成功");
					finish();
					MyOrderActivity.isbuy=true;
					startActivity(new Intent(this, MyOrderActivity.class));
				} else {
					if (paytypeid == 1) {
						// The Alipay values go both to fields and to PlatformConfig, because
						// getOrderInfo reads notify_url from PlatformConfig rather than from the
						// field.
						PARTNER = soi.partner;
						SELLER = soi.seller_id;
						RSA_PRIVATE = soi.private_key.trim();

						orderName = soi.title;
						orderContent = soi.body;
						orderMoney = soi.total;
						out_trade_no = soi.ids;
						notify_url = soi.notify_url;
						// 商户PID
						PlatformConfig.setValue("partner", soi.partner);
						// 商户收款账号
						PlatformConfig.setValue("seller", soi.seller_id);
						// 商户私钥，pkcs8格式
						PlatformConfig.setValue("rsa_private",
								soi.private_key.trim());
						// 回调地址
						PlatformConfig.setValue("notify_url",
								soi.notify_url);
						check();
					} else if (paytypeid == 2) {
						getWXPlay(soi);

					}
				}
			} else {
				showToast(soi.msg);
			}

			break;
		case 1342177362:
			// 提交兑换订单
			dismissDialog(progressDialog);
			// Exchange reply; the screen closes either way, but only success opens
			// MyOrderActivity.
			SubmitFreeExchangeOrderItem freeexchange = (SubmitFreeExchangeOrderItem) msg.obj;
			if (freeexchange.code == 1) {
				showToast(freeexchange.info);
				finish();
				MyOrderActivity.isbuy=true;
				startActivity(new Intent(this, MyOrderActivity.class));
			} else {
				showToast(freeexchange.msg);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// marketLogic and userLogic are used by onStart and by the click handlers, so they must be
		// set before those run.
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.ll_submit:
			if (SubmitOrders()) {
				weids = "";
				progressDialog = showProgressDialog(R.string.dlg_wating);
				progressDialog.show();
				// weids stays empty when no deductible entry is checked.
				if(!StringUtil.isEmpty(sb.toString()))
				{
					weids =""+ sb;
				}
				Log.i("tag","weidss"+weids);
				// Only immediate buy sends a quantity, and the cart path sends "". The remark is
				// trimmed and encoded with Base64_change before sending.
				if(if_immediately_buy.equals("true")){
					marketLogic.requestSubmitOrders(addressid, dispatchid, ""
						+ paytypeid, weids,String.valueOf(goods_num), et_vertify_code
						.getText().toString(), et_commission_use.getText()
						.toString(), Base64_change.encode(et_remark.getText()
								.toString().trim().getBytes()));
				}else{
					marketLogic.requestSubmitOrders(addressid, dispatchid, ""
						+ paytypeid, weids,"", et_vertify_code
						.getText().toString(), et_commission_use.getText()
						.toString(), Base64_change.encode(et_remark.getText()
								.toString().trim().getBytes()));
				}
				
			}
			break;
		case R.id.tv_reduce:
			// Floors at 1. Example: unit_price 12.5 and goods_num 3 going to 2 gives total_money
			// 25, then the total and the adapter's count are refreshed.
			goods_num--;
			if (goods_num <= 1) {
				goods_num = 1;
			}
			total_money=unit_price*goods_num;
			calcTotalmoney();
			tv_buyNumber.setText(String.valueOf(goods_num));
			tv_total_count.setText(String.valueOf(goods_num));
			orderadapter.modifyNum(String.valueOf(goods_num));
			orderadapter.notifyDataSetChanged();
			break;
		case R.id.tv_add:
			// Allowed when there is no cap or the next count stays within it. With maxbuy 5 and
			// goods_num 5, the toast is shown and nothing changes.
			if(maxbuy==0||!(goods_num+1>maxbuy))
			{
				goods_num++;
				total_money=unit_price*goods_num;
				calcTotalmoney();
				tv_buyNumber.setText(String.valueOf(goods_num));
				tv_total_count.setText(String.valueOf(goods_num));
				orderadapter.modifyNum(String.valueOf(goods_num));
				orderadapter.notifyDataSetChanged();
			}else{
				showToast("该商品的最大购买数量为："+maxbuy);
			}
			
			break;
		case R.id.tv_addaddress:
			// 添加收货地址
			startActivity(new Intent(this, ReceivingAddressActivity.class));
			break;
		case R.id.tv_com_vertify:
			// Requests a code and starts the resend countdown.
			checkCode();
			break;
		case R.id.et_remark:
			// The remark field only takes touch focus after it is tapped once.
			et_remark.setFocusableInTouchMode(true);
			break;
		case R.id.ll_ordexchange:
			// 提交兑换
			if (SubmitexchangeOrders()) {
				progressDialog = showProgressDialog(R.string.dlg_wating);
				progressDialog.show();
				marketLogic.requestSubmitFreeExchangeOrder(addressid,
						dispatchid, SubmitOrdersActivity.goodsid,
						SubmitOrdersActivity.itemid);
			}
			break;
		default:
			break;
		}
	}

	private void checkCode() {
		// Requests a code for the stored phone number with type "3", then starts a 60-second
		// countdown that disables the resend label.
		userLogic.code(PlatformConfig.getString("user_phoneno"), "3");
		timer = new TimeCount(TIME_ALL, TIME_PER);
		timer.start();

	}

	/**
	 * 检查兑换订单是否可提交
	 */
	private boolean SubmitexchangeOrders() {
		// Checks run in order and the first failure shows its toast; true is returned only when
		// all pass.
		if (addressid.equals("-1")) {
			showToast(R.string.pleaseaddaddress);
		} else if (dispatchid.equals("-1")) {
			showToast(R.string.pleasedistributionmode);
		} else {
			return true;
		}
		return false;
	}

	/**
	 * 检查订单是否可提交
	 */
	private boolean SubmitOrders() {
		// Adds the payment-type check and, when commission is ticked, non-blank amount and code
		// checks after the address and dispatch checks.
		if (addressid.equals("-1")) {
			showToast(R.string.pleaseaddaddress);
		} else if (dispatchid.equals("-1")) {
			showToast(R.string.pleasedistributionmode);
		} else if (paytypeid == -1) {
			showToast(R.string.pleasepay);
		} else {
			if(if_use_commission.equals("1")){
				if (et_commission_use.getText().toString().trim().equals("")) {
					showToast("请输入余额或取消选中");
				} else if (et_vertify_code.getText().toString().trim().equals("")) {
					showToast("请输入验证码");
				} else {
					return true;
				}	
			}else{
				return true;
			}
					
		}
		return false;
	}

	/***
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public void pay(final Activity context) {

		// 订单
		String orderInfo = getOrderInfo(orderName, orderContent, orderMoney);

		// 对订单做RSA 签名
		String sign = sign(orderInfo);

		// Only the signature is URL-encoded; if encoding fails, the raw signature is appended.
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// 完整的符合支付宝参数规范的订单信息
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
				+ getSignType();

		// PayTask.pay blocks, so it runs on a new thread and hands its result back as message 1,
		// which handleStateMessage reads as SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo);

				sendMessage(1, result);
			}
		};

		// 在子线程中调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * check whether the device has authentication alipay account.
	 * 查询终端设备是否存在支付宝认证账户
	 * 
	 */
	public void check() {
		// Asks the Alipay SDK on a worker thread whether an account exists on the device, then
		// posts the boolean as message 2 (SDK_CHECK_FLAG), whose handler calls pay.
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask payTask = new PayTask(SubmitOrdersActivity.this);
				// 调用查询接口，获取查询结果
				boolean isExist = payTask.checkAccountIfExist();

				sendMessage(2, isExist);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	/**
	 * get the sdk version. 获取SDK版本号
	 * 
	 */
	public void getSDKVersion() {
		// Shows the Alipay SDK version string in a toast.
		PayTask payTask = new PayTask(this);
		String version = payTask.getVersion();
		Toast.makeText(this, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public String getOrderInfo(String subject, String body, String price) {

		// 签约合作者身份ID

		String orderInfo = "partner=" + "\"" + PARTNER + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + SELLER + "\"";
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + price + "\"";
		// 回调地址

		orderInfo += "&notify_url=" + "\""
				+ PlatformConfig.getString("notify_url") + "\"";

		// 接口名称， 固定值

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值

		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值

		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间为30分钟

		orderInfo += "&it_b_pay=\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径

		orderInfo += "&return_url=\"m.alipay.com\"";

		// Returns key="value" pairs joined by &, in a fixed order. partner, seller, trade number
		// and the amount come from the fields filled by the submit reply, and notify_url comes
		// from PlatformConfig. This exact string is the one that pay() signs.
		return orderInfo;
	}

	/**
	 * get the out_trade_no for an order. 获取外部订单号
	 * 
	 */
	public String getOutTradeNo() {
		// Builds a ten-character month-to-second stamp, appends a random int and keeps the first
		// 15 characters. Example: "0315142530" plus "-1234567" gives "0315142530-1234".
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * sign the order info. 对订单信息进行签名
	 * 
	 * @param content
	 *            待签名订单信息
	 */
	public String sign(String content) {
		// Signs with RSA_PRIVATE through SignUtils; the key is the one stored from the submit
		// reply.
		return SignUtils.sign(content, RSA_PRIVATE);
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	public String getSignType() {
		// Declares RSA as the signature type, which matches how sign() signs the order string.
		return "sign_type=\"RSA\"";
	}

	/**
	 * Joins each name=value pair with & in list order, appends key= and the "wxapikey" setting,
	 * then returns the MD5.getMessageDigest result. Because list order is kept, the caller's
	 * parameter order determines the signature.
	 */
	private String genAppSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(PlatformConfig.getString("wxapikey"));
		String appSign = MD5
				.getMessageDigest(sb.toString().getBytes());
		Log.e("orion", appSign);
		return appSign;
	}

	private long genTimeStamp() {
		// Whole seconds, as used by timeStamp.
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Fills a PayReq from the submit reply and the shared timeStamp, signs it, sets
	 * WXPayEntryActivity.TYPE to "buy" and records out_trade_no before sending the request through
	 * api.
	 */
	private void getWXPlay(SubmitOrdersItem soi) {
		PayReq req = new PayReq();

		// 应用ID
		req.appId = soi.appid;

		// 微信支付平台分配的商家号码
		req.partnerId = soi.mch_id;

		// 预支付交易会话ID
		req.prepayId = soi.prepay_id;

		// 随机字符串
		req.nonceStr = soi.nonce_str;

		// 时间戳
		req.timeStamp = timeStamp;

		// 固定值
		req.packageValue = "Sign=WXPay";

		// Keys are added in ascending alphabetical order with the same values as req, so the
		// signed string matches the request that is sent.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));

		req.sign = genAppSign(signParams);

		// 扩展字段，固定值 app data
		req.extData = "app data";
		Toast.makeText(SubmitOrdersActivity.this, "正常调起支付",
				Toast.LENGTH_SHORT).show();
		WXPayEntryActivity.TYPE = "buy";
		out_trade_no = soi.ids;
		api.sendReq(req);
	}

	// 判断是否有抵扣金额
	@Override
	public void isdeductible(float dikou_money) {
		// Called through CheckListener when a deductible entry is toggled. It rebuilds sb from
		// groudlist entries with ischeck 1; for example, weids 7 and 9 give "7_" and "9_", and
		// after the trailing "_" is trimmed the result is "7_9". It then stores the amount and
		// recomputes the total.
		sb.delete(0,sb.length());
		for (int i = 0; i < groudlist.size(); i++) {
			if (groudlist.get(i).ischeck == 1) {
				sb.append(groudlist.get(i).weid+"_");
			}
		}
		// 去掉末尾的分隔符
		if (sb.length() > 0) {
			sb=sb.deleteCharAt(sb.length()-1);
		}
		dikoumoney=dikou_money;
		calcTotalmoney();
		Log.i("tag","++>>"+sb.toString());
	}
	
	/**
	 * Bound to one sendid. On check it makes that sendid the dispatchid, and in home mode it sets
	 * if_kuidi from the button text before recomputing the total; in exchange mode the total is
	 * left unchanged.
	 */
	private final class ClickListener implements CompoundButton.OnCheckedChangeListener {
		private String mSendId;

		public ClickListener() {
			super();
		}

		public ClickListener(String mSendId) {

			this.mSendId = mSendId;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			if (isChecked) {
				dispatchid = mSendId;
				if (PlatformConfig.getString("buy_or_exchange").equals("home")) {
					if (buttonView.getText().toString().equals("上门自提")) {
						if_kuidi = "no";
					} else {
						if_kuidi = "yes";
					}
					calcTotalmoney();
				}
			}
		}
	}

	/**
	 * 计算最终价钱
	 */
	private void calcTotalmoney() {
		// Uses the same formula as the commission watcher but shows String.valueOf of the float.
		// Example with "no": total_money 50, commission 10, dikoumoney 0 gives "40.0".
		if (et_commission_use.getText().toString().equals("")) {
			commission = 0;
		} else {
			try {
				commission = Float.parseFloat(et_commission_use.getText()
						.toString());
			} catch (NumberFormatException e) {
				commission = 0;
			}
		}
		if (if_kuidi.equals("yes")) {
			if (total_money + total_dispatchpriceTotal - commission-dikoumoney <= 0) {
				tv_total_money.setText("0");
			} else {
				tv_total_money.setText(String.valueOf(total_money
						+ total_dispatchpriceTotal - commission-dikoumoney));
			}

		} else if (if_kuidi.equals("no")) {
			if (total_money - commission-dikoumoney <= 0) {
				tv_total_money.setText("0");
			} else {
				tv_total_money.setText(String.valueOf(total_money - commission-dikoumoney));
			}
		}
		// A VIP upgrade overrides everything above. With "yes", upgrade_money is shown as is; with
		// "no", the dispatch cost is subtracted, so "110" with dispatch 10 shows "100.0".
		if (from_upgrade.equals("VIP")) {
			if (if_kuidi.equals("yes")) {
				tv_total_money.setText(upgrade_money);
			} else if (if_kuidi.equals("no")) {
				tv_total_money.setText(String.valueOf(Float
						.parseFloat(upgrade_money) - total_dispatchpriceTotal));
			}
		}

	}

	/**
	 * While running, the resend label is disabled and shows the remaining seconds; for example,
	 * 59000 ms shows "59秒后重发". When the countdown finishes, the label is re-enabled.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv_com_vertify.setText("重新验证");
			tv_com_vertify.setClickable(true);
			timer.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tv_com_vertify.setClickable(false);
			tv_com_vertify.setText(millisUntilFinished / 1000 + "秒后重发");
		}
	}

}
