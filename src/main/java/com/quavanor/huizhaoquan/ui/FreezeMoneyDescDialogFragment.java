package com.quavanor.huizhaoquan.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.huizhaoquan.R;

/**
 * Explains the frozen money with the text from the copy config.
 */
public class FreezeMoneyDescDialogFragment extends DialogFragment {
    public static final String TAG = FreezeMoneyDescDialogFragment.class.getSimpleName();

    public static FreezeMoneyDescDialogFragment newInstance(String description) {
        Bundle args = new Bundle();
        args.putString("description", description);
        FreezeMoneyDescDialogFragment fragment = new FreezeMoneyDescDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_freeze_money_desc, container, false);
        String description = getArguments().getString("description");
        TextView contentTextView = view.findViewById(R.id.tv_content);
        contentTextView.setText(TextUtils.isEmpty(description) ? "" : Html.fromHtml(description));
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The screen's width: a window as wide as its content measures the text narrower than it
        // lays it out, and cuts it to one line.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
