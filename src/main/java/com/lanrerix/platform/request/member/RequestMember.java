/*
 * Requests the logged-in member's account information and flattens the reply into a MemberItem.
 * buildParams sends the stored token and weid values as query parameters. parseData copies code,
 * msg and a long run of scalar fields from the data object, then builds gradeList from
 * data|grade_special_right. Every value, including fees and commissions, is kept as the string
 * received.
 */
package com.lanrerix.platform.request.member;

import com.lanrerix.platform.base.data.BaseItem;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.net.base.DataType;
import com.lanrerix.platform.net.request.IResponseItem;
import com.lanrerix.platform.request.BaseRequest;
import com.lanrerix.platform.request.IReturnCallback;
import com.lanrerix.platform.request.distribution.data.Gradinfo;
import com.lanrerix.platform.request.member.data.MemberItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取我的账户信息
 */
public class RequestMember extends BaseRequest<MemberItem> {

    public RequestMember(IReturnCallback<MemberItem> callBack) {
        super(callBack);
    }

    @Override
    protected MemberItem getResultObj() {
        return new MemberItem();
    }

    @Override
    protected void buildParams() {
        request.setUrl("http://203.0.113.10/webapi.php" + getTypeURL());
        request.setDataType(DataType.JSON);
        request.setBodyType(DataType.JSON);
        request.setMethod(DataType.HttpMethod.GET);
        request.addParam("submodule", "shangmeng");
        // Token and weid are looked up from PlatformConfig each time parameters are built, so a
        // token stored before a later request is the one that request sends.
        request.addParam("token", PlatformConfig.getString("token"));
        request.addParam("weid", PlatformConfig.getString("wedid"));

    }

    @Override
    protected void parseData(MemberItem result, IResponseItem response) {
        // A reply that is not a BaseItem leaves every field of the result unset.
        if (!(response.getResultData() instanceof BaseItem)) {
            return;
        }
        BaseItem item = (BaseItem) response.getResultData();
        result.code = item.getInt("code");
        result.msg = item.getString("msg");
        result.phone_fee = item.getString("data|phone_fee");
        result.recommended_fee = item.getString("data|recommended_fee");
        result.exchange_fee = item.getString("data|exchange_fee");
        result.shareurl = item.getString("data|shareurl");
        result.from_user2 = item.getString("data|from_user2");
        result.sex = item.getString("data|sex");
        result.birthday = item.getString("data|birthday");
        result.headimage = item.getString("data|headimage");
        result.weixin = item.getString("data|weixin");
        result.share_get= item.getString("data|share_get");
        
        result.commissionFirstTitle=item.getString("data|commissionFirstTitle");
        result.commissionFirst=item.getString("data|commissionFirst");
        result.commissionSecondTitle=item.getString("data|commissionSecondTitle");
        result.commissionSecond=item.getString("data|commissionSecond");
        result.commissionThirdTitle=item.getString("data|commissionThirdTitle");
        result.commissionThird=item.getString("data|commissionThird");
        result.sellerSpecialRight=item.getString("data|sellerSpecialRight");
        result.agentSpecialRight=item.getString("data|agentSpecialRight");

        // Three keys are renamed here: data|name becomes vip_name, data|thumb becomes vip_pic, and
        // data|code becomes currentgrade. The code inside data is therefore kept apart from the
        // top-level code read above.
        result.vip_name = item.getString("data|name");
        result.vip_pic = item.getString("data|thumb");
        result.currentgrade = item.getString("data|code");
        result.is_gudong = item.getString("data|is_gudong");
        result.gudong_balance = item.getString("data|gudong_balance");
        // All scalar fields are assigned before this check. A reply without a grade_special_right
        // array still yields full account data, with gradeList left unassigned.
        List<BaseItem> list = item.getItems("data|grade_special_right");
        if (list == null) {
            return;
        }
        result.gradeList = new ArrayList<Gradinfo>();
        for (BaseItem baseItem : list) {
            Gradinfo grade = new Gradinfo();
            // For each grade, the JSON name goes into grade_desc and the entry's own
            // grade_special_right text goes into vip_desc.
            grade.id=baseItem.getString("id");
            grade.code = baseItem.getString("code");
            grade.grade_desc = baseItem.getString("name");
            grade.vip_desc = baseItem.getString("grade_special_right");
            result.gradeList.add(grade);
        }
    }
    @Override
    protected String getTypeURL() {
        return "?act=myaccountinfo&";
    }
}
