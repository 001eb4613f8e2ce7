/*
 * Recharges a phone number with a card by sending phone, card_no and card_pass along with
 * op=recharge and the stored token to the flow action. Only code and msg come back into the
 * FlowResult; all other FlowResult fields are left alone.
 */
package com.lanrerix.platform.request.flow;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flow.data.FlowResult;

public class RequestFlowCardRecharge extends BaseRequest<FlowResult> {
    public String phone;
    public String card_no;
    /**
     * Like the other fields, it is read only when buildParams runs.
     */
    public String card_pass;

    public RequestFlowCardRecharge(IReturnCallback<FlowResult> callBack) {
        super(callBack);
    }

    @Override
    protected FlowResult getResultObj() {
        return new FlowResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        // This is the only flow request here that uses POST. The card number and password go as
        // parameters next to phone.
        request.setMethod(DataType.HttpMethod.POST);
        request.addParam("submodule", "shangmeng");
        request.addParam("op", "recharge");
        request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("phone", phone);
        request.addParam("card_no", card_no);
        request.addParam("card_pass", card_pass);
    }

    @Override
    protected void parseData(FlowResult result, IResponseItem response) {
        Object obj = response.getResultData();
        // Any data block in the reply is ignored here, and a reply that is not a BaseItem leaves
        // code and msg unset.
        if (obj instanceof BaseItem) {
            BaseItem item = (BaseItem) response.getResultData();
            result.code = item.getInt("code");
            result.msg = item.getString("msg");
        }
    }
    @Override
    protected String getTypeURL() {
        return "?act=flow&";
    }
}
