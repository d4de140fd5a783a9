/*
 * Drives ShareHelper under Robolectric through its picker dialog, then feeds the resulting WeChat
 * reply into WXEntryActivity to finish the share. The listener appends each callback to one list,
 * so the test checks both which callbacks ran and in what order: the media asked for content, then
 * the start, then the completion.
 */
package com.quavanor.huizhaoquan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.bilibili.socialize.share.core.BiliShareStatusCode;
import com.bilibili.socialize.share.core.SocializeMedia;
import com.bilibili.socialize.share.core.shareparam.BaseShareParam;
import com.bilibili.socialize.share.core.shareparam.ShareParamWebPage;
import com.quavanor.huizhaoquan.Application;
import com.quavanor.huizhaoquan.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ShareHelper: the target picked in the share picker is shared with the listener's content, and
 * WeChat's answer completes the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {

    @Test
    public void pickedTargetIsSharedAndCompleted() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<Object> calls = new ArrayList<>();
        ShareHelper.create(activity, new ShareHelper.ShareListener() {
            @Override
            public BaseShareParam getShareParam(ShareHelper helper, SocializeMedia media) {
                // Each callback appends to calls so the assertions can check order as well as
                // content.
                calls.add(media);
                return new ShareParamWebPage("T", "D", "http://shop.example/p");
            }

            @Override
            public void onStart(ShareHelper helper) {
                calls.add("start");
            }

            @Override
            public void onComplete(ShareHelper helper, SocializeMedia media, int requestCode) {
                calls.add(media + " " + requestCode);
            }
        }).init();

        // Item 1 of the picker must be the WeChat moments target, as the assertion below requires.
        // Idling the main looper runs the work the click posted before the list is read.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(SocializeMedia.WEIXIN_MONMENT, "start"), calls);

        // The share started an activity whose intent carries the WeChat reply. Its transaction
        // extra begins with the media name and a dash, which ties the reply to this share.
        Intent answer = shadowOf((Application) Application.getContext()).getNextStartedActivity();
        assertTrue(answer.getStringExtra("wxapi_baseresp_transaction").startsWith("WEIXIN_MONMENT-"));
        // Starting WXEntryActivity with that intent delivers the reply. It must reach onComplete
        // as the third recorded call, with the success status code as the request code.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        assertEquals(SocializeMedia.WEIXIN_MONMENT + " " + BiliShareStatusCode.ST_CODE_SUCCESSED, calls.get(2));
    }
}
