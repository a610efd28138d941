/*
 * Shows a paged, pull-to-refresh list of personnel creation records for the stored member, and
 * lets certain rejected records be reopened for editing. initData reads the member, registers a
 * receiver for the "create.record" action, builds the list and requests page 1. Each request goes
 * through getData, which builds the parameters, and then beginGet, which posts the network call
 * after a 300 ms delay. The response replaces the list on a refresh (loadStatus 1) or appends to
 * it on a load-more (loadStatus 2), and a failed load-more steps the page counter back. Refresh,
 * load-more and the receiver all share the page field and createRecord, the last parsed response.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import org.zennolor.e.shop.mvp.model.entity.CreateRecordBean;
import org.zennolor.e.shop.mvp.model.entity.MemberBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class ManageCreateRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    RecordAdapter recordAdapter;
    MemberBean member;
    CreateRecordBean createRecord;
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvCreateRecord)
    RecyclerView rvCreateRecord;
    @BindView(R.id.srCreateRecord)
    SwipeRefreshLayout srCreateRecord;
    private View notDataView;//没有数据就添加这个view
    /**
     * Read from the member's getYhxz; an item click opens a record only when this is 3 or 4.
     */
    int yhxz;
    /**
     * Turned into a String by concatenating with "", and sent with each request.
     */
    String yhbm;
    /**
     * Backing list shared with the adapter; it is changed in place and then notifyDataSetChanged
     * is called, so the adapter sees the new rows.
     */
    List<CreateRecordBean.DataBean.PagingdataBean> recordList = new ArrayList<>();
    /**
     * Current page, starting at 1; load-more raises it before requesting, and the failure handlers
     * lower it again.
     */
    int page = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_manage_create_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_person_manage_examine));
        // When no member or member data is stored, nothing below runs: no receiver is registered,
        // no adapter is created and no request is made.
        member = (MemberBean) Constants.getObject(baseActivity, "Member", MemberBean.class);
        if (member != null && member.getData() != null) {
            // The receiver is created only here, so the null check in onDestroy tells whether it
            // was registered.
            broadcastReceiver = new MyBroadcast();
            IntentFilter broadcastFilter = new IntentFilter("create.record");
            registerReceiver(broadcastReceiver, broadcastFilter);
            yhxz = member.getData().getYhxz();
            yhbm = member.getData().getYhbm() + "";

            UiUtils.configSwipeRefresh(srCreateRecord, this);
            UiUtils.configRecycleView(rvCreateRecord, new LinearLayoutManager(this.baseContext));
            rvCreateRecord.addItemDecoration(new RecycleViewDivider.Builder(this.baseContext).mode(0).color(ContextCompat.getColor(this.baseContext, R.color.bg_line)).thickness(15).paddingStart(20).paddingEnd(10).firstLineVisible(true).lastLineVisible(true).create());
            // Inflated with the RecyclerView's parent for layout params but not attached; the
            // adapter shows it as its empty view.
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvCreateRecord.getParent(), false);
            recordAdapter = new RecordAdapter(recordList);
            // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list
            // scrolls near its end.
            recordAdapter.setOnLoadMoreListener(this, rvCreateRecord);
            recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CreateRecordBean.DataBean.PagingdataBean bean = (CreateRecordBean.DataBean.PagingdataBean) adapter.getItem(position);
                    // Only records with zt 3, which the adapter labels as rejected, open
                    // ManageCreateActivity with their shxxid, and only when yhxz is 3 or 4; any
                    // other tap does nothing.
                    if (bean != null && bean.getZt() == 3) {
                        if (yhxz == 3 || yhxz == 4) {
                            startActivity(new Intent(baseContext, ManageCreateActivity.class).putExtra("shxxid", bean.getShxxid()));
                        }
                    }
                }
            });
            recordAdapter.setEmptyView(notDataView);//设置默认视图
            rvCreateRecord.setAdapter(recordAdapter);
            // The first load passes isShow true to the subscriber, while refresh, load-more and
            // the receiver pass false.
            getData(page, 1, true);
        }
    }

    /**
     * Waits 300 ms on a Handler tied to the calling thread's looper, then makes the request with
     * the captured arguments.
     */
    private void beginGet(final String url, final Map<String, Object> data, final int status, final int loadStatus, final boolean isShow) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, data, status, loadStatus, isShow);
            }
        }, 300L);
    }

    /**
     * 请求创建记录列表
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status, final int loadStatus
            , boolean isShow) {
        // status picks the parsing branch, and 1 is the only value handled. loadStatus 1 means
        // refresh and 2 means load-more; it decides whether the list is cleared and whether a
        // failure rolls the page back.
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {

            @Override
            public void onNext(String str) {
                switch (status) {
                    case 1:
                        // A refresh clears the old rows before adding page 1, so rows are not
                        // duplicated; a load-more skips this step and appends.
                        if (loadStatus == 1) {
                            srCreateRecord.setRefreshing(false);
                            recordList.clear();
                        }
                        // Stored in the field so onLoadMoreRequested can compare getLast_page with
                        // page.
                        createRecord = GsonHelper.getInstanceByJson(CreateRecordBean.class, str);
                        recordList.addAll(createRecord.getData().getPagingdata());
                        recordAdapter.notifyDataSetChanged();
                        recordAdapter.loadMoreComplete();
                        break;
                }
            }

            // Each failure callback stops the refresh spinner and ends loading. On a load-more it
            // also undoes the page increment so a retry asks for the same page; for example, a
            // failed page 3 sets page back to 2.
            @Override
            public void noCode() {
                ToastUtils.showShortToast(getString(R.string.net_service_error));
                srCreateRecord.setRefreshing(false);
                recordAdapter.loadMoreComplete();
                if (loadStatus == 2) {
                    page--;
                    recordAdapter.loadMoreFail();
                }
            }

            @Override
            public void codeError(String response) {
                srCreateRecord.setRefreshing(false);
                recordAdapter.loadMoreComplete();
                if (loadStatus == 2) {
                    page--;
                    recordAdapter.loadMoreFail();
                }
            }

            // dataNull only stops the indicators; page and list stay as they were.
            @Override
            public void dataNull(String response) {
                srCreateRecord.setRefreshing(false);
                recordAdapter.loadMoreComplete();
            }

            @Override
            public void onError(com.tamic.novate.Throwable e) {
                ToastUtils.showShortToast(getString(R.string.net_user_error));
                srCreateRecord.setRefreshing(false);
                recordAdapter.loadMoreComplete();
                if (loadStatus == 2) {
                    page--;
                    recordAdapter.loadMoreFail();
                }
            }

        });
    }

    /**
     * The page parameter hides the field, and callers pass the field's value. The map from
     * Constants.getMap gets yhbm and page, is transformed by ParamHandle and is posted after the
     * delay with status 1.
     */
    private void getData(int page, int loadStatus, boolean isShow) {
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("yhbm", yhbm);
        map.put("page", page);
        beginGet("api/createPersonnelRecord", new ParamHandle().getMapValue(map), 1, loadStatus, isShow);
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(page, 1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more requests are ignored until a first response has been parsed. With last_page 3,
        // page 2 moves to page 3 and requests it, while page 3 calls loadMoreEnd.
        if (!Guard.isNull(createRecord)) {
            if (createRecord.getData().getLast_page() > page) {
                page = page + 1;
                getData(page, 2, false);
            } else {
                recordAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Draws one record per row using list_item_manage_record; dataList refers to the same list
     * passed to super.
     */
    public class RecordAdapter extends BaseQuickAdapter<CreateRecordBean.DataBean.PagingdataBean, BaseViewHolder> {
        List<CreateRecordBean.DataBean.PagingdataBean> dataList;

        public RecordAdapter(@Nullable List<CreateRecordBean.DataBean.PagingdataBean> data) {
            super(R.layout.list_item_manage_record, data);
            dataList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, CreateRecordBean.DataBean.PagingdataBean item) {
            String name = item.getCjyhmc();
            String reason = item.getJjyy();
            helper.setGone(R.id.tvPartnerTime, true);
            int status = item.getZt();
            String step = "";
            int color = R.color.bg_terminal;
            // zt values 1 to 4 each get a label and a colour; any other value keeps an empty label
            // in the bg_terminal colour.
            if (status == 1) {
                step = "待审核";
                color = R.color.bg_terminal;
            } else if (status == 2) {
                step = "通过";
                color = R.color.green;
            } else if (status == 3) {
                step = "拒绝";
                color = R.color.red;
            } else if (status == 4) {
                step = "审核终止";
                color = R.color.bg_blue;
            }
            // The name goes into tvPartnerName and the status label into tvPartnerPhone, the
            // latter coloured by the chosen status colour.
            helper.setText(R.id.tvPartnerName, "姓名：" + name);
            helper.setText(R.id.tvPartnerPhone, "状态：" + step);
            helper.setTextColor(R.id.tvPartnerPhone, ContextCompat.getColor(baseContext, color));
            // The reason row is shown and filled only when jjyy is not null or empty; otherwise it
            // is hidden.
            if (!Guard.isNullOrEmpty(reason)) {
                helper.setGone(R.id.tvReason, true);
                helper.setText(R.id.tvReason, "拒绝原因：" + reason);
            } else {
                helper.setGone(R.id.tvReason, false);
            }
        }

    }

    MyBroadcast broadcastReceiver = null;

    /**
     * Unregisters only if initData registered the receiver, because unregistering a receiver that
     * was never registered throws.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    public class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Tracer.v("BROADCAST_TAG", "onReceive");
            page = 1;
            getData(page, 1, false);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
