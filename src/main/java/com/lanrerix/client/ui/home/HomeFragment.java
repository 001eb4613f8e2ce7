/*
 * Builds a shop home screen: a header, an ad carousel, a paged category grid, three featured
 * tiles, a product list and a customer-service chooser. onStart picks the shop id from the
 * "shangjia" flag and requests the shop home. The reply arrives in handleStateMessage and fills
 * every section. Pull-to-refresh repeats that request, and load-more appends activity-area items
 * using a page counter that each successful home reply resets to 2. The static weid is shared by
 * the refresh, load-more and collection paths and is rewritten each time one of them resolves it.
 */
package com.lanrerix.client.ui.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.db.ShopInfoDao;
import com.lanrerix.client.logic.i.ICollection;
import com.lanrerix.client.logic.i.IContactLogic;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.ui.adapter.CustomerGridAdapter;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.exchange.FreeExchangeActivity;
import com.lanrerix.client.ui.exchange.GoodsSearchActivity;
import com.lanrerix.client.yuntongxun.common.CCPAppManager;
import com.lanrerix.client.yuntongxun.common.dialog.ECProgressDialog;
import com.lanrerix.client.yuntongxun.common.utils.ECPreferenceSettings;
import com.lanrerix.client.yuntongxun.common.utils.ECPreferences;
import com.lanrerix.client.yuntongxun.core.ClientUser;
import com.lanrerix.client.yuntongxun.storage.ContactSqlManager;
import com.lanrerix.client.yuntongxun.ui.SDKCoreHelper;
import com.lanrerix.client.yuntongxun.ui.contact.ECContacts;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.ad.data.AdItem;
import com.lanrerix.platform.request.chatting.data.ClientInfo;
import com.lanrerix.platform.request.contact.data.LineItem;
import com.lanrerix.platform.request.freegold.data.HomeGiftResult;
import com.lanrerix.platform.request.market.home.data.ActivityAreaItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.request.market.product.data.Product;
import com.lanrerix.platform.request.market.user.data.MaketAuthResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.platform.utils.encrypt.DESCipher;
import com.lanrerix.shop5_sm.R;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;

/**
 * Fragment that acts as its own listener for view clicks, list item clicks and the ICollection
 * callback; all server results come back through handleStateMessage rather than through return
 * values.
 */
public class HomeFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, ICollection, View.OnClickListener {

	/**
	 * Taken from shop_gift_type on a successful home reply and sent with requestHomeGift when
	 * tv_gift is tapped; null until the first successful reply.
	 */
	private String gift_type;// 礼包类型

	private ArrayList<AdModel> adArray = new ArrayList<>();// 广告泡泡
	private ArrayList<AdModel> appArray = new ArrayList<>();// 广告方格
	private ArrayList<Product> productList = new ArrayList<>();// 热门商品
	/**
	 * Replaced on every showadlist call; the carousel click callback indexes into whatever list is
	 * current at click time.
	 */
	private ArrayList<HomeTopModel> topModels = new ArrayList<>();// 顶部广告
	private IMarketLogic marketLogic;
	private IContactLogic contactLogic;
	private TextView likeTitle;
	private KeyboardAdapter adPagerAdapter;
	private HomeGridAdapter gridAdapter;
	private HomeListAdapter adapter;
	private Dialog progressDialog;
	private ECProgressDialog mPostingdialog;
	private LinearLayout left;
	private PopupMenuActivity popupMenu;
	ArrayList<Product> list = new ArrayList<>();
	ArrayList<AdModel> applist = new ArrayList<>();
	ArrayList<AdModel> keyboard_adList = new ArrayList<>();

