/*
 * Maps the goods detail reply. data.list is a single ListBean, not an array, carrying the goods
 * text, prices, images and shipping details. It also holds one review's author, avatar, time, text
 * and images, the review counts, and a list of StandardsBean options, each with its own price and
 * stock. Prices and stock are text with units, such as "10元" or "100件", so they cannot be read as
 * numbers without stripping the unit.
 */
package com.next.orange.bean;

import java.util.List;

public class ClassDetailsBean {

    /**
     * code : 0
     * msg : 成功
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        /**
         * Typed as one object despite its name, so the reply must send a JSON object here and not
         * an array.
         */
        public ListBean list;


        public static class ListBean {
            /**
             * goods_name : 小蜜橘子
             * describe : 开袋即食，无需剥皮
             * brand :
             * packet : 箱
             * sell : 斤
             * market_price : 10元
             * intro : 时渐骄阳大半，香蕉善忘，枇杷晚，恨他长夏静無風，困煞吴下州
             * standards : [{"id":1,"goods_standards":"3斤","goods_price":"10元","goods_marketprice":"12元","goods_storage":"100件","goods_id":"1"}]
             * evaluation_image : ["http://www.baidu.com/1.png","htt://www.baidu.com/2.png"]
             * evaluation_username : 测试用户
             * evaluation_avatar : http://www.baidu.com/1.png
             * evaluation_time : 2018-08-12
             * evaluation_content : 好评
             * goods_image : ["http://www.baidu.com/1.png","http://www.baidu.com/2.png"]
             * factory_name :
             * art :
             * factory_address : 广东省深圳市福田区
             * samecity : 1
             * transport : 邮寄：免邮
             * start_place : 广东佛山
             * exper_date : 保存条件：阴凉干燥处
             * phone :
             * evaluation_count : 1
             * evaluation_good : 0
             * evaluation_middle : 0
             * evaluation_bad : 0
             * intro_image : ["http://www.baidu.com/1.png","http://www.baidu.com/2.png"]
             * is_collect : 0
             * is_score :
             */

            public String goods_name;
            public String describe;
            public String brand;
            public String packet;
            public String sell;
            /**
             * goods_price and salenum are not in the sample; when a reply lacks them they keep
             * null and 0.
             */
            public String goods_price;
            public String market_price;
            public String intro;

            public String evaluation_username;
            public String evaluation_avatar;
            public String evaluation_time;
            public String evaluation_content;

            public List<StandardsBean> standards;
            public List<String> evaluation_image;
            public List<String> goods_image;

            public String factory_name;
            public String art;
            public String factory_address;

            public String samecity;
            public String transport;
            public String start_place;
            public String exper_date;
            public String phone;
            /**
             * evaluation_count is a separate value from the three grade counts. The sample sends a
             * total of 1 with 0 in each grade, so the total is not the sum of the grades.
             */
            public int evaluation_count;
            public int evaluation_good;
            public int evaluation_middle;
            public int evaluation_bad;
            public int salenum;
            public List<String> intro_image;
            /**
             * is_collect is a text flag, "0" in the sample.
             */
            public String is_collect;
            public String is_score;


            /**
             * One specification option. goods_id is text while id is an int.
             */
            public static class StandardsBean {
                /**
                 * id : 1
                 * goods_standards : 3斤
                 * goods_price : 10元
                 * goods_marketprice : 12元
                 * goods_storage : 100件
                 * goods_id : 1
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
