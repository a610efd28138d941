/*
 * Wraps settlement order items as sectioned-list entries: a header entry carries a title, and a
 * child entry carries one DdspBean with no extra state.
 */
package org.zennolor.e.shop.mvp.model.section;

import com.chad.library.adapter.base.entity.SectionEntity;

import org.zennolor.e.shop.mvp.model.entity.SettleBean;

public class SettleSection extends SectionEntity<SettleBean.DataBean.OrderBean.DdspBean> {
    public SettleSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SettleSection(SettleBean.DataBean.OrderBean.DdspBean settleBean) {
        super(settleBean);

    }
}
