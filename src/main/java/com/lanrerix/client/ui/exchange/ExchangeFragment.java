/*
 * Builds and drives an exchange home screen. It shows a banner carousel, pages of category icons,
 * five merchant images, three special-entry images, a rotating headline and a product list with
 * pull-to-refresh and load-more. onStart and the refresh gesture ask marketLogic for the full
 * screen, and load-more asks for the next page. Replies arrive later through handleStateMessage,
 * keyed by message.what, which fills or rebuilds each section; a TICK message advances the
 * carousel and the headline. Location comes from the shared static address, longitude and
 * latitude, and taps open other screens by setting static fields on the target activity before
 * starting it.
 */
package com.lanrerix.client.ui.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.widget.AutoTextView;
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.ExchangeGoodsModel;
import com.lanrerix.client.model.HeadLineModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeSpecialModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.model.MallModel;
import com.lanrerix.client.ui.adapter.ExchangeGoodsAdapter;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.HomeListAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MallGridAdapter;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.home.DiscountActivity;
import com.lanrerix.client.ui.home.HomeFragment_Main;
import com.lanrerix.client.ui.home.HomeGoodsListActivtiy;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.membership.money.HomeRemwechatsModel;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.base.simulateddata.Simulated;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.market.exchange.data.JiTuanItem;
import com.lanrerix.platform.request.market.home.data.ShopHomeItem;
import com.lanrerix.platform.utils.Base64_change;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

/**
 * Keeps the last server lists (banners, categories, merchants, specials, headlines) in fields, so
 * click handlers fired later index into whatever the most recent full response delivered.
 */
