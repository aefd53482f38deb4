/*
 * Checks that AutoScrollLayout shows a text with its time from two lists and reports the index of
 * the item that was tapped.
 */
package com.tsy.welfare.widget.autoScrollLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AutoScrollLayoutTest extends Screens {

    @Test
    public void scrollsThroughTheTextsAndTellsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoScrollLayout layout = new AutoScrollLayout(activity);
        activity.setContentView(layout);
        List<Integer> tapped = new ArrayList<>();
        layout.setOnItemClickListener(tapped::add);
        // Texts and times are paired by position.
        layout.setTextList(new ArrayList<>(Arrays.asList("甲领取了账号", "乙领取了账号")), new ArrayList<>(Arrays.asList("1分钟前", "2分钟前")));
        layout.startAutoScroll();
        // Idling the main looper runs the posted scroll steps, so the first pair is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.texts(layout).containsAll(Arrays.asList("甲领取了账号", "1分钟前")));
        layout.performClick();
        // A tap while the first pair shows reports index 0.
        assertEquals(Arrays.asList(0), tapped);
    }
}
