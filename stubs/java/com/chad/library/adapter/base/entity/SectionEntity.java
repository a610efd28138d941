/*
 * Stand-in for BRVAH 2.x (com.chad.library; no registry here serves it): an item of
 * BaseSectionQuickAdapter, either a header (isHeader, header) or a content item (t).
 */
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
