/*
 * Shows a confirmation screen after a commit and offers two ways out. launch starts it with no
 * extras, getLayoutId names its layout, and initViews bolds the title and name. The back icon pops
 * this screen, while the button opens MainActivity with argument 0 and closes this one.
 */
package com.tsy.welfare.ui.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

public class CommitSuccessActivity extends RxSwipeLayoutActivity {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.layout_commit_success)
    LinearLayout layout_commit_success;
    @BindView(R.id.icon)
    AppCompatImageView icon;
    @BindView(R.id.text_name)
    TextView text_name;

    /**
     * 启动CommitSuccessActivity
     */
    public static void launch(@NonNull Context context) {
        Intent intent = new Intent(context, CommitSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // setFakeBoldText makes the paint draw a synthetic bold, so the text looks bold whatever
        // typeface the layout gives it.
        text_title.getPaint().setFakeBoldText(true);
        text_name.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.icon_back, R.id.btn})
    public void onViewClicked(View view) {
        // Taps that ViewUtil.isFastDoubleClick reports as a quick repeat are dropped, so one burst
        // of taps runs an action once.
        if(!ViewUtil.isFastDoubleClick()){
            switch (view.getId()) {
                case R.id.icon_back:
                    onBackPressed();
                    break;
                case R.id.btn:
                    MainActivity.launch(CommitSuccessActivity.this,0);
                    // finish runs after MainActivity is started, so going back from the main
                    // screen does not land on this confirmation again.
                    finish();
                    break;
            }
        }
    }




}
