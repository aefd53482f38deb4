package com.tsy.welfare.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public class ImageUtil {

    /** WeChat takes a share thumbnail of at most 32 KB. */
    private static final int MAX_BYTES = 32 * 1024;
    private static final int MAX_SIDE = 150;

    /**
     * Scales the bitmap down to at most 150 px a side and JPEG-compresses it, lowering the quality
     * until it takes at most 32 KB; returns the decoded result.
     */
    public static Bitmap compressImage(Bitmap image) {
        int side = Math.max(image.getWidth(), image.getHeight());
        if (side > MAX_SIDE) {
            image = Bitmap.createScaledBitmap(image, image.getWidth() * MAX_SIDE / side,
                    Math.max(1, image.getHeight() * MAX_SIDE / side), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
