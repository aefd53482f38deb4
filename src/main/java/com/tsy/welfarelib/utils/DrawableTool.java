/*
 * Builds drawables through the application's resources: a solid-color divider sized in dp, and a
 * plain drawable lookup by resource id.
 */
package com.tsy.welfarelib.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.utils.ResourceUtil;

/**
* description: Drawable create tool
*/

public class DrawableTool {

    public static ShapeDrawable recyclerViewDivider(float heightDp, int colorResId) {
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // With no shape set, the drawable fills its bounds with the paint color. Its intrinsic
        // pixel height comes from the dp value.
        shapeDrawable.setIntrinsicHeight(DensityUtil.dp2px(heightDp));
        shapeDrawable.getPaint().setColor(ResourceUtil.getColor(colorResId));

        return shapeDrawable;
    }

    public static Drawable getDrawable(int resId) {
        return TSYWelfareApplication.getInstance().getResources().getDrawable(resId);
    }
}
