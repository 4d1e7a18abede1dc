/*
 * Loads each banner image through Glide as a bitmap, stretches it to fill the ImageView, and
 * removes a 13dp strip from its top before display.
 */
package cn.beldeza.book.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.beldeza.book.utils.DensityUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, final ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Loading as a bitmap into a SimpleTarget gives the raw Bitmap, so it can be cropped
        // before the view shows it.
        Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {

                // Crop a 13dp strip off the top of the image
                Bitmap useBitmap = Bitmap.createBitmap(bitmap,0, DensityUtils.dpToPx(13.0F),bitmap.getWidth(),bitmap.getHeight()-DensityUtils.dpToPx(13.0F));
                // The crop keeps full width and starts 13dp down, so the source must be taller
                // than that strip; otherwise the height is zero or negative and createBitmap
                // throws.
                imageView.setImageBitmap(useBitmap);

            }
        });
    }
}
