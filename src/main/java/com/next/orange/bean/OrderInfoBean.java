/*
 * Maps one order's detail reply. data carries the order totals and order numbers as text and
 * order_status as an int. It also holds one AddressBean for delivery and a list of goods lines,
 * each with its own StandardsBean specification. Many of these values are empty strings in the
 * sample, so a caller has to handle blanks.
 */
package com.next.orange.bean;

import java.util.List;

public class OrderInfoBean {

    /**
     * code : 0
     * msg : 11
     * data : {"list":[{"goods_image":"http://www.baidu.com/1.png","transport":"0","goods_name":"1","standards":{"goods_id":"1","goods_marketprice":"2","goods_price":"2","goods_standards":"","goods_storage":"1","id":1},"is_score":"1","goods_price":"","goods_num":1}],"address":{"member_id":"1","address_name":"1","address_is_default":"1","address_longitude":"1","address_latitude":"1","area_info":"1","address_detail":"1","address_id":1,"address_realname":"1","address_mob_phone":"1","area_id":1,"city_id":1,"district_id":1},"order_price":"","transport_sn":"","transport":"","order_sn":"","date":"","goods_price":"","goods_marketprice":"","order_status":0}
     */

    public String code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * list : [{"goods_image":"http://www.baidu.com/1.png","transport":"0","goods_name":"1","standards":{"goods_id":"1","goods_marketprice":"2","goods_price":"2","goods_standards":"","goods_storage":"1","id":1},"is_score":"1","goods_price":"","goods_num":1}]
         * address : {"member_id":"1","address_name":"1","address_is_default":"1","address_longitude":"1","address_latitude":"1","area_info":"1","address_detail":"1","address_id":1,"address_realname":"1","address_mob_phone":"1","area_id":1,"city_id":1,"district_id":1}
         * order_price :
         * transport_sn :
         * transport :
         * order_sn :
         * date :
         * goods_price :
         * goods_marketprice :
         * order_status : 0
         */

        public AddressBean address;
        /**
         * Order-level amounts and identifiers, all text; the sample leaves each one empty.
         */
        public String order_price;
        public String transport_sn;
        public String transport;
        public String order_sn;
        public String date;
        public String goods_price;
        public String goods_marketprice;
        /**
         * The only int at order level; the sample gives 0.
         */
        public int order_status;
        public List<ListBean> list;

        /**
         * One goods line: image, transport, name, specification and is_score flag, plus price as
         * text and quantity as an int (1 in the sample).
         */
        public static class ListBean {
            /**
             * goods_image : http://www.baidu.com/1.png
             * transport : 0
             * goods_name : 1
             * standards : {"goods_id":"1","goods_marketprice":"2","goods_price":"2","goods_standards":"","goods_storage":"1","id":1}
             * is_score : 1
             * goods_price :
             * goods_num : 1
             */

            public String goods_image;
            public String transport;
            public String goods_name;
            /**
             * This StandardsBean has the same fields as the one in OrderListBean but is a separate
             * class, so the two are not interchangeable.
             */
            public StandardsBean standards;
            public String is_score;
            /**
             * Empty in the sample, and kept as text.
             */
            public String goods_price;
            public int goods_num;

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

        /**
         * Delivery address. member_id and address_id are ints although the sample sends member_id
         * as "1". Longitude and latitude stay text.
         */
        public static class AddressBean {
            /**
             * member_id : 1
             * address_name : 1
             * address_is_default : 1
             * address_longitude : 1
             * address_latitude : 1
             * area_info : 1
             * address_detail : 1
             * address_id : 1
             * address_realname : 1
             * address_mob_phone : 1
             * area_id : 1
             * city_id : 1
             * district_id : 1
             */

            public String address_name;
            public String address_is_default;
            public String address_longitude;
            public String address_latitude;
            public String area_info;
            public String address_detail;
            public String address_realname;
            public String address_mob_phone;
            public int member_id;
            public int address_id;
            public int area_id;
            public int city_id;
            public int district_id;
        }
    }


}
