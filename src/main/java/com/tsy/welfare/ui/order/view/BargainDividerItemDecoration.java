package com.tsy.welfare.ui.order.view;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * List divider; the drawable is given with setDrawable.
 */
public class BargainDividerItemDecoration extends DividerItemDecoration {

    public BargainDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
