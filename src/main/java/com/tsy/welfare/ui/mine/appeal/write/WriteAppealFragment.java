/*
 * Collects the account-appeal form: an account identifier (original phone number or ID-card
 * number), front and back photos of a hand-held ID card, an optional recharge-record photo, city,
 * registration date, QQ number and an optional recharge-date choice. Each photo comes from the
 * Matisse album picker or the camera, then goes to the presenter for upload. uploadPictureSuccess
 * stores the returned URL in the matching tip view's tag and hides that tip. appealInfoCheck reads
 * those tags and visibilities before handing all fields to the presenter. The presenter's
 * callbacks then either point the user at the faulty field or open CommitSmsFragment with a Bundle
 * built from the APPEAL_* keys.
 */
package com.tsy.welfare.ui.mine.appeal.write;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.tsy.welfare.R;
import com.tsy.welfare.ui.mine.appeal.AppealPhoneActivity;
import com.tsy.welfare.ui.mine.appeal.commit.CommitSmsFragment;
import com.tsy.welfare.ui.mine.appeal.success.CommitSuccessFragment;
import com.tsy.welfare.utils.DoubleClickUtil;
import com.tsy.welfare.utils.IntentUtil;
import com.tsy.welfare.utils.ResourceUtil;
import com.tsy.welfare.utils.TLog;
import com.tsy.welfare.utils.UserUtil;
import com.tsy.welfare.utils.ViewUtil;
import com.tsy.welfare.widget.easypopup.IDCardTypePopup;
import com.tsy.welfarelib.network.image.Glide4Engine;
import com.tsy.welfarelib.ui.RxMVPFragment;
import com.tsy.welfarelib.ui.widget.HeaderBarView;
import com.tsy.welfarelib.ui.widget.bottomsheet.PictureChoiceBottomSheet;
import com.tsy.welfarelib.ui.widget.layout.InterceptLinearLayout;
import com.tsy.welfarelib.utils.GlideLoader;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.util.List;

/**
 * 填写申诉资料
 */

public class WriteAppealFragment extends RxMVPFragment<WriteAppealPresenter> implements IWriteAppealContract.View {
    /**
     * Used as the log tag when onActivityResult logs the resolved image path.
     */
    private static final String TAG = WriteAppealFragment.class.getSimpleName();
    @BindView(R.id.writeAppealHeader)
    HeaderBarView writeAppealHeader;
    @BindView(R.id.appealInputIDLabel)
    AppCompatTextView appealInputIDLabel;
    @BindView(R.id.appealIDInput)
    AppCompatEditText appealIDInput;
    @BindView(R.id.appealCityInput)
    AppCompatEditText appealCityInput;
    @BindView(R.id.appealRegisterDateInput)
    AppCompatEditText appealRegisterDateInput;
    @BindView(R.id.appealQQInput)
    AppCompatEditText appealQQInput;
    @BindView(R.id.appealBtnNextStep)
    AppCompatTextView appealBtnNextStep;
    @BindView(R.id.appealLastRechargeDate)
    GridLayout appealLastRechargeDate;
    @BindView(R.id.appealIdCardPicLayout)
    ConstraintLayout appealIdCardPicLayout;
    @BindView(R.id.appealContactService)
    AppCompatTextView appealContactService;
    @BindView(R.id.writeAppealScrollView)
    NestedScrollView writeAppealScrollView;
    @BindView(R.id.appealInputIDLayout)
    InterceptLinearLayout appealInputIDLayout;
    @BindView(R.id.appealRechargeRecordLayout)
    FrameLayout appealRechargeRecordLayout;

    /*手持身份证正面*/
    public static final int ALBUM_FRONT_CODE = 10001;
    /*手持身份证反面*/
    public static final int ALBUM_BACK_CODE = 10002;
    /*充值记录*/
    public static final int ALBUM_RECHARGE_CODE = 10005;
    /*拍摄身份证正面*/
    public static final int TAKE_FRONT_CODE = 10003;
    /*拍摄身份证反面*/
    public static final int TAKE_BACK_CODE = 10004;

