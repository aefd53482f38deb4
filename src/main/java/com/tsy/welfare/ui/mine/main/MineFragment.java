/*
 * Shows the user's profile page: avatar, name, masked phone number, three order counters and an
 * optional ad. It also sends taps to other screens, most of which require login first.
 * handleRefresh runs when the view is created, on each resume and on pull-to-refresh, and a login
 * event triggers a pull-to-refresh. Without a token it resets the page to placeholders; with one
 * it asks the presenter, whose callbacks each end the refresh animation. The loaded user is stored
 * on the application instance, where clickAds reads it. The header background grows with the pull
 * distance.
 */
package com.tsy.welfare.ui.mine.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.LoginSuccessBean;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.mine.about.AboutActivity;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.ui.mine.setting.MySettingActivity;
import com.tsy.welfare.ui.mine.userinfo.view.FeedbackActivity;
import com.tsy.welfare.ui.mine.userinfo.view.UserInfoActivity;
import com.tsy.welfare.ui.order.view.OrderStateListActivity;
import com.tsy.welfare.utils.DeviceParams;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.refresh.ScrollYListener;
import com.tsy.welfare.widget.refresh.TsyHeader;
import com.tsy.welfare.widget.roundedImageView.RoundedImageView;
import com.tsy.welfarelib.ui.RxPageMvpFragment;
import com.tsy.welfarelib.utils.GlideLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends RxPageMvpFragment<MinePagePresenter> implements IMinePageContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mineNestedScrollView)
    NestedScrollView mineNestedScrollView;
    @BindView(R.id.layout_header)
    LinearLayout layout_header;
    @BindView(R.id.user_icon)
    RoundedImageView user_icon;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_phone_num)
    TextView user_phone_num;
    @BindView(R.id.mineReceiveNum)
    AppCompatTextView mineReceiveNum;
    @BindView(R.id.mineDeliverNum)
    AppCompatTextView mineDeliverNum;
    @BindView(R.id.mineShareNum)
    AppCompatTextView mineShareNum;
    @BindView(R.id.layout_ads)
    ConstraintLayout layout_ads;
    @BindView(R.id.image_ads)
    AppCompatImageView image_ads;
    @BindView(R.id.mineRefreshHeader)
    TsyHeader tsyHeader;
    @BindView(R.id.layout_mine_head_bg)
    LinearLayout frameLayoutHead;

    /**
     * The header background's height when nothing is pulled; it is set in initView and read by the
     * scroll listener.
     */
    private int baseHeadHeight = 0;
    /**
     * Set in finishCreateView before the first refresh, because handleRefresh reads the token from
     * it.
     */
    private TSYWelfareApplication app;

    @Override
    public MinePagePresenter createPresenter() {
        return new MinePagePresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_main;
    }

    @Override
    public void finishCreateView(Bundle state) {
        app = TSYWelfareApplication.getInstance();
        // Registered here and unregistered in onDestroy so login events can reach
        // loginSuccessTorefresh.
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        int statusHeight = ViewUtil.getStatusBarHeight(getApplicationContext());
        // 基础高度 = 状态栏 + 头部原始高度
        baseHeadHeight = statusHeight + DeviceParams.dip2px(getContext(), 116);
        // For example, a 63 px status bar plus 348 px from dip2px gives the background a base
        // height of 411 px.
        FrameLayout.LayoutParams layoutParamshead = (FrameLayout.LayoutParams) frameLayoutHead.getLayoutParams();
        layoutParamshead.height = baseHeadHeight;
        frameLayoutHead.setLayoutParams(layoutParamshead);

        // The refresh layout is pushed down by the status bar height so its content starts below
        // the bar, while the background above still extends behind it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) smartRefreshLayout.getLayoutParams();
        layoutParams.topMargin = statusHeight;
        smartRefreshLayout.setLayoutParams(layoutParams);

        tsyHeader.setHeaderTextColor(ResourceUtil.getColor(R.color.bg_white));
        // Keeps the background under the pulled header. With a 411 px base, a pull of scrollY 120
        // makes it 531 px tall.
        tsyHeader.setScrollYListener(new ScrollYListener() {
            @Override
            public void onScrollYChange(int scrollY) {
                FrameLayout.LayoutParams layoutParamshead = (FrameLayout.LayoutParams) frameLayoutHead.getLayoutParams();
                layoutParamshead.height = baseHeadHeight + scrollY;
                frameLayoutHead.setLayoutParams(layoutParamshead);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                handleRefresh();
            }
        });

        // First load; handleRefresh decides whether this needs a request at all.
        handleRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();

        handleRefresh();
    }

    @OnClick({R.id.layout_header, R.id.mine_layout_setting, R.id.mine_layout_about, R.id.mine_layout_feedback,
            R.id.mine_layout_suggestion, R.id.layout_ads, R.id.layout_mineReceiveNum,
            R.id.layout_mineDeliverNum, R.id.layout_mineShareNum})
    public void onViewClicked(View view) {
        // A second tap that comes too soon is ignored, so a screen is not opened twice.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        // About, suggestion and the ad work without login. Every other item sends a user who is
        // not logged in to the login screen instead.
        switch (view.getId()) {
            case R.id.layout_header:
                if (IntentUtil.isLogin(getActivity())) {
                    UserInfoActivity.launch(getContext());
                } else {
                    goToLogin();
                }
                break;
            case R.id.mine_layout_setting:
                if (IntentUtil.isLogin(getActivity())) {
                    goToSetting();
                } else {
                    goToLogin();
                }
                break;
            case R.id.mine_layout_about:
                AboutActivity.launch(getContext());
                break;
            case R.id.mine_layout_feedback:
                if (IntentUtil.isLogin(getActivity())) {
                    FeedbackActivity.launch(getContext());
                } else {
                    goToLogin();
                }
                break;
            case R.id.mine_layout_suggestion:
                // Opens the store page for this app's own package; the empty store package lets
                // the system pick the store.
                goAppShop(getContext(), getPackageInfo(getContext()).packageName, "");
                break;
            case R.id.layout_mineReceiveNum:
                if (IntentUtil.isLogin(getActivity())) {
                    // Status 3 here matches the obtainStatus3 counter shown in mineReceiveNum; the
                    // deliver and share items below use 2 and 1 the same way.
                    OrderStateListActivity.launch(getContext(), 3);
                    UMengUtil.clickCount(getActivity(), "memberCenter_event_orderStateItemAcation");
                } else {
                    goToLogin();
                }

                break;
            case R.id.layout_mineDeliverNum:
                if (IntentUtil.isLogin(getActivity())) {
                    OrderStateListActivity.launch(getContext(), 2);
                    UMengUtil.clickCount(getActivity(), "memberCenter_event_orderStateItemAcation");
                } else {
                    goToLogin();
                }
                break;
            case R.id.layout_mineShareNum:
                if (IntentUtil.isLogin(getActivity())) {
                    OrderStateListActivity.launch(getContext(), 1);
                    UMengUtil.clickCount(getActivity(), "memberCenter_event_orderStateItemAcation");
                } else {
                    goToLogin();
                }
                break;
            case R.id.layout_ads:
                clickAds();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the ad only if a user has been loaded and the ad URL is not empty; otherwise the tap
     * does nothing.
     */
    private void clickAds() {
        if (app.user != null && app.user.getMyAD() != null && !TextUtils.isEmpty(app.user.getMyAD().getUrl())) {
            UMengUtil.clickCount(getActivity(), "memberCenter_event_adsenseAcation");
            HtmlActivity.launch(getContext(), app.user.getMyAD().getUrl());
        }
    }

    private void handleRefresh() {
        // 没有Token，表明还没登录或者用户登录后过期了
        if (TextUtils.isEmpty(app.getAppToken())) {
            // No request is made on this path, so the refresh animation has to be ended here or it
            // would keep spinning.
            smartRefreshLayout.finishRefresh();
            resetView();
        } else {
            mPresenter.getUserInfo();
        }
    }

    private void resetView() {
        // An empty URL makes the image fall back to the default drawable.
        GlideLoader.load(getContext(), user_icon, "", true, R.drawable.default_img, R.drawable.default_img);
        user_name.setText("");
        user_phone_num.setText("");
        user_phone_num.setVisibility(View.GONE);

        mineReceiveNum.setText("0");
        mineDeliverNum.setText("0");
        mineShareNum.setText("0");

        layout_ads.setVisibility(View.GONE);
    }

    private PackageInfo getPackageInfo(Context context) {
        // Returns null if the package lookup throws.
        PackageInfo pInfo = null;
        try {
            PackageManager pManager = context.getPackageManager();
            pInfo = pManager.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pInfo;
    }

    private void goToSetting() {
        MySettingActivity.launch(getActivity());
    }

    /**
     * 去应用商店
     */
    public static void goAppShop(Context context, String myAppPkg, String shopPkg) {
        // An empty package name does nothing.
        if (!TextUtils.isEmpty(myAppPkg)) {
            try {
                Uri uri = Uri.parse("market://details?id=" + myAppPkg);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // A store package restricts the intent to that store app. An empty one leaves the
                // choice to the system.
                if (!TextUtils.isEmpty(shopPkg)) {
                    intent.setPackage(shopPkg);
                }
                // The new-task flag is needed because context may be any Context, not only an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // retry without a specific store only once, otherwise this recurses forever
                if (!TextUtils.isEmpty(shopPkg)) {
                    goAppShop(context, myAppPkg, "");
                }
            }
        }
    }

    private void goToLogin() {
        IntentUtil.goLogin(getActivity());
    }

    @Override
    public void getUserInfoFail(String errorMsg) {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void getUserInfoSuccess(User data) {
        smartRefreshLayout.finishRefresh();
        updateUserInfo(data);
    }

    @Override
    public void restoreView() {
        smartRefreshLayout.finishRefresh();
    }

    private void updateUserInfo(User data) {
        // Stored on the application so clickAds and other screens can read the current user.
        TSYWelfareApplication.getInstance().user = data;

        GlideLoader.load(getContext(), user_icon, data.getIcon());

        user_name.setText(data.getNickname());

        String mobile = data.getMobile();
        // Masks the middle of the number: "13812345678" becomes "138" + "****" + "5678". Strings
        // shorter than 11 characters are shown unchanged.
        if (mobile.length() >= 11) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        user_phone_num.setText(mobile);
        user_phone_num.setVisibility(View.VISIBLE);

        // An empty or missing counter is shown as "0".
        if (TextUtils.isEmpty(data.getObtainStatus3())) {
            mineReceiveNum.setText("0");
        } else {
            mineReceiveNum.setText(data.getObtainStatus3());
        }
        if (TextUtils.isEmpty(data.getObtainStatus2())) {
            mineDeliverNum.setText("0");
        } else {
            mineDeliverNum.setText(data.getObtainStatus2());
        }
        if (TextUtils.isEmpty(data.getObtainStatus1())) {
            mineShareNum.setText("0");
        } else {
            mineShareNum.setText(data.getObtainStatus1());
        }

        // The ad is shown only when is_show is the string "1". Comparing from the literal also
        // works when is_show is null.
        if (data.getMyAD() != null && "1".equals(data.getMyAD().getIs_show())) {
            layout_ads.setVisibility(View.VISIBLE);
            GlideLoader.load(getContext(), image_ads, data.getMyAD().getPic(), true,
                    R.drawable.default_img, R.drawable.default_img);
        } else {
            layout_ads.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After logout is confirmed, the stored user is cleared and the page goes back to
        // placeholders.
        if (requestCode == MySettingActivity.SETTING_REQUEST_CODE && resultCode == MySettingActivity.SETTING_RESULT_CODE) {// 退出登录成功
            TSYWelfareApplication.getInstance().user = null;
            restoreView();
            resetView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessTorefresh(LoginSuccessBean entity) {
        // autoRefresh plays the refresh animation and calls the listener set in initView, which
        // runs handleRefresh with the new token.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in finishCreateView.
        EventBus.getDefault().unregister(this);
    }

}
