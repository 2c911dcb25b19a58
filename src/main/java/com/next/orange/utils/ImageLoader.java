package com.next.orange.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads image URLs (or file paths) into views with Glide. The loads use the application context,
 * so a reply that lands after its screen has closed does not fail.
 */
public class ImageLoader {

    /**
     * Goods and other pictures, cropped to fill the view.
     */
    public static void defaultWith(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }

    /**
     * Pictures with rounded corners.
     */
    public static void cornerWith(Context context, String url, ImageView imageView) {
        int radius = (int) (5 * context.getResources().getDisplayMetrics().density);
        Glide.with(context.getApplicationContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(radius))))
                .into(imageView);
    }

    /**
     * Backgrounds and covers, shown as they are (a RoundedImageView rounds them itself).
     */
    public static void bgWith(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url).into(imageView);
    }

    /**
     * Avatars, cut to a circle.
     */
    public static void headWith(Context context, String url, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
