/*
 * Maps a paged goods list with data.totalpage and data.list. Each entry has name, market price,
 * price, image, advword, an int id and a list of StandardsBean specification options.
 */
package com.next.orange.bean;

import java.util.List;

public class RightClassBean {


    /**
     * code : 0
     * msg :
     * data : {"list":[{"name":"车厘子","market_price":"99","price":"88","image":"车厘子","advword":"进口","id":1,"standards":[{"id":2,"goods_standards":"1斤","goods_price":"10元","goods_marketprice":"13元","goods_storage":"100件","goods_id":"65536"}]}],"totalpage":1}
     */

    public String code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public int totalpage;
        public List<ListBean> list;

        public static class ListBean {
            /**
             * name : 车厘子
             * market_price : 99
             * price : 88
             * image : 车厘子
             * advword : 进口
             * id : 1
             * standards : [{"id":2,"goods_standards":"1斤","goods_price":"10元","goods_marketprice":"13元","goods_storage":"100件","goods_id":"65536"}]
             */

            public String name;
            public String market_price;
            /**
             * Prices are text; the sample sends "99" and "88".
             */
            public String price;
            public String image;
            public String advword;
            public int id;
            public List<StandardsBean> standards;

            /**
             * The sample also sends goods_marketprice, which has no field here and is not kept.
             * goods_id is text, "65536" in the sample.
             */
            public static class StandardsBean {
                /**
                 * id : 2
                 * goods_standards : 1斤
                 * goods_price : 10元
                 * goods_storage : 100件
                 * goods_id : 65536
                 */

                public int id;
                public String goods_standards;
                public String goods_price;
                public String goods_storage;
                public String goods_id;
            }
        }
    }
}
