/*
 * One frozen-funds record for a multi-type list. MultiItemEntity lets a multi-type adapter choose
 * each row's layout from getItemType, which returns the type field. Amounts and times are kept as
 * strings.
 */
package com.tsy.welfare.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FreezeRecordEntity implements MultiItemEntity{

    public static final int TYPE_ORDER = 1;
    public static final int TYPE_HAND = 2;
    private String id;
    
    private String reason;
    private String price;
    private String unfrozentime;
    private String tradelogno;
    private String goodsid;
    private String tradename;
    private String leftfrozentime;
    private String frozentime;
    private String explain;
    private String leftHelpTime;
    /**
     * Expected to be TYPE_ORDER (1) or TYPE_HAND (2). If left unset it is 0, which matches neither
     * constant.
     */
    private int type; // 使用 2种type分别渲染

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLeftfrozentime() {
        return leftfrozentime;
    }

    public void setLeftfrozentime(String leftfrozentime) {
        this.leftfrozentime = leftfrozentime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrozentime() {
        return frozentime;
    }

    public String getTradelogno() {
        return tradelogno;
    }

    public String getTradename() {
        return tradename;
    }

    public String getUnfrozentime() {
        return unfrozentime;
    }

    public String getExplain() {
        return explain;
    }

    public String getLeftHelpTime() {
        return leftHelpTime;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public String getGoodsid() {
        return goodsid;
    }

}