    private AppCompatImageView mFrontPic;
    private AppCompatImageView mBackPic;
    /**
     * Each tip view does two jobs: it stays visible until its photo is uploaded, and its tag holds
     * the uploaded URL. appealInfoCheck relies on both.
     */
    private AppCompatTextView mFrontTip;
    private AppCompatTextView mBackTip;
    private AppCompatImageView mRechargePic;
    private AppCompatTextView mRechargeTip;
    /**
     * The date item the user has selected in appealLastRechargeDate. It is null while nothing is
     * selected, and then an empty recharge date is sent.
     */
    private AppCompatTextView mRechargeDate;
    /**
     * Created on the first tap of the ID label and reused after that, so its initial type comes
     * from the label tag at that moment.
     */
    private IDCardTypePopup mTypePopup;

    /**
     * Keys for the Bundle that checkAppealInfoSuccess passes to CommitSmsFragment. The two
     * recharge keys are only put when a value exists.
     */
    public static final String APPEAL_TYPE = "appeal_type";
    public static final String APPEAL_ID = "appeal_id";
    public static final String APPEAL_PIC = "appeal_pic";
    public static final String APPEAL_QQ = "appeal_qq";
    public static final String APPEAL_LOGIN_ADDR = "appeal_addr";
    public static final String APPEAL_LOGIN_DATE = "appeal_login_date";
    public static final String APPEAL_RECHARGE_DATE = "appeal_recharge_date";
    public static final String APPEAL_RECHARGE_PIC = "appeal_recharge_pic";

    @Override
    public int getLayoutResId() {
        return R.layout.appeal_fragment_write;
    }

