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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * Job 14: feedback with pictures chosen in MultiChoosePicActivity, compressed by Luban, uploaded
 * one by one in the order chosen, then sent with the uploaded URLs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackTest extends Screens {

    @Test
    public void picturesAreCompressedUploadedInOrderAndSentWithTheFeedback() throws Exception {
        Screens.signUp();
        File big = MineSupport.picture("big.png", 400);
        File small = MineSupport.picture("small.png", 60);
        assertTrue(big.length() > 200 * 1024 && small.length() < 200 * 1024);
        shadowOf(TSYWelfareApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecyclerView pictures = feedback.findViewById(R.id.pic_recyclerview);
        Screens.tap(pictures.getChildAt(0));
        ShadowActivity.IntentForResult choose = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(MultiChoosePicActivity.class.getName(), choose.intent.getComponent().getClassName());
        // The picker lists the phone's pictures from the media store; the user ticks two.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor rows = new MatrixCursor(projection);
                rows.addRow(new Object[]{big.getPath()});
                rows.addRow(new Object[]{small.getPath()});
                return rows;
            }
            public boolean onCreate() { return true; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        MultiChoosePicActivity picker = Robolectric.buildActivity(MultiChoosePicActivity.class, choose.intent).setup().get();
        GridView grid = picker.findViewById(R.id.photo_gridview);
        Screens.layOut(grid);
        grid.getChildAt(0).findViewById(R.id.photoItemToggle).performClick();
        grid.getChildAt(1).findViewById(R.id.photoItemToggle).performClick();
        picker.findViewById(R.id.confirm_btn).performClick();
        shadowOf(feedback).receiveResult(choose.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        List<PublishPicEntity> data = ((EditPicGridAdapter) pictures.getAdapter()).getData();
        assertEquals(3, data.size());
        TestSupport.waitUntil(() -> !data.get(0).getUrl().isEmpty() && !data.get(1).getUrl().isEmpty());
        String first = data.get(0).getUrl().substring(data.get(0).getUrl().lastIndexOf('/') + 1);
        String second = data.get(1).getUrl().substring(data.get(1).getUrl().lastIndexOf('/') + 1);
        // The stand-in numbers uploads as they arrive; the big picture went first, as a JPEG copy.
        assertTrue(first, first.endsWith("_big.jpg"));
        assertTrue(second, second.endsWith("_small.png"));
        assertTrue(Integer.parseInt(first.split("_")[0]) < Integer.parseInt(second.split("_")[0]));
        assertEquals(2, data.get(2).getItemType());

        RecyclerView types = feedback.findViewById(R.id.resonrecyclerview);
        types.getChildAt(1).performClick();
        ((EditText) feedback.findViewById(R.id.edit_des)).setText("希望多些游戏");
        ((EditText) feedback.findViewById(R.id.edit_contact)).setText("12345");
        Screens.tap(feedback.findViewById(R.id.submitBtn));
        TestSupport.waitUntil(feedback::isFinishing);
    }
}
