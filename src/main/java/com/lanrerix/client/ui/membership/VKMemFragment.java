/*
 * Builds the interaction tab screen and drives its sharing features. onStart and pull-to-refresh
 * ask mMarketLogic for interaction data, and the answer comes back as a message in
 * handleStateMessage. That handler stores the page URLs and share text in fields, starts
 * PicShowTask to save the share thumbnail to a file, and rebuilds the paged tool grid and the ad
 * carousel. Clicks on the entry rows open those stored URLs or start activities. The share dialog
 * sends the stored data to WeChat, QQ, Qzone, Weibo or SMS through SDK objects created in
 * onCreate, so sharing relies on a prior successful data load.
 */
package com.lanrerix.client.ui.membership;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanrerix.client.base.BaseFragment;
import com.lanrerix.client.common.Util;
import com.lanrerix.client.component.callback.PagerCallback;
import com.lanrerix.client.component.qq.ThreadManager;
import com.lanrerix.client.component.upgrade.IUpgradeListener;
import com.lanrerix.client.component.upgrade.UpgradeMgr;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase.Mode;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshBase.OnRefreshListener;
import com.lanrerix.client.component.widget.Refresh.PullToRefreshScrollView;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.dialog.UpdateDialog;
import com.lanrerix.client.component.wx.Utils;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.logic.i.IUserLogic;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MemberGridAdapter;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.distribution.DistributionNewActivity;
import com.lanrerix.client.ui.login.LoginActivity;
import com.lanrerix.client.ui.mall.TaoBaoKeFragment;
import com.lanrerix.client.ui.registershop.Register_shop_first;
import com.lanrerix.client.yuntongxun.ui.LauncherActivity;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.httpmine.MyHttpClientHelper;
import com.lanrerix.platform.request.market.interact.data.BasicClassIfication;
import com.lanrerix.platform.request.market.interact.data.InteractionBodyModel;
import com.lanrerix.platform.request.market.interact.data.InteractionNewResult;
import com.lanrerix.platform.request.message.data.MessageResult;
import com.lanrerix.platform.utils.ActivityUtil;
import com.lanrerix.platform.utils.FileUtil;
import com.lanrerix.platform.utils.ImageUtil;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IWeiboHandler.Response so Weibo share results reach onResponse, and acts as the click
 * listener for the title bar buttons and the interaction entry rows.
 */
public class VKMemFragment extends BaseFragment implements OnClickListener,IWeiboHandler.Response {
	/** 互动分类对象 */
	private IMarketLogic mMarketLogic;

	/** 用户接口对象 */
	private IUserLogic userLogic;

	/**
	 * Finishes its refresh animation when the interaction response or either of two other state
	 * messages arrives in handleStateMessage.
	 */
	PullToRefreshScrollView mPullRefreshScrollView;

	private TextView center;

	private ImageView setting;

	private TipViewPager keyboard_viewpager;

	/**
	 * Backs the ad carousel; showadlist replaces it on each response, and the carousel click
	 * listener reads positions from whichever list is current.
	 */
	private ArrayList<AdModel> adArray = new ArrayList<AdModel>();

	private ArrayList<AdModel> appArray = new ArrayList<AdModel>();

	private ImageView daial_ad;

	private ArrayList<BasicClassIfication> arraylist = new ArrayList<BasicClassIfication>();


	private LinearLayout ll_interaction_sign;

	/**
	 * Filled only by a successful interaction response; until then the matching row click does
	 * nothing because of the null check.
	 */
	private String choujiang_url;

	private KeyboardAdapter adPagerAdapter;

	private LinearLayout ll_interaction_slyder;

	private LinearLayout ll_interaction_shop;

	private LinearLayout ll_interaction_vip;

	private LinearLayout ll_interaction_flow;

	private LinearLayout ll_interaction_business;

	private LinearLayout ll_interaction_union;

	private LinearLayout ll_interaction_share;

	private ScrollGridView gv_link_tools;

	private ViewPager vp_id;

	public LinearLayout ll_icon;

	public LinearLayout ll_vp_selected_index;

	private String brand_story_url;

	private String about_url;

	private String notice_url;

	private String businessinfo_url;

	private String entertainments_url;

	private String member_center_url;

	/**
	 * Page URL that ShareMessage puts into the WeChat webpage object, set from the interaction
	 * response.
	 */
	private String myOwnUrl;

