/*
 * Holds one weixin_code string, set by its only constructor.
 */
package com.next.orange.bean;

public class WeiXinCodeBean {
    public String weixin_code;

    public WeiXinCodeBean(String weixin_code) {
        this.weixin_code = weixin_code;
    }
}
