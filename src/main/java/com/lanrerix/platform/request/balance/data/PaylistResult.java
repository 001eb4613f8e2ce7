package com.lanrerix.platform.request.balance.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 充值套餐列表的结果, code 为 0 时成功
 */
public class PaylistResult extends CommonResult {

}
