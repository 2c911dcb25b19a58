/*
 * Maps a reply with an is_firstlogin value and a list of entries. Each entry has money, image,
 * title, start and end time, limit and id.
 */
package com.next.orange.bean;

import java.util.List;

public class RedpaperBean {
    /**
     * code : 0
     * msg : 成功
     * data : {"is_firstlogin":"63","list":[{"money":"20","image":"图片链接","title":"111","start_time":"2018-12-27","end_time":"2018-12-29","limit":"100","id":1}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * Typed int although the sample sends "63" as text, so the value must be numeric.
         */
        public int is_firstlogin;
        public List<ListBean> list;


        public static class ListBean {
            /**
             * money : 20
             * image : 图片链接
             * title : 111
             * start_time : 2018-12-27
             * end_time : 2018-12-29
             * limit : 100
             * id : 1
             */

            public int money;
            public String image;
            public String title;
            public String start_time;
            public String end_time;
            public String limit;
            public int id;
        }
    }
}
