/*
 * Maps the order-creation reply: the new order id, its paystate as comma-separated text such as
 * "0,0,0", and the order number.
 */
package com.next.orange.bean;

public class CreateOrderBean {

    /**
     * code : 0
     * msg :
     * data : {"orderid":"1","paystate":"0,0,0","order_sn":"201812222354591529625815"}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * orderid : 1
         * paystate : 0,0,0
         * order_sn : 201812222354591529625815
         */

        public String orderid;
        public String paystate;
        /**
         * Kept as text, because the sample's 24-digit number exceeds the 19 digits a long can
         * hold.
         */
        public String order_sn;
    }
}
