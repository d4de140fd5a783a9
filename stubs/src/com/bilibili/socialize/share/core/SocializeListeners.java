package com.bilibili.socialize.share.core;

/**
 * Stand-in for the share SDK's listeners of a share or sign-in.
 */
public final class SocializeListeners {

    private SocializeListeners() {
    }

    public interface ShareListener {
        void onStart(SocializeMedia media);

        void onProgress(SocializeMedia media, String msg);

        void onSuccess(SocializeMedia media, int code, Result result);

        void onError(SocializeMedia media, int code, Throwable error);

        void onCancel(SocializeMedia media);
    }

    /**
     * Folds success, error and cancel into one onComplete call; the error is null unless the
     * action failed.
     */
    public abstract static class ShareListenerAdapter implements ShareListener {
        @Override
        public void onStart(SocializeMedia media) {
        }

        @Override
        public void onProgress(SocializeMedia media, String msg) {
        }

        @Override
        public void onSuccess(SocializeMedia media, int code, Result result) {
            onComplete(media, code, null);
        }

        @Override
        public void onError(SocializeMedia media, int code, Throwable error) {
            onComplete(media, code, error);
        }

        @Override
        public void onCancel(SocializeMedia media) {
            onComplete(media, BiliShareStatusCode.ST_CODE_SHARE_CANCEL, null);
        }

        protected abstract void onComplete(SocializeMedia media, int code, Throwable error);
    }
}
