/*
 * Shows the user's after-sale orders in a pull-to-refresh list that loads more pages as it
 * scrolls, and lets each row confirm receipt or open a detail screen. onFragmentFirstVisible wires
 * up the adapter and fetches page 1. onRefresh, onLoadMoreRequested, onActivityResult and the
 * confirm dialog all end in beginGet, which waits 100 ms and then calls getDataFromNet. The pages
 * field is shared state: reloads reset it to 1, a load-more increments it before the request, and
 * a failed load-more decrements it again. The status argument tells the response handler whether
 * the call was a list load (1) or a confirm (LOAD_CONFIRM), and loadStats tells it whether to
 * replace the list (1) or append to it (2).
 */
package org.zennolor.e.shop.mvp.ui.fragment.order;

import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.callback.MyPostOrSubscriber;
import org.zennolor.e.shop.data.Constants;
import org.zennolor.e.shop.data.ParamHandle;
import org.zennolor.e.shop.mvp.adapter.OrderCustomerAdapter;
import org.zennolor.e.shop.mvp.model.entity.OrderCustomerBean;
import org.zennolor.e.shop.mvp.ui.activity.order.CustomerDetailActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

/**
 * 售后
 */

public class OrderCustomerFragment extends BaseFrag implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the three
     * bound views below.
     */
    Unbinder unbinder;
    @BindView(R.id.rvOrderCustomer)
    RecyclerView rvOrderCustomer;
    @BindView(R.id.tvCustomerNull)
    TextView tvCustomerNull;
    @BindView(R.id.srCustomer)
    SwipeRefreshLayout srCustomer;
    /**
     * Kept from onCreateView; show() does nothing while it is null, and it gives the parent used
     * when inflating the dialog layout.
     */
    View rootView;

    /**
     * Created once and reused; each show() call replaces its view and builds a new AlertDialog
     * into alertDialog, which both dialog buttons dismiss.
     */
    AlertDialog.Builder builder;
    AlertDialog alertDialog;
    View dialogView;
    String userId;

    OrderCustomerAdapter customerAdapter;
    List<OrderCustomerBean.DataBeanX.DataBean> customerList = new ArrayList<>();
    /**
     * Last parsed list response; onLoadMoreRequested reads its last_page, so load-more does
     * nothing until the first response has arrived.
     */
    OrderCustomerBean customerBean;
    public static OrderCustomerFragment newInstance(Bundle bundle){
        OrderCustomerFragment viewPagerFragment = new OrderCustomerFragment();
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_order_customer;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        userId = Constants.getUserId(baseActivity);
        UiUtils.configSwipeRefresh(srCustomer,this);
        UiUtils.configRecycleView(rvOrderCustomer,new LinearLayoutManager(baseActivity));
        customerAdapter = new OrderCustomerAdapter(baseActivity,customerList);
        rvOrderCustomer.setAdapter(customerAdapter);
        customerAdapter.setOnLoadMoreListener(this,rvOrderCustomer);
        customerAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        rvOrderCustomer.addItemDecoration(
                new RecycleViewDivider.Builder(baseActivity).mode(0).color(ContextCompat.getColor(baseActivity,R.color.bg_line))
                        .thickness(30).paddingStart(20).paddingEnd(10).firstLineVisible(true).lastLineVisible(true).create());

        // Row buttons: the confirm button asks before posting api/confirmOrder, and the apply
        // button opens CustomerDetailActivity.
        customerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OrderCustomerBean.DataBeanX.DataBean customer = (OrderCustomerBean.DataBeanX.DataBean) adapter.getItem(position);
                if(!Guard.isNull(customer)){
                    Map<String,Object> map;
                    switch (view.getId()){
                        case R.id.tvOrderButtonConfirm:
                            map = Constants.getMap(baseActivity);
                            map.put("ddjybm",customer.getDdjybm());
                            map.put("ddjybh",customer.getDdwlbh());
                            // The map is captured by the dialog and sent only when its action
                            // button is pressed; LOAD_CONFIRM makes dataNull reload page 1.
                            show("确定收货？","确定",map,LOAD_CONFIRM);
                            break;
                        case R.id.tvOrderButtonApply:
                            // Sends only the first spxx entry as JSON, so that list must hold at
                            // least one item; onActivityResult does not check request code 100 and
                            // reacts to result code 200 alone.
                            startActivityForResult(new Intent(baseActivity,CustomerDetailActivity.class)
                                    .putExtra("json",GsonHelper.ObjectToString(customer.getSpxx().get(0))),100);
                            break;
                    }

                }
            }
        });

        // Initial load: pages is 1, and loadStats 1 clears the list before filling it.
        getData(pages, 1);

    }

    /**
     * Builds a new confirm dialog from dialog_common_delete with the given message and action
     * label; pressing the action dismisses it and posts api/confirmOrder with the captured map,
     * the given status and loadStats 1.
     */
    private void show(String msg, String btnName, final Map<String,Object> map, final int status) {
        if(rootView != null){
            LayoutInflater inflater = getLayoutInflater();
            dialogView = inflater.inflate(R.layout.dialog_common_delete,(ViewGroup) rootView.findViewById(R.id.dialog));
            TextView tvContext = dialogView.findViewById(R.id.tvContext);
            TextView cancel = dialogView.findViewById(R.id.tvCancel);
            TextView del = dialogView.findViewById(R.id.tvDel);
            tvContext.setText(msg);
            del.setText(btnName);
            if (builder == null) {
                builder = new AlertDialog.Builder(getActivity());
            }
            builder.setView(dialogView);
            alertDialog = builder.create();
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
                    beginGet("api/confirmOrder", new ParamHandle().getMapValue(map),status , 1);
                }
            });
            alertDialog.show();
        }
    }
    @Override
    public void onRefresh() {
        // Resetting paging makes the next response replace the list instead of appending to it.
        pages = 1;
        getData(pages, 1);
    }

    /**
     * Current 1-based page, shared by refresh, load-more, the error rollback, and the reloads
     * after a confirm or a 200 result.
     */
    int pages = 1;
    @Override
    public void onLoadMoreRequested() {
        if(!Guard.isNull(customerBean)){
            Tracer.e(TAG,customerBean.getData().getLast_page()+" page:"+pages);
            // Example: with last_page 3 and pages 1, pages becomes 2 and page 2 is fetched with
            // loadStats 2; once pages reaches 3, the adapter is told there is nothing more to
            // load.
            if(customerBean.getData().getLast_page() > pages){
                pages++;
                getData(pages,2);
            }else{
                customerAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Sends yhbm and the page number to api/afterSaleOrderList. The parameter hides the pages
     * field, so callers pass the page explicitly.
     */
    private void getData(int pages,int loadStats) {
        Map<String,Object> map = Constants.getMap(baseActivity);
        map.put("yhbm",userId);
        map.put("page", pages);

        beginGet("api/afterSaleOrderList", new ParamHandle().getMapValue(map), 1,loadStats);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Defers the request by 100 ms through a Handler on the calling thread's Looper, so the post
     * runs later on that thread.
     */
    private void beginGet(final String url, final Map<String,Object> map, final int status, final int loadStats){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url,map,status,loadStats);
            }
        },100);
    }

    /**
     * Posts through the Novate client. Every callback first returns if srCustomer is null, which
     * is the case after onDestroyView has unbound the views, and otherwise stops the refresh
     * spinner.
     */
    private void getDataFromNet(String url, Map<String,Object> data, final int status, final int loadStats) {
        HTTPUtils.getNovate(baseActivity).post(url, data, new MyPostOrSubscriber<ResponseBody>(baseActivity,true) {
            @Override
            public void onError(com.tamic.novate.Throwable throwable) {
                if(srCustomer == null) return;
                srCustomer.setRefreshing(false);
                // A failed load-more undoes the increment made in onLoadMoreRequested. For
                // example, pages goes from 2 to 3 and back to 2, so the next load-more asks for
                // page 3 again.
                if(loadStats == 2){
                    pages--;
                    customerAdapter.loadMoreFail();
                }
                // getString resolves through the fragment's context, so the toast is shown only
                // while the fragment is attached.
                if(isAdded()){
                    ToastUtils.showShortToast(getString(R.string.net_user_error));
                }
            }

            @Override
            public void onNext(String response) {
                if(srCustomer == null) return;
                srCustomer.setRefreshing(false);
                // Only list loads (status 1) update the adapter; a confirm response arriving here
                // changes nothing.
                switch (status){
                    case 1:
                        // A reload (loadStats 1) replaces the list; a load-more (2) appends the
                        // new page to the rows already shown.
                        if(loadStats == 1){
                            customerList.clear();
                        }
                        customerBean = GsonHelper.getInstanceByJson(OrderCustomerBean.class,response);
                        customerList.addAll(customerBean.getData().getData());
                        customerAdapter.notifyDataSetChanged();
                        // Re-arms the adapter so it can fire the next load-more request.
                        customerAdapter.loadMoreComplete();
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
                // After a confirm call, the list is reloaded from page 1.
                if(status == LOAD_CONFIRM){
                    pages = 1;
                    getData(1,1);
                }
            }
        });
    }

    /**
     * Status code for a confirm request, distinct from the list-load status 1.
     */
    final int LOAD_CONFIRM = 4;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Tracer.e(TAG,"is go on -"+requestCode);
        // Any request code is accepted; result code 200 reloads from page 1.
        if(resultCode == 200){
            pages = 1;
            getData(1, 1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept for show(), and the views are bound to this fragment's fields.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which the network callbacks check through
        // srCustomer.
        unbinder.unbind();
    }
}
