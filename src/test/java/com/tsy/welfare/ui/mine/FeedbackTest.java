/*
 * Tests the feedback form's picture queue. A content provider registered for the media store
 * authority lists the test's files as the phone's pictures. The picker, built from the intent the
 * feedback started, has its grid rows ticked, and its result is handed back to the feedback by
 * hand. One test checks the upload order and the sent form. The other checks that a failing
 * picture and a deletion mid-queue leave each URL on its own row. Both wait on the adapter's
 * entries, whose URL stays empty until that picture's upload answers.
 */
package com.tsy.welfare.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.tsy.welfare.R;
import com.tsy.welfare.TestSupport;
import com.tsy.welfare.ui.Screens;
import com.tsy.welfare.app.TSYWelfareApplication;
import com.tsy.welfare.ui.mine.userinfo.adapter.EditPicGridAdapter;
import com.tsy.welfare.ui.mine.userinfo.bean.PublishPicEntity;
import com.tsy.welfare.ui.mine.userinfo.view.FeedbackActivity;
import com.tsy.welfare.ui.mine.userinfo.view.MultiChoosePicActivity;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Feedback with pictures chosen in MultiChoosePicActivity, compressed by Luban, uploaded
 * one by one in the order chosen, then sent with the uploaded URLs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends Screens {

    @Test
    public void picturesAreCompressedUploadedInOrderAndSentWithTheFeedback() throws Exception {
        Screens.signUp();
        // The sides put the PNGs on either side of 200 KB: 400×400×4 is about 640 KB and 60×60×4
        // about 14 KB. The assert guards that split, on which the name checks below depend.
        File big = MineSupport.picture("big.png", 400);
        File small = MineSupport.picture("small.png", 60);
        assertTrue(big.length() > 200 * 1024 && small.length() < 200 * 1024);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView pictures = feedback.findViewById(R.id.pic_recyclerview);
        ActivityController<MultiChoosePicActivity> picker = picker(feedback, big, small);
        // The tick is set before the lifecycle round trip, so the check after it sees whether the
        // state survived.
        tick(picker.get(), 0);
        // The phone shows another app in between: the tick stays.
        picker.pause().stop().restart().start().resume();
        // The toggle is looked up again after a fresh layout, so a lost tick would show here as
        // unchecked.
        assertTrue(toggle(picker.get(), 0).isChecked());
        tick(picker.get(), 1);
        confirm(feedback, picker.get());

        List<PublishPicEntity> data = ((EditPicGridAdapter) pictures.getAdapter()).getData();
        // Three entries: the two chosen pictures in pick order, then one more entry whose item
        // type is 2.
        assertEquals(3, data.size());
        // Both URLs must be non-empty before their file names are read.
        TestSupport.waitUntil(() -> !data.get(0).getUrl().isEmpty() && !data.get(1).getUrl().isEmpty());
        // The name after the last slash has the form number_name, for example 7_big.jpg. Splitting
        // at the underscore gives the upload number compared below.
        String first = data.get(0).getUrl().substring(data.get(0).getUrl().lastIndexOf('/') + 1);
        String second = data.get(1).getUrl().substring(data.get(1).getUrl().lastIndexOf('/') + 1);
        // The stand-in numbers uploads as they arrive; the big picture went first, as a JPEG copy.
        assertTrue(first, first.endsWith("_big.jpg"));
        assertTrue(second, second.endsWith("_small.png"));
        // A smaller number for big means its upload reached the service first.
        assertTrue(Integer.parseInt(first.split("_")[0]) < Integer.parseInt(second.split("_")[0]));
        assertEquals(2, data.get(2).getItemType());

        RecyclerView types = feedback.findViewById(R.id.resonrecyclerview);
        // Child 1 of the reason list picks a feedback type. The description and contact follow,
        // and submitting finishes the activity once the send succeeds.
        types.getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.edit_des)).setText("希望多些游戏");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("12345");
        Screens.tap(feedback.findViewById(R.id.submitBtn));
        TestSupport.waitUntil(feedback::isFinishing);
    }

    @Test
    public void queuedUploadsGoOnPastAFailedPictureAndKeepToTheirRows() throws Exception {
        Screens.signUp();
        // The media store still lists a picture deleted since: it fails to compress.
        File gone = new File(TSYWelfareApplication.getInstance().getFilesDir(), "gone.png");
        File big = MineSupport.picture("big.png", 400);
        File small = MineSupport.picture("small.png", 60);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The order gone, big, small gives rows 0, 1 and 2 in the picker and in the adapter.
        MultiChoosePicActivity picker = picker(feedback, gone, big, small).get();
        tick(picker, 0);
        tick(picker, 1);
        tick(picker, 2);
        confirm(feedback, picker);
        // The user deletes the big picture while the queue runs.
        RecyclerView pictures = feedback.findViewById(R.id.pic_recyclerview);
        // Removing big while uploads run moves small to row 1. Its URL must still land on that row
        // after gone's failure.
        Screens.row(pictures, 1).findViewById(R.id.publishGoodsPicDel).performClick();
        List<PublishPicEntity> data = ((EditPicGridAdapter) pictures.getAdapter()).getData();
        TestSupport.waitUntil(() -> !data.get(1).getUrl().isEmpty());
        assertTrue(data.get(1).getUrl(), data.get(1).getUrl().endsWith("_small.png"));
    }

    /** The picker that the add slot opens, listing files as the phone's pictures. */
    private static ActivityController<MultiChoosePicActivity> picker(FeedbackActivity feedback, File... files) throws Exception {
        // Granting storage lets the picker read the media store without a permission prompt.
        shadowOf(TSYWelfareApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // While no picture is chosen, child 0 of the list is the add slot, and tapping it starts
        // the picker for a result.
        Screens.tap(((RecyclerView) feedback.findViewById(R.id.pic_recyclerview)).getChildAt(0));
        ShadowActivity.IntentForResult choose = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(MultiChoosePicActivity.class.getName(), choose.intent.getComponent().getClassName());
        // Each query on the media store gets one row per file, in the order passed, holding the
        // file's path. The other methods return empty answers.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(projection);
                for (File file : files) rows.addRow(new Object[]{file.getPath()});
                return rows;
            }
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // The picker is already set up when returned, so callers can tick rows at once.
        return Robolectric.buildActivity(MultiChoosePicActivity.class, choose.intent).setup();
    }

    private static ToggleButton toggle(MultiChoosePicActivity picker, int row) {
        GridView grid = picker.findViewById(R.id.photo_gridview);
        // GridView rows exist only after layout, so the grid is laid out before each lookup.
        Screens.layOut(grid);
        return grid.getChildAt(row).findViewById(R.id.photoItemToggle);
    }

    private static void tick(MultiChoosePicActivity picker, int row) {
        toggle(picker, row).performClick();
    }

    /** Confirms the picker's choice, which the feedback gets. */
    private static void confirm(FeedbackActivity feedback, MultiChoosePicActivity picker) {
        picker.findViewById(R.id.confirm_btn).performClick();
        // The picker's result code and intent are passed to the feedback by hand, with the
        // picker's own intent as the request.
        shadowOf(feedback).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
