/*
 * Parses a Config from JSON in which each cash set is a list of [money, realMoney] string pairs.
 * It then checks that getWithDrawByConfig builds the options of a type from that type's own list,
 * keeps the list's order, tags each option with the type, and that the options sort by money.
 */
package com.quavanor.huizhaoquan.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WithdrawConfigTest {

    @Test
    public void optionsOfEachTypeComeFromTheirOwnConfigListInOrderAndSortByMoney() {
        // Alipay has two pairs, 50 paying out 49 and 10 paying out 9, listed with the larger
        // first; WeChat and phone bill have one pair each.
        Config config = new Gson().fromJson("{\"alipay_cash_set\":[[\"50\",\"49\"],[\"10\",\"9\"]],"
                + "\"wechat_cash_set\":[[\"20\",\"18\"]],\"phonebill_cash_set\":[[\"30\",\"30\"]]}", Config.class);

        List<WithdrawConfig> alipay = WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_ALIPAY, config);
        assertEquals(2, alipay.size());
        assertEquals(50, (int) alipay.get(0).getMoney());
        assertEquals(49, (int) alipay.get(0).getRealMoney());
        assertEquals(WithdrawConfig.TYPE_ALIPAY, alipay.get(0).getType());
        // Sorting moves the 10 option ahead of the 50 one, so the options compare by money,
        // smallest first.
        Collections.sort(alipay);
        assertEquals(10, (int) alipay.get(0).getMoney());

        assertEquals(18, (int) WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_WECHAT_PAY, config).get(0).getRealMoney());
        assertEquals(WithdrawConfig.TYPE_PHONE_FEE, WithdrawConfig.getWithDrawByConfig(WithdrawConfig.TYPE_PHONE_FEE, config).get(0).getType());
    }
}
