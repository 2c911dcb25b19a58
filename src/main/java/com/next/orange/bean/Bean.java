package com.next.orange.bean;

/**
 * Bare result. code is an int here, while most other beans keep it as a String.
 */
public class Bean {

    /**
     * code : 0
     * msg : 密码错误
     */

    public int code;
    public String msg;
}
