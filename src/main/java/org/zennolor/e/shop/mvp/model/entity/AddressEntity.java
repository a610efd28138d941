/*
 * Carries eight String parts of an address, each with a getter and setter that store any value,
 * null or empty included. It implements Serializable, so one instance can be passed through Java
 * serialization as a single object. No field is derived from another, so a caller that changes one
 * part must update any related part itself.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {

    /**
     * Every field starts null and stays null until its setter runs.
     */
    private String areaName;
    private String distName;
    private String sheng;
    private String shi;
    private String zhen;
    private String xian;
    private String cityName;
    private String proName;

    public String getZhen() {
        return zhen;
    }

    public void setZhen(String zhen) {
        this.zhen = zhen;
    }

    public String getShi() {
        return shi;
    }

    public void setShi(String shi) {
        this.shi = shi;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getDistName() {
        return distName;
    }

    public void setDistName(String distName) {
        this.distName = distName;
    }

    public String getSheng() {
        return sheng;
    }

    public void setSheng(String sheng) {
        this.sheng = sheng;
    }

    public String getXian() {
        return xian;
    }

    public void setXian(String xian) {
        this.xian = xian;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