	private TextView center;
	private ImageView left_iv;
	private ImageView rightiv;
	private IUserLogic userLogic;
	private RelativeLayout rl_goodssearch;
	private TextView shop_name;
	private ImageView shop_logo;
	private TextView tv_shop_desc;
	private TextView tv_gift;
	private ViewPager vp_id;
	private ScrollGridView gridView;// 九宫格
	private ScrollListView listView;// 商铺首页商品信息列表
	private ImageView iv_chat;// 聊天
	private Button save_userinfo_btn;// 切换商家
	private LinearLayout ll_icon;// 分类名称+列表
	private ImageView iv_zhekuo;// 折扣特卖
	private ImageView iv_xinpin;// 新品专区
	private ImageView iv_youhui;// 超值优惠
	private TipViewPager keyboard_viewpager;// 自动轮播图片
	private ImageView daial_ad;// 没有广告时
	/**
	 * Latest category list from the home reply; replaced, not merged, on each successful reply.
	 */
	private ArrayList<HomeCategoryModel> homecategoryList = new ArrayList<>();// 分类
	/**
	 * Working copy that initGridViewData splits into pages; setGridView refills it from
	 * homecategoryList before each split.
	 */
	private ArrayList<HomeCategoryModel> homecategoryLists = new ArrayList<>();// 分类
	private HomeGridAdapter imageAdapter;
	private int columns = 4;
	private int rows = 2;
	private MyPagerAdapter myPagerAdapter;
	public LinearLayout ll_vp_selected_index;// 分页
	/**
	 * Computed once at construction as 4 × 2 = 8, so later changes to columns or rows do not
	 * change the page size.
	 */
	private int pageExpressionCount = columns * rows;// 每页数量
	private ArrayList<GridView> grids;// 九宫格
	private PullToRefreshLayout refresh_home;// 上下拉
	/**
	 * Next page number for load-more; it starts at 2 because the home reply already supplies the
	 * first page of products.
	 */
	private int page = 2;
	/**
	 * Shop id of the first special entry; every featured tile passes it to the activity it opens,
	 * whichever entry the tile shows.
	 */
	private String current_weid;

	/**
	 * Entries are mapped by index: 0 to iv_xinpin, 1 to iv_youhui and 2 to iv_zhekuo, both for
	 * images in getImage and for taps in onClick.
	 */
	public ArrayList<HomeSpecialModel> specialist;// 特卖实体类
	private String likeName;

	/**
	 * Backs customerAdapter; the chat dialog resolves a tapped position through this list, so both
	 * must be rebuilt together as initclientinfo does.
	 */
	private ArrayList<ClientInfo> CustomerList = new ArrayList<>();
	private CustomerGridAdapter customerAdapter;

	/**
	 * Chat target id and display name, set from the tapped ClientInfo just before the chat screen
	 * is opened.
	 */
	private String sender;
	private String sender_name;

	/**
	 * Static, so every instance shares it; it starts from the "wedid" config value and is
	 * overwritten from config in onStart, onRefresh and onLoadMore.
	 */
	public static String weid = PlatformConfig.getString("wedid");


