/*
 * Collects an after-sales request for one goods item: the user picks refund or exchange, writes a
 * reason and submits. Submission checks the choice, the reason and the static case_type, then
 * passes goods_id, case_type, the chosen label and the trimmed reason to marketLogic. The reply
 * arrives in handleStateMessage, which closes the screen on success or shows the error text;
 * goods_id and case_type are static and must be set before the screen opens.
 */
package com.lanrerix.client.ui.setting.order;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrerix.client.base.BaseActivity;
import com.lanrerix.client.logic.i.IMarketLogic;
import com.lanrerix.platform.base.LogicFactory;
import com.lanrerix.platform.request.shopcart.order.data.ReturnGoodsResult;
import com.lanrerix.shop5_sm.R;

public class ReturnGoodsActivity extends BaseActivity implements View.OnClickListener{

    private TextView tv_return_money;// 退款
    private TextView tv_return_goods;// 更换货物

    private IMarketLogic marketLogic;
    public static String goods_id="";
    /**
     * Stays empty until a type is tapped; after that it holds the literal label that is sent to
     * the server.
     */
    private String service_type="";
    /**
     * An empty value blocks submission with a not-returnable message.
     */
    public static String case_type="";
    private EditText et_return_reason;// 售后服务原因

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods);
        initViews();
    }

    private void initViews() {
        View left_ll = findViewById(R.id.left_ll);
        left_ll.setVisibility(View.VISIBLE);
        left_ll.setOnClickListener(this);
        TextView center = (TextView) findViewById(R.id.center);
        center.setVisibility(View.VISIBLE);
        center.setText("申请售后");

        tv_return_money=(TextView)findViewById(R.id.tv_return_money);
        tv_return_money.setOnClickListener(this);
        tv_return_goods=(TextView)findViewById(R.id.tv_return_goods);
        tv_return_goods.setOnClickListener(this);

        findViewById(R.id.btn_submit).setOnClickListener(this);

        et_return_reason=(EditText)findViewById(R.id.et_return_reason);

    }

    @Override
    protected void handleStateMessage(Message msg) {
        super.handleStateMessage(msg);
        switch (msg.what) {
            case 1342177378:// 售后申请结果
                ReturnGoodsResult rgr = (ReturnGoodsResult) msg.obj;
                // Code 1 finishes the screen and shows info; any other code keeps the screen open
                // and shows msg.
                if (rgr.code == 1) {
                    finish();
                    showToast(rgr.info);
                }else{
                    showToast(rgr.msg);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initLogics() {
        super.initLogics();
        marketLogic = LogicFactory.getLogicByClass(IMarketLogic.class);
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            // The two choices work as a toggle: the tapped one gets the highlight colour and red
            // background, the other is reset, and service_type records the last tap.
            case R.id.tv_return_money:// 退款
                service_type="退款";
                tv_return_money.setTextColor(getResources().getColor(R.color.tab_font_color_hold));
                tv_return_money.setBackgroundResource(R.drawable.txt_red);
                tv_return_goods.setTextColor(getResources().getColor(R.color.black));
                tv_return_goods.setBackgroundResource(R.drawable.txt_service);
                break;
            case R.id.tv_return_goods:// 更换货物
                service_type="换货";
                tv_return_goods.setTextColor(getResources().getColor(R.color.tab_font_color_hold));
                tv_return_goods.setBackgroundResource(R.drawable.txt_red);
                tv_return_money.setTextColor(getResources().getColor(R.color.black));
                tv_return_money.setBackgroundResource(R.drawable.txt_service);
                break;
            case R.id.btn_submit:// 提交服务
                // The checks run in order (service type, non-blank reason, then case_type), and
                // the first failure shows its toast and sends nothing.
                if(service_type.equals("")){
                    showToast("请选择服务类型");
                    return;
                }
                if(et_return_reason.getText().toString().trim().equals("")){
                    showToast("请填写原因");
                    return;
                }
                if(case_type.equals("")){
                    showToast("该商品不可退货退款，请联系客服");
                    return;
                }
                // The reason is trimmed both when checked and when sent, so text made only of
                // spaces was already rejected above.
                marketLogic.requestReturnGoods(goods_id,case_type,service_type,et_return_reason.getText().toString().trim());
                break;
            default:
                break;
        }
    }
}
