package com.next.orange.bean;

public class PointsruleBean {

    /**
     * code : 0
     * msg :
     * data : {"rule":"可使用积分：0\n规则"}
     */

    public String code;
    public String msg;
    public DataBean data;


    /**
     * rule contains "\n" line breaks, so show it as multiline text.
     */
    public static class DataBean {
        /**
         * rule : 可使用积分：0
         规则
         */

        public String rule;
    }
}
