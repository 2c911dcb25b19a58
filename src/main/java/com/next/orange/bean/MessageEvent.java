package com.next.orange.bean;

/**
 * EventBus payload: the address picked for an order. address is the full address line, name the
 * receiver's name and phone, id the address id sent with the order.
 */
public class MessageEvent {
    public String address;
    public String name;
    public String id;

    public MessageEvent(String address, String name, String id) {
        this.address = address;
        this.name = name;
        this.id = id;
    }
}
