/*
 * Shows the tracking entries for one order, identified by the ddjybh intent extra, as a list with
 * the order number and carrier name above it. initData chooses between a network request and the
 * copy saved by the previous request. The saved copy is used only while its age in seconds is
 * within the configured cache time and it was saved for the same ddjybh. Both paths end in
 * setData, which copies the entries into the list shared with the adapter. Results fetched from
 * the network are saved under three keys that initData reads back on the next visit.
 */
package org.zennolor.e.shop.mvp.ui.activity.order;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseActivity;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.OrderLogistBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class OrderLogistActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.tvOrderID)
    TextView tvOrderID;
    @BindView(R.id.tvOrderLogisticName)
    TextView tvOrderLogisticName;
    @BindView(R.id.rvOrderLogist)
    RecyclerView rvOrderLogist;

    OrderLogistAdapter logistAdapter;

    /**
     * Backing list handed to the adapter. setData appends into this same instance and then
     * notifies, so the adapter sees the new rows.
     */
    List<OrderLogistBean.DataBean.ListBean> list = new ArrayList<>();

    OrderLogistBean logistBean;
    String ddjybh;
    /**
     * Seconds a saved response stays usable, parsed from Constants.getCacheTime. It stays 0 when
     * that value is empty, and then a saved response is reused only within the same second it was
     * saved.
     */
    double cacheTime = 0;
    /**
     * Epoch seconds at which the last response was saved, read from the LogisticTime key.
     */
    double saveTime = 0;
    /**
     * Created on the thread that constructs the activity, so its messages run there. The cached
     * path sends setData through it from a worker thread.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Holds the activity weakly so a pending message does not keep a finished activity alive. A
     * message that arrives after the activity is collected is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<OrderLogistActivity> mWeakReference;

        public MyHandler(OrderLogistActivity activity) {
            mWeakReference = new WeakReference<OrderLogistActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final OrderLogistActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    // 1 is the only code sent, and only the cached path in initData sends it.
                    case 1:
                        activity.setData();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_order_logist;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("订单跟踪");
        ddjybh = Guard.isNullReturn(getIntent().getStringExtra("ddjybh"));
        // Without an id, nothing is configured or requested, so the list never gets an adapter.
        if (Guard.isNullOrEmpty(ddjybh)) {
            ToastUtils.showShortToast("未获取到该订单信息");
        } else {
            UiUtils.configRecycleView(rvOrderLogist, new LinearLayoutManager(baseContext));
            logistAdapter = new OrderLogistAdapter(list);
            rvOrderLogist.setAdapter(logistAdapter);
            rvOrderLogist.addItemDecoration(
                    new RecycleViewDivider.Builder(baseContext).mode(0).color(ContextCompat.getColor(baseContext, R
                            .color.bg_line)).thickness(10).paddingStart(10).paddingEnd(10).firstLineVisible(true).lastLineVisible(true).create());

            try {
                String time = Constants.getCacheTime(baseContext);
                if (!(Guard.isNullOrEmpty(time))) {
                    cacheTime = Double.parseDouble(time);
                }
                Object saveObj = Constants.getObject(baseContext, "LogisticTime", Integer.class);
                if (!(saveObj == null)) {
                    saveTime = (long) saveObj;
                }
                // Age of the saved response in seconds. With saveTime 1000, now 1500 and cacheTime
                // 300, the age is 500, which exceeds 300, so the data is fetched again.
                double currentTime = (System.currentTimeMillis() / 1000) - saveTime;
                Tracer.e(TAG, "current:" + currentTime + " save:" + saveTime + " cache:" + cacheTime + " now:" + System.currentTimeMillis() / 1000);
                // Fetches when the saved copy is too old, when no time was saved, or when it was
                // saved for a different ddjybh. Otherwise the stored bean is reused.
                if ((currentTime > cacheTime) || (saveObj == null) || !ddjybh.equals(Constants.getObject(baseContext, "LogisticOrder", String.class))) {
                    getData();
                } else {
                    logistBean = (OrderLogistBean) Constants.getObject(baseContext, "Logistic", OrderLogistBean.class);
                    // The worker thread only sends message 1. The view update in setData runs on
                    // the handler's thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // 需要在子线程中处理的逻辑
                            Message msg = new Message();
                            msg.what = 1;
                            handler.sendMessage(msg);

                        }
                    }).start();
                }
            } catch (Exception e) {
                // Any failure in the cache check, such as a parse error on the cache time, is only
                // printed, and neither the fetch nor the cached path runs.
                e.printStackTrace();
            }
        }
    }

    private void getData() {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", Constants.getUserId(baseContext));
        map.put("ddjybh", ddjybh);
        // Status 1 selects the branch in onNext that parses and saves the response.
        beginGet("api/viewLogistics", new ParamHandle().getMapValue(map), 1);
    }

    private void beginGet(final String url, final Map<String, Object> map, final int status) {
        // A Handler made here posts to the calling thread's looper, so the request starts about
        // 100 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status);
            }
        }, 100);
    }

    private void getDataFromNet(String url, Map<String, Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, true) {

            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
            }

            @Override
            public void onNext(String response) {
                switch (status) {
                    case 1:
                        logistBean = GsonHelper.getInstanceByJson(OrderLogistBean.class, response);
                        // Saves the bean, the fetch time in epoch seconds and the order id.
                        // initData compares these on the next visit to decide whether to reuse the
                        // bean.
                        Constants.setObject(baseContext, "Logistic", logistBean);
                        Constants.setObject(baseContext, "LogisticTime", System.currentTimeMillis() / 1000);
                        Constants.setObject(baseContext, "LogisticOrder", ddjybh);
                        setData();
                        break;

                    default:
                        break;
                }
            }

            // The noCode and codeError outcomes show nothing and leave the list empty.
            @Override
            public void noCode() {

            }


            @Override
            public void codeError(String response) {

            }

            @Override
            public void dataNull(String response) {
                ToastUtils.showShortToast("暂无物流信息");
            }

        });
    }

    private void setData() {
        // Skips every update when any level of the bean is missing, leaving the header texts and
        // the list unchanged.
        if (!(logistBean == null || logistBean.getData() == null || logistBean.getData().getList() == null)) {
            list.addAll(logistBean.getData().getList());
            logistAdapter.notifyDataSetChanged();
            tvOrderID.setText(String.format(getString(R.string.tv_order_detail_id), Guard.isNullReturn(logistBean.getData().getNumber())));
            tvOrderLogisticName.setText(String.format(getString(R.string.tv_order_detail_logistic), Guard.isNullReturn(logistBean.getData()
                    .getWlgsmc())));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window after super.onCreate has run.
        ButterKnife.bind(this);
    }

    public class OrderLogistAdapter extends BaseQuickAdapter<OrderLogistBean.DataBean.ListBean, BaseViewHolder> {
        public OrderLogistAdapter(List<OrderLogistBean.DataBean.ListBean> data) {
            super(R.layout.list_item_order_logist, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderLogistBean.DataBean.ListBean item) {
            helper.setText(R.id.tvOrderLogisticLocation, item.getStatus());
            helper.setText(R.id.tvOrderLogisticTime, item.getTime());
            ImageView ivOrderLogisticStatus = helper.getView(R.id.ivOrderLogisticStatus);
            // Only the first row shows the status icon. Other rows use INVISIBLE so they keep the
            // icon's space and stay aligned. Both cases are set because rows are recycled.
            if (helper.getLayoutPosition() == 0) {
                ivOrderLogisticStatus.setVisibility(View.VISIBLE);
            } else {
                ivOrderLogisticStatus.setVisibility(View.INVISIBLE);
            }
        }
    }
}
