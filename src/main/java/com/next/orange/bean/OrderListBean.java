/*
 * Maps a paged order list reply. data.totalpage gives the page count and data.list holds ListBeanX
 * orders. Each order holds its own list of ListBean goods lines, each with a StandardsBean
 * specification. Both levels use the key "list", so the two are told apart by class name:
 * ListBeanX for orders, ListBean for goods lines.
 */
package com.next.orange.bean;

import java.util.List;

public class OrderListBean {

    /**
     * code : 0
     * msg :
     * data : {"list":[{"order_id":1,"date":"2018-11-11","list":[{"goods_image":"http://www.baidu.com/1.png","transport":"0","goods_name":"1","standards":{"goods_id":"1","goods_marketprice":"2","goods_price":"2","goods_standards":"","goods_storage":"1","id":1},"is_score":"1","goods_num":1}],"goods_price":"","status":0,"order_sn":"0","goods_marketprice":"","goods_num":0,"goods_name":"","goods_image":""}],"totalpage":1}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * list : [{"order_id":1,"date":"2018-11-11","list":[{"goods_image":"http://www.baidu.com/1.png","transport":"0","goods_name":"1","standards":{"goods_id":"1","goods_marketprice":"2","goods_price":"2","goods_standards":"","goods_storage":"1","id":1},"is_score":"1","goods_num":1}],"goods_price":"","status":0,"order_sn":"0","goods_marketprice":"","goods_num":0,"goods_name":"","goods_image":""}]
         * totalpage : 1
         */

        public int totalpage;
        public List<ListBeanX> list;

        public static class ListBeanX {
            /**
             * order_id : 1
             * date : 2018-11-11
             * list : [{"goods_image":"http://www.baidu.com/1.png","transport":"0","goods_name":"1","standards":{"goods_id":"1","goods_marketprice":"2","goods_price":"2","goods_standards":"","goods_storage":"1","id":1},"is_score":"1","goods_num":1}]
             * goods_price :
             * status : 0
             * order_sn : 0
             * goods_marketprice :
             * goods_num : 0
             * goods_name :
             * goods_image :
             */

            public int order_id;
            public String date;
            public String goods_price;
            public int status;
            /**
             * order_sn is text, "0" in the sample.
             */
            public String order_sn;
            public String goods_marketprice;
            public int goods_num;
            public String goods_name;
            public String goods_image;
            public List<ListBean> list;

            public static class ListBean {
                /**
                 * goods_image : http://www.baidu.com/1.png
                 * transport : 0
                 * goods_name : 1
                 * standards : {"goods_id":"1","goods_marketprice":"2","goods_price":"2","goods_standards":"","goods_storage":"1","id":1}
                 * is_score : 1
                 * goods_num : 1
                 */

                public String goods_image;
                public String transport;
                public String goods_name;
                public StandardsBean standards;
                public String is_score;
                /**
                 * Quantity of this goods line. Unlike the goods line in OrderInfoBean, this one
                 * has no goods_price field.
                 */
                public int goods_num;


                /**
                 * Same fields as the StandardsBean in OrderInfoBean, but a separate type.
                 */
                public static class StandardsBean {
                    /**
                     * goods_id : 1
                     * goods_marketprice : 2
                     * goods_price : 2
                     * goods_standards :
                     * goods_storage : 1
                     * id : 1
                     */

                    public String goods_id;
                    public String goods_marketprice;
                    public String goods_price;
                    public String goods_standards;
                    public String goods_storage;
                    public int id;
                }
            }
        }
    }
}
