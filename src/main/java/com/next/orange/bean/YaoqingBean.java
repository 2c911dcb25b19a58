package com.next.orange.bean;

/**
 * data is a plain string here, not an object.
 */
public class YaoqingBean {

    /**
     * code : 0
     * msg :
     * data : 邀请链接
     */

    public String code;
    public String msg;
    public String data;


}
