/*
 * Maps the home page reply. data.classList holds the categories, each with an image URL, a name
 * and an id.
 */
package com.next.orange.bean;

import java.util.List;

public class HomeBean {

    /**
     * code : 0
     * msg :
     * data : {"classList":[{"imgUrl":"http://wwww.baidu.com/1.png","name":"生鲜","classId":"1"}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public List<ClassListBean> classList;
        public static class ClassListBean {
            /**
             * imgUrl : http://wwww.baidu.com/1.png
             * name : 生鲜
             * classId : 1
             */

            public String imgUrl;
            public String name;
            /**
             * An int although the sample sends "1" as text, so the value must be numeric.
             */
            public int classId;
        }
    }
}
