/*
 * Screen with a fixed layout and no setup in initViews; its only behavior is the back icon, which
 * closes the screen through onBackPressed.
 */
package com.tsy.welfare.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;

public class FreeAccountListActivity extends RxSwipeLayoutActivity {

    /**
     * Starts the activity from any Context, with no extras passed.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, FreeAccountListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_account_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }


    @OnClick(R.id.icon_back)
    public void onViewClicked(View view) {
        // Taps are ignored while ViewUtil.isFastDoubleClick reports a rapid repeat.
        if (ViewUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }
}
