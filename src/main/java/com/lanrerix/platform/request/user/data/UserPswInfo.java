/*
 * Adds nothing to CommonResult, so a password answer carries only the shared fields.
 */
package com.lanrerix.platform.request.user.data;

import com.lanrerix.platform.base.data.CommonResult;

public class UserPswInfo extends CommonResult {
}
