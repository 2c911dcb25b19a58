package com.next.orange.bean;

/**
 * The WeChat pay parameters that wxpay returns for an order.
 */
public class WeiXinBean {

    /**
     * code : 200
     * msg :
     * data : {"appId":"","timestamp":"","sign":"","prepayId":"","partnerId":"","nonceStr":""}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String appId;
        public String timestamp;
        public String sign;
        public String prepayId;
        public String partnerId;
        public String nonceStr;
    }
}
