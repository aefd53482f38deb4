/*
 * Coupon list payload: a count and a list of CouponItem. Each item has a name, a value, a type and
 * a condition, all strings, and is read through getters only.
 */
package com.tsy.welfare.bean;

import java.util.List;

public class CouponEntity {

    /**
     * Starts at 0. The list has no initializer and stays null until it is filled.
     */
    private int count = 0;
    private List<CouponItem> list;

    public int getCount() {
        return count;
    }

    public List<CouponItem> getList() {
        return list;
    }

    public static class CouponItem {

        /**
         * name : 天天赢REO代金券
         * value : 5
         * type : VIP代金券
         * condition : 消费满20次
         */

        private String name;
        private String value;
        private String type;
        private String condition;

        public String getName() {
            return name;
        }

        /**
         * Value is kept as text, for example "5", not as a number.
         */
        public String getValue() {
            return value;
        }

        public String getType() {
            return type;
        }

        public String getCondition() {
            return condition;
        }
    }
}
