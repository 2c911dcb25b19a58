/*
 * Maps the service phone reply; data.phone holds the number as text.
 */
package com.next.orange.bean;

public class ServicePhoneBean {

    /**
     * code : 0
     * msg :
     * data : {"phone":"8888"}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * phone : 8888
         */

        public String phone;
    }
}
