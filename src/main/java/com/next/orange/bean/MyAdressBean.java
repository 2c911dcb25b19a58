/*
 * Maps the address list reply. data.list holds one ListBean per saved address, with contact name
 * and mobile, the area, city and district ids and names, the detail line and addressId.
 */
package com.next.orange.bean;

import java.util.List;

public class MyAdressBean {


    /**
     * code : 0
     * msg :
     * data : {"list":[{"name":"1","mobile":"1","is_default":"1","area_id":1,"city_id":1,"district_id":1,"detail":"1","area_name":"深圳市","city_name":"深圳市","district_name":"深圳市","addressId":1}]}
     */

    public String code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            /**
             * name : 1
             * mobile : 1
             * is_default : 1
             * area_id : 1
             * city_id : 1
             * district_id : 1
             * detail : 1
             * area_name : 深圳市
             * city_name : 深圳市
             * district_name : 深圳市
             * addressId : 1
             */

            public String name;
            public String mobile;
            /**
             * is_default is a text flag, "1" in the sample, while the ids are ints.
             */
            public String is_default;
            public int area_id;
            public int city_id;
            public int district_id;
            public String detail;
            public String area_name;
            public String city_name;
            public String district_name;
            public int addressId;
        }
    }
}
