/*
 * Hosts the appeal flow. It reads from the intent whether the user is logged in, loads
 * WriteAppealFragment as the root page, and exposes the flag through isLogin for later pages such
 * as CommitSmsFragment.
 */
package com.tsy.welfare.ui.mine.appeal;

import android.os.Bundle;
import android.support.v4.widget.ViewDragHelper;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.appeal.write.WriteAppealFragment;
import com.tsy.welfarelib.ui.RxFragSwipeBackActivity;
import com.tsy.welfarelib.ui.RxMVPFragment;

/**
 * 申诉输入手机号页面
 */

public class AppealPhoneActivity extends RxFragSwipeBackActivity {

    public static final String APPEAL_LOGIN_TYPE = "appeal_login_type";
    public static final int APPEAL_REQUEST_CODE = 10010;
    public static final int APPEAL_BACK_LOGIN = 10011;

    private boolean mIsLogin = false;

    @Override
    public int getLayoutId() {
        return R.layout.appeal_activity_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false when the caller passes no login flag.
        mIsLogin = getIntent().getBooleanExtra(APPEAL_LOGIN_TYPE, false);

        RxMVPFragment commitFragment = WriteAppealFragment.newInstance(mIsLogin);

        // Loading only when no fragment of that class exists avoids stacking a second root when
        // the activity is recreated with its fragments restored.
        if (null != commitFragment && null == findFragment(commitFragment.getClass()) && null == findFragment(commitFragment.getClass())) {
            loadRootFragment(R.id.appealPageContainer, commitFragment);
        }
        // Swipe-back is limited to the left edge.
        getSwipeBackLayout().setEdgeOrientation(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    public void back2LastPage() {
        // The caller receives APPEAL_BACK_LOGIN as the result code.
        setResult(APPEAL_BACK_LOGIN);
        finish();
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after every finish, including the one in back2LastPage.
        overridePendingTransition(R.anim.no_anim, R.anim.v_page_pop_exit);
    }
}
