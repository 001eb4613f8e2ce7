/*
 * Fetches recommendation statistics for the current member and fills a RecommendItem. parseData
 * reads three member counts, three recharge counts, the share block, an info text, and an ad list
 * that it converts into AdModel objects. buildParams supplies the token and weid from
 * PlatformConfig.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.client.model.AdModel;
import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.member.data.RecommendItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐会员数据
 */
public class RequestRecommend extends BaseRequest<RecommendItem> {

    public RequestRecommend(IReturnCallback<RecommendItem> callBack) {
        super(callBack);
    }

    @Override
    protected RecommendItem getResultObj() {
        return new RecommendItem();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("weid", PlatformConfig.getString("wedid"));
    }

    @Override
    protected void parseData(RecommendItem result, IResponseItem response) {
        // If the reply is not a BaseItem nothing is copied, not even code and msg.
        if (!(response.getResultData() instanceof BaseItem)) {
            return;
        }
        BaseItem item = (BaseItem) response.getResultData();
        result.code = item.getInt("code");
        result.msg = item.getString("msg");
        // Counts come from parallel objects: data|membercount and data|rechargecount each hold
        // count1 to count3, which are read as strings into the matching numbered fields.
        result.membercount1 = item.getString("data|membercount|count1");
        result.membercount2 = item.getString("data|membercount|count2");
        result.membercount3 = item.getString("data|membercount|count3");
        result.rechargecount1 = item.getString("data|rechargecount|count1");
        result.rechargecount2 = item.getString("data|rechargecount|count2");
        result.rechargecount3 = item.getString("data|rechargecount|count3");

        // Share url, title, thumb and desc all come from the nested data|share object.
        result.url = item.getString("data|share|url");
        result.title = item.getString("data|share|title");
        result.thumb = item.getString("data|share|thumb");
        result.desc = item.getString("data|share|desc");
        result.info = item.getString("data|info");
        List<BaseItem> list = item.getItems("data|adlist");
        // A missing adlist keeps every field above but leaves adList unassigned; an empty adlist
        // gives an empty list.
        if (list == null) {
            return;
        }
        result.adList = new ArrayList<AdModel>();
        for (BaseItem baseItem : list) {
            // Only title, url and thumb are set on each AdModel; any other ad fields in the reply
            // are ignored.
            AdModel ad = new AdModel();
            ad.title = baseItem.getString("title");
            ad.url = baseItem.getString("url");
            ad.thumb = baseItem.getString("thumb");
            result.adList.add(ad);
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=myrecommended&";
    }
}
