/*
 * Fetches one page of promoter entries for a weid with a GET to the promote action and maps the
 * JSON reply into a PromoterResult. buildParams sends the caller's weid and page along with the
 * stored token. parseData copies code and msg, then turns each entry under data|list into a
 * PromoterDetail. A single top-level is_promote_user flag is attached to every entry.
 */
package com.lanrerix.platform.request.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.exchange.data.PromoterDetail;
import com.lanrerix.platform.request.exchange.data.PromoterResult;

import java.util.ArrayList;
import java.util.List;

public class RequestPromoter extends BaseRequest<PromoterResult> {
    public String weid;
    /**
     * Kept as a string and passed through as given; no paging arithmetic happens here.
     */
    public String page;

    public RequestPromoter(IReturnCallback<PromoterResult> callBack) {
        super(callBack);
    }

    @Override
    protected PromoterResult getResultObj() {
        return new PromoterResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("weid", weid );
        request.addParam("page", page);
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(PromoterResult result, IResponseItem response) {
        Object obj = response.getResultData();
        // A reply that is not a BaseItem leaves code, msg and promoterList as getResultObj created
        // them.
        if (obj instanceof BaseItem) {
            BaseItem item = (BaseItem) response.getResultData();
            result.code = item.getInt("code");
            result.msg = item.getString("msg");
            // Read once from data and copied into every detail below, so all entries on a page
            // carry the same value.
            String is_promote_user = item.getString("data|is_promote_user");
            //Promoter
            List<BaseItem> items = item.getItems("data|list");
            // promoterList is replaced only when data|list is present. An empty list yields an
            // empty ArrayList, while a missing list leaves the field as the new PromoterResult had
            // it.
            if (items != null) {
                result.promoterList = new ArrayList<PromoterDetail>();
                for (BaseItem object_by_key : items) {
                    PromoterDetail detail = new PromoterDetail();
                    detail.weid = object_by_key.getString("weid");
                    detail.name = object_by_key.getString("name");
                    detail.original = object_by_key.getString("original");
                    detail.thumb = object_by_key.getString("thumb");
                    detail.give_phone_fee = object_by_key.getString("give_phone_fee");
                    // The share|title, share|desc, share|thumb and share|url keys of each entry
                    // are flattened into fields with the share_ prefix.
                    detail.share_title = object_by_key.getString("share|title");
                    detail.share_desc = object_by_key.getString("share|desc");
                    detail.share_thumb = object_by_key.getString("share|thumb");
                    detail.share_url = object_by_key.getString("share|url");
                    detail.is_promote = object_by_key.getString("is_promote");
                    detail.is_promote_user = is_promote_user;
                    result.promoterList.add(detail);
                }
            }
        }
    }
    @Override
    protected String getTypeURL() {
        // Same act as RequestBePromoter; this request is told apart by sending page and no op
        // value.
        return "?act=promote&";
    }
}
