package com.bilibili.socialize.share.core;

import android.content.Context;

/**
 * Stand-in for the share SDK's configuration, made through its Builder.
 */
public final class BiliShareConfiguration {

    private final Context context;

    private BiliShareConfiguration(Builder builder) {
        this.context = builder.context;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /**
         * The stand-in's handlers send no images, so the downloader is only accepted.
         */
        public Builder imageDownloader(com.bilibili.socialize.share.a.c_2 downloader) {
            return this;
        }

        public BiliShareConfiguration build() {
            return new BiliShareConfiguration(this);
        }
    }
}
