/*
 * Checks two library widgets on a bare AppCompatActivity: HeaderBarView's back tap after the view
 * is removed and added again, and SystemConfirmDialog's negative button. JUnit builds a new
 * instance for each test, so activity and the taps counter start fresh every time.
 */
package com.tsy.welfarelib.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tsy.welfare.R;
import com.tsy.welfarelib.ui.widget.dialog.SystemConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The header bar and the confirm dialog, on a plain screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    /**
     * A one-element array, so the anonymous listeners can count taps into it.
     */
    private final int[] taps = new int[1];
    private final View.OnClickListener tap = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            taps[0]++;
        }
    };

    @Test
    public void headerBarWorksAfterItIsAttachedAgain() {
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        HeaderBarView header = new HeaderBarView(activity);
        root.addView(header);
        header.setOnHeaderListener(new HeaderBarView.HeaderListener() {
            @Override
            public void onBackClick(AppCompatImageView backIcon) {
                taps[0]++;
            }

            @Override
            public void onMoreClick() {
            }
        });
        // Removing the header and adding it back detaches and reattaches it; its back tap must
        // still reach the listener exactly once.
        root.removeView(header);
        root.addView(header);
        header.setPageTitle("Title");
        header.findViewById(R.id.ffBackLayout).performClick();
        assertEquals(1, taps[0]);
    }

    @Test
    public void confirmDialogNegativeButtonRunsItsCallback() {
        SystemConfirmDialog dialog = new SystemConfirmDialog(activity,
                new SystemConfirmDialog.ConfigBuilder().content("Sure?").negativeCallback(tap));
        dialog.show();
        ((ViewGroup) dialog.getCustomView()).getChildAt(3).performClick();
        assertEquals(1, taps[0]);
        assertFalse(dialog.isShowing());
    }
}
