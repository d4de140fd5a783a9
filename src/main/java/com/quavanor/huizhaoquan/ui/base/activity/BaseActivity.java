/*
 * Inflates the layout a subclass names in getLayout(), binds its annotated views with ButterKnife
 * and registers the activity with the Application instance. RxJava subscriptions passed to
 * addDisposable are cleared in onDestroy, before the views are unbound. Pause and resume are
 * reported to Umeng's MobclickAgent.
 */
package com.quavanor.huizhaoquan.ui.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavanor.huizhaoquan.Application;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getLayout();

    /**
     * Created eagerly, so the null check in addDisposable only matters if a subclass clears this
     * field.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private Unbinder mUnbinder;

    protected void addDisposable(Disposable subscription){
        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because binding looks up the
        // annotated views in the inflated layout.
        setContentView(getLayout());
        mUnbinder = ButterKnife.bind(this);
        Application.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before unbind, so callbacks that arrive late cannot reach
        // views that unbind has set to null.
        unSubscribe();
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * 取消已添加的订阅
     */
    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }
}
