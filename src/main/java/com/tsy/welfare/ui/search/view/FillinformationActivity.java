/*
 * Collects a form (server area, occupation, gender, an optional remark and three role names),
 * sends it to the server through RetrofitHelper, then either shows a success screen or opens a
 * share dialog. launch packs the caller's values into intent extras, and initViews reads them
 * back, fills the header, builds the horizontal gender list and attaches listeners. Every gender
 * tap and every edit of a required field reruns checkData, which dims or enables the submit
 * button. Tapping the button runs getFreeaccount, which validates again and posts the form. The
 * int sex is the state shared by the gender listener, checkData and the request body.
 */
package com.tsy.welfare.ui.search.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tsy.welfare.R;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.bean.RefreshBean;
import com.tsy.welfare.bean.ShareDataBean;
import com.tsy.welfare.network.FilterObserver;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.share.ShareSuccessCallBack;
import com.tsy.welfare.share.WxShare;
import com.tsy.welfare.ui.order.view.CommitSuccessActivity;
import com.tsy.welfare.ui.order.view.WrapContentLinearLayoutManager;
import com.tsy.welfare.ui.search.adapter.GenderAdapter;
import com.tsy.welfare.ui.search.adapter.OnItemTouchListener;
import com.tsy.welfare.ui.search.bean.FillFirstRechargeBean;
import com.tsy.welfare.utils.DialogUtil;
import com.tsy.welfare.utils.Toasts;
import com.tsy.welfare.utils.UMengUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.dialog.bottomdialog.BaseDialog;
import com.tsy.welfare.wxapi.WXEntryActivity;
import com.tsy.welfarelib.ui.RxSwipeLayoutActivity;
import com.tsy.welfarelib.utils.QMUIStatusBarHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FillinformationActivity extends RxSwipeLayoutActivity {
    private static final String TAG = FillinformationActivity.class.getSimpleName();
    /**
     * Intent keys shared by launch and initViews; renaming one side without the other makes
     * initViews read null or the int default.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_CLIENT = "extra_client";
    private static final String EXTRA_AREA = "extra_area";
    private static final String EXTRA_GIVEPREMISE = "extra_givepremise";
    private static final String EXTRA_LOGID = "extra_logid";
    private static final String EXTRA_GAMENAME = "extra_gamename";
    /**
     * Filled by FillinformationActivity_ViewBinding, which throws if the layout lacks any of these
     * ids, so they are non-null from initViews until unbind.
     */
    @BindView(R.id.edit_fill_occupation)
    EditText edit_fill_occupation;
    @BindView(R.id.edit_fill_area)
    TextView edit_fill_area;
    @BindView(R.id.edit_fill_remark)
    EditText edit_fill_remark;
    @BindView(R.id.edit_fill_role1)
    EditText edit_fill_role1;
    @BindView(R.id.edit_fill_role2)
    EditText edit_fill_role2;
    @BindView(R.id.edit_fill_role3)
    EditText edit_fill_role3;
    @BindView(R.id.fill_gender_recyclerview)
    RecyclerView fill_gender_recyclerview;
    @BindView(R.id.getAccountBtn)
    AppCompatTextView getAccountBtn;
    @BindView(R.id.page_title)
    TextView page_title;
    @BindView(R.id.text_gamename)
    TextView text_gamename;
    private String mId;
    private String client;
    private String area;
    private String givepremise;
    private int logid;
    private String gamename;
    private GenderAdapter adapter;
    /**
     * Labels shown in this order; the touch listener in initViews maps each position to a sex
     * code, so reordering them changes the codes sent.
     */
    private String[] strings = {"男", "女","无"};
    /**
     * Replaced in initViews by a fixed-size list backed by strings.
     */
    private List<String> genderList = new ArrayList<String>();

    /**
     * Only entry point that sets the extras; a null area from the caller keeps the submit button
     * disabled, because checkData tests area.
     */
    public static void launch(@NonNull Context context, String assistid, String client, String area, String givepremise, int logid, String gamename) {
        Intent intent = new Intent(context, FillinformationActivity.class);
        intent.putExtra(EXTRA_ID, assistid);
        intent.putExtra(EXTRA_CLIENT, client);
        intent.putExtra(EXTRA_AREA, area);
        intent.putExtra(EXTRA_GIVEPREMISE, givepremise);
        intent.putExtra(EXTRA_LOGID, logid);
        intent.putExtra(EXTRA_GAMENAME, gamename);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fillinformation;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        mId = getIntent().getStringExtra(EXTRA_ID);
        client = getIntent().getStringExtra(EXTRA_CLIENT);
        area = getIntent().getStringExtra(EXTRA_AREA);
        givepremise = getIntent().getStringExtra(EXTRA_GIVEPREMISE);
        gamename = getIntent().getStringExtra(EXTRA_GAMENAME);
        logid = getIntent().getIntExtra(EXTRA_LOGID, 0);
        // Arrays.asList gives a fixed-size view of strings, so adding to or removing from
        // genderList throws UnsupportedOperationException.
        genderList = Arrays.asList(strings);

        page_title.getPaint().setFakeBoldText(true);
        edit_fill_area.setText(client + " | " + area);
        text_gamename.setText(gamename);
        text_gamename.getPaint().setFakeBoldText(true);
        // Horizontal orientation lays the gender options out in one row.
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fill_gender_recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new GenderAdapter(this, genderList);
        fill_gender_recyclerview.setAdapter(adapter);
        adapter.setItemTouchListener(new OnItemTouchListener() {
            @Override
            public void onTouch(View v, int position) {
                // Maps list position to the code sent as "sex": 0 to 1, 1 to 2, 2 to 0, anything
                // else to -1. For example, tapping the second label sets sex to 2, which
                // getFreeaccount sends as "2". The value -1 is the unset marker that checkData and
                // getFreeaccount reject.
                switch (position) {
                    case 0:
                        sex = 1;
                        break;
                    case 1:
                        sex = 2;
                        break;
                    case 2:
                        sex = 0;
                        break;
                    default:
                        sex = -1;
                        break;
                }
                checkData();
            }
        });
        // Occupation and the three role fields each rerun checkData after every edit; remark gets
        // no watcher because it is not required.
        edit_fill_occupation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });
        edit_fill_role1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });
        edit_fill_role2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });
        edit_fill_role3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkData();
            }
        });
        // Button starts dimmed and unclickable because sex is -1 and every field is empty until
        // the user acts.
        getAccountBtn.setAlpha(0.35f);
        getAccountBtn.setClickable(false);
    }

    @OnClick({R.id.icon_back, R.id.getAccountBtn})
    public void onViewClicked(View v) {
        // ViewUtil.isFastDoubleClick drops rapid repeat clicks, in addition to the debouncing
        // listener installed by the binding class.
        if (!ViewUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.icon_back:
                    onBackPressed();
                    UMengUtil.clickCount(FillinformationActivity.this,"editProfile_event_cancelAcation");
                    break;
                case R.id.getAccountBtn:
                    getFreeaccount();
                    break;
            }
        }
    }

    /**
     * Enables the button only when area, occupation, sex and all three role names are non-empty.
     * area comes from the intent, so an empty area keeps the button off for the whole visit.
     * Whitespace counts as content.
     */
    private void checkData() {
        String occupation = edit_fill_occupation.getText().toString();
        String role1 = edit_fill_role1.getText().toString();
        String role2 = edit_fill_role2.getText().toString();
        String role3 = edit_fill_role3.getText().toString();
        if (!TextUtils.isEmpty(area) && !TextUtils.isEmpty(occupation) && sex != -1 && !TextUtils.isEmpty(role1) && !TextUtils.isEmpty(role2) && !TextUtils.isEmpty(role3)) {
            getAccountBtn.setAlpha(1);
            getAccountBtn.setClickable(true);
        } else {
            getAccountBtn.setAlpha(0.35f);
            getAccountBtn.setClickable(false);
        }
    }

    /**
     * -1 means no gender chosen; only the gender touch listener changes it.
     */
    private int sex = -1;

    /**
     * Repeats checkData's checks in order (area, occupation, sex, role1, role2, role3) and shows a
     * toast naming the first failure. It also rejects duplicate role names, which checkData does
     * not test, so the button can be enabled while submission is still refused.
     */
    private void getFreeaccount() {
        if (TextUtils.isEmpty(area)) {
            Toasts.showShort("请输入区服信息");
            return;
        }
        String occupation = edit_fill_occupation.getText().toString();
        if (TextUtils.isEmpty(occupation)) {
            Toasts.showShort("请输入职业");
            return;
        }
        if (sex == -1) {
            Toasts.showShort("请选择性别");
            return;
        }
        String remark = edit_fill_remark.getText().toString();
        String role1 = edit_fill_role1.getText().toString();
        String role2 = edit_fill_role2.getText().toString();
        String role3 = edit_fill_role3.getText().toString();

        if (TextUtils.isEmpty(role1)) {
            Toasts.showShort("角色名1不能为空!");
            return;
        }
        if (TextUtils.isEmpty(role2)) {
            Toasts.showShort("角色名2不能为空!");
            return;
        }
        if (TextUtils.isEmpty(role3)) {
            Toasts.showShort("角色名3不能为空!");
            return;
        }
        // Exact, case-sensitive comparison; for roles "a", "b", "a", role1.equals(role3) is true,
        // so the toast is shown and no request is sent.
        if (role1.equals(role2) || role1.equals(role3) || role2.equals(role3)) {
            Toasts.showShort("角色名不能重复");
            return;
        }
        // Event is logged only after every check passes, just before the request.
        UMengUtil.clickCount(FillinformationActivity.this,"editProfile_event_getNumAcation");
        Map<String, String> map = new HashMap<>();
        map.put("game2clientid", mId);
        map.put("servicearea",area);
        map.put("profession", occupation);
        // Turns the int code into text, e.g. 0 becomes "0".
        map.put("sex", sex + "");
        map.put("remarks", remark);
        map.put("rolename", role1);
        map.put("rolenamebak", role2);
        map.put("rolenamelast", role3);
        map.put("source", "3");
        // bindToLifecycle disposes the subscription when the activity's lifecycle ends, so these
        // callbacks don't reach a destroyed activity.
        RetrofitHelper.instance().fillFirstRechargeInfo(map)
                .compose(this.<BaseHttpBean<FillFirstRechargeBean>>bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<FillFirstRechargeBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The dialog opens on subscribe; both onToast and onSuccess dismiss it, so
                        // any new outcome callback must do the same.
                        showLoadingDialog("正在提交");
                    }

                    @Override
                    protected void onToast(String tips) {
                        dismissLoadingDialog();
                        Toasts.showShort(tips);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<FillFirstRechargeBean> object) {
                        dismissLoadingDialog();
                        // Posted before the givepremise branch, so subscribers refresh whatever
                        // path follows.
                        EventBus.getDefault().post(new RefreshBean());
                        if (object != null) {
                            // givepremise "1": show the server message, open CommitSuccessActivity
                            // and finish. "2": fetch share data with the logid from the response.
                            // Any other value leaves the user on this screen after the refresh
                            // event.
                            if ("1".equals(givepremise)) {
                                Toasts.showShort(object.getMsg());
                                CommitSuccessActivity.launch(FillinformationActivity.this);
                                finish();
                            } else if ("2".equals(givepremise)) {
                                FillinformationActivity.this.getShareData(object.getData().getLogid());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches the share content for logid. The share dialog is shown only when errcode is 0;
     * otherwise the loading dialog simply closes.
     */
    public void getShareData(int logid) {
        Map<String, String> map = new HashMap<>();
        // The logid returned by the submit response is sent as a decimal string.
        map.put("logid", logid + "");
        RetrofitHelper.instance().getShareData(map)
                .compose(this.<BaseHttpBean<ShareDataBean>>bindToLifecycle())
                .subscribe(new FilterObserver<BaseHttpBean<ShareDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showLoadingDialog("正在操作");
                    }

                    @Override
                    protected void onToast(String tips) {
                        dismissLoadingDialog();
                        Toasts.showShort(tips);
                    }

                    @Override
                    protected void onSuccess(BaseHttpBean<ShareDataBean> resultBean) {
                        dismissLoadingDialog();
                        if (resultBean.getErrcode() == 0) {
                            getShareDataSuccess(resultBean.getData());
                        }
                    }
                });

    }

    /**
     * Shows the share dialog with two listeners. Tapping share logs an event and shares through
     * WxShare, and the share's success callback opens CommitSuccessActivity and finishes.
     * Dismissing the dialog finishes the activity without opening the success screen.
     */
    public void getShareDataSuccess(final ShareDataBean shareDataBean) {
        BaseDialog.DialogClickListener dialogClickListener = new BaseDialog.DialogClickListener() {
            @Override
            public void onClick() {
                UMengUtil.clickCount(FillinformationActivity.this,"editProfile_event_shareAcation");
                WxShare wxShareUtils = WxShare.getInstance();
                wxShareUtils.share(FillinformationActivity.this, WXEntryActivity.APP_ID,
                        shareDataBean.getWechatlist().getUrl(),
                        shareDataBean.getWechatlist().getTitle(),
                        shareDataBean.getWechatlist().getContent(),
                        null,
                        shareDataBean.getImageServerHost() + shareDataBean.getWechatlist().getTitle_img(),
                        Integer.parseInt(shareDataBean.getLogid()),
                        new ShareSuccessCallBack() {

                            @Override
                            public void onSuccess() {
                                CommitSuccessActivity.launch(FillinformationActivity.this);
                                finish();
                            }
                        });
            }
        };
        BaseDialog.DialogDisMissListener dialogDisMissListener = new BaseDialog.DialogDisMissListener() {
            @Override
            public void onDisMiss() {
                finish();
            }
        };
        DialogUtil.showShareDialog(FillinformationActivity.this, dialogClickListener, dialogDisMissListener);
    }
}
