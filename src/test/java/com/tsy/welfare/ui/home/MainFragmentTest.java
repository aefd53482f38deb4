/*
 * Checks MainActivity's home tab under Robolectric. openHome builds the activity, finds
 * MainFragment's view by the fragment's simple class name used as its tag, and waits for ten rows
 * in the goods list; each test starts from the fields it fills. One test clicks a welfare card and
 * a banner page and checks the intents they start. Another pages the list by scrolling its
 * NestedScrollView to the end, once offline, until a footer row appears, and then pulls to
 * refresh. The last recreates the activity and checks which fragments are hidden and how many
 * WeChat observers remain.
 */
package com.tsy.welfare.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.ui.home.main.MainFragment;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfare.ui.search.view.GameListActivity;
import com.tsy.welfare.wxapi.WXObservable;
import com.tsy.welfarelib.common.URLConstant;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab: banners, welfare cards and the account list, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest extends Screens {
    /**
     * Kept so the rotation test can call recreate on the same activity that openHome built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewGroup home;
    private RecyclerView list;

    @Before
    public void openHome() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag(MainFragment.class.getSimpleName()).getView();
        list = home.findViewById(R.id.homeGoodsRecyclerView);
        // Ten rows make the first page of the list; each test relies on it being loaded.
        Screens.waitForRows(list, 10);
    }

    @Test
    public void bannersCardsAndListOpenTheirPages() throws Exception {
        // the stand-in offers opening accounts: the two fixed cards
        ViewGroup cards = home.findViewById(R.id.homeHorizontalScrollview_layout);
        assertEquals(2, cards.getChildCount());
        List<String> texts = TestSupport.texts(cards);
        assertTrue(texts.toString(), texts.contains("首充福利号") && texts.contains("开局福利号"));
        assertTrue(texts.toString(), texts.get(1).endsWith("人已领取"));
        assertTrue(TestSupport.texts(list).contains("剑侠情缘首充号，首充30元福利代充"));
        // The first row must span the list's full width.
        assertEquals(list.getWidth(), Screens.row(list, 0).getWidth());

        cards.getChildAt(0).findViewById(R.id.layout_tradeinfo).performClick();
        Intent card = Screens.started(main);
        assertEquals(GameListActivity.class.getName(), card.getComponent().getClassName());
        // The first card's click passes goods id 3 and the flag to show all games to
        // GameListActivity.
        assertEquals(3, card.getIntExtra(GameListActivity.GOODSID, 0));
        assertTrue(card.getBooleanExtra(GameListActivity.ISSHOWALLGAME, false));

        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.homeBanner)).getChildAt(0);
        // The banner has three pages. Child 0 of the ViewPager need not be page 0, so the test
        // accepts any of the three hrefs.
        assertEquals(3, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent banner = Screens.started(main);
        assertEquals(HtmlActivity.class.getName(), banner.getComponent().getClassName());
        List<String> hrefs = Arrays.asList("activity1.html", "activity2.html", "guide.html");
        String href = banner.getStringExtra("url").replace(URLConstant.H5_HOST, "");
        assertTrue(href, hrefs.contains(href));
        // The title is matched to the href by index: for example, guide.html is at index 2, so the
        // third title is expected.
        assertEquals(Arrays.asList("新人首充福利", "开局号限时领取", "福利宝使用指南").get(hrefs.indexOf(href)),
                banner.getStringExtra("title"));
    }

    @Test
    public void scrollingToTheEndPagesUntilAShortPageAndPullingRefreshes() throws Exception {
        NestedScrollView scroll = home.findViewById(R.id.homeNestedScrollView);
        // 20 accounts: two full pages, then an empty one ends the list with the footer. The
        // second page is asked again after it failed, and once only while it comes.
        Screens.offline(() -> scrollToEnd(scroll));
        // The offline attempt fails the second page. This call asks for it again, and the next
        // call, made while it is still loading, must not ask a third time.
        scrollToEnd(scroll);
        scrollToEnd(scroll);
        Screens.waitForRows(list, 20);
        // The sleep and the idle let any duplicate request land; a count still at 20 shows the
        // second page was added only once.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, list.getAdapter().getItemCount());
        // A further scroll to the end loads the empty third page, which adds the footer as row
        // index 20.
        scrollToEnd(scroll);
        Screens.waitForRows(list, 21);
        assertTrue(TestSupport.texts(Screens.row(list, 20)).contains("没有更多了"));

        // Removals are collected from here on. After the refresh, the only entry expected is 10.
        List<Integer> removed = Screens.removals(list);
        scroll.scrollTo(0, 0);
        // A positive drag pulls the refresh layout down from the top, which reloads the first ten
        // rows without the footer.
        Screens.drag(home.findViewById(R.id.homeRefreshLayout), 600);
        Screens.waitForRows(list, 10);
        assertFalse(TestSupport.texts(Screens.row(list, 9)).contains("没有更多了"));
        assertEquals(Arrays.asList(10), removed);
    }

    @Test
    public void aTurnedPhoneShowsOneTabAndLetsTheOldHomeGo() throws Exception {
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        // recreate rebuilds the activity as a configuration change does; the search tab selected
        // before comes back hidden.
        MainActivity turned = controller.recreate().get();
        FragmentManager fragments = turned.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("SearchAccountFragment").isHidden());
        ((TabLayout) turned.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        // Idling the main looper lets the fragment transaction from the tab selection run before
        // the hidden states are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.findFragmentByTag("MainFragment").isHidden());
        assertFalse(fragments.findFragmentByTag("SearchAccountFragment").isHidden());
        // WeChat's observers: WxShare and the home tab shown now, not the destroyed one
        assertEquals(2, WXObservable.getWXObservable().countObservers());
    }

    /**
     * Scrolls to the largest offset, which is the child's height minus the viewport height; for
     * example, 3000 minus 800 gives 2200. Layout comes first so the measured heights are set.
     * Scrolling to 0 first makes the second scrollTo a real change even when the view is already
     * at the end.
     */
    private void scrollToEnd(NestedScrollView scroll) {
        Screens.layOut(scroll);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
    }
}
