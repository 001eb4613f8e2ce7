/*
 * Shows the details of one goods item and lets the user go on to buy it or to redeem its voucher.
 * onCreate sends a detail request for the static goodsid and apiurl. handleStateMessage then fills
 * the views and keeps the voucher amount, title, price, coupon flag and purchase url that the
 * click handlers use later. Until those details arrive, the redeem button opens nothing and
 * openTaobao starts no item page. Tapping a recommended item writes its id into the static goodsid
 * and starts another instance of this screen, which loads that item.
 */
package com.lanrerix.client.ui.mall;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.widget.HackyViewPager;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollWebView;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.GoodsDetailsSpecs;
import com.lanrerix.client.model.YouLikeaModel;
import com.lanrerix.client.ui.adapter.GoodsPictrueAdapter;
import com.lanrerix.client.ui.adapter.YouLikeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.GoodsDetails;
import com.lanrerix.platform.request.taobaoke.data.GoodsDetailsRequest;
import com.lanrerix.platform.request.taobaoke.data.GoodsListTypeResult;
import com.lanrerix.platform.net.httpmine.MyHttpClientHelper;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

public class HomeGoodsDetailActivity extends BaseActivity implements
		View.OnClickListener, YouLikeAdapter.GoodsLikeListener {
	/**
	 * Read together with goodsid in onCreate, so both must be set before this screen starts; being
	 * static, each new instance reuses the values the last caller left.
	 */
	public static String apiurl = "";
	private IUserLogic userLogic;
	private LinearLayout ll_placeanorder, ll_redeemnow;
	private TextView tv_chick_goodsdetail;
	private int RADIOBUTTONIDO = 10001;
	private int RADIOBUTTONIDT = 10002;
	private ScrollGridView grid_goods;
	private LinearLayout left;
	private TextView center;
	private ArrayList<View> viewlist = new ArrayList<View>();
	private HackyViewPager viewpager;
	private TextView tv_goodsname, tv_sales, tv_vipprice, tv_originalprice,
			tv_coupon;
	private ScrollWebView wv_goods_about;
	private Dialog progressDialog;
	public static String goodsid;
	private ImageView daial_ad;
	/**
	 * Filled from the detail result: tbkquan is the voucher amount shown in the redeem dialog and
	 * sent with title in the redeem request.
	 */
	private String tbkquan;
	private String title;
	private String amount;

	private String share_url;
	private String share_title;
	private String share_thumb;
	/**
	 * Coupon flag from the details; it stays null until they arrive, and the redeem click depends
	 * on that.
	 */
	private String is_coupon;
	private TextView tv_redeemnow_price;
	private TextView tv_placeanorder_price;

	private IMarketLogic marketLogic;
	private Dialog dia;

	/**
	 * Purchase url from the details' quanurl; while it is null, openTaobao opens no item, and it
	 * is also the page a code 1 result opens.
	 */
	private String taobaourl;
	/**
	 * Recommended items kept so itemOnClick can map a grid position back to an item id.
	 */
	public ArrayList<YouLikeaModel> productlovelist;
	private YouLikeAdapter likeadapter;

	private IWXAPI api;
	private final static int THUMB_SIZE = 100;
	private ArrayList<String> piclsit;
	private GoodsPictrueAdapter adapter;
	private Dialog dia_notice;
	Tencent tencent = null;
	public static String webUrl,goodsname;
	public static String type;
	private int shareType = 1;
	private int mExtarFlag = 0x00;
	private ArrayList<GoodsDetailsSpecs> specslist;

	private ArrayList<GoodsDetails> goodsDetails;
	/**
	 * True while the description web view is hidden; it starts hidden, so the first tap shows it.
	 */
	private boolean isClick = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.homegoodsdetailactivity1);

		// Dismissed only when the detail result arrives.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();

		// Both SDK handles are created with app ids read from PlatformConfig.
		api = WXAPIFactory.createWXAPI(this,
		PlatformConfig.getString("wxappid"));
		api.registerApp(PlatformConfig.getString("wxappid"));

		tencent = Tencent.createInstance(PlatformConfig.getString("qqappid"),
				this);
		// userLogic is assigned only in initLogics, so that must already have run when this
		// request goes out. The result is handled in handleStateMessage, which fills the views
		// that initViews looks up.
		userLogic.resquesGoodsDetail(goodsid, apiurl);
		initViews();

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initViews() {
		left = (LinearLayout) findViewById(R.id.left_ll);
		left.setOnClickListener(this);
		center = (TextView) findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText("商品详情");

		tv_goodsname = (TextView) findViewById(R.id.tv_goodsname);
		tv_sales = (TextView) findViewById(R.id.tv_sales);
		tv_vipprice = (TextView) findViewById(R.id.tv_vipprice);
		tv_originalprice = (TextView) findViewById(R.id.tv_originalprice);
		tv_coupon = (TextView) findViewById(R.id.tv_coupon);
		tv_chick_goodsdetail = (TextView) findViewById(R.id.tv_chick_goodsdetail);
		tv_chick_goodsdetail.setOnClickListener(this);

		grid_goods = (ScrollGridView) findViewById(R.id.grid_goods);

		ll_placeanorder = (LinearLayout) findViewById(R.id.ll_placeanorder);
		ll_placeanorder.setOnClickListener(this);
		ll_redeemnow = (LinearLayout) findViewById(R.id.ll_redeemnow);
		ll_redeemnow.setOnClickListener(this);

		wv_goods_about = (ScrollWebView) findViewById(R.id.wv_goods_about);
		// Hidden until the detail toggle is tapped; its page is loaded once the item's num_iid is
		// known.
		wv_goods_about.setVisibility(View.GONE);

		daial_ad = (ImageView) findViewById(R.id.daial_ad);

		tv_redeemnow_price = (TextView) findViewById(R.id.tv_redeemnow_price);
		tv_placeanorder_price = (TextView) findViewById(R.id.tv_placeanorder_price);

	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	protected void handleStateMessage(Message inputMessage) {
		super.handleStateMessage(inputMessage);

		switch (inputMessage.what) {
		// Detail result: only code 1 fills the screen; on any other code the views stay empty and
		// the stored fields keep their old values.
		case 1342177392:
			dismissDialog(progressDialog);
			GoodsDetailsRequest details = (GoodsDetailsRequest) inputMessage.obj;
			if (details.code == 1) {
				tv_goodsname.setText(details.title);
				tv_sales.setText("（" + "月销" + details.volume + "件）");
				tv_vipprice.setText("¥" + details.coupon_price);
				// When zk_final_price is set, the next check overwrites this label: with price 99
				// and zk_final_price 79, the label ends as ¥79.
				if (!StringUtil.isEmpty(details.price)) {
					tv_originalprice.setText("淘宝在售价：" + "¥" + details.price);
				}
				if (!StringUtil.isEmpty(details.zk_final_price)) {
					tv_originalprice.setText("淘宝在售价：" + "¥"
							+ details.zk_final_price);
				}

				tv_coupon.setText(details.quan + "元");
				// The order button shows price and the redeem button shows coupon_price.
				tv_placeanorder_price.setText("¥" + details.price);
				tv_redeemnow_price.setText("¥" + details.coupon_price);
				tbkquan = details.quan;
				amount = details.price;
				title = details.title;
				is_coupon = details.is_coupon;
				ImageLoaderManager.getIntance().display(
						HomeGoodsDetailActivity.this, details.pic_url,
						daial_ad, R.drawable.call_ad, R.drawable.call_ad);
				// Without a like list, productlovelist keeps its previous value and the grid gets
				// no new adapter.
				if (details.likelist != null) {
					productlovelist = details.likelist;
					likeadapter = new YouLikeAdapter(
							HomeGoodsDetailActivity.this, details.likelist,
							this);
					grid_goods.setAdapter(likeadapter);
				}
				// The description page url is built from num_iid and is loaded only when num_iid
				// is present.
				if (!StringUtil.isEmpty(details.num_iid)) {
					wv_goods_about
							.loadUrl(MyHttpClientHelper.target("http://203.0.113.10/webapi.php?&act=productinfo&submodule=tbk&numiid="
									+ details.num_iid));
				}
				taobaourl = details.quanurl;
			}
			break;
		// On code 1 this opens taobaourl in a web view titled with the goods name; otherwise the
		// server message is shown as a toast.
		case 1342177390:
			GoodsListTypeResult msg = (GoodsListTypeResult) inputMessage.obj;

			if (msg.code == 1) {
				Util.openByWebView(HomeGoodsDetailActivity.this, taobaourl,
						tv_goodsname.getText().toString());
			} else {
				showToast(msg.msg);
			}

			break;

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.tv_chick_goodsdetail:

			if (isClick) {
				isClick = false;
				wv_goods_about.setVisibility(View.VISIBLE);
				tv_chick_goodsdetail.setText("（点击隐藏）");

			} else {
				isClick = true;
				wv_goods_about.setVisibility(View.GONE);
				tv_chick_goodsdetail.setText("（点击展开）");
			}
			break;

		case R.id.ll_placeanorder:
			// The order button always passes type 1, which opens the stored url unchanged.
			openTaobao("1");
			break;
		case R.id.ll_redeemnow:
			// Only the exact value "1" shows the voucher dialog. Anything else opens taobaourl
			// directly; before the details arrive (is_coupon null) nothing opens.
			if ("1".equals(is_coupon)) {
				ExchangeVoucher();
			} else if (is_coupon != null) {
				Util.openByWebView(HomeGoodsDetailActivity.this, taobaourl,
						tv_goodsname.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing when the package is missing, because checkPackage has already opened its store
	 * page, and before the details have set taobaourl. Type "1" uses taobaourl as it is, and type
	 * "2" builds an item URL from the id inside it.
	 */
	public void openTaobao(String type) {
		// checkPackage runs first, so a missing app opens its store page even while taobaourl is
		// still null.
		if (checkPackage("com.taobao.taobao") && taobaourl != null) {
			String url = "";
			if (type.equals("1")) {
				url = taobaourl;
			} else if (type.equals("2")) {
				// Type 2 needs taobaourl to hold &itemId= before &pid=; with ...&itemId=123&pid=x
				// the id is 123, and the url becomes the item page for 123.
				String pa1 = "&itemId=";
				String pa2 = "&pid=";
				String id = taobaourl.substring(
						taobaourl.indexOf(pa1) + pa1.length(),
						taobaourl.indexOf(pa2));
				url = "https://item.taobao.com/item.htm?id=" + id;
				Log.i("tag", "tabaoid:" + id);
			}
			Log.i("tag", "tabao:" + url);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			// The intent names one activity class inside that package, so Android does not ask
			// which app should open the url.
			intent.setClassName("com.taobao.taobao",
					"com.taobao.tao.detail.activity.DetailActivity");
			startActivity(intent);
		}
	}

	/**
	 * Returns true when the package manager knows the package. Null or empty names return false
	 * without opening anything, and an unknown package opens its store listing before returning
	 * false.
	 */
	public boolean checkPackage(String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			Uri uri = Uri.parse("market://details?id=" + packageName);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			return false;
		}
	}

	@Override
	public void itemOnClick(int position) {
		// goodsid is static, so writing it here is how the new instance learns which item to load;
		// apiurl is left unchanged and reused.
		goodsid = productlovelist.get(position).id;
		startActivity(new Intent(HomeGoodsDetailActivity.this,
				HomeGoodsDetailActivity.class));
	}

	/**
	 * Builds a fresh dialog on each call; its redeem button sends the stored voucher amount and
	 * title through the market logic, then closes the dialog.
	 */
	private void ExchangeVoucher() {
		dia = new Dialog(this, R.style.edit_AlertDialog_style);
		dia.setContentView(R.layout.pop_ad);
		ImageView view = (ImageView) dia.findViewById(R.id.start_img);
		ImageView iv_redeemnow = (ImageView) dia
				.findViewById(R.id.iv_redeemnow);
		TextView tv_send_huafei = (TextView) dia
				.findViewById(R.id.tv_send_huafei);
		Button btn_close = (Button) dia.findViewById(R.id.btn_close);

		tv_send_huafei.setText(tbkquan + "元");

		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dia.dismiss();
			}
		});
		iv_redeemnow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				marketLogic.resquesRedeemNow(tbkquan, title);
				dia.dismiss();
			}
		});
		dia.show();
		dia.setCanceledOnTouchOutside(true); // 外部点击取消
		// 设置窗口的位置
		Window window = dia.getWindow();
		// The offset is applied after show, once the dialog has its window; x 0 and y 40 move it
		// relative to its gravity position.
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.x = 0;
		lp.y = 40;
		dia.onWindowAttributesChanged(lp);
	}

}