	private LinearLayout hdLayout;

	/**
	 * share_title, share_desc and share_thumb come from the same response; share_thumb is the
	 * image URL PicShowTask downloads.
	 */
	private String share_title;

	private String share_desc;

	private String share_thumb;

	/**
	 * Read by the gv_link_tools click listener by position, so it must hold the same items as that
	 * grid's adapter.
	 */
	private ArrayList<InteractionBodyModel> toollist;

	private MemberGridAdapter toolsAdapter;

	private MyPagerAdapter myPagerAdapter;

	/**
	 * Directory returned by FileUtil.createFile for the name yypic; PicShowTask writes
	 * goodspic.png into it.
	 */
	private File file;
	
	/**
	 * Built once when the fragment object is created, from the phone number stored at that moment;
	 * a later login does not change it for this instance.
	 */
	private String sharetitle="来自好友"+PlatformConfig.getString("user_phoneno")+" 的分享";	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Creates the file directory and the WeChat and QQ SDK objects before any view exists, so
		// the share dialog can use api and tencent whenever it is opened.
		super.onCreate(savedInstanceState);
		file = FileUtil.createFile(getActivity(), "yypic");
        api=WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID"); //应用ID
        api.registerApp("YOUR_WX_APP_ID");
		tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root layout parameters are not resolved
		// against the container.
		View view = inflater.inflate(R.layout.fragment_member_vk, null);
		mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.pull_refresh_scrollview);
		mPullRefreshScrollView.setMode(Mode.PULL_FROM_START);
		// A pull from the top only re-sends the request; the refresh spinner is stopped later in
		// handleStateMessage when the response message arrives.
		mPullRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				mMarketLogic.requestinteractionnew();
			}
		});
		center = (TextView) view.findViewById(R.id.center);
		center.setVisibility(View.VISIBLE);
		center.setText(getString(R.string.hudong));
		
		// 显示消息
		LinearLayout right_ll = (LinearLayout) view.findViewById(R.id.right_ll);
		right_ll.setVisibility(View.VISIBLE);
		ImageView right_image = (ImageView) view.findViewById(R.id.right_image);
		right_image.setImageResource(R.drawable.message);
		right_image.setOnClickListener(this);
		
		ImageView right_share = (ImageView) view.findViewById(R.id.right_share);
		right_share.setVisibility(View.GONE);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.right_ll);
		
		setting= (ImageView) view.findViewById(R.id.right_image1);
		setting.setImageResource(R.drawable.addsetting);
		setting.setOnClickListener(this);

		daial_ad = (ImageView) view.findViewById(R.id.daial_ad);
		keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);

		ll_interaction_sign = (LinearLayout) view.findViewById(R.id.ll_interaction_sign);
		ll_interaction_sign.setOnClickListener(this);

		ll_interaction_slyder = (LinearLayout) view.findViewById(R.id.ll_interaction_slyder);
		ll_interaction_slyder.setOnClickListener(this);

		ll_interaction_shop = (LinearLayout) view.findViewById(R.id.ll_interaction_shop);
		ll_interaction_shop.setOnClickListener(this);

		ll_interaction_vip = (LinearLayout) view.findViewById(R.id.ll_interaction_vip);
		ll_interaction_vip.setOnClickListener(this);

		ll_interaction_flow = (LinearLayout) view.findViewById(R.id.ll_interaction_flow);
		ll_interaction_flow.setOnClickListener(this);

		ll_interaction_business = (LinearLayout) view.findViewById(R.id.ll_interaction_business);
		ll_interaction_business.setOnClickListener(this);

		ll_interaction_union = (LinearLayout) view.findViewById(R.id.ll_interaction_union);
		ll_interaction_union.setOnClickListener(this);

		gv_link_tools = (ScrollGridView) view.findViewById(R.id.gv_link_tools);
		gv_link_tools.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// toollist is indexed by grid position, so it has to be the same list that backs
				// this grid's adapter.
				InteractionBodyModel cmodel = toollist.get(position);
				if (!StringUtil.isNullOrEmpty(cmodel.url)) {
					Util.openByWebView(getActivity(), cmodel.url, cmodel.title);
				}
			}
		});

		ll_vp_selected_index = (LinearLayout) view.findViewById(R.id.ll_vp_selected_index);
		vp_id = (ViewPager) view.findViewById(R.id.vp_id);
		// The listener gets the dot row that setHorlGridView fills with one indicator per page.
		vp_id.setOnPageChangeListener(new MyOnPageChangeListener(ll_vp_selected_index));

		ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to the tab reloads all interaction data;
		// mMarketLogic is assigned in initLogics and must be set by this point.
		mMarketLogic.requestinteractionnew();		
	}

	@Override
	protected void handleStateMessage(Message message) {
		super.handleStateMessage(message);
		switch (message.what) {
		// Both of these message codes only end the pull-to-refresh animation.
		case 268435457:
			mPullRefreshScrollView.onRefreshComplete();
			break;
		case 268435459:
			mPullRefreshScrollView.onRefreshComplete();
			break;
		// 退出登录
		case 268435524:
			// Empties the ad list and the app list and refreshes the carousel, leaving URLs and
			// the tool grid as they are.
			clearData();
			break;
		// 获取消息成功
		case 268435582:
			MessageResult msgresult = (MessageResult) message.obj;
			// The list is stored in a static field of LauncherActivity before it starts; if code
			// is not 1 or the list is null, the server message is shown and the activity still
			// opens with whatever list was stored earlier.
			if (msgresult.code == 1 && null != msgresult.list) {
				LauncherActivity.getmessagelist = msgresult.list;
			} else {
				showToast(msgresult.msg);
			}
			startActivity(new Intent(getActivity(), LauncherActivity.class));
			break;
		// 获取消息失败
		case 268435583:
			// When the request fails the activity is still opened, without updating the stored
			// message list.
			startActivity(new Intent(getActivity(), LauncherActivity.class));
			break;
		// 广告轮播到下一页
		case TICK:
			if (adPagerAdapter != null) {
				if (adPagerAdapter.getCount() > 0) {
					// Advances the carousel by one and wraps; for example, with 3 ads on item 2,
					// (2 + 1) % 3 = 0 goes back to the first ad. The count check stops a modulo by
					// zero when there are no ads.
					int item = (keyboard_viewpager.getViewPager().getCurrentItem() + 1) % adPagerAdapter.getCount();
					keyboard_viewpager.getViewPager().setCurrentItem(item, true);
				}
			}
			break;
		// 互动数据返回
		case 1342177366:
			// The refresh spinner stops before the result is checked, so it also ends on error
			// codes.
			mPullRefreshScrollView.onRefreshComplete();
			InteractionNewResult rt = (InteractionNewResult) message.obj;
			// Code 1 is success, -9 triggers a new login, and any other code shows the server's
			// message.
			if (rt.code == 1) {
				if (rt != null) {
					// 分享相关
					myOwnUrl = rt.myOwnUrl;
					share_thumb = rt.share_thumb;
					share_title = rt.share_title;
					share_desc = rt.share_desc;

					// 各个互动 url
					notice_url = rt.notice_url;
					brand_story_url = rt.brand_story_url;
					about_url = rt.about_url;
					choujiang_url = rt.choujiang_url;
					businessinfo_url = rt.businessinfo_url;
					entertainments_url = rt.entertainments_url;
					member_center_url = rt.member_center_url;

					// Starts the thumbnail download on every successful load; ShareMessage later
					// reads the saved file, so WeChat sharing relies on this having finished.
					new PicShowTask(getActivity(), share_thumb).execute();

					// The tool grid is rebuilt only when the response has a tool list; if it is
					// null, the pages from the last load stay on screen.
					if (rt.toolslsit != null) {
						toolsList = rt.toolslsit;
						setHorlGridView();
					}
					// A missing ad list hides the carousel and shows the static image daial_ad; an
					// empty list gets the same result inside showadlist.
					if (rt.adlsit != null) {
						showadlist(rt.adlsit);
					} else {
						keyboard_viewpager.setVisibility(View.GONE);
						daial_ad.setVisibility(View.VISIBLE);
					}
				}
			} else if (rt.code == -9) {
				// Logs in again with the stored phone number and password only when both are
				// non-empty; otherwise the user is sent to LoginActivity.
				if (!StringUtil.isEmpty(PlatformConfig.getString("user_phoneno"))
						&& !StringUtil.isEmpty(PlatformConfig.getString("user_password"))) {
					userLogic.login(PlatformConfig.getString("user_phoneno"),
							PlatformConfig.getString("user_password"));
				} else {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			} else {
				showToast(rt.msg);
			}
			break;
		// Message codes equal to these view ids open the same pages as the matching clicks in
		// onClick.
		case R.id.ll_interaction_business:
			if (businessinfo_url != null && !businessinfo_url.equals("")) {
				Util.openByWebView(getActivity(), businessinfo_url, "商讯");
			}
			break;

		case R.id.ll_interaction_union:
			if (entertainments_url != null && !entertainments_url.equals("")) {
				Util.openByWebView(getActivity(), entertainments_url, getString(R.string.interaction_play));
			}
			break;
		}
	}
	
	
	private ArrayList<GridView> grids;

	private HomeGridAdapter imageAdapter;

	/**
	 * Tool items from the last response; setGridView copies them into homecategoryLists before
	 * they are split into pages.
	 */
	private ArrayList<HomeCategoryModel> toolsList = new ArrayList<HomeCategoryModel>(); // 中间分类数据列表

	private ArrayList<HomeCategoryModel> homecategoryLists = new ArrayList<HomeCategoryModel>();

	private ArrayList<ArrayList<HomeCategoryModel>> lists = null;

	private int columns = 4;

	private int rows = 2;

	/**
	 * Computed once at construction as 4 × 2 = 8 items per page; changing columns or rows later
	 * does not update it.
	 */
	private int pageExpressionCount = columns * rows;
	
	// 初始化GridView中间分类数据
	private void setHorlGridView() {
		// Clears the old pages, adapter and dots first so that a repeated load does not stack new
		// pages or dots on the old ones.
		vp_id.removeAllViews();
		myPagerAdapter = null;
		ll_vp_selected_index.removeAllViews();
		lists = initGridViewData();
		grids = new ArrayList<GridView>();
		GridView gv;

		// Resource dimensions are turned into whole pixels for padding, spacing and dot size.
		int gv_padding_lr = (int) getResources().getDimension(R.dimen.arrow);
		int gv_padding_top = (int) getResources().getDimension(R.dimen.arrow);
		int gv_spacing = (int) getResources().getDimension(R.dimen.chat_gv_spacing);

		int chat_dot_margin_lr = (int) getResources().getDimension(R.dimen.chat_dot_margin_lr);
		int chat_dot_wh = (int) getResources().getDimension(R.dimen.chat_dot_wh);
		// An empty tool list gives zero pages, so this loop never runs, get(0) is never reached,
		// and the pager gets an adapter with no grids.
		for (int i = 0; i < lists.size(); i++) {
			final ArrayList<HomeCategoryModel> l = lists.get(i);
			// Sizing depends only on the first page: more than 4 items means a second row of the
			// 4-column grid, so the taller grid_h1 and vp_h1 heights are used; 4 or fewer use the
			// one-row heights.
			if (lists.get(0).size() > 4) {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimension(R.dimen.grid_h1)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(
						R.dimen.vp_h1)));
			} else {
				ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources()
						.getDimension(R.dimen.grid_h_one)));
				vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(
						R.dimen.vp_h)));
			}
			if (l != null) {
				gv = new GridView(getActivity());
				gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				gv.setVerticalScrollBarEnabled(false);
				gv.setNumColumns(columns);
				// Top padding is a raw 25 pixels, while the side padding comes from a dimension
				// resource.
				gv.setPadding(gv_padding_lr, 25, gv_padding_lr, 0);
				gv.setHorizontalSpacing(gv_spacing);
				imageAdapter = new HomeGridAdapter(getActivity(), l);
				gv.setAdapter(imageAdapter);
				gv.setSelector(R.color.white);
				// Each page's listener captures its own sublist l, so the position maps to an item
				// on that page rather than in the full list.
				gv.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						HomeCategoryModel cmodel = l.get(position);
						if (cmodel.url != null && !cmodel.url.equals("")) {
							Util.openByWebView(getActivity(), cmodel.url, cmodel.name);
						}
					}

				});
				grids.add(gv);
				ImageView iv = new ImageView(getActivity());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(chat_dot_wh, chat_dot_wh);
				lp.leftMargin = chat_dot_margin_lr;
				lp.rightMargin = chat_dot_margin_lr;
				iv.setLayoutParams(lp);
				// One dot is added per page; the first starts in the page_control01 state and the
				// rest in page_control02, which matches the pager opening on page 0.
				if (i == 0) {
					iv.setBackgroundResource(R.drawable.page_control01);
				} else {
					iv.setBackgroundResource(R.drawable.page_control02);
				}
				ll_vp_selected_index.addView(iv);
			}
		}
		// The adapter is built after the loop, so it gets one GridView for each non-null page.
		myPagerAdapter = new MyPagerAdapter(grids);
		vp_id.setAdapter(myPagerAdapter);
	}

	/**
	 * 构造页面数据的方法
	 */
	private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
		// Splits homecategoryLists into pages of pageExpressionCount items. With 10 items and 8
		// per page: index 0 opens page one, index 8 adds the full page one and opens page two, and
		// index 9, the last item, adds page two with 2 items, giving 2 pages.
		ArrayList<ArrayList<HomeCategoryModel>> lists = new ArrayList<ArrayList<HomeCategoryModel>>();
		ArrayList<HomeCategoryModel> list = null;
		setGridView();
		for (int m = 0; m < homecategoryLists.size(); m++) {
			// A new page opens at every multiple of the page size, and the previous page is added
			// only then, except for the last page.
			if (m % pageExpressionCount == 0) {
				if (list != null)
					lists.add(list);
				list = new ArrayList<HomeCategoryModel>();
			}
			// The last page is added when the final index is reached, so a partly filled page is
			// kept; an empty source list returns an empty result.
			list.add(homecategoryLists.get(m));
			// 加入最后一页
			if (m >= homecategoryLists.size() - 1) {
				lists.add(list);
			}
		}
		return lists;
	}

	private void setGridView() {
		// Clears before copying, so each rebuild has only the current toolsList items and no
		// duplicates from earlier loads.
		homecategoryLists.clear();
		if (homecategoryLists != null) {
			homecategoryLists.addAll(toolsList);
		}
	}

	private void showadlist(ArrayList<AdModel> adlsit) {
		// A new list object is made on each call; the click listener below reads the field, so it
		// always indexes the list that was just shown.
		adArray = new ArrayList<AdModel>();
		adArray.clear();
		adArray.addAll(adlsit);
		// An empty ad list shows the static image daial_ad instead of the carousel; the adapter is
		// still set, with no pages.
		if (adlsit.isEmpty()) {
			keyboard_viewpager.setVisibility(View.GONE);
			daial_ad.setVisibility(View.VISIBLE);
		} else {
			keyboard_viewpager.setVisibility(View.VISIBLE);
			daial_ad.setVisibility(View.GONE);
		}
		// The adapter is replaced on every response, and the TICK case in handleStateMessage reads
		// its count to wrap the auto-advance.
		adPagerAdapter = new KeyboardAdapter(getActivity(), null, adArray, "key");
		adPagerAdapter.setListener(new PagerCallback() {
			@Override
			public void onClick(int position) {
				// Ads with a null or empty url ignore clicks; the rest open in a web view with an
				// empty title.
				AdModel cmodel = adArray.get(position);
				if (cmodel.url != null && !cmodel.url.equals("")) {
					Util.openByWebView(getActivity(), cmodel.url, "");
				}
			}
		});
		keyboard_viewpager.setAdapter(adPagerAdapter);
	}

	private void inittoolsdata(ArrayList<InteractionBodyModel> toolslsit) {
		// Copies the given items into a new list and binds it to gv_link_tools, keeping toollist
		// and the adapter on the same data for the position lookup in the click listener.
		toollist = new ArrayList<InteractionBodyModel>();
		toollist.clear();
		toollist.addAll(toolslsit);

		toolsAdapter = new MemberGridAdapter(getActivity(), toollist);
		gv_link_tools.setAdapter(toolsAdapter);
	}

	private void clearData() {
		// The carousel is told to redraw after its list is emptied, so it stops showing ads it no
		// longer has.
		adArray.clear();
		keyboard_viewpager.notifyDataSetChanged();
		appArray.clear();
	}

	@Override
	protected void initLogics() {
		super.initLogics();
		// Both logic objects come from LogicFactory; refresh, onStart, the message button and the
		// -9 re-login all need them to be set.
		mMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		userLogic = LogicFactory.getLogicByClass(IUserLogic.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_interaction_slyder:
			// This row checks only for null, so an empty URL is still passed to the web view,
			// unlike the other URL rows.
			if(choujiang_url != null) {
				Util.openByWebView(getActivity(), choujiang_url, "抽奖");	
			}			
			break;
		case R.id.ll_interaction_sign:
			startActivity(new Intent(getActivity(), FreeGoldActivity.class));
			break;
		case R.id.ll_interaction_shop:
			startActivity(new Intent(getActivity(),Register_shop_first.class));
			break;
		case R.id.ll_interaction_vip:
			// A disable_fenxiao config value of "1" opens the member center page in a web view;
			// any other value starts DistributionNewActivity.
			if (PlatformConfig.getString("disable_fenxiao").equals("1")){
				if (member_center_url != null && !member_center_url.equals("")) {
					Util.openByWebView(getActivity(), member_center_url, "会员中心");
				}
			}else{
				startActivity(new Intent(getActivity(), DistributionNewActivity.class));
			}
			break;
		case R.id.ll_interaction_business:
			if (businessinfo_url != null && !businessinfo_url.equals("")) {
				Util.openByWebView(getActivity(), businessinfo_url, "商讯");
			}
			break;
		case R.id.ll_interaction_flow:
			startActivity(new Intent(getActivity(), TaoBaoKeFragment.class));
			break;
		case R.id.ll_interaction_union:
			if (entertainments_url != null && !entertainments_url.equals("")) {
				Util.openByWebView(getActivity(), entertainments_url, getString(R.string.interaction_play));
			}
			break;
		case R.id.right_image:
			// Only sends the request; the message page opens later, from handleStateMessage, when
			// the success or failure message arrives.
			userLogic.requestPlateMessage();		
			break;
		case R.id.right_image1:
			ShowShareDialog();
			break;
		}
	}

	
	public void ShowUpdateDialog(String url, String appname) {
		// The dialog cannot be cancelled, so it stays up until the listener dismisses it after the
		// download or the failure branch changes its cancel button.
		final UpdateDialog dialog= new UpdateDialog(getActivity());
		dialog.setTip(getString(R.string.game_download));
		dialog.setCancelable(false);
		
		// startDownload's boolean decides the dialog state: true shows a progress dialog, false
		// shows it straight away as an error with the progress hidden.
		if (UpgradeMgr.getInstance(getActivity()).startDownload(url, appname,
				new IUpgradeListener() {
					@Override
					public void onResult(String filePath, boolean alreadyExist) {
						if (dialog != null) {
							dialog.dismiss();
						}
						// Only a result path ending in .apk starts the package installer, through
						// ACTION_VIEW with the Android package MIME type; the new-task flag lets
						// it start from this callback.
						if (filePath != null && filePath.endsWith(".apk")) {
							Intent intent = new Intent();
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(new File(
									filePath)),
									"application/vnd.android.package-archive");
							startActivity(intent);
						}
					}

					@Override
					public void onProcess(long curLen, long totalLen) {
						// Progress is updated only when the total size is known. For example, 512
						// of 2048 bytes gives 0.25, which the locale's percent format shows as
						// about 25%.
						if (totalLen > 0) {
							float p = ((float) curLen / (float) totalLen);
							NumberFormat percentFormat = NumberFormat
									.getPercentInstance();
							String progress = percentFormat.format(p);
							dialog.setprogress(progress);
						}
					}

					@Override
					public void onError(int errCode, Throwable e) {
						if (dialog != null) {
							// On error the progress text changes to the error string and the
							// dialog stays open.
							dialog.setprogress(getString(R.string.upgrade_error));
						}
					}
				})) {
			dialog.show();
		} else {
			dialog.show();
			dialog.settitle(getString(R.string.upgrade_error));
			dialog.showprogress(false);
			dialog.setcanceltitle();
		}
	}
	
	/**
	 * Default 1 is the QQ type that carries title, link and summary; the checks for 5 in the QQ
	 * code switch to image-only sharing with a local image key.
	 */
	private int shareType=1;
	/**
	 * Bit 1 and bit 2 each select one of the two toasts before a QQ share; the default 0 shows
	 * neither, and the value is also sent as cflag.
	 */
	private int mExtarFlag=0;
	/**
	 * Width and height in pixels of the scaled WeChat thumbnail.
	 */
	private static final int THUMB_SIZE = 100;
	private void ShowShareDialog() {

		// Icons and labels are matched by index, so both arrays must keep the same order as the
		// position cases in the click listener below.
		int[] pic = { R.drawable.share_wechat, R.drawable.share_wechatmoments,
				R.drawable.qq, R.drawable.qqone,
				R.drawable.share_sinaweibo, R.drawable.share_shortmessage };
		String[] str = { "微信好友", "朋友圈", "QQ", "QQ空间", 
				"微博", "短信" };
		List<Map<String, Object>> gvlist = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		for (int i = 0; i < pic.length; i++) {
			map = new HashMap<String, Object>();
			map.put("pic", pic[i]);
			map.put("str", str[i]);
			gvlist.add(map);
		}
		View view = getActivity().getLayoutInflater().inflate(
				R.layout.sharedialog, null);
		final Dialog dialog = new Dialog(getActivity(),
				R.style.Translucent_NoTitle);
		dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		GridView gv = (GridView) view.findViewById(R.id.gv_share);
		TextView tv_share = (TextView) view.findViewById(R.id.tv_quxiao);
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), gvlist,
				R.layout.home_grid, new String[] { "pic", "str" }, new int[] {
						R.id.grid_iv, R.id.grid_tv });
		gv.setAdapter(adapter);
		// Positions 0 and 1 close the dialog themselves; the other targets leave it open while
		// their share runs.
		gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				switch (position) {
				// Position 0 sends to a WeChat chat and position 1 to the timeline, through the
				// boolean passed to ShareMessage.
				case 0:
					ShareMessage(false);
					dialog.dismiss();
					break;
				case 1:
					ShareMessage(true);
					dialog.dismiss();
					break;
				case 2:
					// shareType 为 5 时是纯图分享
					Bundle params = new Bundle();
					// With the default shareType of 1, the title, target URL and summary come from
					// stored config and the image goes under imageUrl.
					if (shareType != 5) {
						params.putString("title", PlatformConfig.getString("user_qqtitle"));//标题
						params.putString("targetUrl", PlatformConfig.getString("user_qqurl"));
						params.putString("summary", PlatformConfig.getString("user_qqshare"));
					}
					if (shareType == 5) {
						params.putString("imageLocalUrl", PlatformConfig.getString("user_qqimgurl"));//图片链接
					} else {
						params.putString("imageUrl", PlatformConfig.getString("user_qqimgurl"));//图片链接
					}
					params.putString(shareType == 5 ? "imageLocalUrl"
							: "imageUrl", PlatformConfig.getString("user_qqimgurl"));//图片链接
					params.putString("appName", getString(R.string.app_name));//应用名称
					// The request type and the extra flag are sent as they are, so changing
					// shareType or mExtarFlag changes what QQ receives.
					params.putInt("req_type", shareType);//分享内容类型
					params.putInt("cflag", mExtarFlag);//分享的附加信息：是否自动打开分享的弹框
					if ((mExtarFlag & 1) != 0){
						showToast("在好友选择列表会自动打开分享到qzone的弹窗~~~");
					} else if ((mExtarFlag & 2) != 0){
						showToast("在好友选择列表隐藏了qzone分享选项~~~");
					}
					// Posts the share to the main thread; the result reaches qqShareListener.
					doShareToQQ(params);

					break;
				case 3:
					// Qzone takes its title and summary from separate config keys and its images
					// as a list of strings.
					Bundle param = new Bundle();
					param.putInt("req_type", shareType);
					param.putString("title", PlatformConfig.getString("user_qzonetitle"));
					param.putString("summary", PlatformConfig.getString("user_qzoneshare"));
					
					// A target link is added for every share type except 6; with the default type
					// 1 it is always added.
					if (shareType != 6) {
					param.putString("targetUrl",
							"http://www.qq.com");// 跳转链接
					}
					ArrayList<String> imageUrls = new ArrayList<String>();
					// The stored image URL has one fixed prefix rewritten to another before it
					// goes into a one-item list; URLs without that prefix are left unchanged.
					String url = PlatformConfig.getString("user_qzoneimgurl").replace("http://203.0.113.10:8888/", "http://203.0.113.20/webapi.php");
			        imageUrls.add(url);
					param.putStringArrayList("imageUrl",
							imageUrls);
					doShareToQzone(param);
					break;
				case 4:
					// With no stored Weibo key the generic Util.weibo path is used; otherwise
					// Util.sinaweibo is used. Both share sharetitle.
					String sinakey = PlatformConfig.getString("user_sinawb_key");
					if (StringUtil.isNullOrEmpty(sinakey)) {
						Util.weibo(getActivity(),1,sharetitle);
					} else {
						Util.sinaweibo(getActivity(),sharetitle);
					}
					break;
				case 5:
					// Opens SMS with an empty recipient and sharetitle as the body.
					ActivityUtil.sendSms(getActivity(), "", sharetitle);
					break;
				}
			}
		});
		tv_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The window is placed at the display height with full width and wrap height so it sits at
		// the bottom, and it uses the menu animation style.
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	/**
	 * Downloads the share thumbnail off the main thread and saves it as goodspic.png in file,
	 * where ShareMessage later reads it.
	 */
	class PicShowTask extends AsyncTask<String, Void, Bitmap> {

		Context context;
		String url;

		public PicShowTask(Context context, String url) {
			this.context = context;
			this.url = url;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				// The URL goes through MyHttpClientHelper.target before it is opened; the execute
				// arguments are not read.
				URL urls = new URL(MyHttpClientHelper.target(url));
				HttpURLConnection conn = (HttpURLConnection) urls.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();
				bitmap = BitmapFactory.decodeStream(is);
				is.close();
			} catch (Exception e) {
				// Any failure, such as a bad URL, a network error or a server error, is only
				// logged, and null is returned to onPostExecute.
				Log.i("tag", "网络连接或服务器异常");
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Runs on the main thread once the download ends, and it also runs when the bitmap is
			// null after a failure.
			ImageUtil.savaBitmap(file , "goodspic.png",result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}

	/**
	 * Created and registered in onCreate; ShareMessage sends every WeChat request through it.
	 */
	private IWXAPI api;

	private void ShareMessage(boolean flag) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = myOwnUrl;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = share_title;
		msg.description = share_desc;
		// Reads the thumbnail from external storage at yypic/goodspic.png, the name PicShowTask
		// saves, so the picture depends on that task having run after a successful load.
		Bitmap thumb = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/yypic/goodspic.png");
		// Scales to a fixed 100 × 100 square, ignoring the aspect ratio, and recycles the
		// full-size bitmap after the scaled copy exists.
		Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
		thumb.recycle();
		msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		// true picks the timeline scene and false picks a one-to-one chat, matching positions 1
		// and 0 in the share dialog.
		req.scene = flag ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Adds the current millisecond count to the type, so two requests of the same type at
		// different times get different transaction ids.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	
		/**
		 * Created in onCreate; both share helpers skip the call when it is null.
		 */
		Tencent tencent = null;
		private void doShareToQzone(final Bundle params) {
			// The SDK call is posted to the main handler, so these helpers can be called from any
			// thread.
			ThreadManager.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					if (null != tencent) {
						tencent.shareToQzone(getActivity(), params, qZoneShareListener);
					}
				}
			});
		}
		private void doShareToQQ(final Bundle params) {
			ThreadManager.getMainHandler().post(new Runnable() {

				@Override
				public void run() {
					if (null != tencent) {
						tencent.shareToQQ(getActivity(), params, qqShareListener);
					} 
				}
			});
		}
		/**
		 * Shows only toasts for cancel, error and success, and ignores the response object.
		 */
		IUiListener qZoneShareListener = new IUiListener() {
			@Override
			public void onCancel() {
				showToast("取消分享！");
			}

			@Override
			public void onError(UiError e) {
				showToast("分享失败！ ");
			}

			@Override
			public void onComplete(Object response) {				
				showToast("分享成功！");
			}
		};

		IUiListener qqShareListener = new IUiListener() {
			@Override
			public void onCancel() {
				// Cancel shows no toast for the image-only share type 5.
				if (shareType != 5 ) {
					showToast("取消分享！ ");
				}
			}

			@Override
			public void onComplete(Object response) {
				showToast("分享成功！ ");
			}

			@Override
			public void onError(UiError e) {
				showToast("分享失败！ ");
			}
		};
		
		@Override
		public void onResponse(BaseResponse baseResp) {
			// Error code 0 shows the success string; 1 and 2 both show the error string, and any
			// other code shows nothing.
			switch (baseResp.errCode) {
			// 成功
			case 0:
				  showToast(R.string.sina_share_success);
				break;
			// 取消
			case 1:
				showToast(R.string.sina_share_error);
				break;
			// 失败
			case 2:
				showToast(R.string.sina_share_error);
				break;
		}
		}
}
