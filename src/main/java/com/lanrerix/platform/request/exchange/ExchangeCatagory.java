/*
 * Plain data holder that pairs an id with a thumb string.
 */
package com.lanrerix.platform.request.exchange;

import com.lanrerix.platform.base.data.CommonResult;

public class ExchangeCatagory extends CommonResult{
    public String id;
    public String thumb;
}
