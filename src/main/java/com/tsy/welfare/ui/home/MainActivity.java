/*
 * Hosts the home screen: a bottom TabLayout with 4 or 5 tabs, depending on app.isShowDiscover,
 * over a frame that shows one fragment per tab. Selecting a tab first passes a login gate for the
 * order and mine tabs. If the user is logged out, the activity opens login, remembers the tab in
 * loginPosition and moves the selection back. A LoginSuccessBean event on EventBus later selects
 * the remembered tab. Fragments are created lazily, cached by position and switched with show/hide
 * transactions, reusing any the fragment manager restored by tag. Activity results are forwarded
 * to the mine fragment.
 */
package com.tsy.welfare.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.LoginSuccessBean;
import com.tsy.welfare.ui.discover.main.DiscoverFragment;
import com.tsy.welfare.ui.home.main.MainFragment;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.mine.main.MineFragment;
import com.tsy.welfare.ui.order.main.OrderFragment;
import com.tsy.welfare.ui.search.main.SearchAccountFragment;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.StatusBarUtil;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfarelib.ui.RxBaseActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends RxBaseActivity {

    @BindView(R.id.main_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.fragmentFrame)
    FrameLayout fragmentFrame;
    private Fragment mCurrentFragment = null;
    /**
     * -1 means no tab is shown yet, so the first selection of tab 0 passes the index check in
     * showFragmentIndex.
     */
    private int mCurrentIndex = -1;
    /**
     * Indexed by tab position. With four tabs, slot 4 stays unused. The named fragment fields
     * below hold the same instances that getIndexFragment puts here.
     */
    private Fragment[] mHomeFragments = new Fragment[5];
    private TSYWelfareApplication app;

    MainFragment mainFragment;
    SearchAccountFragment searchAccountFragment;
    OrderFragment orderFragment;
    DiscoverFragment discoverFragment;
    MineFragment mineFragment;

    private int loginPosition = 0;


    /**
     * cate is a tab position. This class reads it only in onNewIntent, so a fresh start opens tab
     * 0.
     */
    public static void launch(@NonNull Context context, int cate) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("cate", cate);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A missing extra means tab 0. Selecting the tab goes through the tab listener, so the
            // login gate applies; re-selecting the current tab reaches the empty onTabReselected
            // and changes nothing.
            int cate = intent.getIntExtra("cate", 0);
            mTabLayout.getTabAt(cate).select();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        StatusBarUtil.immersive(this);
        app = TSYWelfareApplication.getInstance();
        initView();
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Registered here and unregistered in onDestroy, so loginSuccessTorefresh only receives
        // events while the activity exists.
        EventBus.getDefault().register(this);

    }

    private void initView() {
        // The listener is added before any tab. TabLayout selects the first tab it receives, so
        // the loop below already shows tab 0 through onTabItemSelected.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 切换Tab，切换对应的Fragment
                onTabItemSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //默认切换Tab，第一次
        int tabCount = 4;
        if (app.isShowDiscover) {
            tabCount = 5;
        }
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // The same isShowDiscover flag picks the array set in getTabView, so the tab count and
            // the resources stay in step.
            mTabLayout.addTab(tab.setCustomView(DataGenerator.getTabView(this, i, app.isShowDiscover)));
        }
    }

    private void onTabItemSelected(int position) {

        // The gated tabs are order (2) and mine (4 with discover, 3 without). Position 3 with
        // discover is the discover tab and needs no login.
        if (app.isShowDiscover) {
            if (position == 2 || position == 4) {
                if (app == null || !UserUtil.isLogin()) {
                    loginPosition = position;
                    IntentUtil.goLogin(this, UserLoginActivity.LOGIN_REQUEST_CODE_FOR_MINE);
                    // Moves the selection back to the tab that is shown. When that tab is ungated,
                    // the nested onTabSelected reaches showFragmentIndex with mCurrentIndex and
                    // changes nothing.
                    mTabLayout.getTabAt(mCurrentIndex).select();
                    return;
                }
            }
        } else {
            if (position == 2 || position == 3) {
                if (app == null || !UserUtil.isLogin()) {
                    loginPosition = position;
                    IntentUtil.goLogin(this, UserLoginActivity.LOGIN_REQUEST_CODE_FOR_MINE);
                    mTabLayout.getTabAt(mCurrentIndex).select();
                    return;
                }
            }
        }


        showFragmentIndex(position);

    }


    /**
     * Three cases: a hidden fragment this activity already added is shown again; a fragment found
     * by tag that is not hidden was restored by the manager and is adopted; otherwise the fragment
     * is added for the first time. The previous fragment is hidden in the same transaction.
     */
    protected synchronized void showFragmentIndex(int index) {
        if (index != mCurrentIndex) {
            if (mHomeFragments[index] == null) {
                mHomeFragments[index] = getIndexFragment(index);
            }
            Fragment targetFragment = mHomeFragments[index];

            FragmentTransaction trans = getSupportFragmentManager()
                    .beginTransaction();
            // The tag is the fragment's simple class name, the same tag used by the add below.
            Fragment taggedFragment = getSupportFragmentManager().findFragmentByTag(targetFragment.getClass().getSimpleName());
            if (targetFragment.isHidden()) {
                trans.show(targetFragment);
                if (mCurrentFragment != null)
                    trans.hide(mCurrentFragment);
            } else {
                if (taggedFragment != null) {
                    // The manager restored this tab's fragment (the activity was recreated), so
                    // that one is tracked and shown, not the new instance; results go to it too.
                    targetFragment = mHomeFragments[index] = taggedFragment;
                    if (taggedFragment instanceof MineFragment)
                        mineFragment = (MineFragment) taggedFragment;
                    hideAllFragment(trans, taggedFragment);
                    trans.show(targetFragment);
                } else {
                    // Tagging with the class name is what lets findFragmentByTag find this
                    // fragment after the activity is recreated.
                    trans.add(R.id.fragmentFrame, targetFragment,
                            targetFragment.getClass().getSimpleName());
                    if (mCurrentFragment != null)
                        trans.hide(mCurrentFragment);
                }
            }
            trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Commits even after the state is saved, so a switch made then may be lost when the
            // activity is restored.
            trans.commitAllowingStateLoss();

            // Updated on every branch, so the next switch hides this fragment and a repeat of the
            // same index does nothing.
            mCurrentFragment = targetFragment;
            mCurrentIndex = index;
        }
    }


    /**
     * Used only when adopting a restored fragment: every other visible fragment in the manager is
     * hidden and the target is shown.
     */
    protected void hideAllFragment(FragmentTransaction fragmentTransaction,
                                   Fragment targetFragment) {
        // The manager's fragments, so those it restored are hidden as well.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment != targetFragment
                    && !fragment.isHidden()) {
                fragmentTransaction.hide(fragment);
            }
        }
        fragmentTransaction.show(targetFragment);
    }


    /**
     * Only indexes 0–4 produce a fragment. Index 3 gives the discover fragment or the mine
     * fragment, depending on isShowDiscover, so the mine fragment sits at 3 or 4.
     */
    protected Fragment getIndexFragment(int index) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                if (mainFragment == null) {
                    mainFragment = new MainFragment();
                }
                fragment = mainFragment;
                break;
            case 1:
                if (searchAccountFragment == null) {
                    searchAccountFragment = new SearchAccountFragment();
                }
                fragment = searchAccountFragment;
                break;
            case 2:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                }
                fragment = orderFragment;
                break;
            case 3:
                if (TSYWelfareApplication.getInstance().isShowDiscover) {
                    if (discoverFragment == null) {
                        discoverFragment = new DiscoverFragment();
                    }
                    fragment = discoverFragment;
                } else {
                    if (mineFragment == null) {
                        mineFragment = new MineFragment();
                    }
                    fragment = mineFragment;
                }

                break;
            case 4:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                }
                fragment = mineFragment;
                break;

        }
        return fragment;
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MineFragment starts the settings from this activity, so their result (log out) is handed on.
        if (mineFragment != null) {
            mineFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        dealBackPress();
    }

    /**
     * 返回键处理
     */
    public void dealBackPress() {
        // From any other tab, back returns to tab 0, which is ungated; only on tab 0 does it offer
        // to exit.
        if (mCurrentIndex != 0) {
            mTabLayout.getTabAt(0).select();
        } else {
            showExitDialog();
        }
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您确定要退出淘手游福利宝吗？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tells the analytics agent before finishing. Only this activity is finished; no
                // process is ended in this code.
                MobclickAgent.onKillProcess(MainActivity.this);
                MainActivity.this.finish();
            }
        }).show();
    }

    /**
     * Delivered on the main thread because the handler changes the TabLayout selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessTorefresh(LoginSuccessBean entity) {
        // Opens the tab blocked before login. If no tap was blocked, loginPosition is still 0 and
        // the first tab is selected.
        mTabLayout.getTabAt(loginPosition).select();
    }


    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in initViews.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