	/**
	 * Binds views and listeners, then fires the first requests; it calls marketLogic, so
	 * initLogics must already have assigned the logic objects.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, null);

		likeTitle = (TextView) view.findViewById(R.id.tv_like_title);
		center = (TextView) view.findViewById(R.id.center);
		center.setText(getString(R.string.shouye));
		center.setVisibility(View.VISIBLE);
		left = (LinearLayout) view.findViewById(R.id.left_ll);
		left.setVisibility(View.VISIBLE);
		left_iv = (ImageView) view.findViewById(R.id.left_iv);
		left_iv.setImageResource(R.drawable.chat);
		left_iv.setOnClickListener(this);
		// The push alias is "jpush" followed by the stored phone number; with a null callback the
		// outcome of setAlias is never reported here.
		JPushInterface.setAlias(getActivity(), "jpush" + PlatformConfig.getString("user_phoneno"), (TagAliasCallback) null);
		rl_goodssearch = (RelativeLayout) view.findViewById(R.id.rl_goodssearch);
		rl_goodssearch.setOnClickListener(this);

		refresh_home = (PullToRefreshLayout) view.findViewById(R.id.refresh_home);

		// 右边更多
		view.findViewById(R.id.right_ll).setVisibility(View.VISIBLE);
		view.findViewById(R.id.right_share).setVisibility(View.GONE);
		view.findViewById(R.id.right_image).setVisibility(View.GONE);
		rightiv = (ImageView) view.findViewById(R.id.right_image1);
		rightiv.setVisibility(View.VISIBLE);
		rightiv.setBackgroundResource(R.drawable.tou_r_off);
		rightiv.setOnClickListener(this);
		// The popup is built once per view creation and only shown from the right_image1 click.
		popupMenu = new PopupMenuActivity(getActivity(), this);
		iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
		iv_chat.setOnClickListener(this);
		shop_logo = (ImageView) view.findViewById(R.id.shop_logo);
		shop_name = (TextView) view.findViewById(R.id.shop_name);


		tv_gift = (TextView) view.findViewById(R.id.tv_gift);
		tv_gift.setOnClickListener(this);
		tv_shop_desc = (TextView) view.findViewById(R.id.tv_shop_desc);
		ll_vp_selected_index = (LinearLayout) view.findViewById(R.id.ll_vp_selected_index);
		vp_id = (ViewPager) view.findViewById(R.id.vp_id);
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener("home"));
		ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
		save_userinfo_btn = (Button) view.findViewById(R.id.save_userinfo_btn);
		save_userinfo_btn.setText(getString(R.string.lht_sjqh));
		save_userinfo_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The static from_where is written before the intent is started, so it is in place
				// when SJLBActivity is created.
				SJLBActivity.from_where = "home";
				Intent intent = new Intent(getActivity(), SJLBActivity.class);
				startActivity(intent);
			}
		});
		iv_zhekuo = (ImageView) view.findViewById(R.id.iv_zhekuo);
		iv_xinpin = (ImageView) view.findViewById(R.id.iv_xinpin);
		iv_youhui = (ImageView) view.findViewById(R.id.iv_youhui);
		iv_zhekuo.setOnClickListener(this);
		iv_xinpin.setOnClickListener(this);
		iv_youhui.setOnClickListener(this);

		view.findViewById(R.id.tv_like_more).setOnClickListener(this);

		daial_ad = (ImageView) view.findViewById(R.id.daial_ad);
		keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
		keyboard_viewpager.setVisibility(View.VISIBLE);
		gridView = (ScrollGridView) view.findViewById(R.id.member_grid);

		listView = (ScrollListView) view.findViewById(R.id.product_list);
		listView.setOnItemClickListener(this);

		// Response messages for this and the shopping-cart request are not among the cases handled
		// in handleStateMessage, so their results do not change this screen.
		marketLogic.requestShopAd();


		marketLogic.resquesShoppingCart(PlatformConfig.getString("shop_typ"), "");
		// Each cached ad list is checked for emptiness before get(0), so a key with no cached rows
		// leaves its AdItem field null rather than throwing.
		if (ShopInfoDao.getInstance(getActivity()).getAdList(202).size() != 0) {
			fuli = ShopInfoDao.getInstance(getActivity()).getAdList(202).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(203).size() != 0) {
			buy = ShopInfoDao.getInstance(getActivity()).getAdList(203).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(204).size() != 0) {
			coupon = ShopInfoDao.getInstance(getActivity()).getAdList(204).get(0);
		}
		if (ShopInfoDao.getInstance(getActivity()).getAdList(205).size() != 0) {
			privilege = ShopInfoDao.getInstance(getActivity()).getAdList(205).get(0);
		}

		marketLogic.requestShopAd();
		// Must run after refresh_home is bound above, because it registers the listener on that
		// view.
		initRefreshLoader();
		return view;
	}

	/**
	 * Filled from the cached ad lists in onCreateView; any of the four may stay null.
	 */
	AdItem fuli;// 抢红包
	AdItem buy;// 自营商品
	AdItem coupon;// 优惠券
	AdItem privilege;// 特权服务
	@Override
	public void onStart() {
		super.onStart();
		// The dialog is dismissed only in the home-reply case of handleStateMessage, so it stays
		// up until that reply arrives.
		progressDialog = showProgressDialog(R.string.dlg_wating);
		progressDialog.show();
		// 判断是否是商家
		if (PlatformConfig.getString("shangjia").equals("1")) { // 商家
			weid = PlatformConfig.getString("belong_to_weid");
			save_userinfo_btn.setVisibility(View.GONE);
			left.setVisibility(View.VISIBLE);
			Log.i("tag", "wo1" + PlatformConfig.getString("shangjia"));
			Log.i("tag", "weid1" + weid);
		} else { // 用户
			weid = PlatformConfig.getString("wedid");
			save_userinfo_btn.setVisibility(View.VISIBLE);
			Log.i("tag", "wo0" + PlatformConfig.getString("shangjia"));
			Log.i("tag", "weid0" + weid);
		}
		// The reply is delivered asynchronously to handleStateMessage, which fills the whole
		// screen from it.
		marketLogic.requestShopHome("0", weid);
	}

