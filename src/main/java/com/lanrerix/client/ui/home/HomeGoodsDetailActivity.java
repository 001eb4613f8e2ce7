/*
 * Shows one shop goods item, from the static goodsid, goodsname and type set by the caller, and
 * lets the user add it to the cart or buy it. onCreate opens a progress dialog and requests the
 * details and the first page of comments. The detail reply fills in pictures, prices and option
 * radio buttons and stores the result in details. Cart and buy actions go through chosenOption,
 * which blocks them until the details have arrived and, for goods with options, until one is
 * checked. Buying and cart checkout both hand over to SubmitOrdersActivity through its static
 * fields and the buy_or_exchange setting.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.GoodsDetailsOptions;
import com.lanrerix.client.ui.adapter.CommentListAdapter;
import com.lanrerix.client.ui.adapter.GoodsPictrueAdapter;
import com.lanrerix.client.ui.shoppingcart.SubmitOrdersActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.comment.data.CommentResult;
import com.lanrerix.platform.request.comment.data.SubCommentResult;
import com.lanrerix.platform.request.shopcart.cart.data.AddShoppCartItem;
import com.lanrerix.platform.request.taobaoke.data.GoodsDetailsRequest;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * 店铺商品详情 (由调用方设置 goodsid, goodsname, type), 标题为 goodsname: 图片, 价格, 规格和评价;
 * 加入购物车, 立即购买 (有规格的商品须先选规格; 按 type 购买 "home" 或兑换 "exchange")
 */
public class HomeGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read in onCreate and again when adding to the cart or buying. type is copied into
	 * buy_or_exchange on an immediate purchase.
	 */
	public static String goodsid;
	public static String goodsname;
	public static String type;

	private IMarketLogic marketLogic;
	private Dialog progressDialog;
	/**
	 * Null until a successful detail reply. chosenOption checks it, so the cart and buy buttons do
	 * nothing before then.
	 */
	private GoodsDetailsRequest details;
	private RadioGroup rg_options;
	private CommentListAdapter commentAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_goods_detail);
		((TextView) findViewById(R.id.center)).setText(goodsname);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.btn_addcart).setOnClickListener(this);
		findViewById(R.id.btn_buy).setOnClickListener(this);
		findViewById(R.id.btn_settle).setOnClickListener(this);
		rg_options = (RadioGroup) findViewById(R.id.rg_options);
		commentAdapter = new CommentListAdapter(this, new ArrayList<SubCommentResult>());
		((ListView) findViewById(R.id.lv_comment)).setAdapter(commentAdapter);
		// The dialog covers only the detail request. It is dismissed when that reply arrives,
		// whatever its code.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		marketLogic.requestShopGoodsDetail(goodsid);
		marketLogic.requestAllComment(goodsid, "1", "");
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
	}

	@Override
	protected void handleStateMessage(Message msg) {
		super.handleStateMessage(msg);
		switch (msg.what) {
			case 1342177424:
				dismissDialog(progressDialog);
				GoodsDetailsRequest result = (GoodsDetailsRequest) msg.obj;
				if (result.code != 1) {
					showToast(result.msg);
					break;
				}
				details = result;
				((ViewPager) findViewById(R.id.vp_goods_pic)).setAdapter(new GoodsPictrueAdapter(this, result.picstr));
				((TextView) findViewById(R.id.tv_goodsname)).setText(result.title);
				((TextView) findViewById(R.id.tv_price)).setText("会员价：¥" + result.marketprice + "  原价：¥" + result.productprice);
				((TextView) findViewById(R.id.tv_desc)).setText(result.desc);
				// Each option becomes a radio button whose tag is the option id. chosenOption
				// later reads the tag of the checked button.
				for (GoodsDetailsOptions option : result.optionslist) {
					RadioButton rb = new RadioButton(this);
					rb.setText(option.title + " ¥" + option.marketprice);
					rb.setTag(option.id);
					rg_options.addView(rb);
				}
				break;
			case 1342177426:
				CommentResult comments = (CommentResult) msg.obj;
				if (comments.code == 1 && comments.commentList != null) {
					((TextView) findViewById(R.id.tv_comment)).setText("商品评价（" + comments.totalcount + "）");
					// Appends to the adapter's own list. Only comment page "1" is requested by
					// this screen.
					commentAdapter.list.addAll(comments.commentList);
					commentAdapter.notifyDataSetChanged();
				}
				break;
			case 1342177428:
				AddShoppCartItem cart = (AddShoppCartItem) msg.obj;
				// The server message is shown whether or not the add succeeded.
				showToast(cart.msg);
				if (cart.code == 1) {
					// 加入后可去结算购物车
					findViewById(R.id.btn_settle).setVisibility(View.VISIBLE);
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
			case R.id.btn_addcart:
				String optionid = chosenOption();
				if (optionid != null) {
					// optionid is "" for goods without options, and that empty id is still sent.
					marketLogic.requesAddShoppingCart(details.shop_id, goodsid, optionid);
				}
				break;
			case R.id.btn_buy:
				String itemid = chosenOption();
				if (itemid != null) {
					SubmitOrdersActivity.goodsid = goodsid;
					SubmitOrdersActivity.itemid = itemid;
					// An immediate purchase passes this goods item and option alone. The settle
					// button below clears both and passes "false" to check out the whole cart
					// instead.
					SubmitOrdersActivity.if_immediately_buy = "true";
					// Tells SubmitOrdersActivity whether this is a purchase ("home") or an
					// exchange ("exchange"), taken from the caller's type.
					PlatformConfig.setValue("buy_or_exchange", type);
					startActivity(new Intent(this, SubmitOrdersActivity.class));
				}
				break;
			case R.id.btn_settle:// 结算整个购物车
				SubmitOrdersActivity.goodsid = "";
				SubmitOrdersActivity.itemid = "";
				SubmitOrdersActivity.if_immediately_buy = "false";
				// Cart checkout is always recorded as "home", whatever this screen's type is.
				PlatformConfig.setValue("buy_or_exchange", "home");
				startActivity(new Intent(this, SubmitOrdersActivity.class));
				break;
		}
	}

	/** 选中规格的 id, 商品没有规格时为 ""; 详情未到或有规格却没选时为 null (没选时提示) */
	private String chosenOption() {
		if (details == null) {
			return null;
		}
		// Goods without options can go straight to the cart or to purchase.
		if (details.optionslist.isEmpty()) {
			return "";
		}
		// When nothing is checked, getCheckedRadioButtonId returns -1, findViewById finds no view,
		// and the user is prompted.
		View checked = findViewById(rg_options.getCheckedRadioButtonId());
		if (checked == null) {
			showToast("请选择商品规格");
			return null;
		}
		// Returns the option id stored as the tag when the button was built.
		return (String) checked.getTag();
	}
}