    @Override
    public WriteAppealPresenter createPresenter() {
        return new WriteAppealPresenter(this);
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // The label's tag holds the identifier type. A value of 1 means phone number; the popup
        // replaces it with the type picked. appealInfoCheck casts it back to int.
        appealInputIDLabel.setTag(1); //手机号注册类型

        int radius = DensityUtil.dp2px(4);
        int strikeColor = ResourceUtil.getColor(R.color.text_color_cccccc);
        ViewUtil.setCornerBackStrike(appealInputIDLayout, radius, ResourceUtil.getColor(R.color.bg_white), 1, strikeColor);
        ViewUtil.setCornerBackStrike(appealCityInput, radius, ResourceUtil.getColor(R.color.bg_white), 1, strikeColor);
        ViewUtil.setCornerBackStrike(appealQQInput, radius, ResourceUtil.getColor(R.color.bg_white), 1, strikeColor);
        ViewUtil.setCornerBackStrike(appealRegisterDateInput, radius, ResourceUtil.getColor(R.color.bg_white), 1, strikeColor);

        // The next-step button starts dimmed and unclickable. The text watcher below turns it on
        // once the identifier field has text.
        appealBtnNextStep.setAlpha(0.35f);
        appealBtnNextStep.setClickable(false);

        appealIDInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field passes false to loginButtonChange. A non-empty one passes true
                // only if the button is not already clickable, so typing more characters does not
                // call it again.
                int length = s.length();
                if (length == 0) { //账号为空不可点击
                    loginButtonChange(appealBtnNextStep, false);
                } else if (!appealBtnNextStep.isClickable()) {
                    loginButtonChange(appealBtnNextStep, true);
                }
            }
        });
        Bundle arguments = getArguments();
        // When the fragment was opened with isLogin true, the identifier layout is set to
        // intercept and the stored user mobile is filled in.
        if (arguments.getBoolean("appeal_login_type", false)) {
            appealInputIDLayout.setIntercept(true);
            String userPhone = UserUtil.getUserValue("user_mobile");
            appealIDInput.setText(userPhone);
            // Puts the cursor after the prefilled number; for an 11-digit number the selection
            // index is 11.
            appealIDInput.setSelection(userPhone.length());
        }

        writeAppealHeader.setOnHeaderListener(new HeaderBarView.HeaderListener() {
            @Override
            public void onBackClick(AppCompatImageView ivBack) {
                getActivity().onBackPressed();
            }

            @Override
            public void onMoreClick() {
            }
        });

        //身份证正反面
        mFrontPic = (AppCompatImageView) appealIdCardPicLayout.getChildAt(0);
        // The child indexes follow the layout order: 0 is the front image, 1 the back image, 2 the
        // front tip and 3 the back tip.
        mBackPic = (AppCompatImageView) appealIdCardPicLayout.getChildAt(1);
        mFrontTip = (AppCompatTextView) appealIdCardPicLayout.getChildAt(2);
        mBackTip = (AppCompatTextView) appealIdCardPicLayout.getChildAt(3);
        mFrontTip.setText(ResourceUtil.getString(R.string.tip_add_hand_id_card, "正"));
        mBackTip.setText(ResourceUtil.getString(R.string.tip_add_hand_id_card, "反"));
        //充值记录
        mRechargePic = (AppCompatImageView) appealRechargeRecordLayout.getChildAt(0);
        // Child 0 is the recharge image and child 1 is its tip. The tip's tag later holds the
        // uploaded recharge URL.
        mRechargeTip = (AppCompatTextView) appealRechargeRecordLayout.getChildAt(1);

        //日期选择添加
        addDateItem(appealLastRechargeDate, R.array.appealAccountRechargeDate, v -> {
            //选中item
            if (mRechargeDate != null) {
                // Selection toggles. Tapping item A selects it. Tapping B then clears A and
                // selects B. Tapping B again clears it and leaves mRechargeDate null.
                mRechargeDate.setSelected(false);
                mRechargeDate.setTextColor(ResourceUtil.getColor(R.color.color_999));
            }
            if (mRechargeDate == v) {
                mRechargeDate = null;
            } else {
                mRechargeDate = (AppCompatTextView) v;
                mRechargeDate.setTextColor(ResourceUtil.getColor(R.color.header_bar_bg));
                //item选中状态
                v.setSelected(true);
            }
        });

        //联系客服
        SpannableStringBuilder builder = new SpannableStringBuilder("缺乏资料？试试联系客服");
        // The text has 11 characters. Characters 0–7 ("缺乏资料？试试") get the gray color, and 7–11
        // ("联系客服") become the clickable link.
        builder.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_color_333333)), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                IntentUtil.customerService(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link part in the link color with no underline, overriding the
                // ClickableSpan default.
                ds.setColor(ResourceUtil.getColor(R.color.link_text_color));
                ds.setUnderlineText(false);
            }
        }, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        appealContactService.setText(builder);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        appealContactService.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void dealNextButton() {
        String phone = "";
        boolean allTextNotEmpty = !TextUtils.isEmpty(phone);
        if (!allTextNotEmpty) {
            loginButtonChange(appealBtnNextStep, false);
        } else if (!appealBtnNextStep.isClickable()) {
            loginButtonChange(appealBtnNextStep, true);
        }
    }

    /**
     * 选择日期
     *
     * @param layout        item 容器
     * @param strings       资源id
     * @param itemOnClickLs item 监听
     */
    @Override
    public void addDateItem(GridLayout layout, int strings, View.OnClickListener itemOnClickLs) {
        // Creates one unselected, centered text item per entry of the string array. Each item is
        // 90dp wide with 10dp top and left margins and shares the single listener passed in.
        String[] dates = ResourceUtil.getStringArray(strings);
        final int length = dates.length;
        int width = DensityUtil.dp2px(90);
        int padding = DensityUtil.dp2px(7);
        int margin = DensityUtil.dp2px(10);
        for (int i = 0; i < length; i++) {
            AppCompatTextView dateItem = new AppCompatTextView(getContext());
            dateItem.setSelected(false);
            dateItem.setTextColor(ResourceUtil.getColor(R.color.color_999));
            dateItem.setPadding(0, padding, 0, padding);
            dateItem.setText(dates[i]);
            dateItem.setGravity(Gravity.CENTER);
            // The strike selector supplies the selected and unselected background and border
            // colors. The listener only toggles setSelected and the text color.
            ViewUtil.setViewStrikeSelector(dateItem, 10, R.color.color_ffe4e4,
                    R.color.color_FF0040, R.color.bg_white, R.color.text_color_cccccc);
            dateItem.setOnClickListener(itemOnClickLs);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            params.leftMargin = margin;
            layout.addView(dateItem, params);
        }
    }

    @OnClick({R.id.appealIcCardFrontPic, R.id.appealIcCardBackPic, R.id.appealRechargeRecord,
            R.id.appealBtnNextStep, R.id.appealInputIDLabel})
    public void onViewClicked(View view) {
        // Taps that come too quickly after the last one are dropped, so a double tap cannot open
        // two pickers or submit twice.
        if (DoubleClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.appealInputIDLabel:
                showIdCardPopupWindow();
                break;
            case R.id.appealIcCardFrontPic: //身份证正面
                // The bottom sheet shows a sample image and passes back a request code.
                // chooseMethod decides from that code whether to open the album or the camera.
                PictureChoiceBottomSheet handIdChoice = new PictureChoiceBottomSheet(getContext(), R.drawable.sample_id_card_front, picType ->
                        chooseMethod(picType));
                handIdChoice.show();
                break;
            case R.id.appealIcCardBackPic: //身份证反面
                PictureChoiceBottomSheet idChoice = new PictureChoiceBottomSheet(getContext(), R.drawable.sample_id_card_back, picType ->
                        chooseMethod(picType));
                idChoice.show();
                break;
            case R.id.appealRechargeRecord: //充值记录
                // The recharge record is picked from the album only. Its result arrives with
                // ALBUM_RECHARGE_CODE.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                        .maxSelectable(1) // 图片选择的最多数量
                        .gridExpectedSize(DensityUtil.dp2px(120))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .theme(R.style.Matisse_Zhihu_Red)
                        .forResult(ALBUM_RECHARGE_CODE);
                break;
            case R.id.appealBtnNextStep: //下一步
                appealInfoCheck();
                break;
        }
    }

    /**
     * 身份证类型
     */
    @Override
    public void showIdCardPopupWindow() {
        if (mTypePopup == null) {
            // The callback updates the label text, tag and hint for the chosen type. It also
            // clears the input, so an identifier typed for the other type is not kept.
            IDCardTypePopup idCardTypePopup = new IDCardTypePopup(getContext(), (Integer) appealInputIDLabel.getTag(), type -> {
                appealInputIDLabel.setText(1 == type ? "原手机号" : "身份证号");
                appealInputIDLabel.setTag(type);
                appealIDInput.setText(""); //清空
                appealIDInput.setHint(1 == type ? "请输入原手机号" : "请输入身份证号");
            });
            mTypePopup = (IDCardTypePopup) idCardTypePopup.createPopup();
        }
        // Shows the popup below the label, shifted 25dp left and 3dp up.
        mTypePopup.showAsDropDown(appealInputIDLabel, -DensityUtil.dp2px(25), -DensityUtil.dp2px(3));
    }

    /**
     * Holds the camera-capture state so onActivityResult can read the path of the photo just
     * taken. It is built on the first capture and cleared in onDestroyView.
     */
    private MediaStoreCompat mStoreCompat;

    //拍摄或相册选择图片
    @Override
    public void chooseMethod(int code) {
        // ALBUM_FRONT_CODE and ALBUM_BACK_CODE open the single-image album picker. Any other code,
        // such as TAKE_FRONT_CODE or TAKE_BACK_CODE, starts the camera.
        if (code == ALBUM_FRONT_CODE || code == ALBUM_BACK_CODE) {
            Matisse.from(this)
                    .choose(MimeType.of(MimeType.PNG, MimeType.JPEG))
                    .maxSelectable(1) // 图片选择的最多数量
                    .gridExpectedSize(DensityUtil.dp2px(120))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .theme(R.style.Matisse_Zhihu_Red)
                    .forResult(code);
        } else {
            if (mStoreCompat == null) {
                mStoreCompat = new MediaStoreCompat(null, this);
                // The capture strategy uses this app's file provider authority so the camera can
                // write to a file the app can read.
                mStoreCompat.setCaptureStrategy(new CaptureStrategy(true, "com.tsy.welfare.fileprovider"));
            }
            // The code is used as the request code, so the capture result reaches onActivityResult
            // tagged with the same TAKE_* value.
            mStoreCompat.dispatchCaptureIntent(getContext(), code);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the tip stays visible and the form still
        // reports the photo as missing.
        if (resultCode == Activity.RESULT_OK) {
            String path = null;
            // A Matisse pick returns data. A camera capture may come back with no data or an empty
            // one, so its path is read from mStoreCompat instead.
            if (data != null && requestCode != TAKE_FRONT_CODE && requestCode != TAKE_BACK_CODE) {
                // maxSelectable(1) means at most one path comes back, so the first entry is the
                // chosen image.
                List<String> pathList = Matisse.obtainPathResult(data);
                if (!pathList.isEmpty()) {
                    path = pathList.get(0);
                }
            } else if (mStoreCompat != null) {
                path = mStoreCompat.getCurrentPhotoPath();
            }
            TLog.e(TAG, "path: " + path);
            // No path from either source shows a "not found" toast, and no upload starts.
            if (path == null) {
                showShortToast("未找到图片");
            } else {
                // The request code is passed through so uploadPictureSuccess knows which slot the
                // uploaded URL belongs to.
                mPresenter.uploadPicture(path, requestCode);
            }
        }
    }

    @Override
    public void uploadPictureSuccess(int requestCode, String url) {
        // The front slot is the default. ALBUM_BACK_CODE or TAKE_BACK_CODE switch to the back
        // slot, ALBUM_RECHARGE_CODE to the recharge slot, and every other code, including both
        // front codes, stays on the front slot.
        AppCompatImageView imageView = mFrontPic;
        AppCompatTextView tipView = mFrontTip;
        if (requestCode == ALBUM_BACK_CODE || requestCode == TAKE_BACK_CODE) {
            imageView = mBackPic;
            tipView = mBackTip;
        } else if (requestCode == ALBUM_RECHARGE_CODE) {
            imageView = mRechargePic;
            tipView = mRechargeTip;
        }
        // The URL is saved in the tip's tag before the tip is hidden, so that a hidden tip means
        // an uploaded photo with a URL.
        tipView.setTag(url);
        GlideLoader.load(getContext(), url, imageView);
        ViewUtil.hideView(tipView);
    }

    /**
     * 检查申诉资料基础是否填写完整
     */
    @Override
    public void appealInfoCheck() {
        // Checks stop at the first failure, in this order: identifier, both ID photos, city,
        // registration date, QQ. Each failing text field gets the keyboard and a toast.
        String identifyId = appealIDInput.getText().toString().trim();
        int type = (int) appealInputIDLabel.getTag();

        if (TextUtils.isEmpty(identifyId)) {
            showShortToast(type == 1 ? "请输入原手机号" : "请输入身份证号");
        } else if (mFrontTip.getVisibility() == View.VISIBLE || mBackTip.getVisibility() == View.VISIBLE) {
            showShortToast("请先上传手持身份证照片");
        } else {
            String city = appealCityInput.getText().toString().trim();
            if (TextUtils.isEmpty(city)) {
                ViewUtil.showSoftInput(appealCityInput);
                showShortToast("请输入城市名称");
            } else {
                String loginDate = appealRegisterDateInput.getText().toString().trim();
                if (TextUtils.isEmpty(loginDate)) {
                    ViewUtil.showSoftInput(appealRegisterDateInput);
                    showShortToast("请输入您注册的时间");
                } else {
                    String qq = appealQQInput.getText().toString().trim();
                    if (TextUtils.isEmpty(qq)) {
                        ViewUtil.showSoftInput(appealQQInput);
                        showShortToast("请输入您的QQ号");
                    } else {
                        //提交校验
                        mPresenter.appealInfoCommit(type, identifyId, mFrontTip.getTag().toString() + "," +
                                        mBackTip.getTag().toString(), city, qq,
                                loginDate, mRechargeDate == null ? "" : mRechargeDate.getText().toString(),
                                mRechargeTip.getTag() == null ? null : mRechargeTip.getTag().toString());
                    }
                }
            }
        }

    }

    /**
     * 申诉资料校验失败结果
     *
     * @param responseCode 错误码
     */
    @Override
    public void checkAppealInfoError(int responseCode, String msg) {
        // Account errors focus the identifier field and scroll to the top, and a QQ error focuses
        // the QQ field. Code 160004 means the appeal was already submitted and opens the success
        // page. Every code, listed or not, still shows the server message.
        switch (responseCode) {
            case 1013:
            case 1023:
            case 210001:
            case 210007:  //账号错误
                ViewUtil.showSoftInput(appealIDInput);
                // fling(0) halts any running scroll momentum so that smoothScrollTo reaches the
                // top.
                writeAppealScrollView.fling(0);
                writeAppealScrollView.smoothScrollTo(0, 0);
                break;
            case 2018:  //qq号错误
                ViewUtil.showSoftInput(appealQQInput);
                break;
            case 160004: //申诉信息已提交
                // Requires the host activity to be AppealPhoneActivity; its login state is passed
                // to the success page.
                AppealPhoneActivity activity = (AppealPhoneActivity) _mActivity;
                start(CommitSuccessFragment.newInstance(false, activity.isLogin()));
                break;
        }
        showShortToast(msg);
    }


    /**
     * 申诉资料校验成功结果
     */
    @Override
    public void checkAppealInfoSuccess(int idCardType, String pid, String idPics, String addr, String loginDate, String qq) {
        // The values come back from the presenter, while the recharge date and picture are read
        // again from the views, which hold the same data appealInfoCheck sent.
        Bundle args = new Bundle();
        args.putInt(APPEAL_TYPE, idCardType);
        args.putString(APPEAL_ID, pid);
        args.putString(APPEAL_PIC, idPics);
        args.putString(APPEAL_LOGIN_ADDR, addr);
        args.putString(APPEAL_QQ, qq);
        args.putString(APPEAL_LOGIN_DATE, loginDate);
        if (mRechargeDate != null) {
            args.putString(APPEAL_RECHARGE_DATE, mRechargeDate.getText().toString());
        }
        if (mRechargeTip.getTag() != null) {
            args.putString(APPEAL_RECHARGE_PIC, mRechargeTip.getTag().toString());
        }
        //前往提交验证码
        start(CommitSmsFragment.newInstance(args));
    }

    /**
     * isLogin is stored as "appeal_login_type", which finishCreateView reads to decide whether to
     * prefill and lock the phone field.
     */
    public static WriteAppealFragment newInstance(boolean isLogin) {
        WriteAppealFragment fragment = new WriteAppealFragment();
        Bundle args = new Bundle();
        args.putBoolean("appeal_login_type", isLogin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Dropping the capture helper with the view means the next camera request builds a new one
        // bound to the current fragment.
        mStoreCompat = null;
        super.onDestroyView();
    }
}
