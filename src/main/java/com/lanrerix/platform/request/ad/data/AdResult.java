package com.lanrerix.platform.request.ad.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 管理员查询某个广告位的结果, code 为 0 时成功
 */
public class AdResult extends CommonResult {

}
