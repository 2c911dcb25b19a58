package com.next.orange.bean;

/**
 * One goods line of the "json" part of createOrder. Gson writes the field names as they are, so
 * they are the keys the server reads: goodsid, num, standards_id.
 */
public class JsonBean {
    private String goodsid;
    private String num;
    private String standards_id;

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setStandards_id(String standards_id) {
        this.standards_id = standards_id;
    }
}
