package com.next.orange.bean;

import java.io.Serializable;

/**
 * One goods line of an order. The cart, the goods details and "buy again" build a list of these
 * and hand it to ShoppingCarOrderActivity as the "beanList" extra, so it must stay Serializable.
 */
public class OrderBean implements Serializable {
    private String goods_id;
    private String spec_id;
    private String num;
    private String goodsName;
    private String goodsImg;
    private String spec_str;
    private String price;
    private String is_score;//1是0不是

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(String spec_id) {
        this.spec_id = spec_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setSpec_str(String spec_str) {
        this.spec_str = spec_str;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getis_score() {
        return is_score;
    }

    public void setis_score(String is_score) {
        this.is_score = is_score;
    }
}
