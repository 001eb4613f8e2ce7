/*
 * Reports a tbk order number to the server under the shangmeng submodule, naming the user by the
 * userid and token stored in PlatformConfig. It reads back only a status code and message into
 * GoodsListTypeResult.
 */
package com.lanrerix.platform.request.taobaoke;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.taobaoke.data.GoodsListTypeResult;

public class RequestTaoBaoKePlaceOrder extends BaseRequest<GoodsListTypeResult> {

    public RequestTaoBaoKePlaceOrder(IReturnCallback<GoodsListTypeResult> callBack) {
        super(callBack);
    }


    @Override
    protected GoodsListTypeResult getResultObj() {
        return new GoodsListTypeResult();
    }

    public String member_id;
    public String cs_id;
    public String ordersn;

    @Override
    protected void buildParams() {

        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        // userid and token are read from PlatformConfig each time the parameters are built, so
        // they reflect the values stored at that moment.
        request.addParam("user_id", PlatformConfig.getString("userid"));
        request.addParam("token",PlatformConfig.getString("token"));
        // ordersn must be set by the caller before the request is built, because it is read here
        // as it stands.
        request.addParam("ordersn",ordersn);

    }

    @Override
    protected void parseData(GoodsListTypeResult result, IResponseItem response) {

        if (response.getResultData() instanceof BaseItem) {

            BaseItem resultItem = (BaseItem) response.getResultData();

            // Only code and msg are read; any other data in the reply is ignored.
            result.code = resultItem.getInt("code");
            result.msg = resultItem.getString("msg");



        }

    }

    @Override
    protected String getTypeURL() {
        return "?act=tbkOrder&";
    }

}
