package com.tsy.welfare.widget.refresh;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows the refresh frame animation of TsyHeader and TsyFooter, which start and stop it.
 */
public class ProgressView extends ImageView {

    public ProgressView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
