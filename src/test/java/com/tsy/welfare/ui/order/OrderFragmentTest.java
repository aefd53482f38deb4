/*
 * Checks the order list that OrderFragment shows, both in the Order tab of MainActivity and in
 * OrderStateListActivity opened for one status. Orders are created through demand, which posts a
 * first recharge claim with RetrofitHelper as the claim form would. Each of these claims comes
 * after the sign-up that signedUp gives every test. The tests then wait on rows, dialogs and
 * WeChat answers from Screens to follow sharing, paging after a failed load, refreshing and the
 * empty view, including after the state page is recreated.
 */
package com.tsy.welfare.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.bean.BaseHttpBean;
import com.tsy.welfare.network.RetrofitHelper;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.order.main.OrderFragment;
import com.tsy.welfare.ui.order.view.OrderStateListActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The orders by status, in the Order tab and in OrderStateListActivity. */
@RunWith(RobolectricTestRunner.class)
public class OrderFragmentTest extends Screens {

    /**
     * Runs before each test, so every claim made by demand belongs to a signed-up user.
     */
    @Before
    public void signedUp() throws Exception {
        Screens.signUp();
    }

    @Test
    public void ordersWaitingForTheShareAreSharedFromTheList() throws Exception {
        // account 2 and 7 wait for a share, account 1 for delivery
        demand(2);
        demand(7);
        demand(1);
        // Status 1 is the page titled 待分享.
        Activity waiting = states(1);
        assertEquals("待分享", ((TextView) waiting.findViewById(R.id.text_title)).getText().toString());
        RecyclerView rows = waiting.findViewById(R.id.order_fragment_recyclerview);
        // Three rows: the two orders waiting for a share, with the 没有更多了 end footer last.
        Screens.waitForRows(rows, 3);
        assertTrue(TestSupport.texts(Screens.row(rows, 0)).contains("王者荣耀"));
        assertTrue(TestSupport.texts(Screens.row(rows, 2)).contains("没有更多了"));

        // Sharing the first order and confirming the success dialog takes it off this page,
        // leaving one order and the footer.
        Screens.row(rows, 0).findViewById(R.id.layout_all).performClick();
        Screens.dialog("分享领号").findViewById(R.id.btn_sure).performClick();
        Screens.answerFromWeChat(BaseResp.ErrCode.ERR_OK);
        Screens.dialog("领取成功").findViewById(R.id.btn_sure).performClick();
        Screens.waitForRows(rows, 2);

        // The status 2 page lists three rows, and tapping its second row only shows the 等待发放
        // dialog.
        RecyclerView sent = states(2).findViewById(R.id.order_fragment_recyclerview);
        Screens.waitForRows(sent, 3);
        Screens.row(sent, 1).findViewById(R.id.layout_all).performClick();
        Screens.dialog("等待发放");
    }

    @Test
    public void aFailedPageIsAskedAgainAndARefreshTakesTheFooterAway() throws Exception {
        // Eleven claims, one more than the first page of ten rows holds.
        for (int account : new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 13}) demand(account);
        Activity all = states(0);
        RecyclerView rows = all.findViewById(R.id.order_fragment_recyclerview);
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        Screens.waitForRows(rows, 10);
        // Asks for the tenth row, the last of the first page, before dragging for the next page.
        Screens.row(rows, 9);
        // The first load-more drag happens offline and fails; the second, online, must ask for the
        // same page again instead of skipping it.
        Screens.offline(() -> Screens.drag(refresh, -600));
        Screens.drag(refresh, -600);
        // the eleventh order, then the end footer
        Screens.waitForRows(rows, 12);
        assertTrue(TestSupport.texts(Screens.row(rows, 11)).contains("没有更多了"));

        // removals collects removal positions from here on, and the refresh must report just one,
        // at position 10, where the first page of ten rows ends.
        List<Integer> removed = Screens.removals(rows);
        refresh.autoRefresh();
        Screens.waitForRows(rows, 10);
        assertEquals(Arrays.asList(10), removed);
    }

    @Test
    public void noOrdersShowTheEmptyViewInTheTabAndTheStatePage() throws Exception {
        // With no claims, the Order tab at tab index 2 shows its empty view, and its title bar
        // stays visible.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(2).select();
        TestSupport.waitUntil(() -> main.findViewById(R.id.order_fragment_recyclerview) != null
                && main.findViewById(R.id.layout_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_title).getVisibility());

        // the state page, turned: one list
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        OrderStateListActivity.launch(from, 3);
        // recreate rebuilds the page as a configuration change would, and the fragment must not be
        // added a second time.
        ActivityController<OrderStateListActivity> turned = Robolectric.buildActivity(OrderStateListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().recreate();
        OrderStateListActivity received = turned.get();
        assertEquals(1, received.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OrderFragment).count());
        // Status 3 is titled 已领取, and while the list is empty the refresh layout is hidden.
        assertEquals("已领取", ((TextView) received.findViewById(R.id.text_title)).getText().toString());
        TestSupport.waitUntil(() -> received.findViewById(R.id.layout_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, received.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** The page the Mine tab's order tiles open. */
    private static Activity states(int state) {
        // launched runs the launch call from a helper activity and returns the page that call
        // started.
        return Screens.launched(OrderStateListActivity.class, from -> OrderStateListActivity.launch(from, state));
    }

    /** A first recharge claim, sent as FillinformationActivity sends it. */
    private static void demand(int account) throws Exception {
        // Only game2clientid changes between calls; the other fields are fixed values of the kind
        // the form sends.
        Map<String, String> map = new HashMap<>();
        map.put("game2clientid", String.valueOf(account));
        map.put("servicearea", "一区");
        map.put("profession", "刀客");
        map.put("sex", "1");
        map.put("remarks", "");
        map.put("rolename", "甲");
        map.put("rolenamebak", "乙");
        map.put("rolenamelast", "丙");
        map.put("source", "3");
        // The reply arrives through the subscriber, so it is kept in an AtomicReference that
        // waitUntil polls; errcode 0 is the expected success.
        AtomicReference<BaseHttpBean<?>> reply = new AtomicReference<>();
        RetrofitHelper.instance().fillFirstRechargeInfo(map).subscribe(reply::set);
        TestSupport.waitUntil(() -> reply.get() != null);
        assertEquals(0, reply.get().getErrcode());
    }
}
