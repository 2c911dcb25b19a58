/*
 * Maps the area list reply as a three-level tree. Each top entry carries a list2 of children, and
 * each child carries a list3 of leaves, as in the sample where 广东 holds 深圳, which holds 福田.
 */
package com.next.orange.bean;

import java.util.List;

public class AreaListBean {

    /**
     * code : 0
     * msg :
     * data : {"list":[{"area_id":2,"area_name":"广东","list2":[{"area_id":2,"area_name":"深圳","list3":[{"area_id":2,"area_name":"福田"}]}]},{"area_id":3,"area_name":"河南","list2":[{"area_id":2,"area_name":"郑州","list3":[{"area_id":2,"area_name":"福田"}]}]}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
        public List<ListBean> list;


        public static class ListBean {
            /**
             * area_id : 2
             * area_name : 广东
             * list2 : [{"area_id":2,"area_name":"深圳","list3":[{"area_id":2,"area_name":"福田"}]}]
             */

            public int area_id;
            public String area_name;

            /**
             * Second level of the tree. In the sample every level reuses area_id 2, so an id only
             * tells entries apart within one list.
             */
            public List<List2Bean> list2;

            public static class List2Bean {
                /**
                 * area_id : 2
                 * area_name : 深圳
                 * list3 : [{"area_id":2,"area_name":"福田"}]
                 */

                public int area_id;
                public String area_name;

                /**
                 * Leaf level; List3Bean has no further children.
                 */
                public List<List3Bean> list3;

                public static class List3Bean {
                    /**
                     * area_id : 2
                     * area_name : 福田
                     */

                    public int area_id;
                    public String area_name;

                }
            }
        }
    }
}
