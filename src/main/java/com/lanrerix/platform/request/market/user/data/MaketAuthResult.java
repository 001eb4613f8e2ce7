package com.lanrerix.platform.request.market.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 商城认证的应答 (失败时显示 msg)
 */
public class MaketAuthResult extends CommonResult {

}
