/*
 * Describes one withdrawal option, with amount, credited amount, channel type and selection flag,
 * and builds the option list for a channel from a Config. Options can be sorted by amount through
 * compareTo.
 */
package com.quavanor.huizhaoquan.model;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现配置
 */
public class WithdrawConfig implements Comparable<WithdrawConfig> {

    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT_PAY = 2;
    public static final int TYPE_PHONE_FEE = 3;

    private int type;// 1支付宝，2微信，3话费
    private Integer money;// 提现金额
    private Integer realMoney;// 到账金额
    private boolean isSelect;

    /**
     * Picks the alipay, wechat or phonebill record list from config by type, then makes one option
     * per record: entry 0 is parsed as money and entry 1 as realMoney, so ["50","49"] gives money
     * 50 and realMoney 49; a non-integer entry such as "50.0" throws NumberFormatException.
     */
    public static List<WithdrawConfig> getWithDrawByConfig(int type, Config config) {
        List<List<String>> original = null;
        if (type == TYPE_ALIPAY) {
            original = config.getAlipay_cash_set();
        } else if (type == TYPE_WECHAT_PAY) {
            original = config.getWechat_cash_set();
        } else if (type == TYPE_PHONE_FEE) {
            original = config.getPhonebill_cash_set();
        }
        List<WithdrawConfig> options = new ArrayList<>();
        for (List<String> record : original) {
            WithdrawConfig option = new WithdrawConfig();
            option.setMoney(Integer.parseInt(record.get(0)));
            option.setType(type);
            option.setRealMoney(Integer.parseInt(record.get(1)));
            options.add(option);
        }
        return options;
    }

    @Override
    public int compareTo(@NonNull WithdrawConfig o) {
        // Orders by money ascending; both options need money set, or a NullPointerException is
        // thrown.
        return money.compareTo(o.getMoney());
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public Integer getMoney() {
        return money;
    }

    public Integer getRealMoney() {
        return realMoney;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * setIsSelect and setSelect write the same flag that getIsSelect and isSelect both return.
     */
    public void setIsSelect(boolean select) {
        isSelect = select;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRealMoney(Integer realMoney) {
        this.realMoney = realMoney;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(int type) {
        this.type = type;
    }
}
