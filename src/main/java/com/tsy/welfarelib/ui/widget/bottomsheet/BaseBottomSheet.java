/*
 * Common parent for bottom sheets; it adds nothing to BottomSheetDialog beyond the context
 * constructor.
 */
package com.tsy.welfarelib.ui.widget.bottomsheet;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * 描述－底部弹出框基类
 */
public class BaseBottomSheet extends BottomSheetDialog {

    public BaseBottomSheet(Context context) {
        super(context);
    }
}
