/*
 * Wraps an int error code, an error message and a nested record. The nested record holds a trade
 * log id, a buyer id, a step name and an int wait value. All fields are read-only and start at
 * null or 0 unless filled from outside.
 */
package com.tsy.welfare.bean.response;

public class VerifyResponse {
    private int errCode;
    private String errMsg;
    private VerifyMission data;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns null when no nested record was supplied, so check it before calling its getters.
     */
    public VerifyMission getData() {
        return data;
    }

    public static class VerifyMission {


        /**
         * tradelogid :
         * buyerid :
         * runstep : pay
         * wait : 15424
         */

        private String tradelogid;
        private String buyerid;
        private String runstep;
        /**
         * Plain int. The sample shows 15424, and nothing here scales or converts it.
         */
        private int wait;

        public String getTradelogid() {
            return tradelogid;
        }

        public String getBuyerid() {
            return buyerid;
        }

        public String getRunstep() {
            return runstep;
        }

        public int getWait() {
            return wait;
        }
    }
}
