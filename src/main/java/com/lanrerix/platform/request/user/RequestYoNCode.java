/*
 * Makes a GET to the "register_page" action carrying only submodule and the weid from
 * PlatformConfig's "wedid" entry. It reads code, msg and is_verify back into a UserAuthResult.
 * With no fields for the caller to set, every call sends the same parameters as long as that
 * config value stays the same.
 */
package com.lanrerix.platform.request.user;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.user.data.UserAuthResult;

public class RequestYoNCode extends BaseRequest<UserAuthResult> {
    public RequestYoNCode(IReturnCallback<UserAuthResult> callBack) {
        super(callBack);
    }
    @Override
    protected UserAuthResult getResultObj() {
        return new UserAuthResult();
    }
    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.1/webapi.php"+getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("weid", PlatformConfig.getString("wedid"));
    }

    @Override
    protected void parseData(UserAuthResult result, IResponseItem response) {
        if(response.getResultData() instanceof BaseItem){
            BaseItem resultItem = (BaseItem) response.getResultData();

            result.code=resultItem.getInt("code");
            result.msg=resultItem.getString("msg");
            // is_verify is kept as the raw string from "data|is_verify"; no conversion or
            // comparison happens here.
            result.is_verify=resultItem.getString("data|is_verify");
        }
    }

    @Override
    protected String getTypeURL() {
        return "?act=register_page&";
    }
}
