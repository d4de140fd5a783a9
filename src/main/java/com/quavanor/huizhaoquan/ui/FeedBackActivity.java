/*
 * mMessages is the list the adapter draws from. loadFeedback replaces its contents with the
 * server's first page when the screen opens, and submit puts a newly sent message at position 0.
 * Both requests are kept through addDisposable, and both show any error as a toast. submit builds
 * its form from ApiClient's common parameters, signed and turned into request bodies, plus a
 * content part holding the trimmed text.
 */
package com.quavanor.huizhaoquan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;
import com.quavanor.huizhaoquan.adapter.AdapterItem;
import com.quavanor.huizhaoquan.adapter.BaseListAdapter;
import com.quavanor.huizhaoquan.adapter.FeedBackAdapterItem;
import com.quavanor.huizhaoquan.api.ApiClient;
import com.quavanor.huizhaoquan.model.FeedBackMessage;
import com.quavanor.huizhaoquan.ui.base.activity.BaseToolbarActivity;
import com.quavanor.huizhaoquan.util.RxSchedulers;
import com.quavanor.huizhaoquan.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Feedback screen: lists the user's feedback with the replies, newest first, and sends a new
 * message as a multipart upload with the signed common parameters.
 */
public class FeedBackActivity extends BaseToolbarActivity {

    @BindView(R.id.rv_feedback)
    RecyclerView mFeedbackRecyclerView;

    @BindView(R.id.et_feedback)
    EditText mFeedbackEditText;

    /**
     * The same list is given to the adapter and changed in place by both requests, and each change
     * is followed by a notify call so the list redraws.
     */
    private final List<FeedBackMessage> mMessages = new ArrayList<>();
    private BaseListAdapter<FeedBackMessage> mAdapter;

    @Override
    public int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new BaseListAdapter<FeedBackMessage>(this, mMessages) {
            @Override
            public AdapterItem<FeedBackMessage> createAdapterItem() {
                return new FeedBackAdapterItem();
            }
        };
        mFeedbackRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFeedbackRecyclerView.setAdapter(mAdapter);
        // Loaded once per creation; a new submission is added locally instead of triggering a
        // reload.
        loadFeedback();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        setTitle("意见反馈");
    }

    private void loadFeedback() {
        // Requests page 1 only.
        addDisposable(ApiClient.getService().getFeedbackList(1)
                .compose(RxSchedulers.transformer())
                .subscribe(response -> {
                    // Cleared before adding, so the list holds only this response; a null items
                    // field leaves it empty instead of failing.
                    mMessages.clear();
                    if (response.getItems() != null) {
                        mMessages.addAll(response.getItems());
                    }
                    mAdapter.notifyDataSetChanged();
                }, throwable -> ToastUtils.showToast(FeedBackActivity.this, throwable.getMessage())));
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Trimmed so a message made only of spaces is refused with the empty-feedback toast.
        String content = mFeedbackEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, R.string.feedback_empty);
            return;
        }
        // The parameters are signed first, and then each one becomes a RequestBody form part; the
        // message text goes separately as the "content" part.
        Map<String, RequestBody> params = ApiClient.toRequestBodies(ApiClient.sign(ApiClient.commonParams()));
        MultipartBody.Part message = MultipartBody.Part.createFormData("content", content);
        addDisposable(ApiClient.getService().uploadFeedback(params, message)
                .compose(RxSchedulers.transformer())
                .subscribe(response -> {
                    // The field is cleared only after the server accepts the message, so a failed
                    // send keeps the text for another try.
                    mFeedbackEditText.setText("");
                    if (response.getItems() != null) {
                        // Added at the top, and the list scrolls there, so the newest entry is
                        // seen first. If the response carries no items, the message appears only
                        // at the next load.
                        mMessages.add(0, response.getItems());
                        mAdapter.notifyItemInserted(0);
                        mFeedbackRecyclerView.scrollToPosition(0);
                    }
                }, throwable -> ToastUtils.showToast(FeedBackActivity.this, throwable.getMessage())));
    }
}
