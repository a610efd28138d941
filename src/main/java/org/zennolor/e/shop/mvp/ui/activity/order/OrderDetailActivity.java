/*
 * Shows one order's details. initData reads the order keys and status from the launching Intent,
 * sets the status banner and action buttons from ddzt, builds the goods list with a supplier
 * header, then requests api/getOrderDetails. Every request goes through beginGet, which runs
 * getDataFromNet 100 ms later; the integer status passed along decides, in onNext or dataNull, how
 * the reply is handled. Delete, cancel and confirm first pass through the confirmation dialog in
 * show. Delete and cancel end the screen with result code 200 and an "action" extra.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meiqia.core.MQManager;
import com.meiqia.core.callback.OnClientInfoCallback;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.meiqia.meiqiasdk.util.MQUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.OrderDetailAdapter;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.mvp.model.entity.OrderDetailBean;
import org.zennolor.e.shop.mvp.model.entity.Return;
import org.zennolor.e.shop.mvp.ui.activity.GoodsDetailActivity;
import org.zennolor.e.shop.mvp.ui.activity.PaySelectActivity;
import org.zennolor.e.shop.mvp.ui.activity.ShopCartActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;

/**
 * Keeps the loaded order in detailBean and the goods rows in detailList. The adapter renders
 * detailList directly, so the rows are changed in place on that list and then followed by
 * notifyDataSetChanged.
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;

    //default address
    @BindView(R.id.linSettleAddress)
    LinearLayout linSettleAddress;
    /**
     * Filled from the detail reply's shrxm; the phone and delivery-address views beside it take
     * shrsjh and shrdz.
     */
    @BindView(R.id.tvSettleName)
    TextView tvSettleName;
    @BindView(R.id.tvSettlePhone)
    TextView tvSettlePhone;
    @BindView(R.id.tvSettleDefaultStatus)
    TextView tvSettleDefaultStatus;
    @BindView(R.id.tvSettleDeliveryAddress)
    TextView tvSettleDeliveryAddress;

    //order status & address



    @BindView(R.id.ivOrderStatus)
    ImageView ivOrderStatus;
    /**
     * Icon and text are set by setTopStatus from the Intent's ddzt, so they show before the detail
     * request returns.
     */
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    /**
     * The cancel and pay buttons are made visible only for ddzt 1.
     */
    @BindView(R.id.tvOrderButtonCancel)
    TextView tvOrderButtonCancel;
    @BindView(R.id.tvOrderButtonPay)
    TextView tvOrderButtonPay;
    /**
     * Opens the customer chat through conversationWrapper, which checks the storage permission
     * first.
     */
    @BindView(R.id.tvOrderCustomer)
    TextView tvOrderCustomer;

    //order goods list

    @BindView(R.id.rvOrderDetail)
    RecyclerView rvOrderDetail;

    //order no

    @BindView(R.id.tvOrderDetailID)
    TextView tvOrderDetailID;
    @BindView(R.id.tvOrderDetailTime)
    TextView tvOrderDetailTime;
    /**
     * Shown only when the reply's tgzt is non-zero, with its text taken from getGroupStatus; it is
     * hidden for tgzt 0.
     */
    @BindView(R.id.tvOrderDetailGroup)
    TextView tvOrderDetailGroup;
    @BindView(R.id.tvOrderDetailPayMethod)
    TextView tvOrderDetailPayMethod;
    /**
     * Shows ddsjzfje. The freight, fx and actual-pay views below show yf, fx and hyf through the
     * same tv_order_pay_price format string.
     */
    @BindView(R.id.tvOrderTotalPrice)
    TextView tvOrderTotalPrice;
    @BindView(R.id.tvOrderFreight)
    TextView tvOrderFreight;
    @BindView(R.id.tvOrderCash)
    TextView tvOrderCash;
    /**
     * Its label is chosen in initData: ddzt 1 or 3 gets the amount-due wording, and every other
     * status gets the amount-paid wording.
     */
    @BindView(R.id.tvOrderDetailPayStatus)
    TextView tvOrderDetailPayStatus;
    @BindView(R.id.tvOrderActualPay)
    TextView tvOrderActualPay;
    /**
     * Made visible only when beiz is non-empty, and nothing here hides it again.
     */
    @BindView(R.id.tvRemarks)
    TextView tvRemarks;


    @BindView(R.id.tvOrderDetailDeliveryMode)
    TextView tvOrderDetailDeliveryMode;
    /**
     * Hidden in initData.
     */
    @BindView(R.id.ivRight)
    ImageView ivRight;

    /**
     * setTopStatus only ever makes these action buttons visible; it never hides any of them.
     */
    @BindView(R.id.tvOrderDelete)
    TextView tvOrderDelete;
    @BindView(R.id.tvOrderLogistic)
    TextView tvOrderLogistic;
    @BindView(R.id.tvOrderBuy)
    TextView tvOrderBuy;
    @BindView(R.id.tvOrderConfirm)
    TextView tvOrderConfirm;
    @BindView(R.id.tvOrderAfterSale)
    TextView tvOrderAfterSale;
    @BindView(R.id.tvOrderRefund)
    TextView tvOrderRefund;

    /**
     * A request code carried through beginGet to pick how the reply is handled. The detail load
     * uses the literal 1, so these codes must stay distinct from 1.
     */
    final int LOAD_ADD_CART = 2;
    /**
     * Handled only in dataNull, where it opens the shopping cart.
     */
    final int LOAD_BUY = 7;

    OrderDetailAdapter detailAdapter;
    /**
     * The same instance is handed to the adapter in initData; case 1 clears and refills it rather
     * than replacing it, so the adapter sees the new rows.
     */
    List<OrderDetailBean.DataBean.DdspBean> detailList = new ArrayList<>();
    /**
     * Null until the first detail reply arrives; the pay and refund clicks check it before reading
     * from it.
     */
    OrderDetailBean detailBean;
    String ddjybm;//单据业务编码
    /**
     * If this is empty, setOnClick refuses every button.
     */
    String ddjybh;//单据业务编号
    /**
     * The user id from Constants, sent with the detail, add-to-cart and buy-again requests.
     */
    String yhbm;
    /**
     * The header's title text, which is also toasted when the header is tapped.
     */
    String gysbmmc;
    /**
     * A missing extra gives 0, which matches no case in setTopStatus, so no action button is
     * shown.
     */
    int ddzt;
    int gysbm;
    /**
     * Read from stored preferences as a MemberBean. conversation reads it and tolerates a null
     * value.
     */
    MemberBean member;
    /**
     * Set from the reply's ddjybh and used as the prefilled chat message; it stays null until the
     * detail has loaded.
     */
    String orderID;

    /**
     * Passed to show; the confirm button there maps each code to its endpoint.
     */
    final int LOAD_DEL = 3;
    final int LOAD_CANCEL = 4;
    final int LOAD_CONFIRM = 5;
    /**
     * In show this code closes the dialog and sends no request.
     */
    final int LOAD_REFUND = 6;
    /**
     * Created on the first show call and then kept. dialogView is replaced by a fresh inflation on
     * every call.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    View dialogView;

    @Override
    public int initView(Bundle savedInstanceState) {
        // The layout id for this screen, returned to BaseActivity.
        return R.layout.ac_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_order_detail));
        yhbm = Constants.getUserId(baseActivity);
        member = (MemberBean) Constants.getObject(baseContext, "Member", MemberBean.class);
        // Each String extra passes through Guard.isNullReturn, so a missing extra is not used as a
        // raw null.
        ddjybm = Guard.isNullReturn(getIntent().getStringExtra("ddjybm"));
        ddjybh = Guard.isNullReturn(getIntent().getStringExtra("ddjybh"));
        gysbmmc = Guard.isNullReturn(getIntent().getStringExtra("gysbmmc"));
        // Missing int extras default to 0.
        ddzt = getIntent().getIntExtra("ddzt", 0);
        gysbm = getIntent().getIntExtra("gysbm", 0);
        // Banner and buttons come from the Intent's status and not from the reply.
        setTopStatus(ddzt);
        // Status 1 and status 3 share the amount-due label; every other value, including 0, gets
        // the amount-paid label.
        if (ddzt == 3 || ddzt == 1) {
            tvOrderDetailPayStatus.setText("需付款：");
        } else {
            tvOrderDetailPayStatus.setText("实付款：");
        }
        ivRight.setVisibility(View.GONE);
        // The list is vertical with a divider between rows.
        UiUtils.configRecycleView(rvOrderDetail, new LinearLayoutManager(baseContext));
        detailAdapter = new OrderDetailAdapter(baseContext, detailList);
        rvOrderDetail.setAdapter(detailAdapter);
        rvOrderDetail.addItemDecoration(new DividerItemDecoration(baseContext, DividerItemDecoration.VERTICAL));
        // Tapping a row opens the goods page, passing the row's spbm as the string extra goodsId.
        detailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailBean.DataBean.DdspBean bean = (OrderDetailBean.DataBean.DdspBean) adapter.getData().get(position);
                startActivity(new Intent(baseContext, GoodsDetailActivity.class).putExtra("goodsId", bean.getSpbm() + ""));
            }
        });
        // A child click adds that row's goods to the cart, using its price lsjg, its quantity spsl
        // and its stock code spkcbm.
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderDetailBean.DataBean.DdspBean bean = (OrderDetailBean.DataBean.DdspBean) adapter.getData().get(position);
                loadAddCart(bean.getSpbm() + "", bean.getLsjg(), bean.getSpsl() + "", bean.getSpkcbm() + "");
            }
        });
        // getHeaderView uses rvOrderDetail's parent for layout params, so it needs the bound
        // recycler view. Index 0 places the supplier header above the goods.
        detailAdapter.addHeaderView(getHeaderView(), 0);
        loadDetail();
    }

    /**
     * Adds yhbm, ddjybm, ddjybh and ddzt to the base map from Constants.getMap. It sends them with
     * code 1, so the case 1 branch in onNext fills the page.
     */
    private void loadDetail() {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        map.put("ddjybm", ddjybm);
        map.put("ddjybh", ddjybh);
        map.put("ddzt", ddzt);
        beginGet("api/getOrderDetails", new ParamHandle().getMapValue(map), 1);
    }

    //add goods to shop cart
    private void loadAddCart(String spbm, String price, String spsl, String spkcbm) {
        // kcbm carries the row's stock code, lsjg its price and gxsl its quantity.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        map.put("spbm", spbm);
        map.put("kcbm", spkcbm);
        map.put("lsjg", price);
        map.put("gxsl", spsl);
        // value is built only for the log line; the request itself is sent with getMapValue.
        String value = new ParamHandle().getValue(map);
        Tracer.e(TAG, "loadAddCart:" + value);
        beginGet("api/addGoodsToShoppingCart", new ParamHandle().getMapValue(map), LOAD_ADD_CART);
    }

    /**
     * Posts the request 100 ms later through a Handler tied to the calling thread's Looper, so it
     * must be called from a thread with a Looper, as every caller here is on the UI thread. url,
     * map and status are final so the Runnable can capture them.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    /**
     * Both onNext and dataNull switch on status. A code that a switch does not list is ignored in
     * that callback.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status) {

        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                // On a network error this shows a toast only; there is no retry, whatever the
                // status.
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void noCode() {

            }

            @Override
            public void onNext(String json) {
                Tracer.e(TAG, status + " post:" + json);
                switch (status) {
                    case 1:
                        // The parsed order is kept in detailBean for the later pay and refund
                        // clicks.
                        detailBean = GsonHelper.getInstanceByJson(OrderDetailBean.class, json);
                        tvSettleName.setText(detailBean.getData().getShrxm());
                        tvSettlePhone.setText(detailBean.getData().getShrsjh());
                        tvSettleDeliveryAddress.setText(detailBean.getData().getShrdz());

                        // conversation uses this as the order number in the chat's first message.
                        orderID = detailBean.getData().getDdjybh();
                        //order no
                        tvOrderDetailID.setText(String.format(getString(R.string.tv_order_detail_id), detailBean.getData().getDdjybh()));
                        //order date
                        tvOrderDetailTime.setText(String.format(getString(R.string.tv_order_detail_time), detailBean.getData().getDdcjsj()));

                        // tgzt 0 hides the group line. Values 1, 2 and 3 map to texts in
                        // getGroupStatus, and any other non-zero value shows that method's default
                        // text.
                        int tgzt = detailBean.getData().getTgzt();
                        if (tgzt != 0) {
                            tvOrderDetailGroup.setVisibility(View.VISIBLE);
                            tvOrderDetailGroup.setText(String.format(getString(R.string.tv_order_detail_group),
                                    getGroupStatus(detailBean.getData().getTgzt())));
                        } else {
                            tvOrderDetailGroup.setVisibility(View.GONE);
                        }

                        // getPayMethod turns the numeric zffs into a label before it is formatted.
                        int zffs = detailBean.getData().getZffs();
                        tvOrderDetailPayMethod.setText(String.format(getString(R.string.tv_order_detail_paymethod), getPayMethod(zffs)));
                        tvOrderTotalPrice.setText(String.format(getString(R.string.tv_order_pay_price), detailBean.getData().getDdsjzfje()));
                        tvOrderFreight.setText(String.format(getString(R.string.tv_order_pay_price), detailBean.getData().getYf()));
                        tvOrderCash.setText(String.format(getString(R.string.tv_order_pay_price), detailBean.getData().getFx()));
                        tvOrderActualPay.setText(String.format(getString(R.string.tv_order_pay_price), detailBean.getData().getHyf()));

                        // Remarks are prefixed with a label and shown only when beiz has text.
                        if (!Guard.isNullOrEmpty(detailBean.getData().getBeiz())) {
                            String msg = "备注信息：" + detailBean.getData().getBeiz();
                            tvRemarks.setText(msg);
                            tvRemarks.setVisibility(View.VISIBLE);
                        }
                        // Clearing and refilling the adapter's own list keeps both in step, and
                        // notifyDataSetChanged then redraws every row.
                        detailList.clear();
                        detailList.addAll(detailBean.getData().getDdsp());
                        Tracer.e(TAG, detailList.size() + " detail");
                        detailAdapter.notifyDataSetChanged();
                        break;
                    case LOAD_ADD_CART:
                        // The add-to-cart reply is shown only as the server's reason text.
                        Return aReturn = GsonHelper.getInstanceByJson(Return.class, json);
                        ToastUtils.showShortToast(aReturn.getReason());
                        break;
                    // Delete and cancel return result code 200 with an action extra, then close
                    // the screen. The launching screen receives this only if it started this one
                    // for a result.
                    case LOAD_DEL:
                        ToastUtils.showShortToast("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("action", "del");
                        setResult(200, intent);
                        finish();
                        break;
                    case LOAD_CANCEL:
                        ToastUtils.showShortToast("已取消");
                        intent = new Intent();
                        intent.putExtra("action", "cancel");
                        setResult(200, intent);
                        finish();
                        break;
                    // In this callback a confirm reply reloads the detail; in dataNull the same
                    // code closes the screen instead.
                    case LOAD_CONFIRM:
                        loadDetail();
                        break;
                }
            }

            @Override
            public void codeError(String json) {
            }

            @Override
            public void dataNull(String json) {
                // Mirrors the delete and cancel handling in onNext, and adds the confirm and
                // buy-again cases.
                switch (status) {
                    case LOAD_ADD_CART:
                        Return aReturn = GsonHelper.getInstanceByJson(Return.class, json);
                        ToastUtils.showShortToast(aReturn.getReason());
                        break;
                    case LOAD_DEL:
                        ToastUtils.showShortToast("删除成功");
                        Intent intent = new Intent();
                        intent.putExtra("action", "del");
                        setResult(200, intent);
                        finish();
                        break;
                    case LOAD_CANCEL:
                        ToastUtils.showShortToast("已取消");
                        intent = new Intent();
                        intent.putExtra("action", "cancel");
                        setResult(200, intent);
                        finish();
                        break;
                    case LOAD_CONFIRM:
                        // Confirm returns result code 200 with action "confirm", hides its button
                        // and finishes the screen.
                        ToastUtils.showShortToast("已确认收货");
                        intent = new Intent();
                        intent.putExtra("action", "confirm");
                        setResult(200,intent);
                        tvOrderConfirm.setVisibility(View.GONE);
                        finish();
                        break;
                    case LOAD_BUY:
                        // Buy-again opens the shopping cart and leaves this screen open.
                        startActivity(new Intent(baseContext,ShopCartActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Every bound button first requires a non-empty ddjybh from the Intent. Without it, each
     * action only shows a failure toast.
     */
    @OnClick({R.id.tvOrderCustomer, R.id.tvOrderDelete,
            R.id.tvOrderButtonCancel,R.id.tvOrderButtonPay,R.id.tvOrderLogistic, R.id.tvOrderBuy,
            R.id.tvOrderConfirm,R.id.tvOrderAfterSale,R.id.tvOrderRefund})
    void setOnClick(View view) {
        if (Guard.isNullOrEmpty(ddjybh)) {
            ToastUtils.showShortToast("获取订单失败");
            return;
        }

        switch (view.getId()) {
            case R.id.tvOrderCustomer:
                conversationWrapper();
                break;
            case R.id.tvOrderDelete:
                // Delete sends both ddjybm and ddjybh, while cancel below sends only ddjybm; each
                // waits for the dialog's confirm button.
                Map<String, Object> map = Constants.getMap(baseContext);
                map.put("ddjybm", ddjybm);
                map.put("ddjybh", ddjybh);
                show("确定删除该条订单？", "删除", map, LOAD_DEL);
                break;
            case R.id.tvOrderButtonCancel:
                Map<String, Object> mapCancel = Constants.getMap(baseActivity);
                mapCancel.put("ddjybm", ddjybm);
                show("确定取消该条订单？", "确定", mapCancel, LOAD_CANCEL);
                break;
            case R.id.tvOrderButtonPay:
                // Ignored until the detail has loaded. It then starts the payment chooser with
                // request code 100, the order number and ddsjzfje as the price.
                if (detailBean != null && detailBean.getData() != null) {
                    startActivityForResult(new Intent(baseContext, PaySelectActivity.class)
                            .putExtra("action", "order")
                            .putExtra("orderId", ddjybh)
                            .putExtra("price", Guard.isNullReturn(detailBean.getData().getDdsjzfje())), 100);
                }
                break;
            case R.id.tvOrderLogistic:
                startActivity(new Intent(baseContext, OrderLogistActivity.class).putExtra("ddjybh", ddjybh));
                break;
            case R.id.tvOrderBuy:
                // Buy-again sends the rows' ddspbm values joined by commas. Before the detail
                // loads, detailList is empty, so an empty string is sent.
                Map<String, Object> mapBuy = Constants.getMap(baseContext);
                mapBuy.put("yhbm", Constants.getUserId(baseContext));
                mapBuy.put("ddspbmlb", getGoodsIDs(detailList));
                // Used only for logging; the request is sent with getMapValue.
                String value = new ParamHandle().getValue(mapBuy);
                Tracer.e(TAG, "loadAddCart:" + value);
                beginGet("api/buyAgain", new ParamHandle().getMapValue(mapBuy), LOAD_BUY);
                break;
            case R.id.tvOrderConfirm:
                Map<String, Object> mapConfirm = Constants.getMap(baseActivity);
                mapConfirm.put("ddjybm", ddjybm);
                mapConfirm.put("ddjybh", ddjybh);
                show("确定收货？", "确定", mapConfirm, LOAD_CONFIRM);
                break;
            case R.id.tvOrderAfterSale:
                startActivity(new Intent(baseContext,CustomerServiceActivity.class));
                break;
            case R.id.tvOrderRefund:
                // The refund screen gets the receiver name and phone from the loaded detail, so
                // this does nothing until that detail exists.
                if (detailBean != null && detailBean.getData() != null) {
                    startActivity(new Intent(baseContext,OrderRefundActivity.class)
                            .putExtra("name",detailBean.getData().getShrxm())
                            .putExtra("phone",detailBean.getData().getShrsjh())
                            .putExtra("ddjybh",ddjybh));
                }
                break;
        }
    }

    /**
     * Appends each ddspbm followed by a comma, then trims the last comma. For example, rows 11 and
     * 12 give "11,12," and then "11,12"; an empty list gives "".
     */
    public String getGoodsIDs(List<OrderDetailBean.DataBean.DdspBean> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getDdspbm())
                    .append(",");
        }
        String gooodsId = sb.toString();
        Tracer.e(TAG, "settle:" + gooodsId);
        if (gooodsId.endsWith(",")) {
            gooodsId = gooodsId.substring(0, gooodsId.length() - 1);
        }
        return gooodsId;
    }

    /**
     * 1 shows cancel and pay; 3 shows buy-again and delete; 4 shows refund and buy-again; 5 shows
     * confirm, buy-again and logistics; 6 shows delete, buy-again and after-sale. Any other value,
     * such as 0 or 2, leaves the banner and buttons unchanged.
     */
    private void setTopStatus(int ddzt) {
        Tracer.e(TAG, "OrderStatus:" + ddzt);
        switch (ddzt) {
            case 1:
                ivOrderStatus.setImageResource(R.drawable.icon_order_pay);
                tvOrderStatus.setText(getString(R.string.tv_person_payun));
                tvOrderButtonCancel.setVisibility(View.VISIBLE);
                tvOrderButtonPay.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivOrderStatus.setImageResource(R.drawable.icon_order_cancled);
                tvOrderStatus.setText(getString(R.string.tv_person_cancleed));
                tvOrderBuy.setVisibility(View.VISIBLE);
                tvOrderDelete.setVisibility(View.VISIBLE);
                break;
            case 4:
                ivOrderStatus.setImageResource(R.drawable.icon_order_shipper);
                tvOrderStatus.setText("正在出库");
                tvOrderRefund.setVisibility(View.VISIBLE);
                tvOrderBuy.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivOrderStatus.setImageResource(R.drawable.icon_order_shipper);
                tvOrderStatus.setText(getString(R.string.tv_person_shipped));
                tvOrderConfirm.setVisibility(View.VISIBLE);
                tvOrderBuy.setVisibility(View.VISIBLE);
                tvOrderLogistic.setVisibility(View.VISIBLE);
                break;
            case 6:
                ivOrderStatus.setImageResource(R.drawable.icon_order_finish);
                tvOrderStatus.setText(getString(R.string.tv_person_finished));
                tvOrderDelete.setVisibility(View.VISIBLE);
                tvOrderBuy.setVisibility(View.VISIBLE);
                tvOrderAfterSale.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * zffs 1, 2 and 3 map to named payment channels; any other value, including 0, keeps the
     * generic online label.
     */
    private String getPayMethod(int zffs) {
        String payMethod = "在线";
        switch (zffs) {
            case 1:
                payMethod = "微信";
                break;
            case 2:
                payMethod = "支付宝";
                break;
            case 3:
                payMethod = "银联";
                break;
        }
        return payMethod;
    }

    /**
     * The default text equals the text for 1, so every code other than 2 and 3 reads the same as
     * 1.
     */
    private String getGroupStatus(int tgzt) {
        String groupStatus = "拼团中";
        switch (tgzt) {
            case 1:
                groupStatus = "拼团中";
                break;
            case 2:
                groupStatus = "已成团";
                break;
            case 3:
                groupStatus = "拼团失败";
                break;
        }
        return groupStatus;
    }

    /**
     * Inflates a fresh dialog view on each call and sets its message and confirm label. Its
     * confirm button dismisses the dialog and sends the request for status through beginGet, using
     * the map the caller built.
     */
    private void show(String title, String btn, final Map<String, Object> map, final int status) {
        LayoutInflater inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_common_delete, (ViewGroup) findViewById(R.id.dialog));
        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);
        tvContext.setText(title);
        del.setText(btn);
        // Builder and dialog are made only when their fields are null, and they are then kept for
        // later calls.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setView(dialogView);
        if (alertDialog == null) {
            alertDialog = builder.create();
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // LOAD_DEL, LOAD_CANCEL and LOAD_CONFIRM select api/delOrder, api/cancelOrder and
                // api/confirmOrder.
                String url = "";
                if (status == LOAD_DEL) {
                    url = "api/delOrder";
                } else if (status == LOAD_CANCEL) {
                    url= "api/cancelOrder";
                } else if (status == LOAD_CONFIRM) {
                    url = "api/confirmOrder";
                } else if (status == LOAD_REFUND) {
                    //退款申请
                    return;
                }
                beginGet(url, new ParamHandle().getMapValue(map), status);
            }
        });
        alertDialog.show();
    }

    private View getHeaderView() {
        // Inflated with the recycler view's parent for layout params but not attached (false); the
        // adapter attaches it as its header.
        View sticky = getLayoutInflater().inflate(R.layout.item_common_cart_sticky, (ViewGroup) rvOrderDetail.getParent(), false);
        ImageView ivCartSelect = sticky.findViewById(R.id.ivCartSelect);
        TextView tvCartBusName = sticky.findViewById(R.id.tvCartBusName);
        // The cart's selection icon is hidden because rows on this screen are not selectable.
        ivCartSelect.setVisibility(View.GONE);
        tvCartBusName.setText(gysbmmc);
        sticky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortToast(gysbmmc);
            }
        });
        return sticky;
    }

    private void conversationWrapper() {
        // Without WRITE_EXTERNAL_STORAGE this only asks for it with request code 1, and the chat
        // opens later from onRequestPermissionsResult; with the permission it opens the chat at
        // once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else {
            conversation();
        }
    }

    private void conversation() {
        String name = "";
        String tel = "";
        String id = "";
        // name is filled only from a non-empty yhnc; tel comes from sjh and id from ckbh. A
        // missing member or member data leaves all three as empty strings.
        if (member != null && member.getData() != null) {
            if (!Guard.isNullOrEmpty(member.getData().getYhnc())) {
                name = member.getData().getYhnc();
            }
            tel = member.getData().getSjh();
            id = member.getData().getCkbh() + "";
        }
        HashMap<String, String> info = new HashMap<>();
        info.put("name", name + "");
        info.put("tel", tel);
        info.put(" 创客号", id);
        Tracer.e(TAG, "meiqia:" + info.toString());
        // The chat opens with the order number already typed in, taken from orderID.
        Intent intent = new MQIntentBuilder(this).setPreSendTextMessage("订单编号：" + orderID)
                .setClientInfo(info)
                .build();
        startActivity(intent);
        // Client info is pushed through MQManager only when id is non-empty. Both callbacks are
        // empty, so success and failure are ignored.
        if (!Guard.isNullOrEmpty(id)) {
            MQManager.getInstance(baseContext).updateClientInfo(info, new OnClientInfoCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(int code, String message) {

                }
            });
        }
    }

    /**
     * Code 1 matches conversationWrapper's request. On a grant it calls conversationWrapper again,
     * which now passes the check and opens the chat. An empty grantResults, as after a cancelled
     * prompt, counts as a denial and shows the chat SDK's no-permission message.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    conversationWrapper();
                } else {
                    MQUtils.show(OrderDetailActivity.this,
                            org.zennolor.e.shop.R.string.mq_sdcard_no_permission
                    );
                }
                break;
            default:
        }
    }
}
