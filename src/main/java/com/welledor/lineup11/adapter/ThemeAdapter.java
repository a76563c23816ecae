/*
 * Shows an in-memory list of bitmaps in a ViewPager, one image page per position; each page is
 * added to the container when created and removed in destroyItem. The page count is cached from
 * the list size, both in the constructor and in refresh. A list changed elsewhere without a call
 * to refresh is therefore not reflected in getCount.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.welledor.lineup11.R;
import com.welledor.lineup11.utils.Resize;

import java.util.List;

public class ThemeAdapter extends PagerAdapter {
    List<Bitmap> themeList;
    private Context mContext;
    private LayoutInflater mInflater;
    private Resize re;
    /**
     * Must match the size of themeList, since instantiateItem indexes that list by position.
     */
    int item_count = 0;

    public ThemeAdapter(Context context, List<Bitmap> _themeList) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        re = new Resize();
        themeList = _themeList;
        item_count = themeList.size();
    }

    // Update adapter with up to date theme list
    public void refresh(List<Bitmap> _themeList){
        themeList = _themeList;
        item_count = themeList.size();
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v;

        v = mInflater.inflate(R.layout.row_theme, container, false);

        ImageView imv = (ImageView)v.findViewById(R.id.imv_theme);
        imv.setImageBitmap(themeList.get(position));

        container.addView(v, 0);

        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself serves as the key object returned by instantiateItem.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getCount() {
        return item_count;
    }

    @Override
    public int getItemPosition (Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged in refresh destroy and
        // rebuild all pages, so they show the new bitmaps.
        return POSITION_NONE;
    }
}
