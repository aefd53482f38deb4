/*
 * Lays a BannerScrollView out at 100 x 50 with same-sized pages inside one LinearLayout, then
 * checks gotoPage's bounds, the timer calls a tap makes through childClickListener, and that
 * swipes and taps on a banner without pages leave it at page 0.
 */
package com.zallazo.core.view.bannerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The banner's pages, taps and swipes.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerScrollViewTest {

    private final BannerScrollView banner = new BannerScrollView(RuntimeEnvironment.getApplication());

    /** A 100 x 50 banner with the given number of pages. */
    private void pages(int count) {
        LinearLayout container = new LinearLayout(banner.getContext());
        for (int i = 0; i < count; i++) {
            // Each page is exactly as wide as the banner and a LinearLayout stacks its children
            // horizontally by default, so page n starts at x = 100 * n.
            container.addView(new View(banner.getContext()), new LinearLayout.LayoutParams(100, 50));
        }
        banner.addView(container);
        banner.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        banner.layout(0, 0, 100, 50);
    }

    private void touch(float downX, float upX) {
        // Down and up share one x for a tap; different x values make a horizontal swipe, such as
        // 10 to 90, a move of 80 pixels to the right, with y fixed at 10.
        banner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, 10, 0));
        banner.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, upX, 10, 0));
    }

    @Test
    public void gotoPageTakesEveryPage() {
        pages(3);
        assertTrue(banner.gotoPage(2));
        assertEquals(2, banner.getCurrentPage());
        assertTrue(banner.gotoPage(0));
        assertEquals(0, banner.getCurrentPage());
        // With 3 pages the valid indexes are 0 to 2, so 3 is refused.
        assertFalse(banner.gotoPage(3));
    }

    @Test
    public void aTapRestartsTheTimer() {
        pages(3);
        // timer[0] counts cancelBannerTimer and timer[1] counts refreshBannerTimer; an array lets
        // the anonymous listener change them.
        final int[] timer = new int[2];
        banner.childClickListener = new BannerScrollView.ChildClickListener() {
            public void childClicked(int pagePosition) {
            }

            public void cancelBannerTimer() {
                timer[0]++;
            }

            public void refreshBannerTimer() {
                timer[1]++;
            }
        };
        touch(50, 50);
        assertEquals(1, timer[0]);
        assertEquals(1, timer[1]);
    }

    @Test
    public void aBannerWithoutPagesTakesSwipesAndTaps() {
        pages(0);
        touch(10, 90);
        touch(50, 50);
        assertEquals(0, banner.getCurrentPage());
    }
}
