/*
 * Hosts the settings screen as a swipe-back activity whose content is a SettingFragment placed in
 * R.id.layout_container. Callers open it through launch, so the caller's onActivityResult receives
 * SETTING_RESULT_CODE, which the fragment sets on logout. onCreate adds the fragment only when
 * findFragment returns null for its class, then limits swiping back to the left edge and sets a
 * light status bar.
 */
package com.tsy.welfare.ui.mine.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.setting.fragment.SettingFragment;
import com.tsy.welfarelib.ui.RxFragSwipeBackActivity;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

/**
 * 设置页面
 *
 */

public class MySettingActivity extends RxFragSwipeBackActivity {

    public static final int SETTING_REQUEST_CODE = 10003;
    public static final int SETTING_RESULT_CODE = 10004;

    /**
     * Uses startActivityForResult with SETTING_REQUEST_CODE, so the result comes back to the given
     * activity's onActivityResult.
     */
    public static void launch(@NonNull Activity activity) {
        Intent intent = new Intent(activity, MySettingActivity.class);
        activity.startActivityForResult(intent, SETTING_REQUEST_CODE);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override public void initViews(Bundle savedInstanceState) {
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RxMVPFragment fragment = SettingFragment.newInstance();
        if (fragment != null) {
            RxMVPFragment findFragment = findFragment(fragment.getClass());
            if (findFragment == null && findFragment(fragment.getClass()) == null) {
                loadRootFragment(R.id.layout_container, fragment);
            }
            // Swipe-back is started only from the left edge of the screen.
            getSwipeBackLayout().setEdgeOrientation(ViewDragHelper.EDGE_LEFT);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }

}
