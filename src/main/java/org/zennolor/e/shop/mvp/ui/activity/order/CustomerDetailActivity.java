/*
 * Shows one order item passed in as JSON and lets the user apply for after-sale service on it.
 * initData parses the "json" intent extra into item, addData turns the item's thhbz value into the
 * list of offered service types, and init fills the product views, the quantity picker and a
 * single-choice tag list. Tag clicks set czbz and picker changes set addNumber. The confirm click
 * checks czbz and the description, then posts the form to api/afterSaleApply after a 100 ms delay,
 * and a reply reaching dataNull sets result 200 and closes the screen.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.OrderCustomerBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.SoftHideKeyBoardUtil;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.Utils;
import org.zennolor.e.shop.view.AmountView;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.flowlayout.FlowLayout;
import org.zennolor.e.shop.view.flowlayout.TagAdapter;
import org.zennolor.e.shop.view.flowlayout.TagFlowLayout;
import org.zennolor.e.shop.view.glide.GlideHelper;

public class CustomerDetailActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.ivOrderSinglePhoto)
    ImageView ivOrderSinglePhoto;
    @BindView(R.id.tvOrderGoodsDescribe)
    TextView tvOrderGoodsDescribe;
    @BindView(R.id.tvOrderGoodsPrice)
    TextView tvOrderGoodsPrice;
    @BindView(R.id.linSingleGoods)
    LinearLayout linSingleGoods;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.amountView)
    AmountView amountView;
    @BindView(R.id.tvOrderCustomerQuest)
    EditText tvOrderCustomerQuest;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvOrderCustomerConfirmNumb)
    TextView tvOrderCustomerConfirmNumb;
    /**
     * Raw intent extra; when it is empty, item stays null and cList stays empty, so czbz can never
     * leave 0 and confirm only shows the type prompt.
     */
    String json;
    /**
     * Copied from the item; addData reads it to decide which service types to offer.
     */
    int thhbz;
    OrderCustomerBean.DataBeanX.DataBean.SpxxBean item;
    /**
     * Fixed label table: index 0 (退货, return) becomes czbz 1 and index 1 (换货, exchange) becomes
     * czbz 2 in the tag click handler.
     */
    String[] customers = {"退货", "换货"};
    /**
     * Sent as thhsl; starts at 1 and only the picker listener changes it, so an untouched picker
     * submits 1.
     */
    int addNumber = 1;
    /**
     * Service type sent to the server: 0 means nothing chosen and blocks submission, 1 and 2 are
     * set by the tag handler.
     */
    int czbz = 0;
    List<String> cList = new ArrayList<>();

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_order_customer_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        SoftHideKeyBoardUtil.assistActivity(this);
        topBar.setTitle("申请售后服务");
        json = Guard.isNullReturn(getIntent().getStringExtra("json"));
        // Only a non-empty extra leads to parsing and filling the views; otherwise the layout
        // keeps its defaults.
        if (!Guard.isNullOrEmpty(json)) {
            Utils.setEtFilter(tvOrderCustomerQuest);
            item = GsonHelper.getInstanceByJson
                    (OrderCustomerBean.DataBeanX.DataBean.SpxxBean.class, json);
            thhbz = item.getThhbz();
            addData();
            init();
        }
    }

    /**
     * Maps thhbz to tags: 1 offers only 换货, 2 only 退货, 3 both with 退货 first; any other value
     * leaves cList empty, so no type can be selected. It appends, so it relies on running once per
     * screen.
     */
    private void addData() {
        switch (thhbz) {
            case 1:
                cList.add(customers[1]);
                break;
            case 2:
                cList.add(customers[0]);
                break;
            case 3:
                cList.add(customers[0]);
                cList.add(customers[1]);
                break;
        }
    }

    private void init() {
        GlideHelper.ImageLoader(baseContext, item.getSptp(), "", ivOrderSinglePhoto);
        tvOrderGoodsDescribe.setText(item.getSpmc());
        // The price line formats the unit price lsjg together with the ordered quantity spsl.
        tvOrderGoodsPrice.setText(String.format(getString(R.string.tv_order_customer_price), item.getLsjg(),
                item.getSpsl()));
        tvOrderCustomerConfirmNumb.setText(String.format(getString(R.string.tv_order_customer_numb_value),
                item.getKthhsl()));
        // Gives the picker kthhsl, the same count shown in the text set just above.
        amountView.setGoods_storage(item.getKthhsl());
        amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                addNumber = amount;
            }
        });

        Tracer.e(TAG, "flowSize:" + cList.size());
        //展示可选的售后类型
        TagAdapter<String> flowAdapter = new TagAdapter<String>(cList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.tv,
                        flowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        flowlayout.setAdapter(flowAdapter);
        // At most one tag can be selected, which keeps czbz a single value.
        flowlayout.setMaxSelectCount(1);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //有选中项时按位置确定售后类型
                if (flowlayout.getSelectedList().size() > 0) {
                    // The label is looked up in customers instead of using position directly,
                    // because cList may hold only one type: with thhbz 1, position 0 is 换货, its
                    // index in customers is 1, so czbz becomes 2.
                    switch (Arrays.asList(customers).indexOf(cList.get(position))) {
                        case 0:
                            //退货
                            czbz = 1;
                            break;
                        case 1:
                            //换货
                            czbz = 2;
                            break;
                        default:
                            czbz = 0;
                            break;
                    }
                } else {
                    // A click that deselects the chosen tag leaves the selected list empty, so the
                    // type resets to 0 and confirm is blocked again.
                    czbz = 0;
                }
                return true;
            }
        });

    }

    @OnClick({R.id.tvConfirm})
    void setOnClick(View v) {
        // The text is trimmed first, so input made only of spaces counts as empty.
        String questions = tvOrderCustomerQuest.getText().toString().trim();
        if (czbz == 0) {
            ToastUtils.showShortToast("请选择您要申请的售后服务类型");
        } else if (Guard.isNullOrEmpty(questions)) {
            ToastUtils.showShortToast("请描述您所遇到的问题");
        } else if (questions.length() < 10) {
            ToastUtils.showShortToast("请至少输入10个字符");
        } else {
            // Starts from the shared base parameters and adds the item code, type, quantity,
            // reason and user id.
            Map<String, Object> map = Constants.getMap(baseActivity);
            map.put("ddspbm", item.getDdspbm());
            map.put("czbz", czbz);
            map.put("thhsl", addNumber);
            map.put("thhyy", questions);
            map.put("yhbm", Constants.getUserId(baseActivity));
            beginGet("api/afterSaleApply", new ParamHandle().getMapValue(map), 1);
        }
    }

    /**
     * Delays the request by 100 ms through a Handler on the calling thread's looper, passing url,
     * map and status on unchanged.
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    /**
     * 提交售后申请
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        // Posts through the Novate client; among these callbacks only dataNull closes the screen.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // A network failure only shows a message, leaving the form filled so the user can
                // submit again.
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String s) {
                switch (status) {
                }
            }

            @Override
            public void noCode() {
            }

            @Override
            public void codeError(String response) {
            }

            @Override
            public void dataNull(String response) {
                ToastUtils.showShortToast("申请成功");
                // The caller can check for result code 200 to learn that the application went
                // through.
                setResult(200);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the confirm click once the base class has run its
        // onCreate.
        ButterKnife.bind(this);
    }

}
