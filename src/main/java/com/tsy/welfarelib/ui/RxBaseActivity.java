/*
 * Base activity that inflates the subclass layout, binds views with ButterKnife, reports the app
 * start to the push agent, and then runs initViews followed by loadData. Subclasses supply the
 * layout id and view setup, and can return non-empty names from activityUmeng or fragActivityUmeng
 * to switch on page tracking in onResume and onPause. Every startActivity, startActivityForResult
 * and back press through this class plays a slide animation: new screens enter from the right, and
 * going back slides in from the left. It also holds one reusable loading dialog and offers static
 * launch helpers for building intents.
 */
package com.tsy.welfarelib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.tsy.welfare.R;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfarelib.utils.StringTool;
import com.tsy.welfarelib.view.CommonLoadingDialog;
import com.umeng.message.PushAgent;

/**
 * 封装了RxLifecycle，ButterKnife等基本内容的BaseActivity
 */

public abstract class RxBaseActivity extends RxAppCompatActivity {

    /**
     * Set in onCreate and released in onDestroy, where it is also nulled so unbind runs at most
     * once.
     */
    private Unbinder mBinder;
    /**
     * Created lazily by showLoadingDialog and nulled by dismissLoadingDialog, so each show after a
     * dismiss builds a new dialog.
     */
    private CommonLoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind below, because binding looks up views in
        // the content view.
        setContentView(getLayoutId());
        PushAgent.getInstance(RxBaseActivity.this).onAppStart();
        mBinder = ButterKnife.bind(this);

        // initViews runs before loadData, so data loading can rely on the views and toolbar that
        // initViews set up.
        initViews(savedInstanceState);

        loadData();
    }

    public void initToolBar() {

    }


    /**
     * 加载数据
     */
    public void loadData() {

    }




    @LayoutRes
    public abstract int getLayoutId();

    /**
     * 其他的初始化操作
     */
    public abstract void initViews(Bundle savedInstanceState);


    /**
     * 显示进度条
     */
    public void showProgressBar() {
    }

    /**
     * 隐藏进度条
     */
    public void hideProgressBar() {
    }

    /**
     * 耗时操作完成后执行的方法
     */
    public void finishTask() {
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps it from outliving its window.
        dismissLoadingDialog();
        super.onDestroy();
        if (mBinder != null) {
            mBinder.unbind();
        }
        mBinder = null;
    }



    @Override
    protected void onResume() {
        super.onResume();
        // An empty name from activityUmeng means this screen is not tracked; a subclass opts in by
        // overriding it, and onPause makes the matching end call.
        if (!StringTool.isEmpty(activityUmeng())) {
            UMengUtil.onPageStart(activityUmeng(), RxBaseActivity.this);
        }
        // Only whether fragActivityUmeng is empty matters here; its text is never passed on.
        if (!StringTool.isEmpty(fragActivityUmeng())) {
            UMengUtil.onFragmentActStart(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!StringTool.isEmpty(activityUmeng())) {
            UMengUtil.onPageEnd(activityUmeng(), this);
        }
        if (!StringTool.isEmpty(fragActivityUmeng())) {
            UMengUtil.onFragmentActEnd(this);
        }
    }

    protected String activityUmeng() {
        return "";
    }

    protected String fragActivityUmeng() {
        return "";
    }

    /**
     * Overriding this and startActivityForResult gives every launch from a subclass the same
     * right-to-left transition without per-call code.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

    }

    /**
     * 启动 activity
     */
    public static void launch(@NonNull Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    /**
     * overridePendingTransition is called after startActivity, so the given animations come after
     * any default transition that the activity's own startActivity applied.
     */
    public static void launch(@NonNull Activity activity, Class clazz, int enterAnim, int outAnim) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivity(intent);
        activity.overridePendingTransition(enterAnim, outAnim);
    }

    /**
     * 启动 activity 并等待返回结果
     */
    public static void launch(@NonNull Activity context, Class clazz, int requestCode) {
        Intent intent = new Intent(context, clazz);
        context.startActivityForResult(intent, requestCode);
    }

    public static void launch(@NonNull Activity activity, Class clazz, int requestCode, int enterAnim, int outAnim) {
        Intent intent = new Intent(activity, clazz);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(enterAnim, outAnim);
    }

    public static void launch(@NonNull Context context, @NonNull Bundle bundle, Class clazz) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(@NonNull Activity context, @NonNull Bundle bundle, Class clazz, int enterAnim, int outAnim) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(enterAnim, outAnim);
    }

    public static void launch(@NonNull Activity context, @NonNull Bundle bundle, Class clazz, int requestCode) {
        Intent intent = new Intent(context, clazz);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    protected void umengClick(String s) {
        UMengUtil.clickCount(this, s);
    }

    protected void showToast(String toast) {
        Toasts.showShort(toast);
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity instance.
     */
    public boolean isLogin(Context context) {
        return IntentUtil.isLogin((Activity) context);
    }


    /**
     * Reuses the existing dialog by changing only its message, and calls show only when the dialog
     * is not already on screen, so repeated calls never stack dialogs.
     */
    public void showLoadingDialog(String dialogMessage) {
        if (mLoadingDialog != null) {
            mLoadingDialog.setDialogMessage(dialogMessage);
        } else {
            mLoadingDialog = new CommonLoadingDialog(this, dialogMessage);
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
        // Nulled even when the dialog was not showing, so the next showLoadingDialog builds it
        // again with this activity as owner.
        mLoadingDialog = null;
    }

    public int getResColor(int colorId) {
        return ResourceUtil.getColor(colorId);
    }

    public String getResString(int stringId) {
        return ResourceUtil.getString(stringId);
    }

    public boolean isActDestroy() {
        // Activity.isDestroyed exists only from API 17, so older devices use the support
        // FragmentManager's destroyed flag instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isFinishing() || getSupportFragmentManager() == null
                    || getSupportFragmentManager().isDestroyed()) {
                return true;
            }
        } else if (isFinishing() || isDestroyed()) {
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed, so the left-to-right slide is applied to the finish
        // that super triggers.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
