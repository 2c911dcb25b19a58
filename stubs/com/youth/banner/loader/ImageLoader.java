// Stand-in for the youth Banner library's image loader base, written from the app's calls: the app
// extends it (GlideImageLoader) and the Banner calls it for each slide.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
