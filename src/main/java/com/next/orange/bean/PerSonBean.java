package com.next.orange.bean;

/**
 * Profile response.
 */
public class PerSonBean {


    /**
     * code : 0
     * msg :
     * data : {"token":"dfgdhfgs","avatar":"图片链接","nickname":"昵称","mobile":"手机号","score":"0"}
     */

    public String code;
    public DataBean data;
    public String msg;

    /**
     * The sample token key has no field, so it is dropped. score is an int although the sample
     * sends "0".
     */
    public static class DataBean {
        /**
         * token : dfgdhfgs
         * avatar : 图片链接
         * nickname : 昵称
         * mobile : 手机号
         * score : 0
         */

        public String avatar;
        public String nickname;
        public String mobile;
        public int score;
    }
}
