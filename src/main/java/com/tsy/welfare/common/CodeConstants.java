/*
 * Groups fixed integer codes into three runs: request codes (9001–9005 and 10101), result codes
 * (-9010 to -9012) and the 110001–110023 codes labelled with bargaining messages.
 */
package com.tsy.welfare.common;

public class CodeConstants {

    public static final int ADD_PHOTO_REQUEST_CODE = 10101;
    public static final int REQUEST_GAME_GRIDE_CODE = 9001;
    public static final int REQUEST_SELECT_SELL_ATTR_CODE = 9002;//发布小号时选择区服
    public static final int REQUEST_EDIT_PRODUCT_CODE = 9003;
    public static final int REQUEST_PUBLISH_SUCCESS_CODE = 9004;
    public static final int REQUEST_EDIT_PRODUCT_FROM_MEM_CODE = 9005;
    /**
     * These result codes are negative, so they can never equal any of the positive request codes
     * above.
     */
    public static final int PUBLISH_SUC_TO_HOME_RESULT_CODE = -9010;
    public static final int PUBLISH_SUC_TO_MEM_RESULT_CODE = -9011;
    public static final int PUBLISH_SUC_TO_GAME_GRIDE_RESULT_CODE = -9012;

    /**
     * The comments beside these codes are the only explanation given for them. The values must
     * stay exactly as they are to be matched.
     */
    public static final int CODE_BARGAIN_MORE_THAN_THREE_BID = 110001;//超过3次竞价
    public static final int CODE_BARGAIN_THIS_GOODS_IS_BIDED = 110002;//当前商品已经被拍下
    public static final int CODE_BARGAIN_MORE_THAN_TWO_SUCCESS_TRADE = 110003;//超过两次成功交易
    public static final int CODE_BARGAIN_SUCCESS_BUT_SERVER_CANCEL_ORDER = 110023;//竞价成功，系统自动取消订单
}
