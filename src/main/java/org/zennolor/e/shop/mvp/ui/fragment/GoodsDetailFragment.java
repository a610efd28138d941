/*
 * Shows one goods item's details in two tabs: a list of introduction images and a table of specs.
 * initData takes the JSON string under key "json" and parses it into GoodsDetail. It then splits
 * the comma-separated image field into imageBeans and hides the spec section when there are no
 * specs. The RecyclerViews and adapters are created only on first visibility, which sets
 * isCanLoadData. Until that flag is set, initData only fills the lists; the adapters, once built,
 * use those same list objects. Specs are copied into specList on the first click of the spec tab,
 * and ButterKnife binds the views in onCreateView and releases them in onDestroyView.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.mvp.adapter.ImageAdapter;
import org.zennolor.e.shop.mvp.model.entity.GoodsDetail;
import org.zennolor.e.shop.mvp.model.entity.ImageBean;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.Guard;
import org.zennolor.e.shop.utils.Tracer;
import org.zennolor.e.shop.utils.UiUtils;

public class GoodsDetailFragment extends BaseFrag {
    String json;
    GoodsDetail detail;
    Unbinder unbinder;
    @BindView(R.id.tvGoodsDetailIntroduce)
    TextView tvGoodsDetailIntroduce;
    @BindView(R.id.tvGoodsDetailSpec)
    TextView tvGoodsDetailSpec;
    @BindView(R.id.rvGoodsDetailSpec)
    RecyclerView rvGoodsDetailSpec;
    @BindView(R.id.rvGoodsDetailPhoto)
    RecyclerView rvGoodsDetailPhoto;
    @BindView(R.id.linSpecTitle)
    LinearLayout linSpecTitle;
    SpecAdapter adapter;
    ImageAdapter imageAdapter;
    /**
     * Result of splitting the image field. It stays empty when the field has no comma, and
     * initData uses that to pick the single-URL branch.
     */
    String[] imgs = new String[]{};
    StaggeredGridLayoutManager layoutManager;
    /**
     * specList, imgList and imageBeans are cleared and refilled in place, never reassigned. The
     * adapters are built over these same list objects and would otherwise keep showing stale data.
     */
    List<GoodsDetail.DataBean.GoodsSpecsBean> specList = new ArrayList<>();
    List<String> imgList = new ArrayList<>();
    List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * Becomes true once the adapters exist. initData checks it before calling
     * notifyDataSetChanged, because before that point imageAdapter is still null.
     */
    boolean isCanLoadData = false;
    String spbm = "";
    /**
     * Cleared by setSpecData, so the specs and the header line are added only once even when the
     * spec tab is clicked repeatedly.
     */
    boolean isLoadSpec = true;


    public static GoodsDetailFragment newInstance(Bundle bundle) {
        GoodsDetailFragment viewPagerFragment = new GoodsDetailFragment();
        viewPagerFragment.setArguments(bundle);
        return viewPagerFragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.frag_goods_detail;
    }


    /**
     * Sets both tab labels to black, so setOnClick can then turn only the chosen one red.
     */
    private void resetTextView() {
        tvGoodsDetailIntroduce.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
        tvGoodsDetailSpec.setTextColor(ContextCompat.getColor(baseActivity, R.color.black));
    }


    /**
     * Runs on first visibility. Both adapters wrap the shared lists, so images that an earlier
     * initData already parsed appear without another call.
     */
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        UiUtils.configRecycleView(rvGoodsDetailSpec, new LinearLayoutManager(baseActivity));
        adapter = new SpecAdapter(specList);
        rvGoodsDetailSpec.setAdapter(adapter);

        imageAdapter = new ImageAdapter(baseActivity, imageBeans);
        rvGoodsDetailPhoto.setPadding(0, 0, 0, 0);
        LinearLayoutManager manager = new LinearLayoutManager(baseActivity);
        UiUtils.configRecycleView(rvGoodsDetailPhoto, manager);
        rvGoodsDetailPhoto.setAdapter(imageAdapter);
        isCanLoadData = true;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // The field is null before binding and after unbind, so the check covers visibility
        // changes outside that window. A scroll of (0, 0) leaves the position unchanged.
        if (rvGoodsDetailPhoto != null) {
            rvGoodsDetailPhoto.scrollBy(0, 0);
        }
    }

    /**
     * The introduction tab shows only the photo list. The spec tab shows only the spec list and
     * loads specs on its first selection.
     */
    @OnClick({R.id.tvGoodsDetailIntroduce, R.id.tvGoodsDetailSpec})
    void setOnClick(View v) {
        resetTextView();
        switch (v.getId()) {
            case R.id.tvGoodsDetailIntroduce:
                tvGoodsDetailIntroduce.setTextColor(ContextCompat.getColor(baseActivity, R.color.red));
                rvGoodsDetailSpec.setVisibility(View.GONE);
                rvGoodsDetailPhoto.setVisibility(View.VISIBLE);
                break;
            case R.id.tvGoodsDetailSpec:
                tvGoodsDetailSpec.setTextColor(ContextCompat.getColor(baseActivity, R.color.red));
                rvGoodsDetailSpec.setVisibility(View.VISIBLE);
                rvGoodsDetailPhoto.setVisibility(View.GONE);
                if (isLoadSpec)
                    setSpecData();
                break;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // A null bundle throws a NullPointerException here, so callers must pass one.
        json = bundle.getString("json");
        detail = GsonHelper.getInstanceByJson(GoodsDetail.class, json);
        // Returns early when parsing fails or data or goods is missing, and leaves the lists from
        // any earlier call as they were.
        if (Guard.isNull(detail)
                || Guard.isNull(detail.getData()) || Guard.isNull(detail.getData().getGoods())) return;
        spbm = detail.getData().getGoods().getSpbm() + "";
        String spxqtp = detail.getData().getGoods_detail().getSpxqtp();
        // "a.jpg,b.jpg" gives imgs [a.jpg, b.jpg], which replaces imgList below. "a.jpg" has no
        // comma, so imgs is emptied and imgList holds just that URL. String.split drops trailing
        // empty parts, so "a.jpg,b.jpg," also yields two entries.
        if (spxqtp.contains(",")) {
            imgs = spxqtp.split(",");
        } else {
            imgs = new String[]{};
            imgList.clear();
            imgList.add(spxqtp);
        }
        if (imgs.length > 0) {
            imgList.clear();
            imgList.addAll(Arrays.asList(imgs));
        }
        // Builds one ImageBean per URL, in the same order.
        imageBeans.clear();
        for (int i = 0; i < imgList.size(); i++) {
            ImageBean bean = new ImageBean();
            bean.setImgUrl(imgList.get(i));
            imageBeans.add(bean);
        }
        // With no specs, the spec title and list are hidden. This step needs the views to be bound
        // already.
        if (detail.getData().getGoods_specs().size() <= 0) {
            SpecNullReset();
        }
        Tracer.e(TAG, "isCanLoadData:" + isCanLoadData);
        // If this runs before the first visibility, only the lists change. onFragmentFirstVisible
        // later builds imageAdapter over them.
        if (isCanLoadData && imageBeans.size() > 0) {
            imageAdapter.notifyDataSetChanged();
            rvGoodsDetailPhoto.scrollBy(0, 0);
        }
    }

    /**
     * Copies the specs into specList, refreshes the adapter and adds a v_line header above the
     * rows. With zero specs, only the flag changes, so a later click does nothing.
     */
    private void setSpecData() {
        if (Guard.isNull(detail) || Guard.isNull(detail.getData())) return;
        isLoadSpec = false;
        Tracer.e(TAG, "spec size:" + detail.getData().getGoods_specs().size());
        if (detail.getData().getGoods_specs().size() > 0) {
            specList.clear();
            specList.addAll(detail.getData().getGoods_specs());
            adapter.notifyDataSetChanged();
            // The parent supplies layout params, and false keeps the view detached there, because
            // the adapter attaches it as a header.
            View top = getLayoutInflater()
                    .inflate(R.layout.v_line, (ViewGroup) rvGoodsDetailSpec.getParent(), false);
            //添加头部
            adapter.addHeaderView(top);
        }
    }

    /**
     * linSpecTitle is hidden in all cases. The spec list is hidden only when it is showing, which
     * happens only after the spec tab has been chosen.
     */
    private void SpecNullReset() {
        linSpecTitle.setVisibility(View.GONE);
        if (rvGoodsDetailSpec.getVisibility() == View.VISIBLE)
            rvGoodsDetailSpec.setVisibility(View.GONE);
    }

    @Override
    public void setData(Object data) {
        initData((Bundle) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler to the root view from the
        // superclass. The returned unbinder is kept for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why onFragmentVisibleChange checks for null.
        unbinder.unbind();
    }

    /**
     * One row per spec. The name and content are each passed through Guard.isNullReturn before
     * being set as text.
     */
    public class SpecAdapter extends BaseQuickAdapter<GoodsDetail.DataBean.GoodsSpecsBean, BaseViewHolder> {
        public SpecAdapter(List<GoodsDetail.DataBean.GoodsSpecsBean> data) {
            super(R.layout.list_item_common_spec, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetail.DataBean.GoodsSpecsBean item) {
            helper.setText(R.id.tvSpecName, Guard.isNullReturn(item.getSpggcsmc()));
            helper.setText(R.id.tvSpecValue, Guard.isNullReturn(item.getSpggnr()));
        }
    }
}
