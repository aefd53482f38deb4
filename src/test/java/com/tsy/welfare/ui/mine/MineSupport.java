package com.tsy.welfare.ui.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.tsy.welfare.app.TSYWelfareApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;


/**
 * What the Mine tests share besides Screens. Each test signs a new phone up (Screens.signUp), so
 * tests change no one else's data.
 */
class MineSupport {

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** A PNG of side x side random pixels in the app's files dir (about 4 bytes a pixel). */
    static File picture(String name, int side) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Random random = new Random(side);
        int[] pixels = new int[side * side];
        for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0xFFFFFF);
        bitmap.setPixels(pixels, 0, side, 0, 0, side, side);
        File file = new File(TSYWelfareApplication.getInstance().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