public class ExchangeFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Set to the current instance on every onResume.
	 */
	public static ExchangeFragment self;
	private TextView tv_dingweitxt;
	private TextView center;
	private LinearLayout ll_dingwei;
	private ImageView tv_dingwei;
	
	private ViewPager vp_id;
	private ScrollListView product_list;
	private LinearLayout ll_icon;
	public LinearLayout ll_vp_selected_index;
	private ScrollGridView gridView;
	private HomeGridAdapter imageAdapter;
	private HomeGridAdapter gridAdapter;
	private MallGridAdapter gridadapter;
	private ExchangeGoodsAdapter goodsadapter;
	private KeyboardAdapter adPagerAdapter;
	private ScrollGridView mallgrid;
	private ScrollGridView gridView_web;
	private MyPagerAdapter myPagerAdapter;
	private ArrayList<GridView> grids;
	private HomeListAdapter adapter;
	private TipViewPager keyboard_viewpager;
	private ScrollGridView gv_goods;
	/**
	 * Shared location, read but not written here; whenever both coordinates are non-null, address
	 * must be non-null too, since its bytes are Base64-encoded for the request.
	 */
	public static String address;
	public static Double longitude;
	public static Double latitude;
	public ArrayList<HomeSpecialModel> specialist;

	private ArrayList<HomeTopModel> topModels = new ArrayList<HomeTopModel>();
	private ArrayList<HomeCategoryModel> homecategoryList = new ArrayList<HomeCategoryModel>();
	private ArrayList<HomeCategoryModel> homecategoryLists = new ArrayList<HomeCategoryModel>();
	private ArrayList<HomeRemwechatsModel> remwechatslist = new ArrayList<HomeRemwechatsModel>();
	private ArrayList<HeadLineModel> headlist;
	private ArrayList<MallModel> gridlist;
	private ArrayList<ExchangeGoodsModel> goodslist;
	private ImageView iv_shangjia1;
	private ImageView iv_shangjia2;
	private ImageView iv_shangjia3;
	private ImageView iv_shangjia4;
	private ImageView iv_shangjia5;
	private ImageView daial_ad;
	private LinearLayout ll_headline;
	private AutoTextView headline_auto;
	private AutoTextView tv_icontxt;
	private ImageView iv_new;
	private ImageView iv_discount;
	private ImageView iv_free;
	private IMarketLogic marketLogic;
	private IUserLogic userLogic;


	/**
	 * Categories are paged columns × rows at a time, so each pager page holds up to 8 icons in a
	 * 4-column grid.
	 */
	private int columns = 4;
	private int rows = 2;
	private int pageExpressionCount = columns * rows;
	/**
	 * Index into headlist of the headline now shown; the TICK handler advances it and wraps it to
	 * 0.
	 */
	private int indext;

	/**
	 * URL and title of the headline now shown, opened when the headline bar is tapped; they stay
	 * null until the first TICK after a headline list arrives.
	 */
	private String headlin_url;
	private String web_title;

	private PullToRefreshLayout refresh_exchange;
	private String city;

	/**
	 * Next page number sent by load-more: reset to 2 after every full-screen response and raised
	 * by one after each successful page response.
	 */
	private int page = 2;
	/**
	 * Inflates without a parent, binds the views, then loads the local sample lists; the network
	 * load starts later in onStart.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exchange, null);
		initViews(view);
		initData();
		return view;
	}

	/**
	 * Runs on every start, so the fragment reloads the full screen each time it becomes visible
	 * again, picking up any newer shared location.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if(!StringUtil.isEmpty(address)) {
			tv_dingweitxt.setText(address);
		}
		// With both coordinates known, the request carries the Base64 of the address plus the
		// coordinates as decimal strings; otherwise all three location arguments are empty
		// strings.
		if(longitude != null && latitude != null){
			marketLogic.requestJiTuan("1", Base64_change.encode(address.getBytes()), String.valueOf(longitude), String.valueOf(latitude));
		}else{
			marketLogic.requestJiTuan("1", "", "", "");

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Looks up every view and attaches this fragment as click listener; initRefreshLoader must
	 * come last because it needs refresh_exchange already bound.
	 */
	private void initViews(View view) {
		ll_vp_selected_index = (LinearLayout) view
				.findViewById(R.id.ll_vp_selected_index);
		vp_id = (ViewPager) view.findViewById(R.id.vp_id);
		// The page-change listener is tagged "exchange"; the dot row ll_vp_selected_index is
		// public so that listener code can reach it.
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener("exchange"));
		ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
		ll_headline = (LinearLayout) view.findViewById(R.id.ll_headline);
		ll_headline.setOnClickListener(this);
		headline_auto = (AutoTextView) view.findViewById(R.id.headline_auto);
		tv_icontxt = (AutoTextView) view.findViewById(R.id.icontxt_auto);


		LinearLayout ll_exchange = (LinearLayout) view.findViewById(R.id.ll_exchange);
		ll_exchange.setVisibility(View.VISIBLE);
		ClearEditText searchstr = (ClearEditText) view.findViewById(R.id.et_searchstr);
		// The search field acts as a button: tapping it opens ShopSearchActivity instead of
		// editing in place.
		searchstr.setOnClickListener(this);
		center = (TextView) view.findViewById(R.id.center);
		// The centered title is given its text but kept hidden.
		center.setVisibility(View.GONE);
		center.setText(getString(R.string.exchange_fragment));
		tv_dingwei = (ImageView) view.findViewById(R.id.tv_dingwei);
		tv_dingweitxt = (TextView) view.findViewById(R.id.tv_dingweitxt);
		ll_dingwei = (LinearLayout) view.findViewById(R.id.ll_dingwei);
		ll_dingwei.setOnClickListener(this);
		daial_ad = (ImageView) view.findViewById(R.id.daial_ad);


		mallgrid = (ScrollGridView) view.findViewById(R.id.gv_mall);
		product_list = (ScrollListView) view.findViewById(R.id.product_list);
		iv_shangjia1 = (ImageView) view.findViewById(R.id.iv_shangjia1);
		iv_shangjia2 = (ImageView) view.findViewById(R.id.iv_shangjia2);
		iv_shangjia3 = (ImageView) view.findViewById(R.id.iv_shangjia3);
		iv_shangjia4 = (ImageView) view.findViewById(R.id.iv_shangjia4);
		iv_shangjia5 = (ImageView) view.findViewById(R.id.iv_shangjia5);
		iv_shangjia1.setOnClickListener(this);
		iv_shangjia2.setOnClickListener(this);
		iv_shangjia3.setOnClickListener(this);
		iv_shangjia4.setOnClickListener(this);
		iv_shangjia5.setOnClickListener(this);

		iv_new = (ImageView) view.findViewById(R.id.iv_new);
		iv_new.setOnClickListener(this);
		iv_discount = (ImageView) view.findViewById(R.id.iv_discount);
		iv_discount.setOnClickListener(this);
		iv_free = (ImageView) view.findViewById(R.id.iv_free);
		iv_free.setOnClickListener(this);
		refresh_exchange = (PullToRefreshLayout) view.findViewById(R.id.refresh_exchange);
		keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
		initRefreshLoader();
	}

	private void initData() {
		gridlist = Simulated.getMallData();
		goodslist = Simulated.getExchangeGoodsData();
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);

		switch (message.what) {
		case TICK:
			// 轮播广告和头条滚动到下一条
			if (adPagerAdapter != null && adPagerAdapter.getCount() > 0) {
				// Wraps around the banner count: with 3 banners and page 2 showing, (2 + 1) % 3 =
				// 0 scrolls back to the first one.
				int item = (keyboard_viewpager.getViewPager().getCurrentItem() + 1)
						% adPagerAdapter.getCount();
				keyboard_viewpager.getViewPager().setCurrentItem(item, true);
			}
			// headlist stays null until a response carries a non-empty headline list, so ticks
			// before that leave the headline untouched.
			if (headlist != null) {
				// With 3 headlines indext goes 0, 1, 2, 0; the current URL and title are copied
				// into fields so a tap opens the headline on screen.
				indext++;
				if (indext > headlist.size() - 1) {
					indext = 0;
				}
				headline_auto.next();
				tv_icontxt.next();
				headline_auto.setText(headlist.get(indext).title);
				tv_icontxt.setText(headlist.get(indext).sign);
				headlin_url = headlist.get(indext).url;
				web_title = headlist.get(indext).sign;
			}
			break;
		// Full-screen response carrying a ShopHomeItem; both lists are emptied first so a reply
		// without them leaves no stale categories or merchants behind.
		case 1342177346:
			homecategoryList.clear();
			remwechatslist.clear();
			ShopHomeItem rt = (ShopHomeItem) message.obj;
			// Code 1 means success; each section is refreshed only when its list is present,
			// except merchants and specials, which are also cleared.
			if (rt.code == 1) {
				// A missing banner list hides the carousel and shows the static daial_ad image in
				// its place.
				if (rt.homeTopList != null) {
					showadlist(rt.homeTopList);
				}else{
					keyboard_viewpager.setVisibility(View.GONE);
					daial_ad.setVisibility(View.VISIBLE);
				}
				// A fresh adapter replaces the product list, and later load-more pages append onto
				// this adapter's list.
				if(rt.wechatsList != null){
					goodsadapter = new ExchangeGoodsAdapter(getActivity(), rt.wechatsList);
					product_list.setAdapter(goodsadapter);
				}
				// The response list is taken by reference, then setHorlGridView rebuilds every
				// category page from it.
				if (rt.homecategoryList != null) {
					homecategoryList = rt.homecategoryList;
					setHorlGridView();
				}
				// getlistener disables slots beyond the list size; images are requested per item,
				// and indices above 4 have no slot and are ignored by getImage.
				if (rt.remwechatslist != null) {
					remwechatslist = rt.remwechatslist;
					getlistener();
					for (int i = 0; i < rt.remwechatslist.size(); i++) {
						getImage(i);
					}
				}else{
					// Resource 0 blanks all five merchant images; remwechatslist was cleared
					// above, so getStartActivity's size check also blocks taps on them.
					iv_shangjia1.setImageResource(0);
					iv_shangjia2.setImageResource(0);
					iv_shangjia3.setImageResource(0);
					iv_shangjia4.setImageResource(0);
					iv_shangjia5.setImageResource(0);
				}
				// Assigned even when null, so the three special-entry taps do nothing until a
				// later response supplies the list.
				specialist = rt.specialist;
				if(specialist != null){
					for (int i = 0; i < specialist.size(); i++) {
						getcategoryImage(i);
					}
				}
				// An empty headline list keeps the previous ticker rather than blanking it.
				if (rt.headlist != null && !rt.headlist.isEmpty()) {
					headlist = rt.headlist;
					headline_auto.setText(headlist.get(0).title);
					tv_icontxt.setText(headlist.get(0).sign);
				}
				
			} else {
				// Code 9 retries with the stored phone number and password, or sends the user to
				// LoginActivity when either is empty; any other code shows the server message.
				if(rt.code == 9){
					
					if (StringUtil.isEmpty(PlatformConfig
							.getString("user_phoneno"))
							|| StringUtil.isEmpty(PlatformConfig
									.getString("user_password"))) {
						startActivity(new Intent(getActivity(), LoginActivity.class));
					} else {
						userLogic.login(PlatformConfig.getString("user_phoneno"),
								PlatformConfig.getString("user_password"));
					}
				}else{
					showToast(rt.msg);
				}
			}
			// Reset after every full response, success or not, so the next load-more asks for page
			// 2 again.
			page = 2;
			break;
		// Paged response carrying a JiTuanItem; items are appended only when a product adapter
		// already exists from a full response.
		case 1342177374:
			JiTuanItem jt = (JiTuanItem) message.obj;
			if(jt.code == 1){
				if(jt.wechatsList != null && goodsadapter != null){
					goodsadapter.exchangegoodlist.addAll(jt.wechatsList);
					goodsadapter.notifyDataSetChanged();
				}
				// Advances on code 1 even if the page held no items.
				page =page+1;
			}else{
				showToast(jt.msg);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Copies the banners into a fresh list, so the click callback's topModels.get(position)
	 * indexes the same list the adapter shows.
	 */
	private void showadlist(ArrayList<HomeTopModel> topModel) {
		topModels = new ArrayList<HomeTopModel>();
		topModels.clear();
		topModels.addAll(topModel);
		// An empty list swaps in the static image; the adapter is still replaced, so later ticks
		// see a count of 0 and do not scroll.
		if(topModels.isEmpty()){
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
			
		}else{
			keyboard_viewpager.setVisibility(View.VISIBLE);
			daial_ad.setVisibility(View.GONE);
		}
		adPagerAdapter = new KeyboardAdapter(getActivity(), topModels, null,
				"home");

		adPagerAdapter.setListener(new PagerCallback() {

			@Override
			public void onClick(int position) {
				// Banners with a null or empty link ignore taps; others open in a web view with an
				// empty title.
				HomeTopModel cmodel = topModels.get(position);
				if (cmodel.link != null && !cmodel.link.equals("")) {
					Util.openByWebView(getActivity(),cmodel.link,"");
				}
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
		keyboard_viewpager.notifyDataSetChanged();
	}



	/**
	 * Fetches the market and user logic instances from LogicFactory; onStart and the refresh
	 * handlers call marketLogic, so this must have run before them.
	 */
	@Override
	protected void initLogics() {
		super.initLogics();
		marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onResume() {
		super.onResume();
		self = this;
	}

	/**
	 * Loads merchant i's thumbnail into the matching slot 0–4, passing u360 as both drawable
	 * arguments; positions outside 0–4 do nothing.
	 */
	private void getImage(int position) {

		switch (position) {
		case 0:
			ImageLoaderManager.getIntance().display(getActivity(),
					remwechatslist.get(0).thumb, iv_shangjia1,
					R.drawable.u360, R.drawable.u360);
			break;
		case 1:
			ImageLoaderManager.getIntance().display(getActivity(),
					remwechatslist.get(1).thumb, iv_shangjia2,
					R.drawable.u360, R.drawable.u360);
			break;
		case 2:
			ImageLoaderManager.getIntance().display(getActivity(),
					remwechatslist.get(2).thumb, iv_shangjia3,
					R.drawable.u360, R.drawable.u360);
			break;
		case 3:
			ImageLoaderManager.getIntance().display(getActivity(),
					remwechatslist.get(3).thumb, iv_shangjia4,
					R.drawable.u360, R.drawable.u360);
			break;
		case 4:
			ImageLoaderManager.getIntance().display(getActivity(),
					remwechatslist.get(4).thumb, iv_shangjia5,
					R.drawable.u360, R.drawable.u360);
			break;

		default:
			break;
		}

	}

	/**
	 * Merchant slots go to getStartActivity by index; the three special images each open entry 0,
	 * 1 or 2 of specialist only when the list is long enough.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_shangjia1:
			getStartActivity(0);
			break;
		case R.id.iv_shangjia2:
			getStartActivity(1);
			break;
		case R.id.iv_shangjia3:
			getStartActivity(2);
			break;
		case R.id.ll_headline:
			// Nothing opens until a TICK has filled headlin_url.
			if(!StringUtil.isEmpty(headlin_url)){
				Util.openByWebView(getActivity(), headlin_url, web_title);
			}
			
			break;
		case R.id.iv_new:
			if(specialist != null && specialist.size()>=1){
				// A "freemall" field opens FreeExchangeActivity with fixed static values; any
				// other field opens DiscountActivity with that entry's field, title and weid. The
				// entry's field must be non-null for equals to run.
				if(specialist.get(0).field.equals("freemall")){
					FreeExchangeActivity.if_shangjia = "no";
					FreeExchangeActivity.weid = "19";
					startActivity(new Intent(getActivity(), FreeExchangeActivity.class));
				}else{
					DiscountActivity.field = specialist.get(0).field;
					DiscountActivity.shoptype = "0";
					DiscountActivity.titlestr = specialist.get(0).title;
					DiscountActivity.weid = specialist.get(0).weid;
					DiscountActivity.platform = "platform";
					
					startActivity(new Intent(getActivity(), DiscountActivity.class));
				}
				
			}
			
			break;
		case R.id.iv_discount:
			if(specialist != null && specialist.size()>=2){
				if(specialist.get(1).field.equals("freemall")){
					FreeExchangeActivity.if_shangjia = "no";
					FreeExchangeActivity.weid = "19";
					startActivity(new Intent(getActivity(), FreeExchangeActivity.class));
				}else{
					DiscountActivity.field = specialist.get(1).field;
					DiscountActivity.shoptype = "0";
					DiscountActivity.titlestr = specialist.get(1).title;
					DiscountActivity.weid = specialist.get(1).weid;
					DiscountActivity.platform = "platform";
					
					startActivity(new Intent(getActivity(), DiscountActivity.class));
				}
				
			}
			
			break;
		case R.id.iv_free:
			if(specialist != null && specialist.size()>=3){
				if(specialist.get(2).field.equals("freemall")){
					FreeExchangeActivity.if_shangjia = "no";
					FreeExchangeActivity.weid = "19";
					startActivity(new Intent(getActivity(), FreeExchangeActivity.class));
				}else{
					DiscountActivity.field = specialist.get(2).field;
					DiscountActivity.shoptype = "0";
					DiscountActivity.titlestr = specialist.get(2).title;
					DiscountActivity.weid = specialist.get(2).weid;
					DiscountActivity.platform = "platform";
					
					startActivity(new Intent(getActivity(), DiscountActivity.class));
				}
				
			}
			
			break;
		case R.id.iv_shangjia4:
			getStartActivity(3);
			break;
		case R.id.iv_shangjia5:
			getStartActivity(4);
			break;

		case R.id.ll_dingwei:
			startActivity(new Intent(getActivity(), LocationActivity.class));
			break;
		case R.id.et_searchstr:
			startActivity(new Intent(getActivity(), ShopSearchActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the first three special entries' thumbnails into the new, discount and free images in
	 * that order; other positions are ignored.
	 */
	private void getcategoryImage(int position) {
		switch (position) {
		case 0:
			ImageLoaderManager.getIntance().display(getActivity(),
					specialist.get(0).thumb, iv_new,
					R.drawable.u360, R.drawable.u360);
			break;
		case 1:
			ImageLoaderManager.getIntance().display(getActivity(),
					specialist.get(1).thumb, iv_discount,
					R.drawable.u360, R.drawable.u360);
			break;
		case 2:
			ImageLoaderManager.getIntance().display(getActivity(),
					specialist.get(2).thumb, iv_free,
					R.drawable.u360, R.drawable.u360);
			break;

		default:
			break;
		}
	}
	/**
	 * Guards against taps on slots past the current merchant list or on null entries, which
	 * getlistener alone does not cover.
	 */
	private void getStartActivity(int position) {
		if (remwechatslist.size() > position && remwechatslist.get(position)!=null) {
			
			HomeFragment_Main.name = remwechatslist.get(position).name;
			// Stores the chosen merchant's belong_to_weid and the flag shangjia = "1" in
			// PlatformConfig before launching, for HomeFragment_Main to read there.
			PlatformConfig.setValue("belong_to_weid", remwechatslist.get(position).belong_to_weid);
			PlatformConfig.setValue("shangjia", "1");
			startActivity(new Intent(getActivity(), HomeFragment_Main.class));
			
			
		}
	}

	/**
	 * All five slots are made clickable, then those at or beyond the list size unclickable, so a
	 * slot an earlier, shorter list disabled works again.
	 */
	private void getlistener() {
		iv_shangjia1.setClickable(true);
		iv_shangjia2.setClickable(true);
		iv_shangjia3.setClickable(true);
		iv_shangjia4.setClickable(true);
		iv_shangjia5.setClickable(true);
		if (remwechatslist.size() == 0) {
			iv_shangjia1.setClickable(false);
			iv_shangjia2.setClickable(false);
			iv_shangjia3.setClickable(false);
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		} else if (remwechatslist.size() == 1) {
			
			iv_shangjia2.setClickable(false);
			iv_shangjia3.setClickable(false);
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		} else if (remwechatslist.size() == 2) {
		
			iv_shangjia3.setClickable(false);
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		} else if (remwechatslist.size() == 3) {
		
			iv_shangjia4.setClickable(false);
			iv_shangjia5.setClickable(false);
		} else if (remwechatslist.size() == 4) {
		
			iv_shangjia5.setClickable(false);
		}
	}

	/**
	 * Discards the old pages, adapter and dots, splits the categories into pages, then builds one
	 * 4-column GridView and one indicator dot per page before setting a new pager adapter.
	 */
	private void setHorlGridView() {

		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();
		lists = initGridViewData();

		grids = new ArrayList<GridView>();

		int gv_padding_lr = (int) getResources().getDimension(R.dimen.arrow);

		int gv_padding_top = (int) getResources().getDimension(R.dimen.arrow);
		int gv_spacing = (int) getResources()
				.getDimension(R.dimen.chat_gv_spacing);

		int chat_dot_margin_lr = (int) getResources().getDimension(
				R.dimen.chat_dot_margin_lr);

		int chat_dot_wh = (int) getResources()
				.getDimension(R.dimen.chat_dot_wh);

		for (int i = 0; i < lists.size(); i++) {
			final ArrayList<HomeCategoryModel> l = lists.get(i);
			// Heights follow only the first page: more than 4 icons means two rows and the taller
			// dimensions. With no categories the loop never runs, so the heights keep their
			// earlier values and an empty adapter is set.
			if (lists.get(0).size() > 4) {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
								.getDimension(R.dimen.grid_h1)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vp_h1)));
			} else {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
								.getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						(int) getResources().getDimension(R.dimen.vp_h)));
			}
			if (l == null) {
				continue;
			}
	

			GridView gv = new GridView(getActivity());

			gv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));

			gv.setVerticalScrollBarEnabled(false);

			gv.setNumColumns(columns);
			
			gv.setPadding(gv_padding_lr, 5, gv_padding_lr, 0);


			gv.setHorizontalSpacing(gv_spacing);
			imageAdapter = new HomeGridAdapter(getActivity(), l);
			gv.setAdapter(imageAdapter);
			gv.setSelector(R.color.white);

			// 设置点击
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped category's name and id, shop type "1" and the shared coordinates
					// reach HomeGoodsListActivtiy through its static fields.
					HomeCategoryModel cmodel = l.get(position);
					startActivity(new Intent(getActivity(),HomeGoodsListActivtiy.class));
					HomeGoodsListActivtiy.listname = cmodel.name;
					HomeGoodsListActivtiy.typeid = cmodel.id;
					HomeGoodsListActivtiy.shoptype = "1";
					HomeGoodsListActivtiy.longitude = longitude;
					HomeGoodsListActivtiy.latitude = latitude;
				}
			});

			// 添加到grids集合中
			grids.add(gv);

			// 加点
			ImageView iv = new ImageView(getActivity());

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);

			lp.leftMargin = chat_dot_margin_lr;
			lp.rightMargin = chat_dot_margin_lr;
			iv.setLayoutParams(lp);

			// Only the first dot starts highlighted; the pager's page-change listener takes it
			// from there.
			if (i == 0) {

				iv.setBackgroundResource(R.drawable.page_control01);

			} else {
				iv.setBackgroundResource(R.drawable.page_control02);
			}

			ll_vp_selected_index.addView(iv);

		}
		myPagerAdapter = new MyPagerAdapter(grids);
		vp_id.setAdapter(myPagerAdapter);
	}

	/**
	 * Pages produced by the last setHorlGridView call.
	 */
	ArrayList<ArrayList<HomeCategoryModel>> lists = null;

	// 把分类数据按每页pageExpressionCount个分页
	private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
		// Copies homecategoryList into homecategoryLists first, then pages the copy.
		ArrayList<ArrayList<HomeCategoryModel>> lists = new ArrayList<ArrayList<HomeCategoryModel>>();
		ArrayList<HomeCategoryModel> list = null;
		setGridView();
		for (int i = 0; i < homecategoryLists.size(); i++) {
			// A new page starts at every multiple of 8 and the previous one is stored. With 19
			// items, pages close at i = 8 and 16, and the last page of 3 is stored at i = 18,
			// giving 8, 8 and 3. An empty list gives no pages.
			if (i % pageExpressionCount == 0) {
				if (list != null)
					lists.add(list);
				list = new ArrayList<HomeCategoryModel>();
			}
			list.add(homecategoryLists.get(i));

			if (i >= homecategoryLists.size() - 1) {// 最后一个元素时加入最后一页
				lists.add(list);
			}

		}
		return lists;
	}

	/**
	 * Refills homecategoryLists from homecategoryList, so paging never touches the list the
	 * response handler assigned.
	 */
	private void setGridView() {
		homecategoryLists.clear();
		if (homecategoryLists != null) {
			homecategoryLists.addAll(homecategoryList);
		}
	}
	/**
	 * Both gestures send a request and then end the spinner after a fixed 1000 ms through a new
	 * Handler, whether or not the reply has arrived; the data itself lands later in
	 * handleStateMessage.
	 */
	private void initRefreshLoader() {
		refresh_exchange.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
				if(longitude != null && latitude != null){
					// Same full-screen request as onStart, so the reply rebuilds every section and
					// resets page to 2.
					marketLogic.requestJiTuan("1", Base64_change.encode(address.getBytes()), String.valueOf(longitude), String.valueOf(latitude));
				}else{
					marketLogic.requestJiTuan("1", "", "", "");
				}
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
				// 加载操作
				if(longitude != null && latitude != null){
					// Asks for page number page with an empty address but the current coordinates.
					marketLogic.requestJiTuanPage("1", "", String.valueOf(longitude), String.valueOf(latitude),String.valueOf(page));
				}else{
					// Without coordinates, load-more falls back to the full request, so its reply
					// replaces the product list instead of appending.
					marketLogic.requestJiTuan("1", "", "", "");
				}
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						// 千万别忘了告诉控件加载完毕了哦！
						pullToRefreshLayout.loadmoreFinish(0);
					}
				}.sendEmptyMessageDelayed(0, 1000);
			}
		});
	}
}
