/*
 * Renders an ExpandableListView with a pinned group header: a caller-supplied view is measured and
 * laid out by the list, then drawn over its rows. On every scroll and layout, the first visible
 * flat position is converted into a group/child pair. The adapter then reports whether the header
 * is hidden, shown at the top or pushed up, and configureGroupView sets the header's position and
 * the flag that dispatchDraw reads. The adapter must implement GroupCallbackAdapter, which also
 * fills in the header's content.
 */
package org.zennolor.e.shop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.zennolor.e.shop.mvp.adapter.GroupCallbackAdapter;

/**
 * 带有悬浮头部的ExpandableListView
 */
public class ContactExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    /**
     * Never added as a child view; instead it is measured, laid out and drawn by hand.
     */
    private View groupHeadView;
    /**
     * Measured size of the header, refreshed in onMeasure and used in every header layout call.
     */
    private int width, height;
    private GroupCallbackAdapter gCallbackAdapter;
    /**
     * Read by dispatchDraw to decide whether to paint the header.
     */
    private boolean groupViewVisibility = false;
    /**
     * Last header state seen by onLayout, so that the header is laid out again only when that
     * state changes.
     */
    private int mOldState = -1;

    public ContactExpandableListView(Context context) {
        super(context);
        init();
    }

    public ContactExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init(){
        // The list listens to its own scrolling so that the header follows every scroll.
        setOnScrollListener(this);
    }

    /**
     * Requests a layout so that onMeasure picks up the new header size. Fading edges are turned
     * off so they do not dim the pinned header.
     */
    public void setHeaderView(View view){
        groupHeadView = view;
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);

        if(groupHeadView!=null){
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter){
        super.setAdapter(adapter);
        // The adapter passed in must implement GroupCallbackAdapter, otherwise this cast throws
        // ClassCastException.
        gCallbackAdapter = (GroupCallbackAdapter)adapter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long flatPos = getExpandableListPosition(firstVisibleItem);
        int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
        int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
        configureGroupView(groupPosition,childPosition);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(groupHeadView!=null){
            // Reuses the list's own measure specs, so the header is sized against the same width
            // as the list.
            measureChild(groupHeadView, widthMeasureSpec, heightMeasureSpec);
            width = groupHeadView.getMeasuredWidth();
            height = groupHeadView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        long flatPostion = getExpandableListPosition(getFirstVisiblePosition());
        int groupPos = ExpandableListView.getPackedPositionGroup(flatPostion);
        int childPos = ExpandableListView.getPackedPositionChild(flatPostion);
        if(groupHeadView!=null && gCallbackAdapter != null){
            int state = gCallbackAdapter.getGroupHeadViewState(groupPos,childPos);
            if(state != mOldState){
                mOldState = state;
                groupHeadView.layout(0,0,width,height);
            }
        }
        // Runs after the state check so that the pushed-up offset is applied again after every
        // layout pass.
        configureGroupView(groupPos,childPos);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(groupViewVisibility ){
            // Drawn after the rows so that the header sits above them.
            drawChild(canvas, groupHeadView, getDrawingTime());
        }
    }

    public void configureGroupView(int groupPosition,int childPosition){
        // Skips configuration when there is no header, no adapter or no groups, which leaves the
        // visibility flag unchanged.
        if (groupHeadView == null || gCallbackAdapter == null || ((ExpandableListAdapter) gCallbackAdapter).getGroupCount() == 0) {
            return;
        }
        int state = gCallbackAdapter.getGroupHeadViewState(groupPosition,childPosition);

        switch (state) {
            case GroupCallbackAdapter.GROUP_HEAD_VIEW_GONE: // 头部隐藏
                groupViewVisibility = false;
                break;
            case GroupCallbackAdapter.GROUP_HEAD_VIEW_VISIBLE: // 头部显示
                gCallbackAdapter.configureGroupView(groupHeadView,groupPosition,childPosition);
                if (groupHeadView.getTop() != 0) {
                    groupHeadView.layout(0, 0, width, height);
                }
                groupViewVisibility = true;
                break;
            // Shifts the header upward by however much the first visible row's bottom falls short
            // of the header height. For example, a bottom of 30 and a height of 50 give y = -20,
            // so the header's bottom lines up with that row's bottom.
            case GroupCallbackAdapter.GROUP_HEAD_VIEW_UP: // 头部被上推
                View firstView = getChildAt(0);
                int bottom = firstView.getBottom();
                int headerHeight = groupHeadView.getHeight();
                int y;
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                } else {
                    y = 0;
                }
                gCallbackAdapter.configureGroupView(groupHeadView,groupPosition,childPosition);
                if (groupHeadView.getTop() != y) {
                    groupHeadView.layout(0, y, width, height + y);
                }
                groupViewVisibility = true;
                break;
        }
    }
}
