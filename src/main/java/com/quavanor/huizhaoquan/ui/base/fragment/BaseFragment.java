/*
 * The fragment counterpart of the base activity: it inflates getLayout() in onCreateView and binds
 * the views to that root. In onDestroyView it clears the collected disposables, then unbinds. The
 * disposable container is created on the first addDisposable, so unSubscribe does nothing if none
 * were added.
 */
package com.quavanor.huizhaoquan.ui.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    public abstract int getLayout();

    protected CompositeDisposable mCompositeDisposable;

    protected void addDisposable(Disposable subscription){
        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(subscription);
    }

    protected Unbinder mUnbinder;

    protected void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayout(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Cleanup follows the view lifecycle, so subscriptions made for one view do not outlive it
        // while the fragment stays on the back stack. clear() keeps the container usable for a
        // recreated view.
        unSubscribe();
        // mUnbinder is set only in onCreateView, so a subclass that overrides it without calling
        // super leaves this null.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
