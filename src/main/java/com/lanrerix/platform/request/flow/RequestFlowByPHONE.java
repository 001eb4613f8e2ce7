/*
 * Looks up flow packages for one phone number with a GET to the flow action, using an op value
 * chosen by the caller. It reads back code, msg, the phone area and a list of packages, each with
 * id, operators, my_price and packet_flow. The request and parsing match RequestFlowPickup line
 * for line.
 */
package com.lanrerix.platform.request.flow;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.flow.data.FlowDetail;
import com.lanrerix.platform.request.flow.data.FlowResult;

import java.util.ArrayList;
import java.util.List;

public class RequestFlowByPHONE extends BaseRequest<FlowResult> {

    public String phone;
    /**
     * Sent unchanged as the op parameter with no default, so the operation depends entirely on
     * what the caller assigns before the build.
     */
    public String op;

    public RequestFlowByPHONE(IReturnCallback<FlowResult> callBack) {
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
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("op", op);
        request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("phone", phone);
    }

    @Override
    protected void parseData(FlowResult result, IResponseItem response) {
        Object obj = response.getResultData();
        // For any other reply shape, code, msg, phone_area and flowList all keep the values
        // getResultObj gave them.
        if (obj instanceof BaseItem) {
            BaseItem item = (BaseItem) response.getResultData();
            result.code = item.getInt("code");
            result.msg = item.getString("msg");
            //手机归属地
            result.phone_area = item.getString("data|phone_area");
            // flowList is created only when data|flow_list exists; an empty array gives an empty
            // ArrayList.
            List<BaseItem> items = item.getItems("data|flow_list");
            if (items != null) {
                result.flowList = new ArrayList<FlowDetail>();
                for (BaseItem object_by_key : items) {
                    // Unlike RequestFlowinfo, entries here do not read phone_fee_price, so that
                    // field stays at its FlowDetail default.
                    FlowDetail detail = new FlowDetail();
                    detail.id = object_by_key.getString("id");
                    detail.operators = object_by_key.getString("operators");
                    detail.my_price = object_by_key.getString("my_price");
                    detail.packet_flow = object_by_key.getString("packet_flow");
                    result.flowList.add(detail);
                }
            }
        }

    }

    @Override
    protected String getTypeURL() {
        // Shares the flow act with the other flow requests; only the op value and the extra
        // parameters tell them apart.
        return "?act=flow&";
    }
}
