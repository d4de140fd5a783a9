/*
 * Adds a toolbar installed as the support action bar, a custom title TextView and a close icon on
 * top of BaseActivity. Both the close icon and the home/up item finish the activity. Views are
 * bound inside super.onCreate, which is why setupToolbar is called only after it.
 */
package com.quavanor.huizhaoquan.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavanor.huizhaoquan.R;

public abstract class BaseToolbarActivity extends BaseActivity {

    protected ActionBar mActionBar;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    @BindView(R.id.tv_title)
    TextView mTitleTextView;

    @OnClick(R.id.iv_close)
    public void close() {
        finish();
    }

    @BindView(R.id.iv_close)
    protected ImageView mCloseImageView;

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mToolbar is bound during super.onCreate, so calling this any earlier would hand a null
        // toolbar to setSupportActionBar.
        setupToolbar();
    }

    public void setupToolbar(){
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        // The built-in title is hidden, so a title appears only through mTitleTextView and
        // setTitle(String).
        mActionBar.setDisplayShowTitleEnabled(false);
        mActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }

    /**
     * 处理回退按钮事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The null check skips the update when the title view is not bound, such as after unbind.
     */
    public void setTitle(String title){
        if(mTitleTextView != null){
            mTitleTextView.setText(title);
        }
    }

}
