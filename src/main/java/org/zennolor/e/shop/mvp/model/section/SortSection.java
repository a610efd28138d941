/*
 * Wraps category labels as sectioned-list entries. A header entry carries only a title, and a
 * child entry carries a ChildBean plus the spflbm code for its group.
 */
package org.zennolor.e.shop.mvp.model.section;

import com.chad.library.adapter.base.entity.SectionEntity;

import org.zennolor.e.shop.mvp.model.entity.SortRightLabel;

public class SortSection extends SectionEntity<SortRightLabel.DataBean.CategorysBean.ChildBeanX.ChildBean> {

    public int getSpflbm() {
        return spflbm;
    }

    public void setSpflbm(int spflbm) {
        this.spflbm = spflbm;
    }

    /**
     * Only the child constructor sets this; headers keep 0 unless setSpflbm is called.
     */
    int spflbm;

    public SortSection(boolean isHearder, String header) {

        super(isHearder, header);


    }


    /**
     * The argument order here, bean first and code second, is the reverse of the parent-first
     * order CartSection's child constructor uses.
     */
    public SortSection(SortRightLabel.DataBean.CategorysBean.ChildBeanX.ChildBean childBean , int spflbm) {

        super(childBean);
        this.spflbm = spflbm ;


    }
}
