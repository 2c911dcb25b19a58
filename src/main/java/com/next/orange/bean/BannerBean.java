/*
 * Maps the banner reply. data.adList holds one entry per slide, each with an image URL and the
 * goods id it points to.
 */
package com.next.orange.bean;

import java.util.List;

public class BannerBean {

    /**
     * code : 0
     * msg :
     * data : {"adList":[{"imgUrl":"htt://www.baidu.com/1.png","goodsId":"1"},{"imgUrl":"http://www.baidu.com/2.png","goodsId":"1"}]}
     */

    public String code;
    public String msg;
    public DataBean data;


    public static class DataBean {

        public List<AdListBean> adList;

        /**
         * goodsId is kept as text, as the sample sends "1".
         */
        public static class AdListBean {
            /**
             * imgUrl : htt://www.baidu.com/1.png
             * goodsId : 1
             */

            public String imgUrl;
            public String goodsId;
        }
    }
}
