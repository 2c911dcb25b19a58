package com.next.orange.bean;

/**
 * Response whose data carries one text field, info.
 */
public class ArticleBean {

    /**
     * code : 0
     * msg :
     * data : {"info":"测试"}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * info : 测试
         */

        public String info;
    }
}
