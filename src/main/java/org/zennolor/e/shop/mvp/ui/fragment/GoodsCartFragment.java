/*
 * Shows cart data in an expandable list with a sticky header view, building the list the first
 * time the fragment becomes visible. onCreateView binds the annotated fields to the root view
 * returned by the parent class, and onDestroyView releases them. initContactList groups a string
 * array by upper-cased first letter and inflates a header whose select icon and shop name are kept
 * in fields. It then fills the list from DataUtil data, blocks group clicks and expands groups.
 */
package org.zennolor.e.shop.mvp.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.base.BaseFrag;
import org.zennolor.e.shop.mvp.adapter.ContactsAdapter;
import org.zennolor.e.shop.mvp.adapter.ExpandAdapter;
import org.zennolor.e.shop.mvp.model.entity.CartLevelBean;
import org.zennolor.e.shop.utils.DataUtil;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.view.ContactExpandableListView;
import org.zennolor.e.shop.view.CustomExpandListview;

public class GoodsCartFragment extends BaseFrag {
    @BindView(R.id.exListCantact)
    ContactExpandableListView exListCantact;

    @BindView(R.id.listView)
    CustomExpandListview listview;
    private ExpandAdapter myAdapter;
    /**
     * Group labels that initCustomList copies into parent, in this order.
     */
    private String[] parentSource = {"分类1", "分类2", "分类3", "分类4", "分类5"};
    private ArrayList<String> parent = new ArrayList<>();
    /**
     * Maps each initCustomList group label to its child strings.
     */
    private Map<String, ArrayList<String>> datas = new HashMap<String, ArrayList<String>>();


    /**
     * First letters of parentData in the same first-seen order, rebuilt by initContactList.
     */
    public String[] charaters;
    private List<String> parentData = new ArrayList<>();
    private String[] mDatas;
    /**
     * Replaced by the list from DataUtil.getConstactData in initContactList, which then becomes
     * the ContactsAdapter's data.
     */
    private List<CartLevelBean.DataBean.ResBean> cartList=new ArrayList<>();
    /**
     * Maps each upper-cased first letter to the array entries that start with it, in array order.
     */
    private Map<String, List<String>> childData = new HashMap<>();
    private ContactsAdapter adapter;


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    /**
     * Set in onCreateView and used in onDestroyView to clear the bound fields.
     */
    Unbinder unbinder;
    boolean isSelect =false;
    /**
     * Point into the sticky header inflated in initContactList; they stay null until that runs.
     */
    ImageView ivCartSelect;
    TextView tvCartBusName;

    /**
     * Attaches the given bundle as the fragment's arguments before returning it.
     */
    public static GoodsCartFragment newInstance(Bundle bundle){
        GoodsCartFragment fragment=new GoodsCartFragment();
        fragment.setArguments(bundle);
        return  fragment;
    }
    @Override
    protected int getViewId() {
        return R.layout.frag_shop_cart_new;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before onFragmentFirstVisible, because initContactList uses
        // exListCantact.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Sets up the list once, on the first visibility callback and not on every one.
        initContactList();
    }

    private void initContactList(){
        cartList= DataUtil.getConstactData();
        mDatas = getResources().getStringArray(R.array.countries);
        for (int i = 0; i < mDatas.length; i++) {
            // An empty entry makes substring throw. For "brazil" the key is "B".
            String groupName = mDatas[i].substring(0, 1).toUpperCase();
            // contains keeps each letter once, so parentData keeps the order in which letters
            // first appear.
            if (!parentData.contains(groupName))
                parentData.add(groupName);
            // With "Brazil" then "Belgium", the first creates "B" -> [Brazil] and the second
            // appends, giving [Brazil, Belgium].
            if (!childData.containsKey(groupName)) {
                List<String > temp = new ArrayList<>();
                temp.add(mDatas[i]);
                childData.put(groupName, temp);
            } else {
                childData.get(groupName).add(mDatas[i]);
            }
        }
        charaters = new String[parentData.size()];
        for (int i = 0; i < parentData.size(); i++) {
            charaters[i] = parentData.get(i);
        }
        // The list is passed as the parent so the header gets the right layout params, and
        // attachToRoot is false because setHeaderView attaches it.
        View headerView = getLayoutInflater().inflate(R.layout.item_common_cart_sticky, exListCantact, false);
        ivCartSelect=headerView.findViewById(R.id.ivCartSelect);
        tvCartBusName=headerView.findViewById(R.id.tvCartBusName);
        exListCantact.setHeaderView(headerView);


         adapter = new ContactsAdapter(baseActivity, cartList);
        exListCantact.setAdapter(adapter);
        exListCantact.setGroupIndicator(null);
        // Returning true consumes every group click, so tapping a header never collapses a group.
        exListCantact.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
        int groupCount = exListCantact.getCount();
        for (int i = 0; i < groupCount; i++){
            exListCantact.expandGroup(i);
        }
    }
    private void initCustomList(){
        for(int i=0;i<parentSource.length;i++){
            parent.add(parentSource[i]);
        }

        for(int i=0;i<parent.size();i++) {
            String str=parent.get(i);
            ArrayList<String> temp=new ArrayList<>();
            // Each group gets the same three children, "0", "1" and "2".
            for(int j=0;j<3;j++){
                temp.add(j+"");
            }
            datas.put(str,temp);
        }
         // The adapter also gets the list view itself, besides the labels and child map.
         myAdapter = new ExpandAdapter(baseActivity, parent, datas, listview);
        listview.setAdapter(myAdapter);
        listview.setGroupIndicator(null);
        View headerView = getLayoutInflater().inflate(R.layout.item_common_cart_sticky, listview, false);
        listview.setHeaderView(headerView);

        for(int i=0;i<parent.size();i++) {
            listview.expandGroup(i);
        }
        //监听组点击事件，点击时展开该组
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                listview.expandGroup(groupPosition);
                // The toast shows a 1-based position: the first group, position 0, reads as item
                // 1.
                ToastUtils.showShortToast("点击了第"+(groupPosition+1)+"项");
                return false;
            }

        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown and nulls the bound fields. A second call throws,
        // because the bindings are already cleared.
        unbinder.unbind();

    }
}
