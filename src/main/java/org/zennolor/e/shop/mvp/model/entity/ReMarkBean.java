/*
 * Pairs a gysbm int with a beiz string through plain accessors; unlike the other beans here, it
 * does not extend Return.
 */
package org.zennolor.e.shop.mvp.model.entity;

public class ReMarkBean{

    private int gysbm;
    private String beiz;

    public int getGysbm() {
        return gysbm;
    }

    public void setGysbm(int gysbm) {
        this.gysbm = gysbm;
    }

    public String getBeiz() {
        return beiz;
    }

    public void setBeiz(String beiz) {
        this.beiz = beiz;
    }
}
