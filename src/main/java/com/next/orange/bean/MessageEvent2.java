/*
 * Event object carrying two strings, youhuijuan_id and limit, which its only constructor sets.
 */
package com.next.orange.bean;

public class MessageEvent2 {
    public String youhuijuan_id;
    public String limit;

    public MessageEvent2(String youhuijuan_id, String limit) {
        this.youhuijuan_id = youhuijuan_id;
        this.limit = limit;
    }
}
