/*
 * Sends a GET to the promote action with op=post for one weid and turns the JSON reply into a
 * BePromoterResult carrying code, msg and info. The caller sets weid, buildParams reads it
 * together with the stored token, and parseData fills the result only when the reply data is a
 * BaseItem.
 */
package com.lanrerix.platform.request.exchange;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.exchange.data.BePromoterResult;

public class RequestBePromoter extends BaseRequest<BePromoterResult> {
    /**
     * Read only inside buildParams, so it has to be assigned before the request is built.
     */
    public String weid;

    public RequestBePromoter(IReturnCallback<BePromoterResult> callBack) {
        super(callBack);
    }

    @Override
    protected BePromoterResult getResultObj() {
        return new BePromoterResult();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        request.addParam("weid", weid);
        request.addParam("op", "post");
        // The token is looked up in PlatformConfig each time parameters are built, so a token
        // stored later is picked up by the next build.
        request.addParam("token", PlatformConfig.getString("token"));
    }

    @Override
    protected void parseData(BePromoterResult result, IResponseItem response) {
        Object obj = response.getResultData();
        // Any other reply shape leaves the result exactly as getResultObj created it, with code,
        // msg and info untouched.
        if (obj instanceof BaseItem) {
            BaseItem item = (BaseItem) response.getResultData();
            result.code = item.getInt("code");
            result.msg = item.getString("msg");
            // info is the only payload field read, taken with the pipe-joined key data|info.
            result.info = item.getString("data|info");
        }
    }

    @Override
    protected String getTypeURL() {
        // The trailing '&' leaves the query open after the act value; RequestPromoter uses the
        // same act but sends page and no op.
        return "?act=promote&";
    }
}
