/*
 * Shows one FeedBackMessage and hides the text, picture and reply views when those values are null
 * or empty.
 */
package com.quavanor.huizhaoquan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.FeedBackMessage;

/**
 * One feedback entry: when it was sent, the text, its picture and the reply, each shown only
 * when present.
 */
public class FeedBackAdapterItem implements AdapterItem<FeedBackMessage> {

    private TextView mTimeTextView;
    private TextView mContentTextView;
    private ImageView mImageView;
    private TextView mReplyTextView;

    @Override
    public int getLayoutResId() {
        return R.layout.item_feedback;
    }

    @Override
    public void bindViews(View root) {
        mTimeTextView = root.findViewById(R.id.tv_time);
        mContentTextView = root.findViewById(R.id.tv_content);
        mImageView = root.findViewById(R.id.iv_image);
        mReplyTextView = root.findViewById(R.id.tv_reply);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(FeedBackMessage message, int position) {
        mTimeTextView.setText(message.getTime());
        mContentTextView.setText(message.getContent());
        // Visibility is set both ways on every bind because holders are reused: a row that showed
        // text for one message must hide it for a later message that has none.
        mContentTextView.setVisibility(TextUtils.isEmpty(message.getContent()) ? View.GONE : View.VISIBLE);
        // With no picture there is no load at all; otherwise the view is made visible and Glide
        // loads the image address into it.
        if (TextUtils.isEmpty(message.getImage())) {
            mImageView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.VISIBLE);
            Glide.with(mImageView.getContext()).load(message.getImage()).into(mImageView);
        }
        // The reply follows the same rule as the content, while the time is always shown.
        mReplyTextView.setText(message.getReply());
        mReplyTextView.setVisibility(TextUtils.isEmpty(message.getReply()) ? View.GONE : View.VISIBLE);
    }
}
