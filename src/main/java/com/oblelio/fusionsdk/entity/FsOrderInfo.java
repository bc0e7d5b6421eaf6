package com.oblelio.fusionsdk.entity;

/**
 * An order of the game's, as the fusion SDK hands it to the adapter's pay. payMoney is in fen.
 */
public class FsOrderInfo {
    private long payMoney;
    private String fsBillNo;
    private String goodsName;
    private String goodsId;

    public long getPayMoneyLong() {
        return payMoney;
    }

    public void setPayMoney(long payMoney) {
        this.payMoney = payMoney;
    }

    public String getFsBillNo() {
        return fsBillNo;
    }

    public void setFsBillNo(String fsBillNo) {
        this.fsBillNo = fsBillNo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }
}
