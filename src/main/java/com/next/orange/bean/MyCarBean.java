/*
 * Maps a list reply whose entries each carry an int id, money and limit as text, an image URL, a
 * title, and start_time and end_time as date text.
 */
package com.next.orange.bean;

import java.util.List;

public class MyCarBean {

    /**
     * code : 0
     * msg :
     * data : {"list":[{"id":1,"money":"1","image":"http://www.baidu.com/1.png","title":"1","start_time":"2018-12-01","end_time":"2018-12-02","limit":"1"}]}
     */

    public String code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * id : 1
             * money : 1
             * image : http://www.baidu.com/1.png
             * title : 1
             * start_time : 2018-12-01
             * end_time : 2018-12-02
             * limit : 1
             */

            public int id;
            /**
             * money and limit stay text; the sample sends "1" for both.
             */
            public String money;
            public String image;
            public String title;
            public String start_time;
            public String end_time;
            public String limit;
        }
    }
}
