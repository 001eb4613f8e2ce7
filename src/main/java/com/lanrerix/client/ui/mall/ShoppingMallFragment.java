/*
 * Shows the shop home screen: an ad carousel, paged category icons, two discount tiles, three
 * brand tiles and a product grid with three sort tabs. onStart and pull-to-refresh call
 * requestTaoBaoKe, and handleStateMessage fills each section whose list is present in the
 * TaoBaoKeResult. Tab taps and load-more call requestTaoBaoKeGoodsSort, and the SortResult either
 * replaces or extends the product list. The page and type fields are shared by all these paths: a
 * start, tab or refresh sets page to 1, and each reply with code 1 moves it on by one. Taps on
 * tiles, category icons or search pass their target to ClassIficationListActitiy through its
 * static fields before starting it.
 */
package com.lanrerix.client.ui.mall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.lanrerix.client.component.widget.ClearEditText;
import com.lanrerix.client.component.widget.ScrollGridView;
import com.lanrerix.client.component.widget.TipViewPager;
import com.lanrerix.client.component.widget.pullableview.PullToRefreshLayout;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.AdModel;
import com.lanrerix.client.model.BrandModel;
import com.lanrerix.client.model.DiscountModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.client.ui.adapter.HomeGridAdapter;
import com.lanrerix.client.ui.adapter.KeyboardAdapter;
import com.lanrerix.client.ui.adapter.MyOnPageChangeListener;
import com.lanrerix.client.ui.adapter.MyPagerAdapter;
import com.lanrerix.client.ui.adapter.TaoBaoKeAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.image.ImageLoaderManager;
import com.lanrerix.platform.request.taobaoke.data.SortResult;
import com.lanrerix.platform.request.taobaoke.data.TaoBaoKeResult;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class ShoppingMallFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Fallback image shown instead of the ad carousel when the home reply has an empty ad list.
	 */
	private ImageView daial_ad;
	/** 标签的viewPager */
	private TipViewPager keyboard_viewpager;
	/**
	 * Pager of category icon grids; setHorlGridView puts one dot per page into
	 * ll_vp_selected_index.
	 */
	private ViewPager vp_id;
	/** viewpager对应的adapter */
	private KeyboardAdapter adPagerAdapter;
	/** Tab 标签对象*/
	private	ArrayList<AdModel> keyboard_adList = new ArrayList<AdModel>();
	/** 标签下的点数组*/
	public	LinearLayout ll_vp_selected_index;
	/**gridview的adapter*/
	private HomeGridAdapter imageAdapter;
	/**
	 * Set to null and rebuilt by setHorlGridView on each home reply that has categories.
	 */
	private MyPagerAdapter myPagerAdapter;
	/**
	 * Categories from the latest home reply; the reply's list is assigned here, not copied.
	 */
	private ArrayList<HomeCategoryModel> homecategoryList = new ArrayList<HomeCategoryModel>();
	/**
	 * Working copy of homecategoryList that initGridViewData splits into pages.
	 */
	private ArrayList<HomeCategoryModel> homecategoryLists = new ArrayList<HomeCategoryModel>();
	/**
	 * Ad entries given to the carousel adapter; its click callback looks up the tapped position in
	 * this field.
	 */
	private ArrayList<HomeTopModel> topModels = new ArrayList<HomeTopModel>();
	private IMarketLogic iMarketLogic;
	/**标签中列数*/
	private int columns = 4;
	private int rows = 2;
	/**
	 * Category icons per pager page; with 4 columns that is two rows, so 11 categories give pages
	 * of 8 and 3.
	 */
	private int pageExpressionCount = 8;
	/**
	 * One GridView per category page, in page order, handed to MyPagerAdapter.
	 */
	private ArrayList<GridView> grids;
	/**商品分类图标*/
	private LinearLayout ll_icon;
	/**优惠专区*/
	private LinearLayout ll_youhui1,ll_youhui2;
	/**
	 * The first and second discount tiles show discountList entries 0 and 1, filled by getImage
	 * slots 3 and 4.
	 */
	private ImageView iv_youhui1,iv_youhui2;
	/**热门品牌*/
	private LinearLayout ll_brand1,ll_brand2,ll_brand3;
	/**
	 * Brand tile i shows brandList entry i, for i from 0 to 2, filled by getImage.
	 */
	private ImageView iv_brandicon1,iv_brandicon2,iv_brandicon3;
	private TextView iv_brandname1,iv_brandname2,iv_brandname3;
	private TextView iv_branddesc1,iv_branddesc2,iv_branddesc3;
	/**商品区*/
	private ScrollGridView product_grid;
	/**
	 * Created once in initViews with goodslist; every product reply notifies it.
	 */
	private TaoBaoKeAdapter taobaokeadapter;
	/**
	 * Only the first three entries are drawn.
	 */
	private ArrayList<BrandModel> brandList = new ArrayList<BrandModel>();
	/**
	 * Only the first two entries are drawn.
	 */
	private ArrayList<DiscountModel> discountList = new ArrayList<DiscountModel>();
	/**
	 * Products on screen: a home reply replaces them, and so does a sort reply while page is 1.
	 */
	private ArrayList<ActivityAreaModel> goodslist = new ArrayList<ActivityAreaModel>();
	/** 滚动刷新加载View刷新 */
	private PullToRefreshLayout refresh_mall;
	/**搜索框*/
    private ClearEditText et_search;
    /**
     * Search button; the query is whatever et_search holds at the moment of the tap.
     */
    private TextView tv_search_click;
    /**商品分类，价格、好评*/
    private LinearLayout ll_goodstype;
    private LinearLayout ll_price;
    private LinearLayout ll_praise;
    /**
     * Labels of the three sort tabs; the selected one gets the red arrow and red text, the other
     * two black.
     */
    private TextView tv_goodstype;
    private TextView tv_price;
    private TextView tv_praise;
    /**返回按钮*/
    private LinearLayout left;
	private Dialog dia,dia_notice;
	/**
	 * Click targets stored by getImage for the brand and discount tiles; each stays null until a
	 * reply fills its slot.
	 */
	private String brandname1,brandname2,brandname3,disurl1,disurl2,youhuiname2,youhuiname1;
	/**
	 * Next product page to request. It is reset to 1 by a start, a tab or a refresh, and raised by one
	 * after each reply with code 1. After the first load it is 2, so load-more asks for page 2.
	 */
	private int page = 1;
	/**
	 * Sort key sent with product requests: the tabs set it to "sort", "hot" or "rate", and
	 * load-more reuses it for the following pages.
	 */
	private String type = "sort";
	/**
	 * Static reference to the instance that last ran onResume. It keeps pointing there after that
	 * instance pauses, until it is destroyed.
	 */
	public static ShoppingMallFragment self;
		/**
		 * Runs on every start, including a return from another screen, so the home data is fetched
		 * again, the first tab is reselected and paging restarts.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public void onStart() {
			super.onStart();
			// 默认选中商品分类排序
			page = 1;
			type = "sort";
			setTextImageAndColor(tv_goodstype,R.drawable.goodslist_type_down_red,R.color.red);
			setTextImageAndColor(tv_price,R.drawable.goodslist_type_down_w,R.color.black);
			setTextImageAndColor(tv_praise,R.drawable.goodslist_type_down_w,R.color.black);
			iMarketLogic.requestTaoBaoKe();
				
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.fragment_shoppingmall, null);
			// initViews must run first, because initRefreshLoader uses refresh_mall, which
			// initViews looks up.
			initViews(view);
			initRefreshLoader();
			return view;
		}
		
		@Override
		public void onResume() {
			super.onResume();
			self = this; 
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// Cleared only while it still points here, so the reference set by a newer instance is
			// left in place.
			if (self == this) {
				self = null;
			}
		}
		
		/**
		 * Looks up every view, routes clicks to this fragment's onClick and binds the product grid
		 * adapter; no data is loaded here.
		 */
		private void initViews(View view) {
			left = (LinearLayout) view.findViewById(R.id.ll_left);
			left.setOnClickListener(this);
			refresh_mall = (PullToRefreshLayout) view.findViewById(R.id.refresh_shoppingmall);
		    daial_ad = (ImageView) view.findViewById(R.id.daial_ad);
			keyboard_viewpager = (TipViewPager) view.findViewById(R.id.keyboard_viewpager);
			keyboard_viewpager.setVisibility(View.VISIBLE);
			ll_vp_selected_index = (LinearLayout) view.findViewById(R.id.ll_vp_selected_index);
			vp_id = (ViewPager) view.findViewById(R.id.vp_id);
			vp_id.setOnPageChangeListener(new MyOnPageChangeListener(ll_vp_selected_index));
			ll_icon = (LinearLayout) view.findViewById(R.id.ll_icon);
			
			ll_youhui1 = (LinearLayout) view.findViewById(R.id.ll_youhui1);
			ll_youhui2 = (LinearLayout) view.findViewById(R.id.ll_youhui2);
			ll_youhui1.setOnClickListener(this);
			ll_youhui2.setOnClickListener(this);
			iv_youhui1 = (ImageView) view.findViewById(R.id.iv_youhui1);
			iv_youhui2 = (ImageView) view.findViewById(R.id.iv_youhui2);
			
			ll_brand1 = (LinearLayout) view.findViewById(R.id.ll_brand1);
			ll_brand2 = (LinearLayout) view.findViewById(R.id.ll_brand2);
			ll_brand3 = (LinearLayout) view.findViewById(R.id.ll_brand3);
			ll_brand1.setOnClickListener(this);
			ll_brand2.setOnClickListener(this);
			ll_brand3.setOnClickListener(this);
			iv_brandicon1 = (ImageView) view.findViewById(R.id.iv_brandicon1);
			iv_brandicon2 = (ImageView) view.findViewById(R.id.iv_brandicon2);
			iv_brandicon3 = (ImageView) view.findViewById(R.id.iv_brandicon3);
			iv_brandname1 = (TextView) view.findViewById(R.id.iv_brandname1);
			iv_brandname2 = (TextView) view.findViewById(R.id.iv_brandname2);
			iv_brandname3 = (TextView) view.findViewById(R.id.iv_brandname3);
			iv_branddesc1 = (TextView) view.findViewById(R.id.iv_branddesc1);
			iv_branddesc2 = (TextView) view.findViewById(R.id.iv_branddesc2);
			iv_branddesc3 = (TextView) view.findViewById(R.id.iv_branddesc3);
			
			product_grid = (ScrollGridView) view.findViewById(R.id.grid_goods);
			
			et_search = (ClearEditText) view.findViewById(R.id.et_search);
			tv_search_click = (TextView) view.findViewById(R.id.tv_search_click);
			tv_search_click.setOnClickListener(this);
			ll_goodstype = (LinearLayout) view.findViewById(R.id.ll_goodstype);
			ll_price= (LinearLayout) view.findViewById(R.id.ll_price);
			ll_praise = (LinearLayout) view.findViewById(R.id.ll_praise);
			ll_goodstype.setOnClickListener(this);
			ll_price.setOnClickListener(this);
			ll_praise.setOnClickListener(this);
			tv_goodstype = (TextView) view.findViewById(R.id.tv_goodstype);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			tv_praise = (TextView) view.findViewById(R.id.tv_praise);
			
			// The adapter is given goodslist itself, the list that handleStateMessage later clears
			// and refills.
			taobaokeadapter = new TaoBaoKeAdapter(getActivity(), goodslist);
			product_grid.setAdapter(taobaokeadapter);

		}
		
		@Override
		protected void initLogics() {
			super.initLogics();
			// Resolved by its interface class through LogicFactory; every request on this screen
			// goes through it.
			iMarketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
		}
		
		/**
		 * Rebuilds the ad carousel from topModel with a fresh adapter whose taps open the entry's
		 * url in a web view. Any exception along the way shows a toast instead of failing.
		 */
		public void showadlist(ArrayList<HomeTopModel> topModel) {
			try {
			// The entries are copied into a new list, so later changes to the caller's list do not
			// reach the carousel.
			topModels = new ArrayList<HomeTopModel>();
			topModels.clear();
			topModels.addAll(topModel);
			// With zero entries the pager is hidden and daial_ad shown, but the adapter is still
			// installed with the empty list.
			if (topModels.isEmpty()) {
				keyboard_viewpager.setVisibility(View.GONE);
				daial_ad.setVisibility(View.VISIBLE);
			}else {
				keyboard_viewpager.setVisibility(View.VISIBLE);
				daial_ad.setVisibility(View.GONE);
			}
			adPagerAdapter = new KeyboardAdapter(getActivity(), topModels, null ,"home");
			adPagerAdapter.setListener(new PagerCallback() {
				
				@Override
				public void onClick(int position) {
					HomeTopModel cmodel = topModels.get(position);
					// Entries with an empty url ignore the tap.
					if (!StringUtil.isEmpty(cmodel.url)) {
						Util.openByWebView(getActivity(), cmodel.url, "");
					}
					
				}
				
			});
			keyboard_viewpager.setAdapter(adPagerAdapter);
			keyboard_viewpager.notifyDataSetChanged();
			} catch (Exception e) {
				showToast("广告获取失败");
			}
			
		}
		
		@Override
		protected void handleStateMessage(Message message) {
			super.handleStateMessage(message);
			switch (message.what) {
			// Home reply; after a start or refresh page goes from 1 to 2 here, so the first
			// load-more asks for page 2.
			case 1342177386:
				
				TaoBaoKeResult tbkr = (TaoBaoKeResult) message.obj;
				if (tbkr.code == 1) {
					// A null ad list leaves the carousel as it was.
					if (tbkr.homeTopList != null) {
						showadlist(tbkr.homeTopList);
					}
					// With categories the pager is rebuilt from scratch; without them the icon
					// strip is hidden.
					if (tbkr.homecategoryList != null) {
						homecategoryList = tbkr.homecategoryList;
						setHorlGridView();
						ll_icon.setVisibility(View.VISIBLE);
					}else {
						ll_icon.setVisibility(View.GONE);
					}
					// Products are cleared even when the reply carries no product list.
					goodslist.clear();
					if (tbkr.homeproductList != null) {
						goodslist.clear();
						goodslist.addAll(tbkr.homeproductList);
						taobaokeadapter.notifyDataSetChanged();		
					}
					if (tbkr.brandList != null) {
						brandList = tbkr.brandList;
						// Only indexes 0 to 2 are drawn; extra brands are ignored, and with fewer
						// brands the remaining tiles keep their old content.
						for (int i = 0; i < brandList.size(); i++) {
							if (i < 3) {
								getImage(i);
							}
						}
					}
					if (tbkr.discountList != null) {
						discountList = tbkr.discountList;
						// Slots 3 and 4 map to discount entries 0 and 1; one discount fills only
						// the first tile.
						for (int i = 0; i < discountList.size() && i < 2; i++) {
							getImage(3 + i);
						}
					}
					page++;
				}
				break;
				// Sorted reply: page 1 replaces the grid, later pages append. A tab tap sends page
				// 1, whose reply replaces and sets page 2; load-more then asks for 2, appends and
				// sets 3.
				case 1342177388:
					
					SortResult sr = (SortResult) message.obj;
					if (sr.code == 1) {
						if (sr.homeproductList != null) {
							if (page == 1) {
								goodslist.clear();
								goodslist.addAll(sr.homeproductList);
								taobaokeadapter.notifyDataSetChanged();
							}else {
								// Later pages are appended through the adapter's own list field.
								taobaokeadapter.list.addAll(sr.homeproductList);
								taobaokeadapter.notifyDataSetChanged();
							}
						}
						page++;
					}
					break;
				default:
					break;
				}
		}
		@SuppressLint("ResourceAsColor")
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			//商品分类
           case R.id.ll_goodstype:
        	   page = 1;
        	   type = "sort";
        	   // The grid keeps its old items until the reply for page 1 arrives; only the tab
        	   // style changes at once.
        	   iMarketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page), "", "");
			   setTextImageAndColor(tv_goodstype,R.drawable.goodslist_type_down_red,R.color.red);
			   setTextImageAndColor(tv_price,R.drawable.goodslist_type_down_w,R.color.black);
			   setTextImageAndColor(tv_praise,R.drawable.goodslist_type_down_w,R.color.black);
        	   
			break;
			//价格
           case R.id.ll_price:
        	   page = 1;
        	   type = "hot";
        	   iMarketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page), "", "");
        	   setTextImageAndColor(tv_goodstype,R.drawable.goodslist_type_down_w,R.color.black);
			   setTextImageAndColor(tv_price,R.drawable.goodslist_type_down_red,R.color.red);
			   setTextImageAndColor(tv_praise,R.drawable.goodslist_type_down_w,R.color.black);
			break;
        	//好评
           case R.id.ll_praise:
        	   page = 1;
        	   type = "rate";
        	   iMarketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page), "", "");
        	   setTextImageAndColor(tv_goodstype,R.drawable.goodslist_type_down_w,R.color.black);
			   setTextImageAndColor(tv_price,R.drawable.goodslist_type_down_w,R.color.black);
			   setTextImageAndColor(tv_praise,R.drawable.goodslist_type_down_red,R.color.red);
			break;
			//返回
           case R.id.ll_left:
        	   getActivity().finish();
				break;
			//搜索
           case R.id.tv_search_click:
        	   // The query serves as both value and title with classtype "key", the same classtype
        	   // the brand tiles use with a brand name.
        	   ClassIficationListActitiy.classtype = "key";
        	   ClassIficationListActitiy.value = et_search.getText().toString();
        	   ClassIficationListActitiy.type = "sort";
        	   ClassIficationListActitiy.title = et_search.getText().toString();
        	   startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));
			break;
			//优惠专区
            case R.id.ll_youhui1:
            	ClassIficationListActitiy.classtype = "youhui";
            	// The url stored by getImage gets "/p/1" appended, so a url "x" becomes "x/p/1".
            	ClassIficationListActitiy.value = disurl1+"/p/1";
            	ClassIficationListActitiy.type = "sort";
            	ClassIficationListActitiy.title = youhuiname1;
            	startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));
			break;
            case R.id.ll_youhui2:
            	ClassIficationListActitiy.classtype = "youhui";
            	ClassIficationListActitiy.value = disurl2+"/p/1";
            	ClassIficationListActitiy.type = "sort";
            	ClassIficationListActitiy.title = youhuiname2;
            	startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));
			break;
           case R.id.ll_brand1:
        	   ClassIficationListActitiy.classtype = "key";
        	   ClassIficationListActitiy.value = brandname1;
        	   ClassIficationListActitiy.type = "sort";
        	   ClassIficationListActitiy.title = brandname1;
        	   startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));
			break;
           case R.id.ll_brand2:
        	   ClassIficationListActitiy.classtype = "key";
        	   ClassIficationListActitiy.value = brandname2;
        	   ClassIficationListActitiy.type = "sort";
        	   ClassIficationListActitiy.title = brandname2;
        	   startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));
			break;
           case R.id.ll_brand3:
        	   ClassIficationListActitiy.classtype = "key";
        	   ClassIficationListActitiy.value = brandname3;
        	   ClassIficationListActitiy.type = "sort";
        	   ClassIficationListActitiy.title = brandname3;
        	   startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));
			break;
			default:
				break;
			}
			
		}
		
		/**
		 * Maps a slot number to a tile: 0 to 2 are brand tiles reading brandList at that index, 3
		 * and 4 are discount tiles reading discountList at 0 and 1. Each slot also stores the name
		 * or url its tile's click uses. Callers must make sure the list holds that entry; any
		 * other number does nothing.
		 */
		private void getImage(int position) {
			switch (position) {
			case 0:
				ImageLoaderManager.getIntance().display(getActivity(), brandList.get(position).logo, iv_brandicon1, R.drawable.call_ad, R.drawable.call_ad);
				iv_brandname1.setText(brandList.get(position).brand);
				iv_branddesc1.setText(brandList.get(position).remark);
				brandname1 = brandList.get(position).brand;
				break;
			case 1:
				ImageLoaderManager.getIntance().display(getActivity(), brandList.get(position).logo, iv_brandicon2, R.drawable.call_ad, R.drawable.call_ad);
				iv_brandname2.setText(brandList.get(position).brand);
				iv_branddesc2.setText(brandList.get(position).remark);
				brandname2 = brandList.get(position).brand;
				break;
			case 2:
				ImageLoaderManager.getIntance().display(getActivity(), brandList.get(position).logo, iv_brandicon3, R.drawable.call_ad, R.drawable.call_ad);
				iv_brandname3.setText(brandList.get(position).brand);
				iv_branddesc3.setText(brandList.get(position).remark);
				brandname3 = brandList.get(position).brand;
				break;
			case 3:
				ImageLoaderManager.getIntance().display(getActivity(), discountList.get(0).thumb, iv_youhui1, R.drawable.call_ad, R.drawable.call_ad);
				disurl1 = discountList.get(0).url;
				youhuiname1 = discountList.get(0).title;
				break;
			case 4:
				ImageLoaderManager.getIntance().display(getActivity(), discountList.get(1).thumb, iv_youhui2, R.drawable.call_ad, R.drawable.call_ad);
				disurl2 = discountList.get(1).url;
				youhuiname2 = discountList.get(1).title;
				break;
			default:
				break;
			}
		}
		
		/***************************************商品种类图标区************************************************/
		/**按页分组的分类集合*/
		ArrayList<ArrayList<HomeCategoryModel>> lists = null;
		/**
		 * Rebuilds the category pager: removes the old pages and dots, splits the categories into
		 * pages of 8, then adds one 4-column grid and one dot per page before setting a new
		 * MyPagerAdapter.
		 */
		private void setHorlGridView() {
			
			vp_id.removeAllViews();
			myPagerAdapter = null;

			ll_vp_selected_index.removeAllViews();
			
			lists = initGridViewData();

			grids = new ArrayList<GridView>();
			int gv_padding_lr = (int) getResources().getDimension(R.dimen.arrow);
			int gv_padding_top = (int) getResources().getDimension(
					R.dimen.arrow);
			int gv_spacing = (int) getResources().getDimension(
					R.dimen.chat_gv_spacing);
			int chat_dot_margin_lr = (int) getResources().getDimension(
					R.dimen.chat_dot_margin_lr);
			int chat_dot_wh = (int) getResources()
					.getDimension(R.dimen.chat_dot_wh);
			
			for (int index = 0; index < lists.size(); index++) {
				final ArrayList<HomeCategoryModel> l = lists.get(index);
				// The height depends on the first page: more than 4 categories there means two
				// icon rows and the taller grid_h1 and vp_h1 sizes; 4 or fewer use the one-row
				// sizes. It is set again for each page with the same result.
				if (lists.get(0).size()>4) {
					ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.grid_h1)));
					vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)getResources().getDimension(R.dimen.vp_h1)));
				}else {
					ll_icon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.grid_h_one)));
					vp_id.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)getResources().getDimension(R.dimen.vp_h)));
				}
				if (l != null) {
					GridView gv = new GridView(getActivity());
					gv.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					gv.setVerticalScrollBarEnabled(false);
					gv.setNumColumns(columns);
					gv.setPadding(gv_padding_lr, 25,
							gv_padding_lr, 0);
					gv.setHorizontalSpacing(gv_spacing);
					// gridview的适配器设置
					 imageAdapter = new HomeGridAdapter(getActivity(),
					 l);
					gv.setAdapter(imageAdapter);
					gv.setSelector(R.color.white);
					// 分类图标的点击事件
					gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							// l is this page's own list, so position indexes within the page.
							HomeCategoryModel cmodel = l.get(position);
							ClassIficationListActitiy.classtype = "cate";
		        	   		ClassIficationListActitiy.value = cmodel.id;
		        	   		ClassIficationListActitiy.type = "sort";
		        	   		ClassIficationListActitiy.title = cmodel.name;
		        	   		startActivity(new Intent(getActivity(),ClassIficationListActitiy.class));

						}

					});
					grids.add(gv);
					// 添加分类页下的点
					ImageView iv = new ImageView(getActivity());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							chat_dot_wh, chat_dot_wh);
					lp.leftMargin = chat_dot_margin_lr;
					lp.rightMargin = chat_dot_margin_lr;
					iv.setLayoutParams(lp);
					// The first page's dot gets page_control01 and the others page_control02,
					// matching the pager opening on page 0.
					if (index == 0) {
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
		 * Splits the categories into pages of pageExpressionCount. Each multiple of 8 stores the
		 * open page and starts a new one, and the last index stores the open page. 11 categories
		 * give pages of indexes 0-7 and 8-10, exactly 8 give one page, and none give an empty
		 * result.
		 */
		private ArrayList<ArrayList<HomeCategoryModel>> initGridViewData() {
			ArrayList<ArrayList<HomeCategoryModel>> lists = new ArrayList<ArrayList<HomeCategoryModel>>();
			ArrayList<HomeCategoryModel> list = null;
			// The working copy is refreshed from homecategoryList before splitting.
			setGridView();
			for (int i = 0; i < homecategoryLists.size(); i++) {
				// 新建一个ArrayList集合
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
		 * Replaces the contents of homecategoryLists with the items of homecategoryList.
		 */
		private void setGridView() {
			homecategoryLists.clear();
			if (homecategoryLists != null) {
				homecategoryLists.addAll(homecategoryList);
			}
		}
			
					
		
		/**
		 * 初始化刷新控件
		 * */
		private void initRefreshLoader() {
			// 刷新与加载 回调
			refresh_mall.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

					@SuppressLint("HandlerLeak")
					@Override
					public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
						// Refresh restarts paging and reloads the whole home data, not only the
						// product list, in the first tab's order.
						page = 1;
						type = "sort";
						setTextImageAndColor(tv_goodstype,R.drawable.goodslist_type_down_red,R.color.red);
						setTextImageAndColor(tv_price,R.drawable.goodslist_type_down_w,R.color.black);
						setTextImageAndColor(tv_praise,R.drawable.goodslist_type_down_w,R.color.black);
						iMarketLogic.requestTaoBaoKe();
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								pullToRefreshLayout.refreshFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}

					@SuppressLint("HandlerLeak")
					@Override
					public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
						// Asks for the current page with the current tab's key; page only moves on
						// after a reply with code 1, so a failed load-more is repeated with the
						// same page.
						iMarketLogic.requestTaoBaoKeGoodsSort(type, String.valueOf(page), "", "");
						new Handler() {
							@Override
							public void handleMessage(Message msg) {
								pullToRefreshLayout.loadmoreFinish(0);
							}
						}.sendEmptyMessageDelayed(0, 1000);
					}
				});
		}
		
		/**
		 * Puts image as the right-hand drawable of the TextView and sets its text color. Bounds
		 * are set to the drawable's minimum size because setCompoundDrawables draws nothing
		 * without bounds. The view must be a TextView, or the cast throws.
		 */
		private void setTextImageAndColor(View textview, int image, int color){
		    Drawable nav_up=getResources().getDrawable(image);
		    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		    ((TextView) textview).setCompoundDrawables(null,null, nav_up, null);
		    ((TextView) textview).setTextColor(getResources().getColor(color));
		}
}
