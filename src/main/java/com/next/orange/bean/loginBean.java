/*
 * Maps the login reply: data holds the token and the mobile number, both as text.
 */
package com.next.orange.bean;

public class loginBean {
    /**
     * code : 0
     * data : {"token":"1","mobile":"手机号"}
     * msg :
     */

    public String code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * token : 1
         * mobile : 手机号
         */

        public String token;
        public String mobile;
    }
}
