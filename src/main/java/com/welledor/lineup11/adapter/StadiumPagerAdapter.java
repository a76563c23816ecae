/*
 * Splits a stadium list into ViewPager pages of up to eight, each page a row_shirts layout with
 * eight circular image slots. checkCount derives the page count and the size of a partial last
 * page. instantiateItem uses these to wire only the slots that have a stadium, and each slot
 * reports its client stadium id to the listener on click. refresh swaps the list and recounts, and
 * getItemPosition forces every page to be rebuilt.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.welledor.lineup11.R;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.ui.CircleImageView;

import java.util.List;

public class StadiumPagerAdapter extends PagerAdapter{
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Stadium> stadiumList;

    int itemCount = 8;

    int inSampleSize = 8;
    int allCount;
    int pageCount;
    int etcCount;

    OnStadiumClickListener mClickListener;

    public StadiumPagerAdapter(Context context, List<Stadium>list) {
        mContext = context;
        stadiumList = list;
        mInflater = (LayoutInflater)mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        checkCount();
    }

    public int getStadiumGroupId(){
        // A non-null list must hold at least one stadium, since the first entry is read without a
        // size check.
        if(stadiumList!=null)   return stadiumList.get(0).getStadiumGroupId();
        else                    return 0;
    }

    /**
     * Example: 19 stadiums give pageCount = ceil(19/8) = 3 and etcCount = 3; 16 give 2 full pages
     * with etcCount 0; an empty list gives no pages.
     */
    public void checkCount(){
        allCount = stadiumList.size();
        pageCount = (int)Math.ceil((double)allCount/(double)itemCount);
        etcCount = allCount%itemCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = mInflater.inflate(R.layout.row_shirts, container, false);

        CircleImageView imv;
        int count = itemCount;

        int first;

        if(position!=0) first = position*itemCount;
        else            first = 0;

        // Only the last page is shortened, and only when the total is not a multiple of eight.
        if(pageCount==(position+1)){
            if(etcCount!=0)
                count = etcCount;
        }

        // Slots at or past count keep their inflated state with no click listener.
        for(int i=0; i<count; i++) {
            Log.d("stadiumPager","" +i);
            switch (i) {
                case 0:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_1);
                    break;
                case 1:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_2);
                    break;
                case 2:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_3);
                    break;
                case 3:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_4);
                    break;
                case 4:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_5);
                    break;
                case 5:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_6);
                    break;
                case 6:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_7);
                    break;
                case 7:
                    imv = (CircleImageView)v.findViewById(R.id.row_shirts_8);
                    break;
                default:
                    imv = null;
                    break;
            }

            // This is a global index; e.g. page 2, slot 3 reads stadium 19.
            Stadium stadium = stadiumList.get(first+i);

            final int client_stadium_id = stadium.getClientStadiumId();

            imv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickListener != null)
                        mClickListener.onClick(client_stadium_id);

                }
            });

        }
        // The view itself is the page key that isViewFromObject matches against.
        container.addView(v, 0);


        return v;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public int getItemPosition(Object object){
        // POSITION_NONE makes ViewPager destroy and re-create all pages on notifyDataSetChanged,
        // so refresh shows the new list instead of cached pages.
        return POSITION_NONE;

    }

    public void refresh(List<Stadium>list){
        stadiumList = list;
        // Counts must be updated before notifyDataSetChanged, which reads getCount.
        checkCount();
        notifyDataSetChanged();
    }


    public void setOnStadiumClickListener(OnStadiumClickListener listener){
        mClickListener = listener;
    }

    public interface OnStadiumClickListener{
        void onClick(int client_stadium_id);
    }
}
