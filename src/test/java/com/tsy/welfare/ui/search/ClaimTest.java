/*
 * Follows the claim flows on the account lists that Screens.gameList opens. These are first
 * recharge accounts claimed through the account dialog and FillinformationActivity, accounts that
 * need a WeChat share first, and opening accounts that become claimable once a first recharge
 * claim exists. Each flow is traced through the screens each step starts, CommitSuccessActivity,
 * MainActivity and OrderSuccessActivity, and through the dialog each row's state button opens
 * afterwards. The helpers claim, fill and tapState hold the repeated taps, and a separate test
 * shares twice with no picture.
 */
package com.tsy.welfare.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.share.WxShare;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.login.UserLoginActivity;
import com.tsy.welfare.ui.order.view.CommitSuccessActivity;
import com.tsy.welfare.ui.order.view.OrderSuccessActivity;
import com.tsy.welfare.ui.search.view.FillinformationActivity;
import com.tsy.welfare.ui.search.view.GameListActivity;
import com.tsy.welfare.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Claiming: the account dialog, the first recharge form, the WeChat share and the status pages. */
@RunWith(RobolectricTestRunner.class)
public class ClaimTest extends Screens {

    @Test
    public void firstRechargeClaimGoesThroughTheFormAndEachStatusAnswers() throws Exception {
        // accounts 1 (no share needed), 2 (share first), 3 and 12 (failed)
        GameListActivity list = Screens.gameList("剑侠情缘", 3, 1, 0, "", false);
        RecyclerView rows = list.findViewById(R.id.order_fragment_recyclerview);
        Screens.waitForRows(rows, 5);
        // Before any sign-up, the state button sends the user to UserLoginActivity instead of
        // claiming.
        Screens.row(rows, 0).findViewById(R.id.text_order_state).performClick();
        assertEquals(UserLoginActivity.class.getName(), Screens.started(list).getComponent().getClassName());

        // Signing up after that keeps the same list open, and the rest of the test works on it.
        Screens.signUp();
        FillinformationActivity form = claim(list, rows, 0, "安卓官服 | 一区");
        // The first two role names are the same, so the submit must stop with the 角色名不能重复 toast
        // and stay on the form.
        fill(form, "刀客", "甲", "甲", "丙");
        Screens.tap(form.findViewById(R.id.getAccountBtn));
        assertEquals("角色名不能重复", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_fill_role2)).setText("乙");
        // With three different names, the form starts CommitSuccessActivity and finishes itself.
        Screens.tap(form.findViewById(R.id.getAccountBtn));
        Intent done = Screens.started(form);
        assertEquals(CommitSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertTrue(form.isFinishing());
        Activity commit = Robolectric.buildActivity(CommitSuccessActivity.class, done).setup().get();
        // The commit page's button goes back to MainActivity and closes the page.
        Screens.tap(commit.findViewById(R.id.btn));
        assertEquals(MainActivity.class.getName(), Screens.started(commit).getComponent().getClassName());
        assertTrue(commit.isFinishing());

        // the claim now waits for delivery: the list refreshes and the wait dialog answers
        TestSupport.waitUntil(() -> TestSupport.texts(Screens.row(rows, 0)).contains("已分享"));
        // Row 0 now answers with 等待发放, and row 3, a failed account, with its failure text.
        tapState(rows, 0, "等待发放").dismiss();
        tapState(rows, 3, "很抱歉，该账号领取失败，请换一个账号试试").dismiss();
        // A second game's list shows the other failure message, about a second unbinding, in its
        // row 1.
        GameListActivity other = Screens.gameList("问道", 3, 4, 0, "", false);
        RecyclerView otherRows = other.findViewById(R.id.order_fragment_recyclerview);
        Screens.waitForRows(otherRows, 3);
        tapState(otherRows, 1, "该账号二次解绑有风险，本次领取失败，请换一个账号试试");
    }

