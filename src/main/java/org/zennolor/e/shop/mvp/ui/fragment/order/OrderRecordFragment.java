/*
 * Shows the user's after-sale application records in a pull-to-refresh list; tapping a row that
 * has shjjyy text opens a dialog with that text. onFragmentFirstVisible and onRefresh both send
 * the same yhbm request to api/afterSaleApplyRecord through beginGet, which waits 100 ms before
 * calling getDataFromNet. There is no paging: each successful response replaces the whole list. A
 * dataNull response swaps the list for the empty-state text until the next successful response
 * swaps it back. The inner OrderRecordAdapter turns each record's numeric type and state codes
 * into label text, and the screen reuses the frag_order_customer layout and its view ids.
 */
package org.zennolor.e.shop.mvp.ui.fragment.order;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.model.entity.OrderRecordBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.glide.GlideHelper;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class OrderRecordFragment extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Same ids as OrderCustomerFragment, because both fragments inflate frag_order_customer.
     */
    @BindView(R.id.rvOrderCustomer)
    RecyclerView rvOrderCustomer;
    @BindView(R.id.tvCustomerNull)
    TextView tvCustomerNull;
    @BindView(R.id.srCustomer)
    SwipeRefreshLayout srCustomer;
    /**
     * Set in onCreateView; unbinding in onDestroyView nulls the views, which every network
     * callback checks through srCustomer.
     */
    Unbinder unbinder;
    String userId;

    OrderRecordAdapter recordAdapter;

    /**
     * Last parsed response; only its data list is read.
     */
    OrderRecordBean recordBean;
    List<OrderRecordBean.DataBean> recordList = new ArrayList<>();
    public static OrderRecordFragment newInstance(Bundle bundle){
        OrderRecordFragment viewPagerFragment = new OrderRecordFragment();
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        userId = Constants.getUserId(baseActivity);

        UiUtils.configSwipeRefresh(srCustomer,this);
        UiUtils.configRecycleView(rvOrderCustomer,new LinearLayoutManager(baseActivity));
        // The adapter is built on recordList, which the response handler fills in place and then
        // notifies.
        recordAdapter = new OrderRecordAdapter(recordList);

        rvOrderCustomer.setAdapter(recordAdapter);

        rvOrderCustomer.addItemDecoration(
                new RecycleViewDivider.Builder(baseActivity).mode(0).color(ContextCompat.getColor(baseActivity,R.color.bg_line))
                        .thickness(30).paddingStart(20).paddingEnd(10).firstLineVisible(true).lastLineVisible(true).create());
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderRecordBean.DataBean record = (OrderRecordBean.DataBean) adapter.getItem(position);
                // Rows without shjjyy text ignore the tap.
                if(record != null){
                    if(!Guard.isNullOrEmpty(record.getShjjyy())){
                        new MaterialDialog.Builder(getActivity())
                                .contentColor(ContextCompat.getColor(baseActivity,R.color.black))
                                .content(record.getShjjyy()).show();
                    }
                }
            }
        });
        Map<String,Object> map = Constants.getMap(baseActivity);
        map.put("yhbm",userId);

        // Initial load; status 1 is the only case the response handler acts on.
        beginGet("api/afterSaleApplyRecord", new ParamHandle().getMapValue(map), 1);
    }

    /**
     * Same 100 ms deferral through a Handler on the calling thread's Looper.
     */
    private void beginGet(final String url, final Map<String,Object> map, final int status){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url,map,status);
            }
        },100);
    }

    private void getDataFromNet(String url, Map<String,Object> data, final int status) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity,true) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                if(srCustomer == null) return;
                srCustomer.setRefreshing(false);
                if(isAdded()){
                    ToastUtils.showShortToast(getString(R.string.net_user_error));
                }
            }

            @Override
            public void onNext(String response) {
                if(srCustomer == null) return;
                srCustomer.setRefreshing(false);
                switch (status){
                    case 1:
                        // Undoes the empty state left by an earlier dataNull before showing new
                        // data.
                        if(tvCustomerNull.getVisibility() == View.VISIBLE){
                            tvCustomerNull.setVisibility(View.GONE);
                            rvOrderCustomer.setVisibility(View.VISIBLE);
                        }
                        // The request carries no page number, so each success replaces the whole
                        // list.
                        recordList.clear();
                        recordBean = GsonHelper.getInstanceByJson(OrderRecordBean.class,response);
                        recordList.addAll(recordBean.getData());
                        recordAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void noCode() {
                if(srCustomer == null) return;
                srCustomer.setRefreshing(false);
            }

            @Override
            public void codeError(String response) {
                if(srCustomer == null) return;
                srCustomer.setRefreshing(false);
            }

            @Override
            public void dataNull(String response) {
                if(srCustomer == null) return;
                srCustomer.setRefreshing(false);
                // Empty result: hides the list and shows the placeholder; rows already in
                // recordList stay there but are not visible.
                tvCustomerNull.setVisibility(View.VISIBLE);
                rvOrderCustomer.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Pull-to-refresh repeats the initial request unchanged.
     */
    @Override
    public void onRefresh() {
        Map<String,Object> map = Constants.getMap(baseActivity);
        map.put("yhbm",userId);

        beginGet("api/afterSaleApplyRecord", new ParamHandle().getMapValue(map), 1);
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_order_customer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * A non-static inner class, so convert can call the fragment's getString, which needs the
     * fragment to be attached.
     */
    public class OrderRecordAdapter extends BaseQuickAdapter<OrderRecordBean.DataBean, BaseViewHolder> {

        public OrderRecordAdapter(List<OrderRecordBean.DataBean> data) {
            super(R.layout.list_item_order_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderRecordBean.DataBean item) {
            // Concatenating with "" turns a null value into the text "null" instead of failing.
            helper.setText(R.id.tvOrderRecordID,String.format(getString(R.string.tv_order_record_id),""+item.getDdspbm()));
            helper.setText(R.id.tvOrderRecordName,""+item.getSpmc());
            helper.setText(R.id.tvOrderRecordTime,""+item.getSqsj());
            String titleStatus = "";
            int sqsl = item.getSqsl();
            int thhlx = item.getThhlx();

            // Quantity shown as "x" followed by sqsl, for example x2.
            helper.setText(R.id.tvOrderRecordNumb,"x"+sqsl);
            String returnType = "";
            // thhlx 1, 2 and 3 select three type labels; any other value leaves the label empty.
            if(thhlx == 1){
                returnType = "退货";
            }else if(thhlx == 2){
                returnType = "换货";
            }else if(thhlx == 3){
                returnType = "退款";
            }
            helper.setText(R.id.tvOrderRecordType,returnType);

            // zt 1 to 7 select the status label, and any other zt leaves it empty. For zt 4 and 5
            // the label also depends on whether thhlx is 2: for example, zt 5 with thhlx 2 gives
            // one text, while zt 5 with thhlx 1 or 3 gives another.
            if(item.getZt() == 1){
                titleStatus = "申请退货";
            }else if(item.getZt() == 2){
                titleStatus = "申请被拒绝";
            }else if(item.getZt() == 3){
                titleStatus = "供应商待收货";
            }else if(item.getZt() == 4){
                if(thhlx == 2){
                    titleStatus = "供应商已收货";
                }else{
                    titleStatus = "待打款";
                }
            }else if(item.getZt() == 5){
                if(thhlx == 2){
                    titleStatus = "供应商已发货";
                }else{
                    titleStatus = "已退款";
                }
            }else if(item.getZt() == 6){
                titleStatus = "已完成";
            }else if(item.getZt() == 7){
                titleStatus = "申请审核中";
            }
            helper.setText(R.id.tvOrderRecordStatus,titleStatus);

            // Loads the sptp image into the row's ImageView.
            GlideHelper.ImageLoader(mContext,item.getSptp(),"",((ImageView)helper.getView(R.id.ivOrderRecordPhoto)));

        }
    }
}
