/*
 * Shows the signed-in user's orders in a paged, pull-to-refresh list filtered by a status tab, and
 * runs per-order actions against the backend: delete, cancel, confirm receipt, buy again, pay,
 * logistics and detail. Every request goes through beginGet, which waits 100 ms and then calls
 * getDataFromNet; its callbacks switch on a request code (1 for list loads, LOAD_DEL to
 * LOAD_ADDCART for actions) and update the shared orderList that OrderAdapter renders directly.
 * The fields page, orderStatus and delPosition are shared by tab clicks, load-more,
 * onActivityResult and the broadcast receiver, and each of these sets page back to 1 before
 * reloading. Results from the detail screen (request 100) and the pay screen (request 101) are
 * applied in onActivityResult.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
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
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.OrderListBean;
import org.zennolor.e.shop.mvp.ui.activity.PaySelectActivity;
import org.zennolor.e.shop.mvp.ui.activity.ShopCartActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.utils.Utils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

/**
 * Implements the refresh and load-more listeners, so onRefresh and onLoadMoreRequested drive
 * paging.
 */
public class OrderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tvOrderAll)
    TextView tvOrderAll;
    @BindView(R.id.tvOrderPayedUn)
    TextView tvOrderPayedUn;
    @BindView(R.id.tvOrderShipped)
    TextView tvOrderShipped;
    @BindView(R.id.tvOrderFinished)
    TextView tvOrderFinished;
    @BindView(R.id.tvOrderCanceled)
    TextView tvOrderCanceled;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.tvOrderNull)
    TextView tvOrderNull;
    @BindView(R.id.rvOrder)
    RecyclerView rvOrder;
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.srOrder)
    SwipeRefreshLayout srOrder;

    /**
     * Filled in initData; when it is null or empty, initData returns before the adapter, receiver
     * or first request are set up.
     */
    String userId = "";
    /**
     * Sent as "ddzt" in list requests. Tab mapping: all 0, unpaid 1, shipped 2, canceled 3,
     * finished 4. It is set from the launch intent, tab clicks, the broadcast receiver and a
     * successful payment result.
     */
    int orderStatus = 0;

    /**
     * Request codes passed as status to beginGet; code 1 is used for list loads, so these start at
     * 2 and are dispatched in dataNull.
     */
    final int LOAD_DEL = 2;
    final int LOAD_CANCEL = 3;
    final int LOAD_CONFIRM = 4;
    final int LOAD_ADDCART = 5;

    /**
     * Holds one fifth of the screen width, i.e. the width of one of the five status tabs, not the
     * full width.
     */
    private int screenWidth;
    private int currentIndex;
    /**
     * 1-based page of the current tab; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    int page = 1;
    /**
     * Passed as loadStats: LoadRefresh makes onNext replace orderList, while LoadMore makes it
     * append and makes onError roll back page.
     */
    int LoadMore = 1;
    int LoadRefresh = 0;
    OrderAdapter orderAdapter;
    /**
     * The same instance is handed to OrderAdapter, so edits here and through the adapter's mData
     * change one list.
     */
    List<OrderListBean.DataBeanX.DataBean> orderList = new ArrayList<>();
    /**
     * Last parsed list response; onLoadMoreRequested reads its last_page. While it is null,
     * load-more does nothing.
     */
    OrderListBean order;

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.ac_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_person_order));
        // Takes the first entry of Utils.getScreenSize and divides it by five, one slot per tab;
        // for example, 1080 gives 216.
        screenWidth = Utils.getScreenSize(baseContext)[0] / 5;
        userId = Constants.getUserId(baseContext);
        // With no user id, setup stops here; broadcastReceiver stays null, which is why onDestroy
        // checks it.
        if (Guard.isNullOrEmpty(userId)) {
            return;
        }
        // The "status" extra picks the initial tab and defaults to 0, the all-orders tab.
        orderStatus = getIntent().getIntExtra("status", 0);
        // Listens for "order.unPay" broadcasts, which switch the tab and reload; registered here
        // and unregistered in onDestroy.
        broadcastReceiver = new MyBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("order.unPay");
        registerReceiver(broadcastReceiver, filter);
        // Must run after orderStatus is read so that the matching tab is highlighted.
        setViews();


        UiUtils.configSwipeRefresh(srOrder, this);
        UiUtils.configRecycleView(rvOrder, new LinearLayoutManager(baseContext));
        rvOrder.addItemDecoration(new RecycleViewDivider.Builder(baseContext)
                .mode(0)
                .color(ContextCompat.getColor(baseContext, R.color.bg_line))
                .thickness(15)
                .paddingStart(20)
                .paddingEnd(10)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());

        // The adapter is backed by orderList itself, so the list and the adapter stay in step only
        // if every change is followed by a notify call.
        orderAdapter = new OrderAdapter(baseContext, orderList);
        rvOrder.setAdapter(orderAdapter);
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A null item is ignored here, so a click that finds no order does nothing.
                final OrderListBean.DataBeanX.DataBean item = orderAdapter.getItem(position);
                if (Guard.isNull(item)) {
                    return;
                }

                switch (view.getId()) {
                    case R.id.ivOrderDelete:
                        // Delete sends both order identifiers; the request is sent only after the
                        // user confirms in show.
                        Tracer.e(TAG, "del pos:" + position + " ddjybm:" + item.getDdjybm() + " ddjybh:" + item.getDdjybh());
                        Map<String, Object> map = Constants.getMap(baseContext);
                        map.put("ddjybm", item.getDdjybm());
                        map.put("ddjybh", item.getDdjybh());
                        show("确定删除该条订单？", "删除", map, position, LOAD_DEL);
                        break;
                    case R.id.tvOrderButtonCancel:
                        // Cancel sends only ddjybm, again after a confirmation dialog.
                        Map<String, Object> mapCancel = Constants.getMap(baseActivity);
                        mapCancel.put("ddjybm", item.getDdjybm());
                        show("确定取消该条订单？", "确定", mapCancel, position, LOAD_CANCEL);
                        break;
                    case R.id.tvOrderButtonPay:
                        // Request code 101 with result code 200 makes onActivityResult switch to
                        // the shipped tab (status 2) and reload.
                        startActivityForResult(new Intent(baseContext, PaySelectActivity.class)
                                .putExtra("action", "order")
                                .putExtra("from", "unPayed")
                                .putExtra("orderId", item.getDdjybh())
                                .putExtra("price", item.getDdsjzfje()), 101);
                        break;
                    case R.id.tvOrderButtonLogistic:
                        startActivity(new Intent(baseContext, OrderLogistActivity.class)
                                .putExtra("ddjybh", item.getDdjybh()));
                        break;
                    case R.id.tvOrderButtonReceipt:
                        Map<String, Object> mapReceipt = Constants.getMap(baseActivity);
                        mapReceipt.put("ddjybm", item.getDdjybm());
                        mapReceipt.put("ddjybh", item.getDdjybh());
                        show("确定收货？", "确定", mapReceipt, position, LOAD_CONFIRM);
                        break;
                    case R.id.tvOrderButtonComment:

                        break;
                    case R.id.tvOrderButtonBuy:
                        // Buy again sends the user id plus the comma-joined goods codes from
                        // getGoodsIDs. A successful reply reaches dataNull with LOAD_ADDCART,
                        // which opens the cart.
                        Map<String, Object> mapBuy = Constants.getMap(baseContext);
                        mapBuy.put("yhbm", Constants.getUserId(baseContext));
                        mapBuy.put("ddspbmlb", getGoodsIDs(item.getDdsp()));
                        // The serialized value is only written to the log; the request uses
                        // getMapValue below.
                        String value = new ParamHandle().getValue(mapBuy);
                        Tracer.e(TAG, "loadAddCart:" + value);
                        beginGet("api/buyAgain", new ParamHandle().getMapValue(mapBuy), LOAD_ADDCART, 1, position, true);
                        break;
                    case R.id.tvOrderButtonRemind:
                        break;
                }
            }
        });
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                final OrderListBean.DataBeanX.DataBean item = orderAdapter.getItem(position);
                if (Guard.isNull(item)) {
                    return;
                }
                // Status and supplier code are taken from the first goods entry and stay 0 if the
                // order has no goods.
                int ddzt = 0;
                if (item.getDdsp().size() > 0) {
                    ddzt = item.getDdsp().get(0).getDdwlzt();
                }
                // Remembers the row that opened the detail screen so that a "del" or "cancel"
                // result can remove it locally.
                delPosition = position;
                int gysbm = 0;
                if (item.getDdsp().size() > 0) {
                    gysbm = item.getDdsp().get(0).getGysbm();
                }

                // Request code 100 routes the detail screen's result to the first branch of
                // onActivityResult.
                startActivityForResult(new Intent(baseContext, OrderDetailActivity.class)
                        .putExtra("ddjybm", "" + item.getDdjybm())
                        .putExtra("ddjybh", item.getDdjybh())
                        .putExtra("ddzt", ddzt)
                        .putExtra("gysbmmc", item.getGysbmmc())
                        .putExtra("gysbm", gysbm), 100);
            }
        });


        orderAdapter.setOnLoadMoreListener(this, rvOrder);
        orderAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // First load: page 1 in replace mode, position -1 because no row is involved, with the
        // progress indicator shown.
        getData(orderStatus, page, LoadRefresh, -1, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tracer.e(TAG, "onResume");

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initData returned early for a missing user id, so no receiver was registered.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Adapter position of the last row that opened OrderDetailActivity; set by the item, vEmpty
     * and thumbnail click handlers.
     */
    int delPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.e(TAG, "onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Detail-screen result: code 200 with action "del" or "cancel" removes the remembered row;
        // any other action reloads page 1.
        if (requestCode == 100) {
            if (resultCode == 200) {
                if (data == null) {
                    Tracer.e(TAG, "onActivityResult data null");
                } else {
                    String action = Guard.isNullReturn(data.getStringExtra("action"));
                    Tracer.e(TAG, action);
                    if (action.equals("del") || action.equals("cancel")) {
                        // A remembered position of 0 reloads page 1 from the server instead of
                        // removing the row locally.
                        if (delPosition != 0) {
                            orderAdapter.removeData(delPosition);
                        } else {
                            page = 1;
                            getData(orderStatus, page, LoadRefresh, -1, false);
                        }
                        Tracer.e(TAG, "delPosition:" + delPosition + " size:" + orderList.size());
                    } else {
                        Tracer.e(TAG, action);
                        page = 1;
                        getData(orderStatus, page, LoadRefresh, -1, false);
                    }

                }
            }
        } else if (requestCode == 101 && resultCode == 200) {
            // After a successful payment the list switches to status 2. Only the unpaid and
            // shipped tab colors are changed here, not all five.
            orderStatus = 2;
            page = 1;
            tvOrderPayedUn.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
            tvOrderShipped.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
            getData(orderStatus, page, LoadRefresh, -1, false);
        }

    }

    /**
     * Joins each goods entry's ddspbm with commas and drops the trailing comma; codes 11, 12, 13
     * give "11,12,13", and an empty list gives "".
     */
    public String getGoodsIDs(List<OrderListBean.DataBeanX.DataBean.DdspBean> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).getDdspbm()).append(",");
        }
        String gooodsId = builder.toString();
        Tracer.e(TAG, "settle:" + gooodsId);
        if (gooodsId.endsWith(",")) {
            gooodsId = gooodsId.substring(0, gooodsId.length() - 1);
        }
        return gooodsId;
    }

    /**
     * Dialog state kept across calls; resetPopView clears all three after any dataNull callback,
     * so the next show creates a fresh builder.
     */
    View dialogView;
    AlertDialog.Builder builder;
    AlertDialog alertDialog;

    /**
     * Builds a confirmation dialog with the given title and confirm-button label. On confirm, the
     * map is posted to the endpoint chosen by status, and position is passed through so the
     * callback updates the right row.
     */
    private void show(String title, String btn, Map<String, Object> map, int position, int status) {
        LayoutInflater inflater = getLayoutInflater();
        dialogView = inflater.inflate(R.layout.dialog_common_delete, (ViewGroup) findViewById(R.id.dialog));
        TextView tvContext = dialogView.findViewById(R.id.tvContext);
        TextView cancel = dialogView.findViewById(R.id.tvCancel);
        TextView del = dialogView.findViewById(R.id.tvDel);


        tvContext.setText(title);
        del.setText(btn);

        // The builder is reused while it is set, but a new view and dialog are created on every
        // call.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);// 构建器
        }
        builder.setView(dialogView);
        alertDialog = builder.create();
        // Cancel only closes the dialog and sends nothing.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                String url = "";
                // Maps request code to endpoint: LOAD_DEL to api/delOrder, LOAD_CANCEL to
                // api/cancelOrder, LOAD_CONFIRM to api/confirmOrder.
                if (status == LOAD_DEL) {
                    url = "api/delOrder";
                } else if (status == LOAD_CANCEL) {
                    url = "api/cancelOrder";
                } else if (status == LOAD_CONFIRM) {
                    url = "api/confirmOrder";
                }
                // Sent with LoadRefresh, so a failed action never changes page.
                beginGet(url, new ParamHandle().getMapValue(map), status, LoadRefresh, position, true);
            }
        });

        alertDialog.show();

    }


    /**
     * Builds a list request from userId, status as "ddzt" and the page number. Request code 1
     * makes onNext parse the reply as OrderListBean, and loadStats decides between replacing and
     * appending.
     */
    private void getData(int status, int pages, int loadStats, int position, boolean isShow) {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", userId);
        map.put("ddzt", status);
        map.put("page", pages);

        beginGet("api/getOrderList", new ParamHandle().getMapValue(map), 1, loadStats, position, isShow);
    }

    /**
     * Defers getDataFromNet by 100 ms through a Handler tied to the calling thread's looper. The
     * parameters are final because the Runnable captures them.
     */
    public void beginGet(final String url, final Map<String, Object> map, final int status, final int loadStats, final int position, final boolean isShow) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, loadStats, position, isShow);
            }
        }, 100);
    }

    /**
     * Posts through the Novate client with a MyPostOrSubscriber callback. List replies (code 1)
     * are handled in onNext; action codes 2 to 5 are handled in dataNull. Most callbacks also stop
     * the swipe-refresh spinner.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status, final int loadStats, final int position, final boolean isShow) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
            @Override
            public void onError(com.tamic.novate.Throwable e) {
                if (srOrder != null) {
                    srOrder.setRefreshing(false);
                }
                // Undoes the increment made by onLoadMoreRequested so the same page is asked for
                // again; for example, a failed page 3 request sets page back to 2.
                if (loadStats == LoadMore) {
                    page--;
                    orderAdapter.loadMoreFail();
                }
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String response) {
                if (srOrder != null) {
                    srOrder.setRefreshing(false);
                }
                Tracer.e(TAG, status + " post:" + response);
                switch (status) {
                    case 1://order
                        // Refresh clears the list before adding; load-more keeps the existing rows
                        // and appends the new page.
                        if (loadStats == LoadRefresh) {
                            orderList.clear();
                        }
                        // Stored so that onLoadMoreRequested can compare its last_page with page.
                        order = GsonHelper.getInstanceByJson(OrderListBean.class, response);
                        if (!Guard.isNull(order)) {
                            if (order.getData().getData() != null) {
                                orderList.addAll(order.getData().getData());
                            }
                            // Full rebind followed by loadMoreComplete; the list is shown again if
                            // an earlier empty result had hidden it.
                            orderAdapter.notifyDataSetChanged();
                            orderAdapter.loadMoreComplete();
                            if (rvOrder.getVisibility() == View.GONE) {
                                tvOrderNull.setVisibility(View.GONE);
                                rvOrder.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }

            @Override
            public void noCode() {
                if (srOrder != null) {
                    srOrder.setRefreshing(false);
                }
            }

            @Override
            public void codeError(String response) {
                // Ends the pending load-more state and stops the spinner, without changing the
                // list.
                orderAdapter.loadMoreComplete();

                if (srOrder != null) {
                    srOrder.setRefreshing(false);
                }
            }

            @Override
            public void dataNull(String response) {
                // Clears the cached dialog state on every empty-data reply, whatever the request
                // code.
                resetPopView();
                switch (status) {
                    // An empty list reply clears the rows, shows the empty-state text and hides
                    // the RecyclerView.
                    case 1:
                        if (srOrder != null) {
                            srOrder.setRefreshing(false);
                        }
                        orderList.clear();
                        orderAdapter.notifyDataSetChanged();
                        tvOrderNull.setVisibility(View.VISIBLE);
                        rvOrder.setVisibility(View.GONE);
                        break;
                    case LOAD_DEL:
                        ToastUtils.showShortToast("删除成功");
                        // The row is removed only when position is inside the list; delData
                        // handles removing the last remaining row.
                        if (orderList.size() > 0 && orderList.size() > position) {
                            delData(position);
                        }
                        break;
                    case LOAD_CANCEL:
                        ToastUtils.showShortToast("取消成功");
                        // The canceled row is removed and reinserted at the same index with ddzt 3
                        // and the cancel button hidden, so convert redraws it as canceled in grey
                        // with the delete icon shown.
                        OrderListBean.DataBeanX.DataBean itemCancel = orderList.get(position);
                        if (orderList.size() > 0 && orderList.size() > position) {
                            orderAdapter.removeData(position);
                        }
                        itemCancel.setHideCancel(true);
                        itemCancel.setDdzt(3);
                        orderAdapter.addData(position, itemCancel);
                        break;
                    case LOAD_CONFIRM:
                        ToastUtils.showShortToast("已确认收货");
                        // On the shipped tab (2) the confirmed row leaves the list; on the all tab
                        // (0) it is replaced in place with ddzt 6, which draws as finished. On
                        // other tabs the list is left as it is.
                        OrderListBean.DataBeanX.DataBean item = orderList.get(position);
                        if (orderStatus == 2) {
                            if (orderList.size() > 0 && orderList.size() > position) {
                                delData(position);
                            }
                        }
                        if (orderStatus == 0) {
                            if (orderList.size() > 0 && orderList.size() > position) {
                                orderAdapter.removeData(position);
                            }
                            item.setDdzt(6);
                            orderAdapter.addData(position, item);
                        }
                        break;
                    case LOAD_ADDCART:
                        startActivity(new Intent(baseContext, ShopCartActivity.class));
                        break;
                }
            }
        });
    }

    /**
     * Drops the dialog view, builder and dialog so that show rebuilds all of them.
     */
    private void resetPopView() {
        dialogView = null;
        builder = null;
        alertDialog = null;
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(orderStatus, page, LoadRefresh, -1, false);
    }

    /**
     * With more than one row, removeData animates a single removal. With exactly one row, the row
     * is removed and the empty-state text is shown. With no rows, nothing happens.
     */
    private void delData(int position) {
        if (orderList.size() > 1) {
            orderAdapter.removeData(position);
        } else if (orderList.size() == 1) {
            // Here the list holds one row and callers check size > position, so position is 0.
            orderList.remove(position);
            orderAdapter.notifyDataSetChanged();
            tvOrderNull.setVisibility(View.VISIBLE);
            rvOrder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (Guard.isNull(order)) {
            return;
        }
        Tracer.e(TAG, order.getData().getLast_page() + " page:" + page);
        if (order.getData().getLast_page() > page) {
            page++;
            getData(orderStatus, page, LoadMore, -1, false);

        } else {
            orderAdapter.loadMoreEnd();
        }
    }

    /**
     * Binds each order row: supplier name, goods count, paid amount, either a strip of goods
     * thumbnails or a single goods block, a status title, and action buttons chosen by ddzt.
     */
    public class OrderAdapter extends BaseQuickAdapter<OrderListBean.DataBeanX.DataBean, BaseViewHolder> {
        public OrderAdapter(Context context, List<OrderListBean.DataBeanX.DataBean> data) {
            super(R.layout.list_item_order, data);
            // mData becomes the same list passed to super, so addData and removeData change the
            // activity's orderList.
            this.mData = data;
            this.mContext = context;
        }

        /**
         * This initializer runs before the constructor body, which then replaces it with the
         * passed list.
         */
        List<OrderListBean.DataBeanX.DataBean> mData = new ArrayList<>();

        Context mContext;

        /**
         * Stores the position and rebinds every row.
         */
        public void setCheckedPosition(int checkedPosition) {
            this.checkedPosition = checkedPosition;
            notifyDataSetChanged();
        }

        private int checkedPosition;
        private boolean isConfirmHide, isCancelHide;

        @Override
        protected void convert(BaseViewHolder holder, final OrderListBean.DataBeanX.DataBean item) {
            holder.setText(R.id.tvOrderSupplierName, item.getGysbmmc());
            holder.setText(R.id.tvOrderCount, String.format(mContext.getString(R.string.tv_order_count), item.getDdspsl()));
            holder.setText(R.id.tvOrderPayPrice, String.format(mContext.getString(R.string.tv_order_pay_price), item.getDdsjzfje()));
            // Tapping the blank area opens the detail screen using the first goods entry's status
            // and supplier code, and records the row's current layout position in delPosition.
            View vEmpty = holder.getView(R.id.vEmpty);
            vEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracer.e(TAG, "linOrderItem");
                    delPosition = holder.getLayoutPosition();
                    startActivityForResult(new Intent(mContext, OrderDetailActivity.class)
                            .putExtra("ddjybm", "" + item.getDdjybm())
                            .putExtra("ddjybh", item.getDdjybh())
                            .putExtra("ddzt", item.getDdsp().get(0).getDdwlzt())
                            .putExtra("gysbmmc", item.getGysbmmc())
                            .putExtra("gysbm", item.getDdsp().get(0).getGysbm()), 100);


                }
            });

            // More than one goods entry gives a horizontal thumbnail strip with its own adapter,
            // and tapping a thumbnail opens the detail screen with that entry's status. One entry
            // gives the single-goods block with photo, name and attribute.
            if (item.getDdsp().size() > 1) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                RecyclerView rvOrderGoodsPhoto = holder.getView(R.id.rvOrderGoodsPhoto);
                UiUtils.configRecycleView(rvOrderGoodsPhoto, linearLayoutManager);
                OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(item.getDdsp());
                rvOrderGoodsPhoto.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        final OrderListBean.DataBeanX.DataBean.DdspBean ddspBean = (OrderListBean.DataBeanX.DataBean.DdspBean) baseQuickAdapter.getItem(position);
                        if (Guard.isNull(ddspBean)) {
                            return;
                        }
                        delPosition = holder.getLayoutPosition();
                        startActivityForResult(new Intent(mContext, OrderDetailActivity.class)
                                .putExtra("ddjybm", "" + item.getDdjybm())
                                .putExtra("ddjybh", item.getDdjybh())
                                .putExtra("ddzt", ddspBean.getDdwlzt())
                                .putExtra("gysbmmc", item.getGysbmmc())
                                .putExtra("gysbm", item.getDdsp().get(position).getGysbm()), 100);


                    }
                });
                // With this library, setGone with true shows the view and with false removes it
                // from the layout.
                holder.setGone(R.id.linOrderList, true);
                holder.setGone(R.id.linSingleGoods, false);
            } else {
                holder.setGone(R.id.linSingleGoods, true);
                holder.setGone(R.id.linOrderList, false);

                OrderListBean.DataBeanX.DataBean.DdspBean ddspBean = item.getDdsp().get(0);
                if (Guard.isNull(ddspBean)) {
                    // Returning here skips the status and button binding below for this row.
                    return;
                }
                GlideHelper.ImageLoader(mContext, ddspBean.getSptp(), "", (ImageView) holder.getView(R.id.ivOrderSinglePhoto));
                holder.setText(R.id.tvOrderGoodsDescribe, "" + Guard.isNullReturn(ddspBean.getSpmc()));
                holder.setText(R.id.tvOrderGoodsSingleAttr, "" + Guard.isNullReturn(ddspBean.getSpsxbm()));

            }


            // The title is chosen by ddzt: 1 awaiting payment, 3 canceled, 6 finished, 4 leaving
            // the warehouse, 8 group buy in progress, 5 awaiting receipt; other values leave it
            // empty. For example, ddzt 6 gives a grey "finished" title, the delete icon and buy
            // button shown, the pay button hidden, and the "paid" amount label.
            String titleStatus = "";
            if (item.getDdzt() == 1) {
                holder.setGone(R.id.tvOrderButtonPay, true);
                holder.setGone(R.id.tvOrderButtonBuy, false);
                titleStatus = "等待付款";
            } else {
                holder.setGone(R.id.tvOrderButtonPay, false);
                holder.setGone(R.id.tvOrderButtonBuy, true);

            }
            if (item.getDdzt() == 3 || item.getDdzt() == 6) {
                holder.setGone(R.id.ivOrderDelete, true);
                titleStatus = "已取消";
                if (item.getDdzt() == 6) {
                    titleStatus = "已完成";
                }
                holder.setTextColor(R.id.tvOrderTitleStatus, ContextCompat.getColor(mContext, R.color.grey));
            } else {
                holder.setGone(R.id.ivOrderDelete, false);
                holder.setTextColor(R.id.tvOrderTitleStatus, ContextCompat.getColor(mContext, R.color.grab_red));

            }
            if (item.getDdzt() == 4) {
                titleStatus = "正在出库";
            }
            if (item.getDdzt() == 8) {
                titleStatus = "拼团中";
            }
            if (item.getDdzt() == 5) {
                // Only status 5 shows the logistics and confirm-receipt buttons.
                titleStatus = "等待收货";
                holder.setGone(R.id.tvOrderButtonLogistic, true);
                holder.setGone(R.id.tvOrderButtonReceipt, true);
            } else {
                holder.setGone(R.id.tvOrderButtonLogistic, false);
                holder.setGone(R.id.tvOrderButtonReceipt, false);
            }

            holder.setText(R.id.tvOrderTitleStatus, titleStatus);

            // Statuses 1 and 3 label the amount as due; all others label it as paid.
            if (item.getDdzt() == 1 || item.getDdzt() == 3) {
                holder.setText(R.id.tvOrderPayStatus, "需付款：");
            } else {
                holder.setText(R.id.tvOrderPayStatus, "实付款：");
            }

            // Registers these views as child-click targets so that the activity's
            // OnItemChildClickListener receives their clicks.
            holder.addOnClickListener(R.id.ivOrderDelete);//删除
            holder.addOnClickListener(R.id.tvOrderButtonBuy);//去购买
            holder.addOnClickListener(R.id.tvOrderButtonRemind);//提醒他未发货
            holder.addOnClickListener(R.id.tvOrderButtonPay);//付款
            holder.addOnClickListener(R.id.tvOrderButtonCancel);//取消
            holder.addOnClickListener(R.id.tvOrderButtonLogistic);//查看物流
            holder.addOnClickListener(R.id.tvOrderButtonComment);//评论
            holder.addOnClickListener(R.id.tvOrderButtonReceipt);//确认收货


            // The cancel button is shown unless the hideCancel flag is set, which happens locally
            // after a successful cancel.
            if (item.isHideCancel()) {
                holder.setGone(R.id.tvOrderButtonCancel, false);
            } else {
                holder.setGone(R.id.tvOrderButtonCancel, true);
            }

        }

        @Override
        public void addData(int position, OrderListBean.DataBeanX.DataBean item) {
            mData.add(position, item);
            notifyItemInserted(position);
        }

        /**
         * Positions at or beyond the list size are ignored.
         */
        public void removeData(int position) {
            if (mData.size() > position) {
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }

        /**
         * Thumbnail adapter for an order with several goods; each photo is registered as a
         * child-click target for the listener set in convert.
         */
        public class OrderGoodsAdapter extends BaseQuickAdapter<OrderListBean.DataBeanX.DataBean.DdspBean, BaseViewHolder> {

            public OrderGoodsAdapter(List<OrderListBean.DataBeanX.DataBean.DdspBean> data) {
                super(R.layout.list_item_order_goods_image, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, OrderListBean.DataBeanX.DataBean.DdspBean item) {
                GlideHelper.ImageLoader(mContext, item.getSptp(), "", (ImageView) helper.getView(R.id.ivOrderPhoto));
                helper.addOnClickListener(R.id.ivOrderPhoto);
            }
        }
    }


    /**
     * A tab click resets all tab colors and page, sets orderStatus (finished is 4 and canceled is
     * 3), highlights the chosen tab and reloads with the progress indicator.
     */
    @OnClick({R.id.tvOrderAll, R.id.tvOrderPayedUn, R.id.tvOrderShipped, R.id.tvOrderFinished, R.id.tvOrderCanceled})
    void setOnClick(View v) {
        resetView();
        page = 1;
        switch (v.getId()) {
            case R.id.tvOrderAll:
                orderStatus = 0;
                tvOrderAll.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                currentIndex = 0;
                break;
            case R.id.tvOrderPayedUn:
                orderStatus = 1;
                tvOrderPayedUn.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                currentIndex = 1;
                break;
            case R.id.tvOrderShipped:
                orderStatus = 2;
                tvOrderShipped.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                currentIndex = 2;
                break;
            case R.id.tvOrderFinished:
                orderStatus = 4;
                tvOrderFinished.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                currentIndex = 4;
                break;
            case R.id.tvOrderCanceled:
                orderStatus = 3;
                tvOrderCanceled.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                currentIndex = 3;
                break;

        }
        getData(orderStatus, page, LoadRefresh, -1, true);

    }

    /**
     * Slides vLine along X from left to right, measured in tab widths. With a tab width of 216,
     * index 2 animates from 432 to 216; index 1 leaves both ends at 0.
     */
    private void go() {
        Tracer.e(TAG, "current:" + currentIndex);
        float left = 0, right = 0;
        switch (currentIndex) {
            case 0:
                right = screenWidth;
                break;
            case 2:
                left = screenWidth * 2;
                right = screenWidth;
                break;
            case 3:
                left = screenWidth * 4;
                right = screenWidth;
                break;
            case 4:
                left = screenWidth * 3;
                right = screenWidth;
                break;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.vLine, "translationX", left, right);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Tags the tabs 0 to 4 in display order, then highlights the tab for orderStatus using the
     * same mapping as setOnClick, where 3 is canceled and 4 is finished.
     */
    private void setViews() {
        tvOrderAll.setTag(0);
        tvOrderPayedUn.setTag(1);
        tvOrderShipped.setTag(2);
        tvOrderFinished.setTag(3);
        tvOrderCanceled.setTag(4);

        resetView();

        switch (orderStatus) {
            case 0:
                tvOrderAll.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                break;
            case 1:
                tvOrderPayedUn.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                break;
            case 2:
                tvOrderShipped.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                break;
            case 3:
                tvOrderCanceled.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                break;
            case 4:
                tvOrderFinished.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                break;
        }
    }

    /**
     * Sets all five tab labels to black before one of them is highlighted.
     */
    private void resetView() {
        tvOrderAll.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        tvOrderPayedUn.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        tvOrderShipped.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        tvOrderFinished.setTextColor(ContextCompat.getColor(baseContext, R.color.black));
        tvOrderCanceled.setTextColor(ContextCompat.getColor(baseContext, R.color.black));

    }

    /**
     * Sizes the indicator line to one tab width, the value computed in initData.
     */
    private void initTabLineWidth() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vLine.getLayoutParams();
        lp.width = screenWidth;
        vLine.setLayoutParams(lp);
    }

    /**
     * Stays null until initData registers it.
     */
    MyBroadcast broadcastReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * On "order.unPay", switches to the intent's status (default 0), highlights the unpaid tab for
     * 1 or the shipped tab for 2, and reloads page 1. Any other status leaves every tab black.
     */
    public class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Tracer.v("BROADCAST_TAG", "onReceive");
            int status = intent.getIntExtra("status", 0);
            orderStatus = status;
            page = 1;
            resetView();
            switch (status) {
                case 1:
                    tvOrderPayedUn.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                    break;
                case 2:
                    tvOrderShipped.setTextColor(ContextCompat.getColor(baseContext, R.color.grab_red));
                    break;
            }
            getData(orderStatus, page, LoadRefresh, -1, true);
        }
    }
}
