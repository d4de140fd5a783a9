package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/**
 * Stand-in for the WeChat SDK's request base class: a request the app sends to WeChat, carried
 * between the two in a Bundle.
 */
public abstract class BaseReq {

    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("wxapi_command_type", getType());
        bundle.putString("wxapi_basereq_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        transaction = bundle.getString("wxapi_basereq_transaction");
    }

    public boolean checkArgs() {
        return true;
    }
}
