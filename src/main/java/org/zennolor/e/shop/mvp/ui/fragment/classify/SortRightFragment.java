/*
 * Shows the second-level categories of one top-level category as section headers, each followed by
 * its labels, in a three-column grid. Tapping an item or a child view of a row opens the goods
 * list. The data comes as a JSON array string under the "right" key of a Bundle: the fragment
 * arguments on first visibility, or a new bundle through setAdapterData or setData when another
 * top-level category is chosen. The adapter and the header decoration share sectionList, so each
 * refresh rewrites that same list.
 */
package org.zennolor.e.shop.mvp.ui.fragment.classify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.base.base.CheckListener;
import org.zennolor.e.shop.mvp.adapter.SortRightAdapter;
import org.zennolor.e.shop.mvp.model.entity.SortRightLabel;
import org.zennolor.e.shop.mvp.model.section.SortSection;
import org.zennolor.e.shop.mvp.ui.activity.GoodsListActivity;
import org.zennolor.e.shop.utils.GsonHelper;
import org.zennolor.e.shop.utils.UiUtils;
import org.zennolor.e.shop.weidget.ItemHeaderDecoration;

/**
 * 分类右侧：所选一级分类的二级分类（标题）和标签，参数 "right" 为二级分类列表的 json
 */
public class SortRightFragment extends BaseFrag {

    @BindView(R.id.rvSortRight)
    RecyclerView rvSortRight;
    Unbinder unbinder;

    private CheckListener checkListener;
    private SortRightAdapter adapter;
    private List<SortSection> sectionList = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.frag_sort_right;
    }

    public void setListener(CheckListener listener) {
        checkListener = listener;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        UiUtils.configRecycleView(rvSortRight, new GridLayoutManager(baseActivity, 3));
        adapter = new SortRightAdapter(R.layout.list_item_large_brand, R.layout.item_sort_title, sectionList);
        rvSortRight.setAdapter(adapter);
        // The decoration gets the same sectionList instance, so it sees each refill without being
        // created again.
        rvSortRight.addItemDecoration(new ItemHeaderDecoration(baseActivity, sectionList));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Adapter positions map one to one onto sectionList, because the adapter shows
                // that list directly.
                openGoods(sectionList.get(position));
            }
        });
        // 标题的 tv_title、tvSortRank（更多）
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openGoods(sectionList.get(position));
            }
        });
        // This runs last because initData uses adapter and rvSortRight, which are only set above.
        // A call to setAdapterData or setData before the first visibility would find adapter still
        // null.
        initData(getArguments());
    }

    /**
     * 标题：整个二级分类的商品；标签：所属二级分类中按标签名查找
     */
    private void openGoods(SortSection section) {
        // The category code goes as a String extra, made by concatenating it with an empty string.
        // The name is the header text for a header and the label name for a label.
        Intent intent = new Intent(baseActivity, GoodsListActivity.class)
                .putExtra("action", "sort")
                .putExtra("spflbm", "" + section.getSpflbm())
                .putExtra("name", section.isHeader ? section.header : section.t.getBqmc());
        if (!section.isHeader) {
            intent.putExtra("query", section.t.getBqmc());
        }
        startActivity(intent);
    }

    @Override
    public void initData(Bundle bundle) {
        SortRightLabel.DataBean.CategorysBean.ChildBeanX[] children = GsonHelper.getInstanceByJson(
                SortRightLabel.DataBean.CategorysBean.ChildBeanX[].class, bundle.getString("right"));
        // Clearing and refilling keeps the instance that the adapter and ItemHeaderDecoration
        // hold; assigning a new list would leave both showing the old data.
        sectionList.clear();
        // Each header is followed by its labels. Example: categories with 2 and 3 labels put
        // headers at positions 0 and 3, seven items in all.
        for (SortRightLabel.DataBean.CategorysBean.ChildBeanX child : children) {
            SortSection header = new SortSection(true, child.getFlmc());
            header.setSpflbm(child.getSpflbm());
            sectionList.add(header);
            for (SortRightLabel.DataBean.CategorysBean.ChildBeanX.ChildBean label : child.getChild()) {
                sectionList.add(new SortSection(label, child.getSpflbm()));
            }
        }
        adapter.notifyDataSetChanged();
        // Returns to the top so a new category does not open at the previous one's scroll offset.
        rvSortRight.scrollToPosition(0);
    }

    /**
     * 左侧选中另一个一级分类时替换内容
     */
    public void setAdapterData(Bundle bundle) {
        initData(bundle);
    }

    @Override
    public void setData(Object data) {
        initData((Bundle) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView has inflated the layout fills rvSortRight.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, rvSortRight is null until onCreateView binds again.
        unbinder.unbind();
    }
}
