package com.next.orange.bean;

/**
 * data.data holds the payment string returned by the server.
 */
public class ZhifubaoBean {

    /**
     * code : 0
     * msg : 生成订单
     * data : {"data":"这里是支付宝返回的数据"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * data : 这里是支付宝返回的数据
         */

        public String data;
    }
}
