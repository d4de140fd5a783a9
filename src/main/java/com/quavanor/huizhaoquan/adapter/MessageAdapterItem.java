/*
 * Binds a Message to a row of title, text and time; the type given at construction changes only
 * the row's margins.
 */
package com.quavanor.huizhaoquan.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.model.Message;
import com.quavanor.huizhaoquan.util.DensityUtils;

/**
 * One message: title, text and time. Messages of type 0 stand as separate cards; the other
 * types are plain rows that the list separates with dividers.
 */
public class MessageAdapterItem implements AdapterItem<Message> {

    private final int messageType;
    private View mRoot;
    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView mTimeTextView;

    public MessageAdapterItem(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_message;
    }

    @Override
    public void bindViews(View root) {
        mRoot = root;
        mTitleTextView = root.findViewById(R.id.tv_title);
        mContentTextView = root.findViewById(R.id.tv_content);
        mTimeTextView = root.findViewById(R.id.tv_time);
    }

    @Override
    public void setViews() {
        // Runs once per holder, after bindViews has set mRoot. The root was inflated against the
        // RecyclerView, whose layout params extend MarginLayoutParams, so the cast holds. Type 0
        // gets 8 dp on the left, top and right and none below; other types keep the layout's own
        // margins.
        if (messageType == 0) {
            int margin = DensityUtils.dpToPx(mRoot.getContext(), 8);
            ((ViewGroup.MarginLayoutParams) mRoot.getLayoutParams()).setMargins(margin, margin, margin, 0);
        }
    }

    @Override
    public void handleData(Message message, int position) {
        mTitleTextView.setText(message.getTitle());
        mContentTextView.setText(message.getContent());
        mTimeTextView.setText(message.getTime());
    }
}
