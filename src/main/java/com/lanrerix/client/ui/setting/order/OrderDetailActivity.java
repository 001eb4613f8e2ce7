/*
 * Shows one order's details and lets the user pay an unpaid order through Alipay or WeChat.
 * onCreate asks marketLogic for the details of the static orderid, and the reply arrives later in
 * handleStateMessage, which fills the views. The pay button branches on the static order's
 * paytype. For Alipay, check() runs on a worker thread; its SDK_CHECK_FLAG message leads to pay(),
 * whose own worker posts SDK_PAY_FLAG with the result. For WeChat, the server is asked for a
 * prepay order, and that reply is signed and sent by getWXPlay; orderid and order are static and
 * must be set before this screen starts.
 */
package com.lanrerix.client.ui.setting.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.component.widget.ScrollListView;
import com.lanrerix.client.component.wx.MD5;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.client.ui.adapter.OrderDetailAdapter;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.config.PlatformConfig;
import com.lanrerix.platform.request.market.order.data.MyOrder;
import com.lanrerix.platform.request.market.order.data.OrderDetailResult;
import com.lanrerix.platform.request.shopcart.order.data.SubmitOrdersItem;
import com.lanrerix.platform.utils.PayResult;
import com.lanrerix.platform.utils.SignUtils;
import com.lanrerix.platform.utils.StringUtil;
import com.lanrerix.shop5_sm.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private ScrollListView lv_orderlist;
    private TextView tv_od_consigneename;
    private TextView tv_od_phone;
    private TextView tv_od_address;
    private TextView tv_storename;
    private TextView tv_ordernum;
    private TextView tv_sendtypestr;
    private TextView tv_paytypestr;
    private TextView tv_total;
    private TextView tv_ordtime;
    private LinearLayout ll_express;
    private LinearLayout ll_pay;
    private OrderDetailAdapter adapter;
    /**
     * Read from class state rather than from the launching Intent, so it must be assigned before
     * the screen opens; it keys both the detail request and the express query screen.
     */
    public static String orderid;
    /**
     * Decides whether the pay row is shown and which payment path tv_pay takes; when null, the pay
     * row is never made visible here and tv_pay does nothing.
     */
    public static MyOrder order;
    public static boolean isbuy = false;
    private IMarketLogic marketLogic;
    private TextView tv_dikuo;
    private TextView tv_yungfei;
    private LinearLayout ll_dikuo;
    private TextView tv_pay;
    /**
     * Message codes posted from the Alipay worker threads back through sendMessage; they share one
     * switch with the logic-layer codes, so they must stay distinct from them.
     */
    public static final int SDK_PAY_FLAG = 11;
    public static final int SDK_CHECK_FLAG = 22;
    public String orderName = "商品";
    public String orderContent = "商品";
    /**
     * Inputs to getOrderInfo; out_trade_no and orderMoney are overwritten from the order before
     * every Alipay attempt, while the name and body stay fixed.
     */
    public String orderMoney = "0.01";
    public String out_trade_no;
    private TextView tv_remark;
    private TextView tv_express_query;
    private RelativeLayout rl_kuaidiorder;
    private TextView tv_kuaidiorder;
    private IWXAPI api;
    /**
     * Seconds since the epoch, captured once in initViews and reused for every WeChat request made
     * from this screen instance.
     */
    private String timeStamp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.orderdetailactivity);
        // The same configured app id is used to create and to register the WeChat handle, which
        // getWXPlay later uses to send the payment request.
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.getString("wxappid"));
        api.registerApp(PlatformConfig.getString("wxappid"));
        // The request is asynchronous; its result comes back later through handleStateMessage,
        // which writes into the views bound by initViews.
        marketLogic.requestOrderDetails(orderid);
        initViews();
    }

    private void initViews() {
        View left_ll = findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        left_ll.setOnClickListener(this);
        TextView center = (TextView) findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText("订单详情");

        lv_orderlist = (ScrollListView) findViewById(R.id.lv_orderlist);

        tv_od_consigneename = (TextView) findViewById(R.id.tv_od_consigneename);
        tv_od_phone = (TextView) findViewById(R.id.tv_od_phone);
        tv_od_address = (TextView) findViewById(R.id.tv_od_address);
        tv_storename = (TextView) findViewById(R.id.tv_storename);
        tv_ordernum = (TextView) findViewById(R.id.tv_ordernum);
        tv_sendtypestr = (TextView) findViewById(R.id.tv_sendtypestr);
        tv_paytypestr = (TextView) findViewById(R.id.tv_paytypestr);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_ordtime = (TextView) findViewById(R.id.tv_ordtime);

        ll_dikuo = (LinearLayout) findViewById(R.id.ll_dikuo);
        tv_yungfei = (TextView) findViewById(R.id.tv_yungfei);
        tv_dikuo = (TextView) findViewById(R.id.tv_dikuo);
        rl_kuaidiorder = (RelativeLayout) findViewById(R.id.rl_kuaidiorder);
        tv_kuaidiorder = (TextView) findViewById(R.id.tv_kuaidiorder);
        tv_remark = (TextView) findViewById(R.id.tv_remark);

        tv_express_query = (TextView) findViewById(R.id.tv_express_query);
        tv_express_query.setOnClickListener(this);

        ll_express = (LinearLayout) findViewById(R.id.ll_express);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        tv_pay.setOnClickListener(this);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);

        // Only status "0" makes the pay row visible here; other statuses, or a null order, leave
        // it as the layout declares.
        if (order != null) {
            if (order.status.equals("0")) {
                ll_pay.setVisibility(View.VISIBLE);
            }
        }

        // Taken here so the value exists before any WeChat prepay reply reaches getWXPlay.
        timeStamp=String.valueOf(genTimeStamp());

    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            // Fills every view from the OrderDetailResult; a null payload leaves the screen
            // unchanged.
            case 1342177340:// 订单详情加载成功
                OrderDetailResult od = (OrderDetailResult) msg.obj;
                if (od != null) {
                    tv_od_consigneename.setText(od.address.realname);
                    tv_od_phone.setText(od.address.mobile);
                    // The four address parts are joined with no separator, e.g. province "A", city
                    // "B", area "C", address "D" shows as "ABCD".
                    tv_od_address.setText(od.address.province + od.address.city
                            + od.address.area + od.address.address);
                    tv_storename.setText(od.wechatsName);// 店铺
                    tv_ordernum.setText(od.ordersn);

                    adapter = new OrderDetailAdapter(OrderDetailActivity.this,
                            od.goodslist);
                    lv_orderlist.setAdapter(adapter);
                    // sendtype "1" shows the courier name when present, otherwise the express
                    // label; "2" shows the since label; any other value leaves the text untouched.
                    if (od.sendtype.equals("1")) {

                        if (!StringUtil.isEmpty(od.expresscom)) {
                            tv_sendtypestr.setText(od.expresscom);
                        } else {
                            tv_sendtypestr.setText(getString(R.string.express));
                        }
                    } else if (od.sendtype.equals("2")) {
                        tv_sendtypestr.setText(getString(R.string.since));
                    }

                    // paytype "1" maps to the zhifubao label and "2" to the weixin label, the same
                    // codes onClick uses to pick the payment path.
                    if (od.paytype.equals("1")) {
                        tv_paytypestr.setText(getString(R.string.zhifubao));
                    } else if (od.paytype.equals("2")) {
                        tv_paytypestr.setText(getString(R.string.weixin));
                    }

                    if(!StringUtil.isEmpty(od.expresssn)){
                        tv_kuaidiorder.setText(od.expresssn);
                        rl_kuaidiorder.setVisibility(View.VISIBLE);
                    }else{
                        rl_kuaidiorder.setVisibility(View.GONE);
                    }


                    // The deduction row appears only for a positive phone_fee_price; e.g. "2.5"
                    // shows max_phone_fee coins deducting 2.5 yuan, while "0" leaves the row as
                    // declared.
                    if ((Double.valueOf(od.phone_fee_price) - 0) > 0) {
                        ll_dikuo.setVisibility(View.VISIBLE);
                        tv_dikuo.setText(od.max_phone_fee + "金币抵扣"
                                + od.phone_fee_price + "元");
                    }
                    // The express section is hidden for status "0" and shown for every other
                    // status.
                    if (od.status.equals("0")) {
                        ll_express.setVisibility(View.GONE);
                    } else {
                        ll_express.setVisibility(View.VISIBLE);
                    }
                    tv_yungfei.setText(getString(R.string.rmb) + od.dispatchprice);

                    // shop_type "0" shows total with the currency prefix; "1" shows price exactly
                    // as given, with no prefix; other values leave the total unchanged.
                    if(od.shop_type.equals("0")){
                        tv_total.setText(getString(R.string.rmb) + od.total);
                    }else if(od.shop_type.equals("1")){
                        tv_total.setText(od.price);
                    }

                    tv_ordtime
                            .setText(getString(R.string.xiadan) + od.createtime);
                    tv_remark.setText(od.remark);

                }
                break;
            // Carries the raw result string from the pay() worker. "9000" closes the screen after
            // a success toast, and "8000" only reports that the result is pending. Anything else
            // reports failure and keeps the screen open.
            case SDK_PAY_FLAG:
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")){
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就判断为支付失败
                        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            // Posted by check(): true continues into pay(), while false asks the user to install
            // the Alipay client.
            case SDK_CHECK_FLAG:
                Boolean ischeck=(Boolean)msg.obj;
                if (ischeck) {
                    pay(OrderDetailActivity.this);
                }else{
                    Toast.makeText(OrderDetailActivity.this, "请先安装支付宝客户端", Toast.LENGTH_SHORT).show();
                }
                break;
            // The prepay reply carries the server-issued ids that getWXPlay signs and sends.
            case 1342177352:// 微信支付预下单成功

                SubmitOrdersItem soi = (SubmitOrdersItem) msg.obj;
                getWXPlay(soi);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initLogics() {
        super.initLogics();
        // Supplies marketLogic for the detail and WeChat prepay requests.
        marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.tv_express_query:// 快递查询
                // The order id is handed over through a static field, in the same way this screen
                // receives its own, rather than through Intent extras.
                ExpressQueryActivity.orderid = orderid;
                startActivity(new Intent(this, ExpressQueryActivity.class));
                break;
            case R.id.tv_pay:
                if(order != null) {
                    // For Alipay, the trade number and amount come from the order, and check()
                    // starts the account check whose reply leads to pay(). For WeChat, only the
                    // order id goes to the server, and the reply arrives as the prepay message.
                    if(order.paytype.equals("1")){
                        out_trade_no = order.id;
                        orderMoney = order.price;
                        check();
                    }else if(order.paytype.equals("2")){
                        marketLogic.requestWXPlay(order.id);
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * Builds the Alipay request string, signs it, and runs the blocking PayTask.pay on a new
     * thread, posting its result as SDK_PAY_FLAG; an exception while building shows a retry toast
     * instead.
     */
    public void pay(final Activity context) {

        try {

            String orderInfo = getOrderInfo(orderName, orderContent, orderMoney);

            // The signature covers orderInfo exactly as built, and only the signature is
            // URL-encoded, so the parameter string must not change after this point.
            String sign = sign(orderInfo);
            try {
                // 仅需对sign 做URL编码
                sign = URLEncoder.encode(sign, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // 完整的符合支付宝参数规范的订单信息
            final String payInfo = orderInfo + "&sign=\"" + sign + "\"&"
                    + getSignType();

            // PayTask.pay blocks, hence the worker thread; its result reaches the UI only through
            // sendMessage.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(context);
                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payInfo);
                    sendMessage(SDK_PAY_FLAG, result);

                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            showToast("支付失败，请重试1");
        }

    }
    /**
     * check whether the device has authentication alipay account.
     * 查询终端设备是否存在支付宝认证账户
     *
     */
    public void check() {
        // checkAccountIfExist runs off the main thread, and its boolean returns as SDK_CHECK_FLAG.
        Runnable checkRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(OrderDetailActivity.this);
                // 调用查询接口，获取查询结果
                boolean isExist = payTask.checkAccountIfExist();

                sendMessage(SDK_CHECK_FLAG, isExist);
            }
        };

        Thread checkThread = new Thread(checkRunnable);
        checkThread.start();

    }


    /**
     * get the sdk version. 获取SDK版本号
     *
     */
    public void getSDKVersion() {
        // Reads the SDK version on the calling thread and shows it as a toast.
        PayTask payTask = new PayTask(this);
        String version = payTask.getVersion();
        Toast.makeText(this,version, Toast.LENGTH_SHORT).show();
    }

    /**
     * create the order info. 创建订单信息
     *
     */
    public String getOrderInfo(String subject, String body, String price) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PlatformConfig.getString("partner") + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + PlatformConfig.getString("seller") + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + PlatformConfig.getString("notify_url") + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 未付款交易的超时时间：30分钟
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each value is wrapped in double quotes and pairs are joined with &, e.g.
        // partner="P"&seller_id="S"&out_trade_no="42"&subject="X"..., with the fixed service and
        // payment settings after the per-order fields.
        return orderInfo;
    }


    /**
     * generate an order number from the current time and a random number.
     * 生成订单号
     *
     */
    public String getOutTradeNo() {
        // Ten digits for month, day, hour, minute and second, then the text of a random int, cut
        // to 15 characters; e.g. "0315143005" + "123456789" gives "031514300512345".
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
                Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    public String sign(String content) {
        // RSA signing with the configured private key, matching the sign_type that getSignType
        // appends.
        return SignUtils.sign(content, PlatformConfig.getString("rsa_private"));
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Appends name=value& for each pair in list order, then key= and the configured API key, and
     * returns the MD5 digest of the result. The list order therefore fixes the signed text, e.g.
     * appid=A&noncestr=N&...&timestamp=T&key=K.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append(PlatformConfig.getString("wxapikey"));

        String appSign =MD5.getMessageDigest(sb.toString().getBytes());
        Log.e("orion",appSign);
        return appSign;
    }

    private long genTimeStamp() {
        // Whole seconds, e.g. 1700000000123 ms becomes 1700000000.
        return System.currentTimeMillis()/ 1000;
    }

    /**
     * Copies the server's prepay fields into a PayReq, adds the screen's timestamp and the fixed
     * package value, signs them and hands the request to the WeChat app.
     */
    private void getWXPlay(SubmitOrdersItem soi){
        PayReq req = new PayReq();

        req.appId = soi.appid;
        req.partnerId = soi.mch_id;
        req.prepayId = soi.prepay_id;
        req.nonceStr = soi.nonce_str;
        req.timeStamp =this.timeStamp ;
        req.packageValue = "Sign=WXPay";
        // Pairs are added in alphabetical order of name, and genAppSign keeps that order when
        // building the signed string.
        List<NameValuePair> signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        req.sign = genAppSign(signParams);
        req.extData = "app data"; // optional
        Toast.makeText(this, "正常调起支付", Toast.LENGTH_SHORT).show();
        api.sendReq(req);
    }

}
