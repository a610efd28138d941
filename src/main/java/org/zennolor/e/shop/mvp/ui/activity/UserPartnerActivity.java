/*
 * Shows a paged list of members from the members-recommend-next-level endpoint, each with a masked
 * phone number, a nickname and two further fields. initData sets up the list and sends the page 1
 * request directly. beginGet waits 300 ms before getDataFromNet posts the request. Responses are
 * appended to partnerList, which the adapter was given, and onLoadMoreRequested advances page
 * until the server's last page.
 */
package org.zennolor.e.shop.mvp.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import org.zennolor.e.shop.mvp.model.entity.PartnerBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.HTTPUtils;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.view.TopActionBar;
import org.zennolor.e.shop.weidget.RecycleViewDivider;

public class UserPartnerActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.topBar)
    TopActionBar topBar;
    @BindView(R.id.rvPartner)
    RecyclerView rvPartner;

    PartnerAdapter partnerAdapter;

    String token;
    PartnerBean partnerBean;
    /**
     * The 1-based page number. It is raised before each load-more request and lowered again if
     * that request fails.
     */
    int page = 1;
    /**
     * Given to PartnerAdapter at construction and only appended to afterwards.
     */
    List<PartnerBean.DataBean.RecommendMembersBean> partnerList = new ArrayList<>();
    private View notDataView;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.ac_person_partner;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getString(R.string.tv_person_partner));
        UiUtils.configRecycleView(rvPartner, new LinearLayoutManager(baseContext));
        rvPartner.addItemDecoration(new RecycleViewDivider.Builder(baseContext)
                .mode(0)
                .color(ContextCompat.getColor(baseContext, R.color.bg_line))
                .thickness(15)
                .paddingStart(20)
                .paddingEnd(10)
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        // Inflated with attachToRoot false, so the empty view gets layout params from the list's
        // parent without being added to it.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) rvPartner.getParent(), false);
        partnerAdapter = new PartnerAdapter(partnerList);
        partnerAdapter.setEmptyView(notDataView);
        rvPartner.setAdapter(partnerAdapter);
        partnerAdapter.setOnLoadMoreListener(this, rvPartner);

        token = Constants.getToken(baseContext);
        // The first request is built inline with isShow true. onLoadMoreRequested builds the same
        // map for later pages.
        Map<String, Object> map = Constants.getMap(baseActivity);
        map.put("token", token);
        map.put("page", page);
        beginGet("api/members-recommend-next-level", new ParamHandle().getMapValue(map), 1, true);
    }


    /**
     * Runs getDataFromNet 300 ms later on a Handler bound to the calling thread's Looper.
     */
    private void beginGet(final String url, final Map<String, Object> map, final int status, final boolean isShow) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getDataFromNet(url, map, status, isShow);
            }
        }, 300);
    }

    /**
     * isShow also acts as the initial-request flag. Failures roll page back and call loadMoreFail
     * only when it is false.
     */
    private void getDataFromNet(String url, Map<String, Object> data, final int status, final boolean isShow) {
        HTTPUtils.getNovate(baseActivity).post(url, data,
                new MyPostOrSubscriber<ResponseBody>(baseActivity, isShow) {
                    @Override
                    public void onNext(String response) {
                        // Only status 1 is handled, and every request in this file passes 1.
                        switch (status) {
                            case 1:
                                partnerBean = GsonHelper.getInstanceByJson(PartnerBean.class, response);
                                // Appending keeps earlier pages in the list, and
                                // notifyDataSetChanged redraws it.
                                partnerList.addAll(partnerBean.getData().getRecommend_members());
                                partnerAdapter.notifyDataSetChanged();
                                partnerAdapter.loadMoreComplete();
                                break;
                        }
                    }

                    @Override
                    public void noCode() {
                        ToastUtils.showShortToast(getString(R.string.net_service_error));
                        partnerAdapter.loadMoreComplete();
                        if (!isShow) {
                            // For example, a failed page 2 request sets page back to 1, so the
                            // next load-more retries page 2.
                            page--;
                            partnerAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void dataNull(String response) {
                        // Only the load-more state is reset here. page keeps its current value.
                        partnerAdapter.loadMoreComplete();
                    }

                    @Override
                    public void codeError(String message) {
                        partnerAdapter.loadMoreComplete();
                        if (!isShow) {
                            page--;
                            partnerAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onError(com.tamic.novate.Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.net_user_error));
                        partnerAdapter.loadMoreComplete();
                        if (!isShow) {
                            page--;
                            partnerAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // This local shadows the page field, so the field is reached as this.page below.
        PartnerBean.DataBean.PageBean page = partnerBean.getData().getPage();
        // When the response carries no page info, neither a request nor loadMoreEnd happens.
        if (!Guard.isNull(page)) {
            // For example, last_page 4 with this.page 2 requests page 3, while this.page 4 ends
            // loading.
            if (page.getLast_page() > this.page) {
                this.page++;
                // Each request fills a fresh map from Constants.getMap with the token read in
                // initData.
                Map<String, Object> map = Constants.getMap(baseActivity);
                map.put("token", token);
                map.put("page", this.page);
                beginGet("api/members-recommend-next-level", new ParamHandle().getMapValue(map), 1, false);
            } else {
                partnerAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * 列表
     */
    public class PartnerAdapter extends BaseQuickAdapter<PartnerBean.DataBean.RecommendMembersBean, BaseViewHolder> {
        List<PartnerBean.DataBean.RecommendMembersBean> dataList = null;

        public PartnerAdapter(@Nullable List<PartnerBean.DataBean.RecommendMembersBean> data) {
            super(R.layout.list_item_partner, data);
            this.dataList = data;
        }

        @Override
        protected void convert(BaseViewHolder helper, PartnerBean.DataBean.RecommendMembersBean item) {
            // Masks the middle four digits of each 11-digit run, so "12345678901" becomes
            // "123****8901". Text with no run of 11 digits is shown unchanged.
            String mobile = item.getSjh().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            helper.setText(R.id.tvPartnerPhone, "手机号：" + mobile);
            String name = "";
            // A null or empty nickname shows as an empty value after the label.
            if (!Guard.isNullOrEmpty(item.getYhnc())) {
                name = item.getYhnc();
            }
            helper.setText(R.id.tvPartnerName, "昵称：" + name);
            helper.setText(R.id.tvPartnerTime, item.getCjsj());
            // Appending "" passes the value to setText as a String. If yhjb is numeric, this keeps
            // BaseViewHolder from treating it as a string resource id.
            helper.setText(R.id.tvUserAttr, item.getYhjb() + "");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base class's onCreate has returned.
        ButterKnife.bind(this);
    }
}
