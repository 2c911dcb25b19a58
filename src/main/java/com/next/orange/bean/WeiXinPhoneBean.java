/*
 * Maps a reply whose data carries a single token string. It has the same shape as RegisterBean but
 * is a separate type.
 */
package com.next.orange.bean;

public class WeiXinPhoneBean {

    /**
     * code : 0
     * msg :
     * data : {"token":"111"}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * token : 111
         */

        public String token;
    }
}
