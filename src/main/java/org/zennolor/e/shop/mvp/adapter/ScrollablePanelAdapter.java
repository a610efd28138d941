/*
 * Feeds a ScrollablePanel grid of single-line TextViews. Panel rows come from columnList and panel
 * columns from rowList, each with one extra header slot. Cell (0,0) shows the title, row 0 shows
 * RowBean names, column 0 shows ColumnBean room names, and the other cells show guest names from
 * ordersList. Every setter, context included, must be called before the panel creates views.
 */
package org.zennolor.e.shop.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kelin.scrollablepanel.library.PanelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.zennolor.e.shop.mvp.model.entity.report.ColumnBean;
import org.zennolor.e.shop.mvp.model.entity.report.OrderInfo;
import org.zennolor.e.shop.mvp.model.entity.report.RowBean;

/**
 * 报表表格：第0行为指标名，第0列为人员名，左上角为标题，其余为数值
 */
public class ScrollablePanelAdapter extends PanelAdapter {
    private Context context;
    private List<ColumnBean> columnList = new ArrayList<>();
    private List<RowBean> rowList = new ArrayList<>();
    private List<List<OrderInfo>> ordersList = new ArrayList<>();
    private String title;
    private int itemWidth;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setColumnList(List<ColumnBean> columnList) {
        this.columnList = columnList;
    }

    public void setRowList(List<RowBean> rowList) {
        this.rowList = rowList;
    }

    public void setOrdersList(List<List<OrderInfo>> ordersList) {
        this.ordersList = ordersList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    public int getRowCount() {
        // One header row plus one row per ColumnBean, so three ColumnBeans give four rows.
        return columnList.size() + 1;
    }

    @Override
    public int getColumnCount() {
        return rowList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // itemWidth is 0 until setItemWidth is called; onBindViewHolder applies it again on each
        // bind.
        tv.setLayoutParams(new ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setGravity(Gravity.CENTER);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setPadding(10, 30, 10, 30);
        tv.setTextColor(Color.BLACK);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        TextView tv = (TextView) holder.itemView;
        tv.getLayoutParams().width = itemWidth;//宽度可能在创建后才设置
        String text;
        if (row == 0 && column == 0) {
            text = title;
        } else if (row == 0) {
            // Column 1 shows rowList[0], because the index is shifted by one for the title cell.
            text = rowList.get(column - 1).getName();
        } else if (column == 0) {
            text = columnList.get(row - 1).getRoomName();
        } else {
            // ordersList needs one inner list per ColumnBean, each with one entry per RowBean, or
            // get throws IndexOutOfBoundsException.
            text = ordersList.get(row - 1).get(column - 1).getGuestName();
        }
        tv.setText(text);
        // Header cells get an opaque light grey and data cells white. Both are set on every bind
        // because views are recycled.
        tv.setBackgroundColor(row == 0 || column == 0 ? 0xFFF2F2F2 : Color.WHITE);
    }
}
