/*
 * Hands an image URL to the xUtils image loader for display in an ImageView, with default options
 * unless the caller passes its own.
 */
package com.zallazo.core.image;

import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片下载类
 */
public class ImgLoader {

    public static void bind(ImageView imageView, String imgUrl) {
        bind(imageView, imgUrl, ImageOptions.DEFAULT);
    }

    public static void bind(ImageView imageView, String imgUrl, ImageOptions imageOptions) {
        x.image().bind(imageView, imgUrl, imageOptions);
    }
}
