// Stands in for youth Banner's ImageLoader (com.youth.banner, not served): what the app extends to load
// each banner image into its view.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Loads the image named by path (as given to the banner) into the view. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; by default an image view filling the page. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
