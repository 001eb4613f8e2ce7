package com.lanrerix.platform.request.admin.date;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 广告管理员登录的结果, code 为 0 时登录成功
 */
public class AdminInfo extends CommonResult {

}
