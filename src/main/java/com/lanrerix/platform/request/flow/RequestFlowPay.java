/*
 * Checks out a flow order for the selected package id, phone and pay type id with a GET to the
 * flow action using op=checkout. parseData copies the order state and two groups of pay fields
 * from data into a FlowPayinfoResult: one group under ali_ keys and one under wx_ and related
 * keys. Several result fields get names that differ from their reply keys, so use the key strings
 * below when tracing a value.
 */
package com.lanrerix.platform.request.flow;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flow.data.FlowPayinfoResult;

/**
 * 流量订单结算
 */
public class RequestFlowPay extends BaseRequest<FlowPayinfoResult> {

    public String phone;
    /**
     * The package id, as found in the id field of a FlowDetail entry.
     */
    public  String id;
    //支付方式
    public  String paytypeid;
    public RequestFlowPay(IReturnCallback<FlowPayinfoResult> callBack) {
        super(callBack);
    }
    @Override
    protected FlowPayinfoResult getResultObj() {
        return new FlowPayinfoResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("op", "checkout");
        request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("id", id);
        request.addParam("phone", phone);
        // paytypeid is sent as given and is also read back as data|paytypeid into paytype.
        request.addParam("paytypeid", paytypeid);
    }
    @Override
    protected void parseData(FlowPayinfoResult result, IResponseItem response) {
        Object obj = response.getResultData();
        if (obj instanceof BaseItem) {
            BaseItem item = (BaseItem) response.getResultData();
            result.code = item.getInt("code");
            result.msg = item.getString("msg");
            result.id = item.getString("data|id");
            // state goes to status and my_price goes to price, so searching the result for the key
            // names will not find them.
            result.status = item.getString("data|state");
            result.price = item.getString("data|my_price");
            result.paytype = item.getString("data|paytypeid");


            // Both the ali_ group and the wx_ group are read on every reply, whatever paytypeid
            // was sent.
            result.ali_partner = item.getString("data|ali_partner");
            result.ali_seller_id = item.getString("data|ali_seller_id");
            result.ali_private_key = item.getString("data|ali_private_key");
            result.ali_notify_url = item.getString("data|ali_notify_url");
            result.out_trade_no = item.getString("data|out_trade_no");
            //wx
            result.title = item.getString("data|title");
            result.desc = item.getString("data|desc");
            // The wx_ prefix is dropped here: wx_appid goes to appid and wx_mch_id goes to mch_id.
            result.appid = item.getString("data|wx_appid");
            result.mch_id = item.getString("data|wx_mch_id");
            result.nonce_str = item.getString("data|nonce_str");
            result.prepay_id = item.getString("data|prepay_id");
            result.result_code = item.getString("data|result_code");
            result.return_code = item.getString("data|return_code");
            // data|msg goes to return_msg and is separate from the top-level msg read above.
            result.return_msg = item.getString("data|msg");
            result.sign = item.getString("data|sign");
            // data|type lands in trade_type, and the next three drop the wx_ prefix into
            // appsecret, key and confirmpay_url.
            result.trade_type = item.getString("data|type");
            result.appsecret = item.getString("data|wx_appsecret");
            result.key = item.getString("data|wx_key");
            result.confirmpay_url = item.getString("data|wx_confirmpay_url");


        }
    }
    @Override
    protected String getTypeURL() {
        // Same flow act as the other flow requests; op=checkout is what selects this operation.
        return "?act=flow&";
    }
}
