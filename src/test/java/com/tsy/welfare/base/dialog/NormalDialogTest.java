/*
 * Shows a NormalDialog in a bare FragmentActivity and checks that tapping its confirm view, with
 * no listener set, removes the dialog fragment.
 */
package com.tsy.welfare.base.dialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tsy.welfare.R;
import com.tsy.welfare.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalDialogTest extends Screens {

    @Test
    public void confirmWithoutListenerClosesTheDialog() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NormalDialog dialog = NormalDialog.newInstance("确定删除吗？");
        dialog.show(host.getSupportFragmentManager(), "normal");
        // Runs the show transaction now so that getView is not null when the click is performed.
        host.getSupportFragmentManager().executePendingTransactions();
        dialog.getView().findViewById(R.id.text_confirm).performClick();
        // Lets the main looper run the posted dismissal before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
