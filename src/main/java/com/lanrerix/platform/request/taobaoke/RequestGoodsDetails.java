/*
 * Fetches the detail of one product. buildParams points the request at the tbk detail action with
 * the static goodsid, and parseData copies the JSON reply into a GoodsDetailsRequest. The
 * product's own fields come from the data|data object, the link and coupon flag come from data,
 * and a list of related items comes from data|orlike. goodsid is static, so every instance shares
 * it, and it must be set before the parameters are built.
 */
package com.lanrerix.platform.request.taobaoke;

import com.lanrerix.client.model.YouLikeaModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.taobaoke.data.GoodsDetailsRequest;

import java.util.ArrayList;
import java.util.List;

public class RequestGoodsDetails extends BaseRequest<GoodsDetailsRequest> {

    public RequestGoodsDetails(IReturnCallback<GoodsDetailsRequest> callBack) {
        super(callBack);
    }


    @Override
    protected GoodsDetailsRequest getResultObj() {
        // A new result is made per call, and parseData fills it in place, so the caller gets
        // whichever fields the reply carried.
        return new GoodsDetailsRequest();
    }

    @Override
    protected void buildParams() {

        // The base URL gets its action from getTypeURL, here ?act=detail&, while submodule, id and
        // weid are added as parameters; the reply and the body are both JSON, sent with GET.
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "tbk");
        // Reads goodsid as it stands at build time, so a value set earlier for a different product
        // is sent unless it is replaced first.
        request.addParam("id", goodsid);
        request.addParam("weid", "19");

    }
    /**
     * Static, so one value serves every instance; a later assignment changes the id for any
     * request that has not yet built its parameters.
     */
    public static String goodsid ;
    public static String apiurl;
    @Override
    protected void parseData(GoodsDetailsRequest result, IResponseItem response) {
        // Only a BaseItem reply is read; for any other result data the result stays as
        // getResultObj created it, so callers should check code before using its fields.
        if (response.getResultData() instanceof BaseItem) {
            BaseItem resultItem = (BaseItem) response.getResultData();
            // Keys join nested field names with '|': 'data|data|id' reads id from the object
            // inside data, while 'data|url' further down reads only one level deep.
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");
            // Every product field is copied as a string with no conversion, so prices, rates and
            // times keep the server's text form.
            result.id = resultItem.getString("data|data|id");
            result.ordid = resultItem.getString("data|data|ordid");
            result.cate_id=resultItem.getString("data|data|cate_id");
            result.ali_id=resultItem.getString("data|data|ali_id");
            result.zc_id=resultItem.getString("data|data|zc_id");
            result.orig_id=resultItem.getString("data|data|orig_id");
            result.num_iid=resultItem.getString("data|data|num_iid");
            result.title=resultItem.getString("data|data|title");
            result.intro=resultItem.getString("data|data|intro");
            result.tags=resultItem.getString("data|data|tags");
            result.nick=resultItem.getString("data|data|nick");
            result.change_price=resultItem.getString("data|data|change_price");
            result.mobilezk=resultItem.getString("data|data|mobilezk");
            result.area=resultItem.getString("data|data|area");
            result.sellerId=resultItem.getString("data|data|sellerId");
            result.uid=resultItem.getString("data|data|uid");
            result.uname=resultItem.getString("data|data|uname");
            result.pic_url=resultItem.getString("data|data|pic_url");
           result.pic_urls=resultItem.getString("data|data|pic_urls");
            result.price=resultItem.getString("data|data|price");
           result.zk_final_price=resultItem.getString("data|data|zk_final_price");
           result.lin=resultItem.getString("data|data|lin");
            result.click_url=resultItem.getString("data|data|click_url");
            result.ding=resultItem.getString("data|data|ding");
           result.volume=resultItem.getString("data|data|volume");
            result.commission=resultItem.getString("data|data|commission");
           result.commission_rate=resultItem.getString("data|data|commission_rate");
            result.tk_commission_rate=resultItem.getString("data|data|tk_commission_rate");
            result.coupon_type=resultItem.getString("data|data|coupon_type");
            result.coupon_price=resultItem.getString("data|data|coupon_price");
            result.coupon_rate=resultItem.getString("data|data|coupon_rate");
            result.coupon_start_time=resultItem.getString("data|data|coupon_start_time");
            result.coupon_end_time=resultItem.getString("data|data|coupon_end_time");
            result.pass=resultItem.getString("data|data|pass");
            result.status=resultItem.getString("data|data|status");
            result.fail_reason=resultItem.getString("data|data|fail_reason");
            result.shop_name=resultItem.getString("data|data|shop_name");
            result.shop_type=resultItem.getString("data|data|shop_type");
            result.item_url=resultItem.getString("data|data|item_url");
            result.ems=resultItem.getString("data|data|ems");
            result.qq=resultItem.getString("data|data|qq");
            result.mobile=resultItem.getString("data|data|mobile");
            result.realname=resultItem.getString("data|data|realname");
            result.hits=resultItem.getString("data|data|hits");
            result.isshow=resultItem.getString("data|data|isshow");
            result.likes=resultItem.getString("data|data|likes");
            result.inventory=resultItem.getString("data|data|inventory");
            result.seo_titl=resultItem.getString("data|data|seo_titl");
            result.seo_keys=resultItem.getString("data|data|seo_keys");
            result.seo_desc=resultItem.getString("data|data|seo_desc");
            result.add_time=resultItem.getString("data|data|add_time");
            result.last_rate_time=resultItem.getString("data|data|last_rate_time");
            result.is_collect_comments=resultItem.getString("data|data|is_collect_comments");
            result.isq=resultItem.getString("data|data|isq");
            result.quan=resultItem.getString("data|data|quan");
            result.quanurl=resultItem.getString("data|data|quanurl");
            result.quankouling=resultItem.getString("data|data|quankouling");
            result.quanshorturl=resultItem.getString("data|data|quanshorturl");
            result.Quan_condition=resultItem.getString("data|data|Quan_condition");
            result.Quan_surplus=resultItem.getString("data|data|Quan_surplus");
            result.Quan_receive=resultItem.getString("data|data|Quan_receive");
            result.tk=resultItem.getString("data|data|tk");
            result.que=resultItem.getString("data|data|que");
            result.quan_pl=resultItem.getString("data|data|quan_pl");
            result.quan_rq=resultItem.getString("data|data|quan_rq");
            result.last_time=resultItem.getString("data|data|last_time");
            result.Quan_id=resultItem.getString("data|data|Quan_id");
            result.desc=resultItem.getString("data|data|desc");
            result.tuisong=resultItem.getString("data|data|tuisong");
            result.is_commend=resultItem.getString("data|data|is_commend");
            result.up_time=resultItem.getString("data|data|up_time");
            // url and is_coupon sit beside the inner data object, not inside it, hence the shorter
            // paths.
            result.url=resultItem.getString("data|url");
            result.is_coupon=resultItem.getString("data|is_coupon");
            // likelist is not assigned when data|orlike is missing, and it becomes an empty list
            // when the array is present but empty, so callers can tell the two cases apart.
            List<BaseItem> likelist = resultItem.getItems("data|orlike");
            if (likelist != null){
                result.likelist = new ArrayList<YouLikeaModel>();
                // Each related item takes only six fields, and the keys are read relative to the
                // list element, not the root.
                for(BaseItem item:likelist){
                    YouLikeaModel gdo = new YouLikeaModel();
                    gdo.id=item.getString("id");
                    gdo.title=item.getString("title");
                    gdo.pic_url=item.getString("pic_url");
                    gdo.coupon_price=item.getString("coupon_price");
                    gdo.price=item.getString("price");
                    gdo.shop_type=item.getString("shop_type");
                   result.likelist.add(gdo);
                }
            }


        }

    }

    @Override
    protected String getTypeURL() {
        // Appended to the base URL in buildParams to select the detail action.
        return "?act=detail&";
    }

}
