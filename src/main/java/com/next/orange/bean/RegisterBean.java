/*
 * Maps the register reply, whose data carries a single token string.
 */
package com.next.orange.bean;

public class RegisterBean {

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
