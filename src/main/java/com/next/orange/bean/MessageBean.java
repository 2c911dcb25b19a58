/*
 * Maps the message overview reply. data holds four summaries, systemList, inventList, transferList
 * and couponList, each a single object rather than a list despite its name. The four nested
 * classes have the same fields (info, time, is_read, count and type) but are distinct types. A
 * change to one does not reach the others, and code that handles them cannot share one type.
 */
package com.next.orange.bean;

public class MessageBean {

    /**
     * code : 0
     * msg : 请求成功
     * data : {"systemList":{"info":"系统","time":"时间","is_read":"0","count":1,"type":1},"inventList":{"info":"系统","time":"时间","is_read":"0","count":1,"type":1},"transferList":{"info":"系统","time":"时间","is_read":"0","count":1,"type":1},"couponList":{"info":"系统","time":"时间","is_read":"0","count":1,"type":1}}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * systemList : {"info":"系统","time":"时间","is_read":"0","count":1,"type":1}
         * inventList : {"info":"系统","time":"时间","is_read":"0","count":1,"type":1}
         * transferList : {"info":"系统","time":"时间","is_read":"0","count":1,"type":1}
         * couponList : {"info":"系统","time":"时间","is_read":"0","count":1,"type":1}
         */

        public SystemListBean systemList;
        public InventListBean inventList;
        public TransferListBean transferList;
        public CouponListBean couponList;


        public static class SystemListBean {
            /**
             * info : 系统
             * time : 时间
             * is_read : 0
             * count : 1
             * type : 1
             */

            public String info;
            public String time;
            /**
             * is_read is text, "0" in the sample, while count and type are ints.
             */
            public String is_read;
            public int count;
            public int type;
        }

        public static class InventListBean {
            /**
             * info : 系统
             * time : 时间
             * is_read : 0
             * count : 1
             * type : 1
             */

            public String info;
            public String time;
            public String is_read;
            public int count;
            public int type;
        }

        public static class TransferListBean {
            /**
             * info : 系统
             * time : 时间
             * is_read : 0
             * count : 1
             * type : 1
             */

            public String info;
            public String time;
            public String is_read;
            public int count;
            public int type;
        }

        public static class CouponListBean {
            /**
             * info : 系统
             * time : 时间
             * is_read : 0
             * count : 1
             * type : 1
             */

            public String info;
            public String time;
            public String is_read;
            public int count;
            public int type;
        }
    }
}
