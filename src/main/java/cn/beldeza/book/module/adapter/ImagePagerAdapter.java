/*
 * Backs a carousel ViewPager whose pages are drawable resource ids. instantiateItem builds a
 * full-size, centered ImageView for the id at that position, adds it to the pager and returns the
 * view itself as the page key. Because of that, isViewFromObject is an identity check and
 * destroyItem removes that same view.
 */
package cn.beldeza.book.module.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.beldeza.book.App;

/**
 * 轮播组件的适配器
 */
public class ImagePagerAdapter extends PagerAdapter {
    int[] images;

    public ImagePagerAdapter(int[] mImageUrls) {
        this.images = mImageUrls;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView mImageView = new ImageView(container.getContext());
        mImageView.setScaleType(ImageView.ScaleType.CENTER);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewPager) container).addView(mImageView);
        // The drawable is resolved through the application context's resources rather than the
        // container's, and a debug log line records each position and id as its page is created.
        mImageView.setImageDrawable(App.getContext().getResources().getDrawable(images[position]));
        Log.d("mImageUrls", position + "_______________" + images[position]);
        return mImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
