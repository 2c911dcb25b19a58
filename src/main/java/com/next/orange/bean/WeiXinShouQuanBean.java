/*
 * Maps an authorisation reply whose data holds four strings: access_token, openid, token and
 * mobile.
 */
package com.next.orange.bean;

public class WeiXinShouQuanBean {


    /**
     * code : 0
     * msg :
     * data : {"access_token":"1","openid":"1","token":"1","mobile":"1"}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * access_token : 1
         * openid : 1
         * token : 1
         * mobile : 1
         */

        public String access_token;
        public String openid;
        public String token;
        /**
         * All four are text; the sample sends "1" for each.
         */
        public String mobile;
    }
}
