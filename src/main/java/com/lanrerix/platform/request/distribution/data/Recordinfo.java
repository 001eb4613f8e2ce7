/*
 * Plain data holder for one record's order time, coin, money and status strings.
 */
package com.lanrerix.platform.request.distribution.data;

import com.lanrerix.platform.base.data.CommonResult;

public class Recordinfo  extends CommonResult {
    public String ordertime;
    public String coin;
    public String money;
    public String status;
}
