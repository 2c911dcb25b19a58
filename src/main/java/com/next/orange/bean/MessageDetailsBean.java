/*
 * Maps the message detail reply. data.list holds one entry per message, with goods image and name,
 * a title, time, message text and the related order number.
 */
package com.next.orange.bean;

import java.util.List;

public class MessageDetailsBean {

    /**
     * code : 0
     * msg :
     * data : {"list":[{"goods_image":"http://www.baidu.com/1.png","goods_name":"测试","title":"1","time":"2018-12-21","message":"成功","order_sn":"1201812211584449"}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public List<ListBean> list;


        public static class ListBean {
            /**
             * goods_image : http://www.baidu.com/1.png
             * goods_name : 测试
             * title : 1
             * time : 2018-12-21
             * message : 成功
             * order_sn : 1201812211584449
             */

            public String goods_image;
            public String goods_name;
            public String title;
            public String time;
            public String message;
            /**
             * order_sn is text, as are all six fields of the entry.
             */
            public String order_sn;
        }
    }
}
