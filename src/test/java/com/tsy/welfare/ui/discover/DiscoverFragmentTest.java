/*
 * Drives the Discover tab of MainActivity under Robolectric. It waits for the application's
 * discover flag, selects the fourth tab, and waits for ten trade rows and the service labels. It
 * then pages the list by dragging the refresh layout at the bottom of its scroll view, first
 * offline and then online. An empty page is fed straight to the fragment to check the rows stay at
 * twelve. Finally a service icon and the first trade are clicked, and the HtmlActivity intents
 * they start are checked for their url and title extras.
 */
package com.tsy.welfare.ui.discover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.ui.discover.bean.DiscoverListBean;
import com.tsy.welfare.ui.discover.main.DiscoverFragment;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.ui.home.MainActivity;
import com.tsy.welfare.ui.html.HtmlActivity;
import com.tsy.welfarelib.common.URLConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Discover tab, shown as the server's flag says. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest extends Screens {

    @Test
    public void newTradesPageOnAndIconsAndTradesOpenTheWebPage() throws Exception {
        TSYWelfareApplication app = TSYWelfareApplication.getInstance();
        // MainActivity is built only after isShowDiscover is true, so selecting tab index 3 below
        // runs with the flag already set.
        TestSupport.waitUntil(() -> app.isShowDiscover);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(3).select();
        TestSupport.waitUntil(() -> main.findViewById(R.id.discover_fragment_recyclerview) != null);
        RecyclerView trades = main.findViewById(R.id.discover_fragment_recyclerview);
        Screens.waitForRows(trades, 10);
        TestSupport.waitUntil(() -> "使用指南".contentEquals(((TextView) main.findViewById(R.id.text_more_service4)).getText()));
        assertEquals("账号交易", ((TextView) main.findViewById(R.id.text_more_service1)).getText().toString());

        // The scroll view is taken as the recycler view's grandparent, so a change in the layout's
        // nesting breaks this cast.
        NestedScrollView scroll = (NestedScrollView) trades.getParent().getParent();
        Screens.layOut(scroll);
        // Scrolling to the full measured height of the scroll view's only child puts the end of
        // the list in view before the drag.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
        // the second page, asked again after it failed to come
        Screens.offline(() -> Screens.drag(main.findViewById(R.id.refreshLayout), -600));
        // The offline drag above fails to bring the second page; this drag asks again, and the
        // rows grow from 10 to 12.
        Screens.drag(main.findViewById(R.id.refreshLayout), -600);
        Screens.waitForRows(trades, 12);
        // a page without its list keeps the rows
        DiscoverFragment fragment = (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("DiscoverFragment");
        // A bean with no list passed to getDataSuccess must leave the adapter at the 12 rows it
        // already holds.
        fragment.getDataSuccess(new DiscoverListBean(), false);
        assertEquals(12, trades.getAdapter().getItemCount());

        main.findViewById(R.id.layout_more_service2).performClick();
        Intent icon = Screens.started(main);
        // The service icon opens HtmlActivity on the recharge page of H5_HOST.
        assertEquals(HtmlActivity.class.getName(), icon.getComponent().getClassName());
        assertEquals(URLConstant.H5_HOST + "recharge.html", icon.getStringExtra("url"));

        // the newest trade first
        Screens.row(trades, 0).performClick();
        // Row 0 is the newest trade, so its url ends in taoid_5012.html.
        Intent trade = Screens.started(main);
        assertEquals(URLConstant.H5_HOST + "taoid_5012.html", trade.getStringExtra("url"));
        assertEquals("商品详情", trade.getStringExtra("title"));
    }
}
