package com.next.orange.bean;

public class BanBenHaoBean {

    /**
     * code : 0
     * msg :
     * data : {"edition":"1.0.1 ","url":"www.baidu.com"}
     */

    public String code;
    public String msg;
    public DataBean data;


    /**
     * edition is a plain string. The sample value "1.0.1 " has a trailing space, so trim it before
     * comparing.
     */
    public static class DataBean {
        /**
         * edition : 1.0.1
         * url : www.baidu.com
         */

        public String edition;
        public String url;
    }
}
