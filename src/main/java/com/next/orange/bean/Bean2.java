/*
 * Maps a reply whose data is an empty object, so only code and msg carry information.
 */
package com.next.orange.bean;

public class Bean2 {

    /**
     * code : 0
     * msg : 1111
     * data : {}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {
    }
}
