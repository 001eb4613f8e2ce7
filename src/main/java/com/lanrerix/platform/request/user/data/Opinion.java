package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 意见反馈的结果, code 为 0 时提交成功
 */
public class Opinion extends CommonResult {

}
