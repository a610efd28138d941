package org.zennolor.e.shop.mvp.model.entity;

/**
 * 创建订单 api/createOrder：data.ddjybh、data.ddzje，同 TerminalOrderBean
 */
public class OrderCreateBean extends TerminalOrderBean {
}
