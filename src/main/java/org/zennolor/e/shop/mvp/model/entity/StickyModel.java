/*
 * Holds four strings for one sample list row. All four are set once by the constructor, and the
 * class has no setters.
 */
package org.zennolor.e.shop.mvp.model.entity;

/**
 * 吸顶列表示例数据
 */
public class StickyModel {
    private String title;
    private String name;
    private String gender;
    private String profession;

    public StickyModel(String title, String name, String gender, String profession) {
        this.title = title;
        this.name = name;
        this.gender = gender;
        this.profession = profession;
    }
}
