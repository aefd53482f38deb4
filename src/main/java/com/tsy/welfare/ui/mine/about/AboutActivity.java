/*
 * Shows the about page with the app's version and two contact entries. initViews styles the status
 * bar and title and fills in the version. onViewClicked dispatches the back, online-service and QQ
 * taps.
 */
package com.tsy.welfare.ui.mine.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.QQUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

/**
 * 关于我们：版本号，在线客服和客服QQ
 */
public class AboutActivity extends RxSwipeLayoutActivity {

    @BindView(R.id.page_title)
    TextView page_title;
    @BindView(R.id.about_text_version)
    TextView about_text_version;

    /**
     * Starts the page with a plain Intent carrying no extras.
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        page_title.getPaint().setFakeBoldText(true);
        try {
            // Flag 0 asks only for basic package info; versionName is then formatted into the
            // about_version string resource.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            about_text_version.setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.icon_back, R.id.about_layout_service, R.id.about_layout_qq})
    public void onViewClicked(View view) {
        // On top of the binding's debouncing, ViewUtil.isFastDoubleClick can drop a tap so that
        // none of the actions below runs.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.about_layout_service://在线客服
                IntentUtil.customerService(this);
                break;
            case R.id.about_layout_qq://客服QQ
                QQUtil.communicationWithQQServer(this);
                break;
            default:
                break;
        }
    }
}
