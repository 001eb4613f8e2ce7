/*
 * Plain data holder that adds account identity and owner strings, plus a content string, to the
 * CommonResult fields.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

public class AccountDetail extends CommonResult {
    public String id;
    public String account_type;
    public String account_no;
    public String account_name;
    public String realname;
    public String content;
}
