package org.zennolor.e.shop.mvp.adapter;

import android.view.View;

/**
 * 操作GroupHeadView的接口
 */
public interface GroupCallbackAdapter {

    /**
     * GroupHeadView隐藏
     */
    int GROUP_HEAD_VIEW_GONE = 0;
    /**
     * GroupHeadView显示
     */
    int GROUP_HEAD_VIEW_VISIBLE = 1;
    /**
     * GroupHeadView显示且GroupHeadView被上一组GroupHeadView推着移动
     */
    int GROUP_HEAD_VIEW_UP = 2;

    /**
     * 数据准备就绪,配置GroupHeadView
     * @param convertView      复用的view
     * @param groupPosition             分组:index
     * @param state            GroupHeadView的状态
     */
    void configureGroupView(View convertView, int groupPosition,int state);

    /**
     * 查找GroupHeadView显示,需隐藏,需上移
     * @param firstVisibleItemPosition 列表中显示的第一个position
     * @param headViewHeight           GroupHeadView需要显示的高度
     * @return                         GroupHeadView的状态
     */
    int getGroupHeadViewState(int firstVisibleItemPosition,int headViewHeight);

}
