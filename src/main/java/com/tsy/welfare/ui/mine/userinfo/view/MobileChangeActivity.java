/*
 * A swipe-back screen that shows MobileChangeFragment as its root fragment in layout_container. It
 * is swiped back from the left edge and uses a light status bar.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.ViewDragHelper;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.userinfo.fragment.MobileChangeFragment;
import com.tsy.welfarelib.ui.RxFragSwipeBackActivity;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

public class MobileChangeActivity extends RxFragSwipeBackActivity {

    /**
     * 启动当前activity
     *
     * @param context 上下文
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, MobileChangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mobilechange;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment of this class may already exist, for example after the activity is recreated.
        // In that case no new root is loaded, so the screen never holds two copies.
        RxMVPFragment frag = MobileChangeFragment.newInstance();
        if (frag != null) {
            RxMVPFragment aFragment = findFragment(frag.getClass());
            if (findFragment(frag.getClass()) == null) {
                aFragment = frag;
            }
            if (findFragment(frag.getClass()) == null) {
                loadRootFragment(R.id.layout_container, aFragment);
            }
            getSwipeBackLayout().setEdgeOrientation(ViewDragHelper.EDGE_LEFT);
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
    }
}
