package com.lanrerix.platform.request.setting.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 切换商家的结果, code 为 0 时切换成功
 */
public class QHSJBean extends CommonResult {

}
