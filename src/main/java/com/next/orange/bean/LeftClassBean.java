package com.next.orange.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Category column data: one shared image plus the entries.
 */
public class LeftClassBean {

    /**
     * code : 0
     * msg :
     * data : {"image":"http://wwww.baidu.com/1.png","list":[{"id":"1","name":"小吃"}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * image : http://wwww.baidu.com/1.png
         * list : [{"id":"1","name":"小吃"}]
         */

        public String image;
        public List<ListBean> list;


        /**
         * name is shown and Id, read from the sample's "id" key, identifies the entry.
         */
        public static class ListBean {
            /**
             * id : 1
             * name : 小吃
             */

            @SerializedName("id")
            public int Id;
            public String name;
        }
    }
}
