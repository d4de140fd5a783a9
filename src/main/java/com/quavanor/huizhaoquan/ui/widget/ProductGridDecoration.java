package com.quavanor.huizhaoquan.ui.widget;

import android.content.Context;

/**
 * Thin lines between the cells of the home category product grid.
 */
public class ProductGridDecoration extends GridGapDecoration {

    public ProductGridDecoration(Context context) {
        super(context, 1);
    }
}
