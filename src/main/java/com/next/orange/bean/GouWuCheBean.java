/*
 * Maps the shopping cart reply. data.list holds one ListBean per cart line, with its cart id,
 * goods name and image, price, transport text and a nested StandardsBean for the chosen
 * specification. Each line also carries goods_num and a private choose flag. Neither is in the
 * sample reply, and they start at 0 and false.
 */
package com.next.orange.bean;

import java.util.List;

public class GouWuCheBean {


    /**
     * code : 0
     * data : {"list":[{"is_score":"1","cartId":1,"goods_image":"","goods_name":"1","standards":{"goods_id":"1","goods_marketprice":"1","goods_price":"1","goods_standards":"1","goods_storage":"1","id":1},"transport":"","transport_sn":"","goods_price":"0.1"}]}
     * msg :
     */

    public String code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * is_score : 1
             * cartId : 1
             * goods_image :
             * goods_name : 1
             * standards : {"goods_id":"1","goods_marketprice":"1","goods_price":"1","goods_standards":"1","goods_storage":"1","id":1}
             * transport :
             * transport_sn :
             * goods_price : 0.1
             */

            public String is_score;
            public int cartId;
            public String goods_image;
            public String goods_name;
            public StandardsBean standards;
            public String transport;
            public String transport_sn;
            public String goods_price;
            public int goods_num = 0;
            /**
             * Selection flag read and written through isChoose and setChoose; no key in the sample
             * reply sets it.
             */
            private boolean choose = false;

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }


            /**
             * The sample also sends goods_marketprice, which has no field here and so is not kept.
             */
            public static class StandardsBean {
                /**
                 * goods_id : 1
                 * goods_marketprice : 1
                 * goods_price : 1
                 * goods_standards : 1
                 * goods_storage : 1
                 * id : 1
                 */

                public String goods_id;
                public String goods_price;
                public String goods_standards;
                public String goods_storage;
                public int id;

            }
        }
    }
}
