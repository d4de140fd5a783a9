/*
 * Shows one fragment from a fixed list, hides all the others, and records the chosen index.
 */
package com.quavanor.huizhaoquan.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentSwitcher {
    //tab对应的fragment集合
    private ArrayList<Fragment> fragments;

    //fragment管理器
    private FragmentManager fragmentManager;

    //当前的fragment
    private int currentIndex;

    public FragmentSwitcher(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        // The given list itself is stored, so later changes to it are seen by select.
        this.fragments = fragments;
    }

    public void select(int index) {
        // Each fragment gets its own transaction; an index outside 0..size-1 hides every fragment.
        for (int i = 0; i < fragments.size(); i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }

            ft.commit();
        }

        currentIndex = index;
    }
}
