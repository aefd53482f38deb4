/*
 * Shows the signed-in user's nickname, gender, birth date and QQ, and lets the gender be changed.
 * Fields are first filled from the user cached in TSYWelfareApplication. Every onResume then
 * fetches the user from the server through getUserInfo, stores it back in both places and redraws.
 * Picking a gender in the wheel dialog sends it with updateUserInfo, and its reply triggers
 * another getUserInfo. Network calls run on the io scheduler, report on the main thread and are
 * bound to the activity's lifecycle.
 */
package com.tsy.welfare.ui.mine.userinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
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
import com.tsy.welfare.utils.QQUtil;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.wheelview.base.WheelItem;
import com.tsy.welfare.widget.wheelview.dialog.ColumnWheelDialog;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends RxSwipeLayoutActivity {


    @BindView(R.id.userinfo_layout_nickname)
    ConstraintLayout userinfo_layout_nickname;
    @BindView(R.id.userinfo_layout_gender)
    ConstraintLayout userinfo_layout_gender;
    @BindView(R.id.userinfo_layout_birth)
    ConstraintLayout userinfo_layout_birth;
    @BindView(R.id.userinfo_text_nickname)
    AppCompatTextView userinfo_text_nickname;
    @BindView(R.id.userinfo_text_gender)
    AppCompatTextView userinfo_text_gender;
    @BindView(R.id.userinfo_text_birth)
    AppCompatTextView userinfo_text_birth;
    @BindView(R.id.userinfo_layout_qq)
    ConstraintLayout userinfo_layout_qq;
    @BindView(R.id.userinfo_text_qq)
    AppCompatTextView userinfo_text_qq;

    /**
     * Local copy of the profile; replaced on each successful fetch and read when the gender wheel
     * opens to choose its starting row.
     */
    User user;
    @BindView(R.id.page_title)
    TextView page_title;

    public static void launch(@NonNull Context context){
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // Uses the cached user so the fields show at once; onResume then refreshes them from the
        // server.
        if (TSYWelfareApplication.getInstance().user != null) {
            user = TSYWelfareApplication.getInstance().user;
        }
        if (user != null) {
            updateview(user);
        }
        page_title.getPaint().setFakeBoldText(true);
    }

    /**
     * Gender codes map "1" to 男, "2" to 女, and anything else, null included, to 未知. Nickname,
     * birth and QQ are shown as stored.
     */
    private void updateview(User user){
        userinfo_text_nickname.setText(user.getNickname());
        String gender = user.getGender();
        String s = "未知";
        if("1".equals(gender)){
            s = "男";
        }else if("2".equals(gender)){
            s = "女";
        }
        userinfo_text_gender.setText(s);
        userinfo_text_birth.setText(user.getBirth());
        userinfo_text_qq.setText(user.getQq());
    }


    /**
     * Fast repeated taps are dropped before the switch. Bound views without a case below reach
     * default and do nothing.
     */
    @OnClick({R.id.userinfo_layout_nickname, R.id.userinfo_layout_gender, R.id.userinfo_layout_birth, R.id.layout_buy_customservice, R.id.icon_back, 2131296893, 2131296894})
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.userinfo_layout_nickname:
                EditUserInfoActivity.launch(this,0);
                break;
            case R.id.userinfo_layout_gender:
                createDialog(1);
                break;
            case R.id.layout_buy_customservice://在线客服
                QQUtil.communicationWithQQServer(this);
                UMengUtil.clickCount(this, "memberCenter_profile_event_serviceAcation");
                break;
            case R.id.icon_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the dialog first and configures it afterwards. Only type 1, gender, fills the wheel;
     * any other type leaves it without items.
     */
    private ColumnWheelDialog createDialog(int type) {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> dialog
                = new ColumnWheelDialog<>(this);
        dialog.show();
        dialog.setTitle("选择性别");
        dialog.setCancelButton("取消", null);
        // On OK, the left column item's getIndex() is sent as the new gender. With the gender
        // wheel, the other columns were given no items.
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, @Nullable WheelItem left_item, @Nullable WheelItem middle_item, @Nullable WheelItem right_item, @Nullable WheelItem left_item_two, @Nullable WheelItem right_item_two) {
                String result = "";
                if (left_item != null) {
                    result += left_item.getShowText() + "\n";
                }
                if (middle_item != null) {
                    result += middle_item.getShowText() + "\n";
                }
                if (right_item != null) {
                    result += right_item.getShowText() + "\n";
                }
                if (left_item_two != null) {
                    result += left_item_two.getShowText() + "\n";
                }
                if (right_item_two != null) {
                    result += right_item_two.getShowText() + "\n";
                }
                //更新性别
                updateUserInfo(left_item.getIndex());
                return false;
            }
        });
        switch (type) {
            case 1:
                dialog.setItems(initItems("菜单选项一"), null, null, null, null);
                // The wheel starts on the current gender: index 1 for "2", else index 0.
                int n = user != null && "2".equals(user.getGender()) ? 1 : 0;
                dialog.setSelected(n, 0, 0, 0, 0);
                break;
            default:
                break;
        }

        return dialog;
    }

    /**
     * Order matters: position 0 is 男 with code "1" and position 1 is 女 with code "2". This matches
     * the starting row chosen in createDialog and the codes read by updateview.
     */
    private WheelItem[] initItems(String label) {
        WheelItem[] items = {
                new WheelItem("男", "1"),
                new WheelItem("女", "2"),
        };
        return items;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to the screen, including after EditUserInfoActivity closes, so
        // changes made there show up.
        getUserInfo();
    }

    private void updateUserInfo(String gender){
        // NetWorkHelper computes the verify code from the gender value itself, so both entries
        // must be built from the same string.
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("gender", gender);
        infoMap.put("verifyCode",NetWorkHelper.getVerifyCode(gender));

        RetrofitHelper.instance().updateUserInfo(infoMap)
                .compose(this.<MyResponse> bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading dialog opens on subscribe and is closed by whichever of
                        // onNext, onComplete or onError runs.
                        showLoadingDialog("正在修改");
                    }

                    @Override
                    public void onNext(MyResponse myResponse) {
                        dismissLoadingDialog();
                        // Any reply shows the server's message and re-fetches the profile, so the
                        // gender label reflects the stored value rather than the wheel choice.
                        if(myResponse!=null){
                            Toasts.showShort(myResponse.getMsg());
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
                    }
                });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Bound to the lifecycle, so a reply that arrives after the activity ends is not delivered
        // to this observer.
        RetrofitHelper.instance().getUserInfo()
                .compose(this.<BaseHttpBean<User>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FilterObserver<BaseHttpBean<User>>() {
                    @Override
                    protected void onToast(String tip) {
                        Toasts.showShort(tip);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<User> bean) {
                        // Only non-null data is used. It is written to the application singleton
                        // and to the field before redrawing, so other screens and the next
                        // createDialog see the same user.
                        if (bean != null && bean.getData() != null) {
                            TSYWelfareApplication.getInstance().user=bean.getData();
                            UserInfoActivity.this.user=bean.getData();
                            updateview(bean.getData());
                        }
                    }

                    @Override
                    protected void onDealEspecialCode(int code, String msg, BaseHttpBean<User> bean) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
