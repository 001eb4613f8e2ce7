/*
 * Posts a mobile number with a ka number and ka password to the "chongzhi_fast" action. parseData
 * then reads code and msg, plus the info, pass and weid values under "data|" keys, into a
 * QuickCZInfo.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.QuickCZInfo;

public class QuickCZRequest extends BaseRequest<QuickCZInfo> {
    /**
     * phone is sent as "mobile", ka as "ka_number" and mima as "ka_pass"; all three must be set
     * before buildParams runs.
     */
    public String phone;

    public String ka;

    public String mima;

    public QuickCZRequest(IReturnCallback<QuickCZInfo> callBack) {
        super(callBack);
    }
    @Override
    protected QuickCZInfo getResultObj() {
        return new QuickCZInfo();
    }
    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.1/webapi.php"+getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.POST);
        request.addParam("submodule", "shangmeng");
        // weid comes from PlatformConfig's "wedid" entry when the request is built, so a later
        // config change affects only requests built after it.
        request.addParam("weid", PlatformConfig.getString("wedid"));
        request.addParam("mobile", phone);
        request.addParam("ka_number", ka);
        request.addParam("ka_pass", mima);
    }

    @Override
    protected void parseData(QuickCZInfo result, IResponseItem response) {
        if(response.getResultData() instanceof BaseItem){
            BaseItem resultItem = (BaseItem) response.getResultData();

            result.code=resultItem.getInt("code");
            result.msg=resultItem.getString("msg");
            // These three reads use "data|"-prefixed keys, while code and msg use plain keys. All
            // five run only when the response data is a BaseItem.
            result.info=resultItem.getString("data|info");
            result.pass=resultItem.getString("data|pass");
            result.weid=resultItem.getString("data|weid");
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=chongzhi_fast&";
    }
}
