/*
 * Maps the collection list reply. data.list holds one entry per collected item, with image URL,
 * name, price, goods id and advword.
 */
package com.next.orange.bean;

import java.util.List;

public class GetCollectListBean {

    /**
     * code : 0
     * msg : 访问成功
     * data : {"list":[{"image":"http://www.baidu.com/1.png","name":"1","price":"2","goods_id":"0","advword":""}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public List<ListBean> list;


        public static class ListBean {
            /**
             * image : http://www.baidu.com/1.png
             * name : 1
             * price : 2
             * goods_id : 0
             * advword :
             */

            public String image;
            public String name;
            /**
             * price and goods_id are text, for example "2" and "0" in the sample.
             */
            public String price;
            public String goods_id;
            public String advword;
        }
    }
}
