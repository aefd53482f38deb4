/*
 * Static overloads that all end in a Glide request bound to the given context. The String-URL ones
 * forward to load(context, imageView, url, centerCrop), the placeholder one adds to the same
 * options, and the resource one loads without options.
 */
package com.tsy.welfarelib.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views through Glide. centerCrop crops the image to fill the view; the
 * placeholder shows while loading and the error image when the load fails.
 */
public class GlideLoader {

    public static void load(Context context, ImageView imageView, String url) {
        load(context, imageView, url, false);
    }

    public static void load(Context context, ImageView imageView, String url, boolean centerCrop) {
        Glide.with(context).load(url).apply(options(centerCrop)).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url, boolean centerCrop,
                            int placeholderId, int errorId) {
        Glide.with(context).load(url)
                .apply(options(centerCrop).placeholder(placeholderId).error(errorId))
                .into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        // Same as load(context, imageView, url), with the arguments in the other order.
        load(context, imageView, url, false);
    }

    public static void load(Context context, String url, ImageView imageView, boolean centerCrop) {
        load(context, imageView, url, centerCrop);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        // No centerCrop, placeholder or error image here.
        Glide.with(context).load(resId).into(imageView);
    }

    private static RequestOptions options(boolean centerCrop) {
        // A new options object per call, so a placeholder and error image set for one load never
        // reach another.
        RequestOptions options = new RequestOptions();
        return centerCrop ? options.centerCrop() : options;
    }
}
