/*
 * Drives one appeal end to end for a freshly signed-up phone. The login is walked to its service
 * link, and the appeal is built from the intent that the login started for a result. Each form
 * step is tapped while still empty so its toast can be checked, then filled. Two helpers fill the
 * ID picture slots, one through the album picker's result and one through a camera shot written to
 * the capture intent's output URI. Finally the appeal's result code is passed back to the login by
 * hand with receiveResult.
 */
package com.tsy.welfare.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.standin.ApiStandIn;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.mine.appeal.AppealPhoneActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The account appeal, reached from the login's password reset, with the form's checks in
 * the order the user meets them, the ID pictures uploaded through UploadRetrofit, the SMS step and
 * the result returned to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class AppealTest extends Screens {

    @Test
    public void appealIsCheckedCommittedWithSmsAndReturnsToLogin() throws Exception {
        // The signed-up phone is typed later as the original number, and its digits also make up
        // the new phone of the SMS step.
        String phone = Screens.signUp();
        // From the login's password reset, which gets the result.
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // Each tap is followed by a wait because the next screen's view only exists once its
        // fragment is shown.
        Screens.tap(login.findViewById(R.id.phoneLoginAccount));
        TestSupport.waitUntil(() -> login.findViewById(R.id.userFindLostPassword) != null);
        Screens.tap(login.findViewById(R.id.userFindLostPassword));
        TestSupport.waitUntil(() -> login.findViewById(R.id.findPsdService) != null);
        Screens.tap(login.findViewById(R.id.findPsdService));
        // The service link starts the appeal for a result. The same intent is used later to
        // deliver the appeal's result back to the login.
        ShadowActivity.IntentForResult opened = shadowOf(login).getNextStartedActivityForResult();
        // Building from that intent, rather than a bare one, starts the appeal exactly as the
        // login asked.
        AppealPhoneActivity appeal = Robolectric.buildActivity(AppealPhoneActivity.class, opened.intent).setup().get();
        TextView label = appeal.findViewById(R.id.appealInputIDLabel);
        EditText id = appeal.findViewById(R.id.appealIDInput);

        // The ID type pop-up switches the input to an ID card number and back.
        Screens.tap(label);
        // The label opens a PopupWindow, not a dialog, so it is reached through the application
        // shadow's latest pop-up. Its first child holds the type rows.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup types = (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
        // The asserted labels show what each row selects: row 2 switches to the ID card number
        // label, and row 0 switches back to the original phone label.
        types.getChildAt(2).performClick();
        assertEquals("身份证号", label.getText().toString());
        Screens.tap(label);
        types.getChildAt(0).performClick();
        assertEquals("原手机号", label.getText().toString());

        // With the original phone type selected, the phone makes the button clickable. The first
        // tap is still refused because no ID picture has been uploaded.
        id.setText(phone);
        View next = appeal.findViewById(R.id.appealBtnNextStep);
        assertTrue(next.isClickable());
        Screens.tap(next);
        assertEquals("请先上传手持身份证照片", ShadowToast.getTextOfLatestToast());

        // The test waits until children 2 and 3 of the picture layout are no longer visible. After
        // that, their tags hold the uploaded file names.
        ViewGroup idPictures = appeal.findViewById(R.id.appealIdCardPicLayout);
        pick(appeal, R.id.appealIcCardFrontPic, MineSupport.picture("front.png", 50));
        shoot(appeal, R.id.appealIcCardBackPic);
        TestSupport.waitUntil(() -> idPictures.getChildAt(2).getVisibility() != View.VISIBLE
                && idPictures.getChildAt(3).getVisibility() != View.VISIBLE);
        // The album file keeps its own name after a prefix and an underscore. The camera shot,
        // saved under the output URI's name, ends in .jpg.
        assertTrue(String.valueOf(idPictures.getChildAt(2).getTag()).endsWith("_front.png"));
        assertTrue(String.valueOf(idPictures.getChildAt(3).getTag()).endsWith(".jpg"));

        // From here each tap meets the next empty field in screen order: city, then registration
        // date, then QQ number. Filling one field moves the toast on to the next.
        Screens.tap(next);
        assertEquals("请输入城市名称", ShadowToast.getTextOfLatestToast());
        ((EditText) appeal.findViewById(R.id.appealCityInput)).setText("杭州");
        Screens.tap(next);
        assertEquals("请输入您注册的时间", ShadowToast.getTextOfLatestToast());
        ((EditText) appeal.findViewById(R.id.appealRegisterDateInput)).setText("2018-05");
        Screens.tap(next);
        assertEquals("请输入您的QQ号", ShadowToast.getTextOfLatestToast());
        ((EditText) appeal.findViewById(R.id.appealQQInput)).setText("10001");
        Screens.tap(next);
        // A complete form replaces the page with the SMS step, whose phone field exists only from
        // then on.
        TestSupport.waitUntil(() -> appeal.findViewById(R.id.commitRequestPhone) != null);

        // The SMS step: a short phone and a short code are refused before any request.
        EditText newPhone = appeal.findViewById(R.id.commitRequestPhone);
        EditText code = appeal.findViewById(R.id.commitSmsInput);
        // 1360000 has seven digits, so it is refused as incomplete.
        newPhone.setText("1360000");
        Screens.tap(appeal.findViewById(R.id.commitRequestSms));
        assertEquals("请输入完整手机号", ShadowToast.getTextOfLatestToast());
        // Swaps the first three characters for 136 and keeps the rest, so the length is unchanged;
        // for example, 13912345678 becomes 13612345678.
        String phoneTwo = "136" + phone.substring(3);
        newPhone.setText(phoneTwo);
        Screens.tap(appeal.findViewById(R.id.commitRequestSms));
        // ApiStandIn records the last code it sent to each phone. A non-null code means the SMS
        // request reached the service.
        TestSupport.waitUntil(() -> ApiStandIn.lastSmsCode(phoneTwo) != null);
        // A five-digit code is refused as incomplete. The recorded code is then typed so the
        // commit goes through.
        code.setText("12345");
        Screens.tap(appeal.findViewById(R.id.commitSmsButton));
        assertEquals("请输入完整验证码", ShadowToast.getTextOfLatestToast());
        code.setText(ApiStandIn.lastSmsCode(phoneTwo));
        Screens.tap(appeal.findViewById(R.id.commitSmsButton));
        // The success page's back button appears only after the commit has been answered.
        TestSupport.waitUntil(() -> appeal.findViewById(R.id.appealSuccessBack) != null);

        Screens.tap(appeal.findViewById(R.id.appealSuccessBack));
        assertTrue(appeal.isFinishing());
        // Tapping it finishes the appeal with APPEAL_BACK_LOGIN as its result code.
        assertEquals(AppealPhoneActivity.APPEAL_BACK_LOGIN, shadowOf(appeal).getResultCode());
        // The login goes back to its phone login screen.
        shadowOf(login).receiveResult(opened.intent, shadowOf(appeal).getResultCode(), null);
        // The wait ends once the service link's view is gone, meaning the reset screen has been
        // left.
        TestSupport.waitUntil(() -> login.findViewById(R.id.findPsdService) == null);
        assertTrue(login.findViewById(R.id.phoneLoginButton).isShown());
    }

    /** Chooses file for an ID picture: the sheet's album entry, then the picker's result. */
    private static void pick(AppealPhoneActivity appeal, int picture, File file) throws Exception {
        // Tapping the slot opens a choice dialog whose album entry starts a picker for a result.
        // That result is answered with RESULT_OK and a file URI as its data.
        Screens.tap(appeal.findViewById(picture));
        ShadowDialog.getLatestDialog().findViewById(R.id.pictureChoiceAlbum).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(appeal).getNextStartedActivityForResult();
        shadowOf(appeal).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Takes an ID picture with the phone's camera, which answers with an empty intent. */
    private static void shoot(AppealPhoneActivity appeal, int picture) throws Exception {
        // The capture intent is registered as resolving to a camera activity, so the app finds a
        // handler for it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(appeal.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Screens.tap(appeal.findViewById(picture));
        ShadowDialog.getLatestDialog().findViewById(R.id.pictureChoiceTake).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(appeal).getNextStartedActivityForResult();
        // The shot's file is written under the files dir's Pictures folder, named after the last
        // segment of the EXTRA_OUTPUT URI the app passed. The empty result intent then makes the
        // app read it from there.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        MineSupport.picture(Environment.DIRECTORY_PICTURES + "/" + output.getLastPathSegment(), 50);
        shadowOf(appeal).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
    }
}
