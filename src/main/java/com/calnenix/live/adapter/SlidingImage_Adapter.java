/*
 * Shows banner images from a JSON array as ViewPager pages, one page per element, each loading its
 * banner_image URL with Picasso. Pages are inflated in instantiateItem, detached in destroyItem
 * and keyed by their own view. The scale type is switched only when a load finishes. Nothing is
 * saved across pager state changes.
 */
package com.calnenix.live.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.live.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

public class SlidingImage_Adapter extends PagerAdapter {


    /**
     * The inflater is created once so that each page build reuses it; the array is held as given.
     */
    public SlidingImage_Adapter(Context context, JSONArray IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count equals the array length, so an empty array gives an empty carousel.
        return IMAGES.length();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);
        final ImageView imageView = imageLayout.findViewById(R.id.iv);
        TextView tvTitle = imageLayout.findViewById(R.id.tvTitle);

        // Each element must be a JSON object, since optJSONObject gives null otherwise and the
        // next line reads from it.
        final JSONObject jsonObject = IMAGES.optJSONObject(position);

        // An empty or missing banner_image skips loading, so the image view keeps the layout's own
        // look.
        if (jsonObject.optString("banner_image") != null && !TextUtils.isEmpty(jsonObject.optString("banner_image"))) {
            Picasso.with(context)
                    .load(jsonObject.optString("banner_image"))
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        @Override
                        public void onError() {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                    });
        }
        // The page is inserted at child index 0 of the pager.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState above ignores what it receives.
        return null;
    }

    private Context context;
    private JSONArray IMAGES;
    private LayoutInflater inflater;

}