	/**
	 * Holds the most recently resumed instance; it is assigned only in onResume.
	 */
	public static HomeFragment self;

	@Override
	public void onResume() {
		super.onResume();
		self = this;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Looks up the logic objects that the view setup, onStart, click handlers and refresh
	 * callbacks all call into.
	 */
	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		contactLogic = LogicFactory.getLogicByClass(IContactLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
	}


	/**
	 * Rebuilds the carousel from a copy of the given list; an empty list hides the pager and shows
	 * the daial_ad placeholder instead. Any exception while building is caught and reported as a
	 * toast.
	 */
	public void showadlist(ArrayList<HomeTopModel> topModel) {
		try {
			topModels = new ArrayList<HomeTopModel>();
			topModels.clear();
			topModels.addAll(topModel);
			if (topModels.isEmpty()) {
				keyboard_viewpager.setVisibility(View.GONE);
				daial_ad.setVisibility(View.VISIBLE);
			} else {
				keyboard_viewpager.setVisibility(View.VISIBLE);
				daial_ad.setVisibility(View.GONE);
			}
			// A new adapter is built on every call, so the TICK auto-advance reads the count of
			// the latest list.
			adPagerAdapter = new KeyboardAdapter(getActivity(), topModels, null, "home");
			adPagerAdapter.setListener(new PagerCallback() {

				@Override
				public void onClick(int position) {

					HomeTopModel cmodel = topModels.get(position);
					// Items without a link are still shown but do nothing when tapped.
					if (cmodel.link != null && !cmodel.link.equals("")) {
						Util.openByWebView(getActivity(), cmodel.link, "");
					}
				}
			});
			keyboard_viewpager.setAdapter(adPagerAdapter);
			keyboard_viewpager.notifyDataSetChanged();
		} catch (Exception e) {
			showToast("广告获取失败");
		}
	}
	/**
	 * 填充列表数据
	 */
	private void appArrayAdd() {
		//公告
		AdModel ad_one = new AdModel();
		ad_one.name = getResources().getString(R.string.announcement);
		ad_one.url = "http://notice.example/index.jsp";
		ad_one.resId = R.drawable.anncement;
		appArray.add(ad_one);
		//vip分享
		AdModel ad_two = new AdModel();
		ad_two.name = getResources().getString(R.string.vip_share);
		try {
			ad_two.url = "http://vip.example/index.php/home/User/app_login/app_phone/" +
					DESCipher.encrypt(PlatformConfig.getString("user_phoneno"), PlatformConfig.getString("weipingtai_key"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		ad_two.resId = R.drawable.vip_share;
		appArray.add(ad_two);
	}

	/**
	 * Routes results by message.what; each case casts message.obj to the result type its request
	 * produces, so a case and its cast must stay paired.
	 */
	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
			// Home reply: the progress dialog is closed and old categories cleared before code is
			// checked, so a failed reply still leaves the grid data empty.
			case 1342177302:
				dismissDialog(progressDialog);
				homecategoryList.clear();// 清除原有分类
				ShopHomeItem rt = (ShopHomeItem) message.obj;
				if (rt.code == 1) {
					gift_type = rt.shop_gift_type;
					shop_name.setText(rt.shop_name);
					tv_gift.setText(rt.shop_gift_desc);
					tv_shop_desc.setText(rt.shop_desc);
					ImageLoaderManager.getIntance().display(getActivity(), rt.shop_thumb,
							shop_logo, R.drawable.u360, R.drawable.u360);
					// Customer entries are replaced only when the reply carries them; otherwise
					// the previous adapter stays in use.
					if (rt.ClientInfolist != null) {
						initclientinfo(rt.ClientInfolist);
					}

					//标题改变
					center.setText(rt.wechatsName);

					// 保存商家大图
					PlatformConfig.setValue("ads", rt.ads);

					// 悬浮广告
					if (rt.homeTopList != null) {
						showadlist(rt.homeTopList);// 广告
					}
					// 商品名称 +失效时间+价格
					adapter = new HomeListAdapter(getActivity(), rt.homeproductList);
					listView.setAdapter(adapter);
					// 九宫格
					if (rt.homecategoryList != null) {
						// A non-null list rebuilds the whole paged grid; a null list hides the
						// category block rather than showing stale pages.
						homecategoryList = rt.homecategoryList;
						setHorlGridView();
						ll_icon.setVisibility(View.VISIBLE);
					} else {
						ll_icon.setVisibility(View.GONE);
					}

					// 如果不是商家则显示切换商家
					if (PlatformConfig.getString("shangjia").equals("0")) {
						save_userinfo_btn.setVisibility(View.VISIBLE);
					}

					specialist = rt.specialist;
					// 设置图片url
					if(specialist != null && !specialist.isEmpty()){
						current_weid = specialist.get(0).weid;
						for (int i = 0;i<specialist.size();i++){
							getImage(i);
						}
					}
					// 专线
					if (rt.zhuanxianpeizi.equals("1")) {
						// LINE专线配资
						contactLogic.PostLine();
					}
					// Resets paging so that the next load-more after a fresh home reply asks for
					// page 2 again.
					page = 2;
				} else {
					showToast(rt.msg);
				}
				break;
			case 1342177308:
				// Follow-up requests run only when a shop token is stored; the title is replaced
				// by business_name only when that value is non-empty.
				if (!StringUtil.isNullOrEmpty(PlatformConfig.getString("user_shop_token"))) {

					marketLogic.requestShpMy();

					marketLogic.requestShopAd();
					marketLogic.requestInteraction();
					String business = PlatformConfig.getString("business_name");
					if (business != null && business.length() > 0) {
						center.setText(business);
					}
				}
				break;
			case 1342177336:
				ActivityAreaItem areaitem = (ActivityAreaItem) message.obj;

				// page advances on any successful reply, even when arealist is null or the product
				// adapter does not exist yet.
				if (areaitem.code == 1) {
					if (areaitem.arealist != null && adapter != null) {
						adapter.list.addAll(areaitem.arealist);
						adapter.notifyDataSetChanged();
					}
					page++;
				} else {
					showToast(areaitem.msg);
				}
				break;
			// A null result or null message shows nothing.
			case 1342177309:
				MaketAuthResult mar = (MaketAuthResult) message.obj;
				if (mar != null && mar.msg != null) {
					Toast.makeText(getActivity(), mar.msg, Toast.LENGTH_LONG).show();
				}
				break;
			case 268435590:
				HomeGiftResult giftres = (HomeGiftResult) message.obj;
				if (giftres.code == 1) {
					showToast(giftres.data);
				}else {
					showToast(giftres.msg);
				}
				break;
			case 1610612742:
				clearData();
				break;
			// Advances the carousel one item and wraps to the start: with 3 ads and the current
			// item at 2, (2 + 1) % 3 gives 0. Nothing happens when no adapter or no ads exist.
			case TICK:
				if (adPagerAdapter != null && adPagerAdapter.getCount() > 0) {
					int index = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % adPagerAdapter.getCount();
					keyboard_viewpager.getViewPager().setCurrentItem(index, true);
				}
				break;
			case 268435534:
				// A null item is ignored; otherwise its line string and name are passed to
				// addPlatformLine.
				LineItem line = (LineItem) message.obj;
				if (line != null) {
					contactLogic.addPlatformLine(getActivity(), line.liststr, line.name);
				}
				break;
			case 268435538:// 收藏
				showToast("收藏成功");
				break;
		}
	}

	/**
	 * Copies the entries into a fresh list and builds the adapter that ShowDialog attaches to its
	 * grid.
	 */
	private void initclientinfo(ArrayList<ClientInfo> clientInfolist) {
		CustomerList = new ArrayList<ClientInfo>();
		CustomerList.clear();
		CustomerList.addAll(clientInfolist);
		customerAdapter = new CustomerGridAdapter(getActivity(), CustomerList);
	}

	/**
	 * Empties the backing lists and refreshes each adapter that exists; adapters not yet created
	 * are skipped.
	 */
	private void clearData() {
		adArray.clear();
		if (adPagerAdapter != null) {
			adPagerAdapter.notifyDataSetChanged();
		}
		appArray.clear();
		if (gridAdapter != null) {
			gridAdapter.notifyDataSetChanged();
		}
		productList.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns the auto-registration account from ECPreferences, or the setting's default when none
	 * is stored.
	 */
	private String getAutoRegistAccount() {
		SharedPreferences sharedPreferences = ECPreferences
				.getSharedPreferences();
		ECPreferenceSettings registAuto = ECPreferenceSettings.SETTINGS_REGIST_AUTO;
		return sharedPreferences.getString(registAuto.getId(),
				(String) registAuto.getDefaultValue());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_gift:
				// The gift request uses the "wedid" config value directly rather than the resolved
				// static weid.
				userLogic.requestHomeGift(PlatformConfig.getString("wedid"), gift_type);
				break;
			case R.id.rl_goodssearch:
				// 搜索
				startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
				break;
			case R.id.left_ll:
				getActivity().finish();
				break;
			case R.id.left_iv:
			// Both the header chat icon and the in-page chat icon open the same customer chooser.
			case R.id.iv_chat:
				ShowDialog();
				break;
			// Each tile acts only when its specialist index exists. An advname of "freemall" opens
			// FreeExchangeActivity; any other value opens DiscountActivity, with its static fields
			// written before the start.
			case R.id.iv_xinpin:
				if(specialist != null && specialist.size() >= 1){
					if(specialist.get(0).advname.equals("freemall")){
						FreeExchangeActivity.if_shangjia = "yes";
						FreeExchangeActivity.weid = current_weid;
						startActivity(new Intent(getActivity(),FreeExchangeActivity.class));
					}else{
						DiscountActivity.field = specialist.get(0).advname;
						DiscountActivity.shoptype = "0";
						DiscountActivity.titlestr = specialist.get(0).title;
						DiscountActivity.weid = current_weid;
						DiscountActivity.platform = "home";
						startActivity(new Intent(getActivity(),DiscountActivity.class));
					}
				}
				break;
			case R.id.iv_youhui:
				// Needs at least two entries, because this tile shows index 1.
				if(specialist != null && specialist.size() >= 2){
					if(specialist.get(1).advname.equals("freemall")){
						FreeExchangeActivity.if_shangjia = "yes";
						FreeExchangeActivity.weid = current_weid;
						startActivity(new Intent(getActivity(),FreeExchangeActivity.class));
					}else{
						DiscountActivity.field = specialist.get(1).advname;
						DiscountActivity.shoptype = "0";
						DiscountActivity.titlestr = specialist.get(1).title;
						DiscountActivity.weid = current_weid;
						DiscountActivity.platform = "home";
						startActivity(new Intent(getActivity(),DiscountActivity.class));
					}
				}
				break;
			case R.id.iv_zhekuo:

				// Needs at least three entries, because this tile shows index 2.
				if(specialist != null && specialist.size() >= 3){
					if(specialist.get(2).advname.equals("freemall")){
						FreeExchangeActivity.if_shangjia = "yes";
						FreeExchangeActivity.weid = current_weid;
						startActivity(new Intent(getActivity(),FreeExchangeActivity.class));
					}else{
						DiscountActivity.field = specialist.get(2).advname;
						DiscountActivity.shoptype = "0";
						DiscountActivity.titlestr = specialist.get(2).title;
						DiscountActivity.weid = current_weid;
						DiscountActivity.platform = "home";
						startActivity(new Intent(getActivity(),DiscountActivity.class));
					}
				}
				break;
			case R.id.right_image1:
				popupMenu.showLocation(rightiv);
				break;
		}
	}

	/**
	 * Loads the thumbnail of the special at this index into its tile, with u360 as both
	 * placeholder and error image; indexes above 2 do nothing.
	 */
	private void getImage(int position){
		switch (position){
			case 0:
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(0).thumb,
						iv_xinpin, R.drawable.u360, R.drawable.u360);
				break;
			case 1:
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(1).thumb,
						iv_youhui, R.drawable.u360, R.drawable.u360);
				break;
			case 2:
				ImageLoaderManager.getIntance().display(getActivity(), specialist.get(2).thumb,
						iv_zhekuo, R.drawable.u360, R.drawable.u360);
				break;
		}
	}

