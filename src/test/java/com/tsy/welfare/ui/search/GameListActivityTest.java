/*
 * Tests the game and account browsing screens. These are the category menu and game grid in
 * MainActivity's second tab, and GameListActivity with its paging, client and area filters, game
 * filter, empty view and opening-account tip. Lists are opened through Screens.gameList or
 * GameListActivity.launch. Filters are picked by tapping rows in the popup windows that the header
 * layouts open, then waiting for the account list to reach a given row count. A last test builds a
 * FilterView from an attribute set alone.
 */
package com.tsy.welfare.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.search.view.FilterView;
import com.tsy.welfare.ui.search.view.GameListActivity;
import com.tsy.welfare.wxapi.WXObservable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Games by category, and the account list with its filters. */
@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest extends Screens {

    @Test
    public void categoryMenuAndGameGridOpenTheAccountList() throws Exception {
        // Tab index 1 holds the category menu rv_category and the game grid rv_game, which loads
        // after the tab is selected.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        TestSupport.waitUntil(() -> main.findViewById(R.id.rv_game) != null);
        RecyclerView menu = main.findViewById(R.id.rv_category);
        RecyclerView games = main.findViewById(R.id.rv_game);
        Screens.waitForRows(games, 4);
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals("剑侠情缘", ((TextView) Screens.row(games, 0).findViewById(R.id.sellGameItemName)).getText().toString());

        // the second entry lists the games with opening accounts (goods 2)
        Screens.row(menu, 1).performClick();
        Screens.waitForRows(games, 4);
        // The third game of the second entry starts GameListActivity with its title, goods 2 and
        // game 3 as extras.
        Screens.row(games, 2).performClick();
        Intent list = Screens.started(main);
        assertEquals(GameListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("王者荣耀", list.getStringExtra(GameListActivity.TITLE));
        assertEquals(2, list.getIntExtra(GameListActivity.GOODSID, 0));
        assertEquals(3, list.getIntExtra(GameListActivity.GAMEID, 0));
    }

    @Test
    public void accountListLoadsMoreAndAppliesTheClientAreaAndGameFilters() throws Exception {
        GameListActivity activity = Screens.gameList("首充福利号", 3, 0, 0, "", true);
        RecyclerView list = activity.findViewById(R.id.order_fragment_recyclerview);
        // 14 first recharge accounts: a full page, then 4 more and the end footer
        Screens.waitForRows(list, 10);
        // Rows must span the full width of the list.
        assertEquals(list.getWidth(), Screens.row(list, 0).getWidth());
        Screens.row(list, 9);
        // Dragging up 600 pixels loads the next page.
        Screens.drag(activity.findViewById(R.id.refreshLayout), -600);
        Screens.waitForRows(list, 15);
        assertTrue(TestSupport.texts(Screens.row(list, 14)).contains("没有更多了"));

        // client 苹果官服 (the second of the screening's clients), then its area 双线一区
        activity.findViewById(R.id.layout_client).performClick();
        // The client popup holds both lists: picking a client fills the area list, and picking an
        // area applies both filters.
        View pop = Screens.popup();
        RecyclerView clients = pop.findViewById(R.id.recycler_category);
        RecyclerView areas = pop.findViewById(R.id.recycler_server);
        Screens.waitForRows(clients, 7);
        Screens.row(clients, 1).performClick();
        Screens.waitForRows(areas, 11);
        View area = Screens.row(areas, 2);
        assertEquals("双线一区", ((TextView) area.findViewById(R.id.tv_name)).getText().toString());
        area.performClick();
        // Only two rows match, and the client label and each row's text now show 苹果官服.
        Screens.waitForRows(list, 2);
        assertEquals("苹果官服", ((TextView) activity.findViewById(R.id.text_client)).getText().toString());
        assertTrue(TestSupport.texts(Screens.row(list, 0)).contains("| 苹果官服"));

        // another game drops the client and area
        activity.findViewById(R.id.layout_game_name).performClick();
        RecyclerView games = Screens.popup().findViewById(R.id.recycler_games);
        Screens.waitForRows(games, 4);
        // Picking the second game resets the client label to its 客户端 default and lists five rows
        // for 梦幻西游.
        Screens.row(games, 1).performClick();
        Screens.waitForRows(list, 5);
        assertEquals("梦幻西游", ((TextView) activity.findViewById(R.id.text_game_name)).getText().toString());
        assertEquals("客户端", ((TextView) activity.findViewById(R.id.text_client)).getText().toString());
        assertTrue(TestSupport.texts(Screens.row(list, 3)).contains("梦幻西游"));

        // a client touched and left without an area is not the one an area picked later goes with
        activity.findViewById(R.id.layout_client).performClick();
        // The clients shown now belong to the new game, and there are only two of them.
        Screens.waitForRows(clients, 2);
        Screens.row(clients, 1).performClick();
        Screens.waitForRows(areas, 3);
        // Dismissing without an area leaves the client unchosen, so the later area tap must not
        // set the label.
        shadowOf(activity.getApplication()).getLatestPopupWindow().dismiss();
        activity.findViewById(R.id.layout_client).performClick();
        Screens.row(areas, 3).performClick();
        assertEquals("客户端", ((TextView) activity.findViewById(R.id.text_client)).getText().toString());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndOpeningAccountsNeedAFirstRechargeClaim() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Game 4 with the value 12 matches nothing, so the empty view shows and the refresh layout
        // and game filter are hidden.
        GameListActivity.launch(from, "问道", 3, 4, 12, "", false);
        ActivityController<GameListActivity> page = Robolectric.buildActivity(GameListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        GameListActivity empty = page.get();
        TestSupport.waitUntil(() -> empty.findViewById(R.id.layout_no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.layout_game_name).getVisibility());
        // leaving the page: WeChat's observers are WxShare alone again
        page.destroy();
        // destroy must unregister the page's WeChat observer, leaving one observer.
        assertEquals(1, WXObservable.getWXObservable().countObservers());

        Screens.signUp();
        // A signed-up user with no first recharge claim opens the opening account list.
        GameListActivity opening = Screens.gameList("开局福利号", 2, 0, 0, "", true);
        RecyclerView list = opening.findViewById(R.id.order_fragment_recyclerview);
        // errcode 120038: the accounts show, and the tip above them
        Screens.waitForRows(list, 7);
        // The tip layout shows above the rows with its fixed text.
        assertEquals(View.VISIBLE, opening.findViewById(R.id.layout_no_opening_account).getVisibility());
        assertEquals("领取过首充号的用户才能领取开局号",
                ((TextView) opening.findViewById(R.id.text_no_opening_account)).getText().toString());
    }

    @Test
    public void aHeaderWithMoreTextShowsItsAction() {
        // With the moreText attribute set, the header inflates its more layout.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.moreText, "更多").build();
        FilterView header = new FilterView(Robolectric.buildActivity(Activity.class).setup().get(), attrs);
        assertNotNull(header.findViewById(R.id.ffMoreLayout));
    }
}
