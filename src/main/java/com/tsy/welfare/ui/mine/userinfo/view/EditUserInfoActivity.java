/*
 * Activity for editing the user's nickname, opened through launch with an edit type extra. It
 * takes the user object cached on the application. On confirm it checks that the nickname is
 * non-empty and at most 12 characters. It then posts the nickname with the user's unchanged gender
 * and a verifyCode built from both. When the response errcode is 0, getUserInfo fetches the
 * profile again and replaces the application's cached user with it.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.MyResponse;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.NetWorkHelper;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.mine.bean.User;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * ================================================
 * 用户昵称修改页面
 *
 * ================================================
 */

public class EditUserInfoActivity extends RxSwipeLayoutActivity {
    /**
     * Intent extra key written by launch and read in initViews, where 0 is the default.
     */
    public static final String EDIT_TYPE = "edit_type";

    @BindView(R.id.page_title)
    TextView page_title;//编辑item
    @BindView(R.id.edit_nickname)
    EditText edit_nickname;//昵称编辑

    private int type = 0;//编辑的类型
    private User user;//用户数据

    public static void launch(@NonNull Context context, int type) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra(EDIT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_userinfo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);//设置黑色字体
        type = getIntent().getIntExtra(EDIT_TYPE, 0);
        // The cached user is taken only when the application holds one; otherwise the field stays
        // null.
        if (TSYWelfareApplication.getInstance().user != null) {
            user = TSYWelfareApplication.getInstance().user;
        }
        page_title.getPaint().setFakeBoldText(true);
    }

    @OnClick({R.id.icon_back, R.id.userinfo_edit_nikename_sure})
    public void onViewClicked(View view) {
        if (!ViewUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.icon_back://左上返回
                    onBackPressed();
                    break;
                case R.id.userinfo_edit_nikename_sure://确定编辑昵称
                    updateUserInfo();
                    break;
            }
        }
    }

    /**
     * 请求昵称修改
     */
    private void updateUserInfo() {
        // The text is not trimmed, so spaces count toward both checks.
        String nickname = edit_nickname.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            Toasts.showShort("请输入昵称");
            return;
        }

        // length() counts UTF-16 units, so 12 Chinese characters pass and 13 are rejected.
        if (nickname.length() > 12) {
            Toasts.showShort(getString(R.string.str_edit_nike_name_hint));
            return;
        }

        // The current gender is sent back unchanged so the request carries both fields the server
        // expects.
        String gender = user.getGender();
        Map<String, String> map = new HashMap<String, String>();
        map.put("nickname", nickname);
        map.put("gender", gender);
        // The verifyCode input is nickname followed by gender; for example, "abc" and "1" give
        // "abc1".
        String verifyCode = NetWorkHelper.getVerifyCode(nickname + gender);
        map.put("verifyCode", verifyCode);
        // The request runs on the io scheduler and delivers on the main thread, so the callbacks
        // can update dialogs and toasts.
        RetrofitHelper.instance().updateUserInfo(map).compose(bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoadingDialog("正在修改");
                    }

                    @Override
                    public void onNext(MyResponse myResponse) {
                        // The dialog is dismissed as soon as a result arrives; onComplete
                        // dismisses it again afterwards.
                        dismissLoadingDialog();
                        if (myResponse != null) {
                            Toasts.showShort(myResponse.getMsg());
                        }
                        // An errcode of 0 counts as success, and only then is the profile fetched
                        // again.
                        if (myResponse.getErrcode() == 0) {
                            getUserInfo();
                        }
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Toasts.showShort("修改失败");
                    }
                });
    }

    /**
     * 请求个人信息
     */
    public void getUserInfo() {
        // Fetches the profile after a successful edit so the application-wide user reflects the
        // new nickname.
        RetrofitHelper.instance().getUserInfo()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FilterObserver<BaseHttpBean<User>>() {

                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<User> bean) {
                        // Only a non-null body with data replaces the cache; otherwise the
                        // previous user object remains.
                        if (bean != null && bean.getData() != null) {
                            TSYWelfareApplication.getInstance().user = bean.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseHttpBean<User> bean) {

                    }
                });
    }
}
