/*
 * Adds no fields, so it carries only what CommonResult holds.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

public class AccountResult extends CommonResult {
}
