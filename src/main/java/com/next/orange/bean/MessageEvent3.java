/*
 * Event whose type MainActivity stores; type 3 makes it show tab 3 on its next resume.
 */
package com.next.orange.bean;

public class MessageEvent3 {
    public int type;

    public MessageEvent3(int type) {
        this.type = type;
    }
}
