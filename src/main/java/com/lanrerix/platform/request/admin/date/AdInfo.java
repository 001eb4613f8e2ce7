package com.lanrerix.platform.request.admin.date;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 上传, 修改, 删除广告的结果, code 为 0 时成功
 */
public class AdInfo extends CommonResult {

}
