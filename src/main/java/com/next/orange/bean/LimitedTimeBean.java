package com.next.orange.bean;

import java.util.List;

/**
 * Paged flash-sale list. totalpage gives the page count, 2 in the sample.
 */
public class LimitedTimeBean {


    /**
     * code : 0
     * msg : 请求成功
     * data : {"list":[{"entime":"判断时间用","goodsId":"ID","imgUrl":"链接","goodsPrice":"原价","flashPrice":"抢购价","name":"名称","intro":"简介"}],"totalpage":2}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public int totalpage;
        public List<ListBean> list;


        /**
         * entime is kept as text. goodsPrice and flashPrice are text prices, and goodsId is an
         * int.
         */
        public static class ListBean {
            /**
             * entime : 判断时间用
             * goodsId : ID
             * imgUrl : 链接
             * goodsPrice : 原价
             * flashPrice : 抢购价
             * name : 名称
             * intro : 简介
             */

            public String entime;
            public int goodsId;
            public String imgUrl;
            public String goodsPrice;
            public String flashPrice;
            public String name;
            public String intro;
        }
    }
}
