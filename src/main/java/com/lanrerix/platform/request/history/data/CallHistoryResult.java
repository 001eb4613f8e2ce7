package com.lanrerix.platform.request.history.data;

import com.lanrerix.platform.base.data.CommonResult;

/**
 * 通话记录查询的结果, code 为 0 时有记录
 */
public class CallHistoryResult extends CommonResult {

}
