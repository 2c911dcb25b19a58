// Stand-in for the youth Banner library's image loader base, written from the app's calls: the app
// extends it (GlideImageLoader) and the Banner calls it for each slide.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
