/*
 * Loads the home page content in one call. buildParams aims the request at the tbk index action
 * with only the submodule parameter, and parseData turns the JSON reply into a TaoBaoKeResult.
 * Besides the code, message and avatar, it fills five lists: ad entries from data|ad, categories
 * from data|cate, products from data|goodslist, headline items from data|toutiao and brands from
 * data|brand. Each list is filled on its own, so a reply missing one array still fills the others.
 */
package com.lanrerix.platform.request.taobaoke;

import com.lanrerix.client.model.ActivityAreaModel;
import com.lanrerix.client.model.BrandModel;
import com.lanrerix.client.model.DiscountModel;
import com.lanrerix.client.model.HomeCategoryModel;
import com.lanrerix.client.model.HomeTopModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.taobaoke.data.TaoBaoKeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页加载广告
 */
public class RequestTaoBaoKe extends BaseRequest<TaoBaoKeResult> {

    public RequestTaoBaoKe(IReturnCallback<TaoBaoKeResult> callBack) {
        super(callBack);
    }

    @Override
    protected TaoBaoKeResult getResultObj() {
        // A new empty result for each call, which parseData then fills in place.
        return new TaoBaoKeResult();
    }

    @Override
    protected void buildParams() {

        // No paging or user parameters are sent; the whole page comes from ?act=index& with
        // submodule tbk.
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "tbk");

    }

    @Override
    protected void parseData(TaoBaoKeResult result, IResponseItem response) {

        // A reply that is not a BaseItem leaves the result as getResultObj made it, with code, msg
        // and every list unset.
        if (response.getResultData() instanceof BaseItem) {

            BaseItem resultItem = (BaseItem) response.getResultData();

            // code is read as an int, while every other field stays a string.
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            // avatar is read from the data object, one level below the root.
            result.avatar = resultItem.getString("data|avatar");
            List<BaseItem> toplist = resultItem.getItems("data|ad");
            // homeTopList is created only when data|ad exists: an empty array gives an empty list,
            // and a missing one leaves the field unassigned. The same rule holds for the four
            // lists below.
            if (toplist != null) {
                result.homeTopList = new ArrayList<HomeTopModel>();
                // The variable is declared outside the loop but gets a new HomeTopModel on each
                // pass, so every list entry is a separate object.
                HomeTopModel tlist = null;
                for (BaseItem item : toplist) {
                    tlist = new HomeTopModel();
                    tlist.id = item.getString("id");
                    tlist.name = item.getString("name");
                    tlist.url = item.getString("url");
                    tlist.img = item.getString("img");
                    tlist.add_time = item.getString("add_time");
                    tlist.ordid = item.getString("ordid");
                    tlist.status = item.getString("status");
                    result.homeTopList.add(tlist);
                }
            }
            List<BaseItem> categorylist = resultItem.getItems("data|cate");
            if (categorylist != null) {
                result.homecategoryList = new ArrayList<HomeCategoryModel>();
                HomeCategoryModel mlist = null;
                // Category entries copy all their fields as strings, including the price and
                // volume bounds and the times, with no parsing or checking.
                for (BaseItem item : categorylist) {
                    mlist = new HomeCategoryModel();
                    mlist.id = item.getString("id");
                    mlist.name = item.getString("name");
                    mlist.ali_id = item.getString("ali_id");
                    mlist.tags = item.getString("tags");
                    mlist.pid = item.getString("pid");
                    mlist.spid = item.getString("spid");
                    mlist.remark = item.getString("remark");
                    mlist.sort = item.getString("sort");
                    mlist.wait_time = item.getString("wait_time");
                    mlist.end_time = item.getString("end_time");
                    mlist.shop_type = item.getString("shop_type");
                    mlist.mix_price = item.getString("mix_price");
                    mlist.max_price = item.getString("max_price");
                    mlist.mix_volume = item.getString("mix_volume");
                    mlist.max_volume = item.getString("max_volume");
                    mlist.ems = item.getString("ems");
                    mlist.thiscid = item.getString("thiscid");
                    mlist.add_time = item.getString("add_time");
                    mlist.status = item.getString("status");
                    mlist.seo_title = item.getString("seo_title");
                    mlist.seo_keys = item.getString("seo_keys");
                    mlist.seo_desc = item.getString("seo_desc");
                    mlist.cateimg = item.getString("cateimg");
                    mlist.thumb = item.getString("thumb");
                    result.homecategoryList.add(mlist);
                }
            }
            List<BaseItem> productlist = resultItem.getItems("data|goodslist");
            if (productlist != null) {
                // Product entries here take ten fields and no url, unlike the category list
                // request, which also reads url.
                result.homeproductList = new ArrayList<ActivityAreaModel>();
                ActivityAreaModel llist = null;
                for (BaseItem item : productlist) {
                    llist = new ActivityAreaModel();
                    llist.id = item.getString("id");
                    llist.pic_url = item.getString("pic_url");
                    llist.title = item.getString("title");
                    llist.coupon_price = item.getString("coupon_price");
                    llist.price = item.getString("price");
                    llist.quan = item.getString("quan");
                    llist.shop_type = item.getString("shop_type");
                    llist.volume = item.getString("volume");
                    llist.is_new = item.getString("is_new");
                    llist.linkurl = item.getString("linkurl");
                    result.homeproductList.add(llist);
                }
            }
            List<BaseItem> remwechatslist = resultItem.getItems("data|toutiao");
            if (remwechatslist != null) {
                // data|toutiao entries become DiscountModel objects holding only title, desc,
                // thumb and url.
                result.discountList = new ArrayList<DiscountModel>();
                DiscountModel rem = null;
                for (BaseItem item : remwechatslist) {
                    rem = new DiscountModel();
                    rem.title = item.getString("title");
                    rem.desc = item.getString("desc");
                    rem.thumb = item.getString("thumb");
                    rem.url = item.getString("url");
                    result.discountList.add(rem);
                }
            }
            List<BaseItem> speciallist = resultItem.getItems("data|brand");
            if (speciallist != null) {
                // Brand entries keep id, logo, brand name and remark, in the same order as the
                // reply's array.
                result.brandList = new ArrayList<BrandModel>();
                BrandModel hsm = null;
                for (BaseItem item : speciallist) {
                    hsm = new BrandModel();
                    hsm.id = item.getString("id");
                    hsm.logo = item.getString("logo");
                    hsm.brand = item.getString("brand");
                    hsm.remark = item.getString("remark");
                    result.brandList.add(hsm);
                }
            }


        }

    }

    @Override
    protected String getTypeURL() {
        // Selects the index action for the URL built in buildParams.
        return "?act=index&";
    }

}
