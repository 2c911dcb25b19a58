/*
 * Maps the review list reply. data holds the counts of bad, good and middle reviews beside a list
 * of review entries. Each entry has the reviewer's avatar and name, the text, the chosen
 * specification, an add date and any number of image URLs.
 */
package com.next.orange.bean;

import java.util.List;

public class EvaluateListBean {

    /**
     * code : 0
     * msg :
     * data : {"list":[{"avatar":"http://www.baidu.com/1.png","username":"1","content":"成功","standards":"","image":["http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png"],"addtime":"2018-12-21"}],"evaluation_bad":1,"evaluation_good":0,"evaluation_middle":0}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        /**
         * list : [{"avatar":"http://www.baidu.com/1.png","username":"1","content":"成功","standards":"","image":["http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png"],"addtime":"2018-12-21"}]
         * evaluation_bad : 1
         * evaluation_good : 0
         * evaluation_middle : 0
         */

        public int evaluation_bad;
        public int evaluation_good;
        public int evaluation_middle;
        public List<ListBean> list;


        public static class ListBean {
            /**
             * avatar : http://www.baidu.com/1.png
             * username : 1
             * content : 成功
             * standards :
             * image : ["http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png","http://www.baidu.com/1.png"]
             * addtime : 2018-12-21
             */

            public String avatar;
            public String username;
            public String content;
            /**
             * standards is text and may be empty, as in the sample.
             */
            public String standards;
            public String addtime;
            /**
             * Image URLs for one review; the sample lists five.
             */
            public List<String> image;
        }
    }
}
