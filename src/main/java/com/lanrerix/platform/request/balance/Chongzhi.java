/*
 * Redeems a recharge card. A JSON POST carries the stored token together with the card number and
 * password taken from ka_no and ka_psw. The reply's code, msg, info and weid are then copied into
 * a ChongzhiResult.
 */
package com.lanrerix.platform.request.balance;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.balance.data.ChongzhiResult;

/**
 * 充值卡充值接口
 */
public class Chongzhi extends BaseRequest<ChongzhiResult>{
	/**
	 * ka_no and ka_psw must be set before buildParams; they are sent as ka_number and ka_pass.
	 */
	public String ka_no;
	public String ka_psw;
	public String ka_balance;
	//用户登录账号
	public String account;	
	//验证码
	public String verification;
	public int chargeType;
	public int seriesType;
	
	public Chongzhi(IReturnCallback<ChongzhiResult> callBack) {
		super(callBack);
	}
	@Override
	protected ChongzhiResult getResultObj() {
		return new ChongzhiResult();
	}
	@Override
	protected void buildParams() {
		request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());		
		request.setBodyType(DataType.JSON);
		request.setDataType(DataType.JSON);
		request.setMethod(DataType.HttpMethod.POST);
		request.addParam("submodule","shangmeng");
		// The token is fetched from PlatformConfig at build time rather than held by this object.
		request.addParam("token",PlatformConfig.getString("token"));
		request.addParam("ka_number",ka_no);//充值账户代码
		request.addParam("ka_pass",ka_psw);//充值账户密码
	}
	@Override
	protected void parseData(ChongzhiResult result, IResponseItem resultRse) {
		// If the response data is not a BaseItem, result is left as it was.
		if (!(resultRse.getResultData() instanceof BaseItem)) {
			return;
		}
		BaseItem response = (BaseItem) resultRse.getResultData();
		result.code = response.getInt("code");
		result.msg = response.getString("msg");
		result.info = response.getString("data|info");
		result.weid = response.getString("data|weid");
	}
	@Override
	protected String getTypeURL() {		
		return "?act=chongzhi_fenxiao&";
	}
}
