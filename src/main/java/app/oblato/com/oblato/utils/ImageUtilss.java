/*
 * Loads an image from a URL into an ImageView with Glide, with Glide's transition animation
 * disabled.
 */
package app.oblato.com.oblato.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 网络图片加载
 */
public class ImageUtilss {

    public static class ImageLoader {

        public static void displayImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).dontAnimate().into(imageView);
        }
    }
}