    @Test
    public void shareClaimsCompleteWhenWeChatAnswers() throws Exception {
        Screens.signUp();
        GameListActivity list = Screens.gameList("剑侠情缘", 3, 1, 0, "", false);
        RecyclerView rows = list.findViewById(R.id.order_fragment_recyclerview);
        Screens.waitForRows(rows, 5);
        // Row 1 is the account that needs a share, and its area is the 二区 entry.
        FillinformationActivity form = claim(list, rows, 1, "安卓官服 | 二区");
        fill(form, "法师", "甲", "乙", "丙");
        Screens.tap(form.findViewById(R.id.getAccountBtn));
        // Here the submit opens the 分享领号 dialog, and only the WeChat answer ERR_OK leads on to
        // CommitSuccessActivity.
        Screens.dialog("分享领号").findViewById(R.id.btn_sure).performClick();
        Screens.answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        assertEquals(CommitSuccessActivity.class.getName(), Screens.started(form).getComponent().getClassName());

        // with a first recharge claim the opening accounts may be claimed: share, then the account is given
        GameListActivity opening = Screens.gameList("王者荣耀", 2, 3, 0, "", false);
        RecyclerView openRows = opening.findViewById(R.id.order_fragment_recyclerview);
        Screens.waitForRows(openRows, 3);
        // The opening account is shared first, then the 领取成功 dialog confirms it.
        tapState(openRows, 0, "分享领号").findViewById(R.id.btn_sure).performClick();
        Screens.answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        Screens.dialog("领取成功").findViewById(R.id.btn_sure).performClick();
        TestSupport.waitUntil(() -> TestSupport.texts(Screens.row(openRows, 0)).contains("已领取"));
        // Once the row reads 已领取, its state button opens OrderSuccessActivity with the account.
        Screens.row(openRows, 0).findViewById(R.id.text_order_state).performClick();
        Intent received = Screens.started(opening);
        assertEquals(OrderSuccessActivity.class.getName(), received.getComponent().getClassName());
        Activity success = Robolectric.buildActivity(OrderSuccessActivity.class, received).setup().get();
        String account = ((TextView) success.findViewById(R.id.text_account)).getText().toString();
        // The account and the password must both be filled; the account text serves as the failure
        // message.
        assertTrue(account, !account.isEmpty() && !((TextView) success.findViewById(R.id.text_pwd)).getText().toString().isEmpty());
        assertTrue(((TextView) success.findViewById(R.id.text_des)).getText().toString().contains("开局号"));
        // Copying puts exactly the shown account on the clipboard and toasts 账号复制成功.
        Screens.tap(success.findViewById(R.id.text_copy_account));
        assertEquals(account, ((ClipboardManager) success.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("账号复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachShareWithoutPictureGoesOut() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Shares twice and resets toasts each time, so the second round checks a toast of its own
        // and not one left by the first.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            WxShare.getInstance().share(from, WXEntryActivity.APP_ID, "http://127.0.0.1/h5/share.html", "分享领号", "免费领号", null, "", 2, null);
            // the share goes out, and here finds WeChat missing
            assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        }
    }

    /** The account dialog of a first recharge row, confirmed, opens the form. */
    private static FillinformationActivity claim(GameListActivity list, RecyclerView rows, int position, String area) throws Exception {
        // Tapping the row opens a dialog titled with the game name, which must show the area part
        // of the expected text.
        Screens.row(rows, position).findViewById(R.id.layout_all).performClick();
        Dialog account = Screens.dialog("剑侠情缘");
        // Takes what follows the bar and its space: in 安卓官服 | 一区 the bar is at index 5, so the
        // area is 一区, from index 7.
        assertTrue(TestSupport.texts(account.getWindow().getDecorView()).contains(area.substring(area.indexOf("| ") + 2)));
        account.findViewById(R.id.btn_sure).performClick();
        // Confirming starts FillinformationActivity, whose area field must show the full client
        // and area text.
        Intent intent = Screens.started(list);
        FillinformationActivity form = Robolectric.buildActivity(FillinformationActivity.class, intent).setup().get();
        assertEquals(area, ((TextView) form.findViewById(R.id.edit_fill_area)).getText().toString());
        return form;
    }

    /**
     * Sets the occupation, picks the first gender row and fills the three role names; roles needs
     * at least three entries, or the array access fails.
     */
    private static void fill(FillinformationActivity form, String occupation, String... roles) {
        ((EditText) form.findViewById(R.id.edit_fill_occupation)).setText(occupation);
        Screens.row(form.findViewById(R.id.fill_gender_recyclerview), 0).performClick();
        ((EditText) form.findViewById(R.id.edit_fill_role1)).setText(roles[0]);
        ((EditText) form.findViewById(R.id.edit_fill_role2)).setText(roles[1]);
        ((EditText) form.findViewById(R.id.edit_fill_role3)).setText(roles[2]);
    }

    /** Taps a row's claim button; the dialog showing text that it opens. */
    private static Dialog tapState(RecyclerView rows, int position, String text) throws Exception {
        // Returns the dialog so callers can dismiss it or tap its button.
        Screens.row(rows, position).findViewById(R.id.text_order_state).performClick();
        return Screens.dialog(text);
    }
}