	/**
	 * Opens DiscountActivity for the special at position when its advname is non-empty; position
	 * must be a valid index when specialist is non-null.
	 */
	private void startActivity(int position,String type){
		if(specialist != null){
			if(!StringUtil.isEmpty(specialist.get(position).advname)){
				DiscountActivity.field = specialist.get(position).advname;
				DiscountActivity.shoptype = "0";
				DiscountActivity.titlestr = specialist.get(position).title;
				DiscountActivity.weid = current_weid;
				startActivity(new Intent(getActivity(),DiscountActivity.class));
			}
		}
	}

	/************************************************************************
	 * 初始化横向滑动九宫格
	 ************************************************************************/

	private void setHorlGridView() {
		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();

		lists = initGridViewData();

		grids = new ArrayList<GridView>();
		int gv_padding_lr = (int) getResources().getDimension(
				R.dimen.arrow);
		int gv_padding_top = (int) getResources().getDimension(R.dimen.arrow);

		int gv_spacing = (int) getResources().getDimension(
				R.dimen.chat_gv_spacing);
		int chat_dot_margin_lr = (int) getResources().getDimension(
				R.dimen.chat_dot_margin_lr);
		int chat_dot_wh = (int) getResources().getDimension(
				R.dimen.chat_dot_wh);
		for (int i = 0; i < lists.size(); i++) {
			final ArrayList<HomeCategoryModel> l = lists.get(i);
			// Height depends on the size of the first page: more than 4 items means two rows of 4,
			// so the taller grid_h1 and vp_h1 sizes apply. For example, 6 categories gives a first
			// page of 6 and the tall sizes; 3 categories gives the one-row sizes.
			if (lists.get(0).size() > 4) {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.grid_h1)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.vp_h1)));
			} else {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.vp_h)));
			}
			if (l != null) {

				GridView gv = new GridView(getActivity());
				gv.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				gv.setVerticalScrollBarEnabled(false);
				gv.setNumColumns(columns);
				// The top padding is a literal 25 pixels, while the side padding comes from a
				// dimension resource.
				gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
				gv.setHorizontalSpacing(gv_spacing);
				imageAdapter = new HomeGridAdapter(getActivity(), l);
				gv.setAdapter(imageAdapter);
				//去掉点击高亮显示
				gv.setSelector(R.color.white);
				gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// l is the list for this page only, so position is an index within the
						// page rather than within the full category list.
						HomeCategoryModel cmodel = l.get(position);
						// A category with a URL opens in a web view titled with its name;
						// otherwise the goods list opens with the category id, shop type "0", the
						// title and page 1 in its static fields.
						if(cmodel.url != null && !cmodel.url.equals("")){
							Util.openByWebView(getActivity(), cmodel.url,cmodel.title);
						}else{
							startActivity(new Intent(getActivity(), HomeGoodsListActivtiy.class));
							HomeGoodsListActivtiy.typeid = cmodel.id;
							HomeGoodsListActivtiy.shoptype = "0";
							HomeGoodsListActivtiy.listname = cmodel.title;
							HomeGoodsListActivtiy.page = 1;
						}

					}
				});
				grids.add(gv);
				ImageView iv = new ImageView(getActivity());

				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);
				lp.leftMargin = chat_dot_margin_lr;
				lp.rightMargin = chat_dot_margin_lr;
				iv.setLayoutParams(lp);

				if (i == 0) {
					iv.setBackgroundResource(R.drawable.page_control01);
				} else {
					iv.setBackgroundResource(R.drawable.page_control02);
				}
				ll_vp_selected_index.addView(iv);
			}
		}
		myPagerAdapter = new MyPagerAdapter(grids);
		vp_id.setAdapter(myPagerAdapter);

	}

	/**
	 * Holds the most recent page split; initGridViewData uses its own local of the same name, and
	 * setHorlGridView stores the result here.
	 */
	ArrayList<ArrayList<HomeCategoryModel>> lists = null;

	// 按每页数量拆分分类列表
	private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
		// 创建页数组，
		ArrayList<ArrayList<HomeCategoryModel>> lists = new ArrayList<ArrayList<HomeCategoryModel>>();
		ArrayList<HomeCategoryModel> list = null;
		setGridView();
		for (int i = 0; i < homecategoryLists.size(); i++) {
			if (i % pageExpressionCount == 0) {
				if (list != null) {
					lists.add(list);
				}
				list = new ArrayList<HomeCategoryModel>();
			}
			list.add(homecategoryLists.get(i));
			if (i >= homecategoryLists.size() - 1) {
				lists.add(list);
			}
		}
		return lists;
	}

	/**
	 * Copies homecategoryList into the working list that initGridViewData paginates.
	 */
	private void setGridView() {
		homecategoryLists.clear();
		if (homecategoryLists != null) {
			homecategoryLists.addAll(homecategoryList);
		}
	}

	/**
	 * Posts a collection for the current weid; success is shown by the collection case in
	 * handleStateMessage.
	 */
	@Override
	public void collection() {
		userLogic.collection("post", "1", weid);
	}



	/**
	 * Refresh resolves weid again and requests the shop home; load-more requests the next
	 * activity-area page. Both spinners close after a fixed 1000 ms delay, whether or not the
	 * reply has arrived.
	 */
	private void initRefreshLoader() {
		refresh_home.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 初始化数据
				// 判断是否是商家
				if (PlatformConfig.getString("shangjia").equals("1")) { // 商家
					weid = PlatformConfig.getString("belong_to_weid");
					save_userinfo_btn.setVisibility(View.GONE);
					left.setVisibility(View.VISIBLE);
				} else { // 用户
					weid = PlatformConfig.getString("wedid");
					save_userinfo_btn.setVisibility(View.VISIBLE);
				}
				marketLogic.requestShopHome("0", weid);

				// A Handler created with no arguments binds to the current thread's looper, so
				// refreshFinish runs on that thread after the delay.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件刷新完毕了哦！
						pullToRefreshLayout.refreshFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}

			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				// 加载更多
				if (PlatformConfig.getString("shangjia").equals("1")) { // 商家
					weid = PlatformConfig.getString("belong_to_weid");
				} else { // 用户
					weid = PlatformConfig.getString("wedid");
				}
				// page is sent as a string; the first load-more after a home reply asks for "2".
				marketLogic.requestActivityArea("0", "isrecommand", weid,
						page + "", "home");

				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout
								.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);



			}
		});

	}


	/**
	 * Shows a bottom dialog with the customer entries from the last home reply. Tapping an entry
	 * closes the dialog and opens a chat with that customer.
	 */
	private void ShowDialog() {

		final View view_content = getActivity().getLayoutInflater().inflate(R.layout.customer_dialog, null);
		final Dialog dialog = new Dialog(getActivity(), R.style.Translucent_NoTitle);
		dialog.setContentView(view_content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		ScrollGridView gv = (ScrollGridView) view_content.findViewById(R.id.customer_list);
		TextView tv_quxiao = (TextView) view_content.findViewById(R.id.tv_quxiao);

		gv.setAdapter(customerAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ClientInfo customer = CustomerList.get(position);
				sender = customer.sender;
				sender_name = customer.sender_name;
				dialog.dismiss();

				// Only CONNECT_SUCCESS and CONNECT_FAILED are handled; in any other connection
				// state, tapping an entry closes the dialog without opening a chat.
				ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();

				if (connect == ECDevice.ECConnectState.CONNECT_SUCCESS){
					// 已连接，直接进入聊天
					ClientUser tosomeone = new ClientUser(sender);
					tosomeone.setUserName(sender_name);
					ECContacts contact_new = new ECContacts();
					contact_new.setClientUser(tosomeone);
					ContactSqlManager.insertContact(contact_new);
					CCPAppManager.startChattingAction(getActivity(), sender,sender_name);
				}else if (connect == ECDevice.ECConnectState.CONNECT_FAILED){
					// On a failed connection, the local user is registered as a contact named "我"
					// under the stored phone number and the SDK is re-initialised with FORCE_LOGIN
					// before the chat is opened.
					String mobile = PlatformConfig.getString("user_phoneno");
					ClientUser clientUser = new ClientUser(mobile);
					clientUser.setUserName("我");
					CCPAppManager.setClientUser(clientUser);
					ECContacts contact_myselsf = new ECContacts();
					contact_myselsf.setClientUser(clientUser);
					ContactSqlManager.insertContact(contact_myselsf);
					// 这个 SDKCoreHelper 是为了初始化而生的方法类，ECDevice 是连接管理类
					SDKCoreHelper.init(getActivity(),ECInitParams.LoginMode.FORCE_LOGIN);

					ClientUser tosomeone = new ClientUser(sender);
					tosomeone.setUserName(sender_name);
					ECContacts contact_new = new ECContacts();
					contact_new.setClientUser(tosomeone);
					ContactSqlManager.insertContact(contact_new);
					CCPAppManager.startChattingAction(getActivity(), sender, sender_name);
				}
			}
		});

		tv_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// Setting y to the full display height places the dialog at the bottom of the screen, from
		// where main_menu_animstyle animates it.
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
