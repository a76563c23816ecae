/*
 * Pages a list of drawable resource ids into ViewPager pages of up to 21 images, each page a
 * row_status layout with 21 image slots. checkCount computes the page count and the size of a
 * partial last page. instantiateItem fills only the slots that have an entry, sets each image, and
 * wires a click that reports the entry's index in the whole list and its resource id. Pages are
 * keyed by their view, and all of them are rebuilt whenever the data set is reported changed.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.DatabaseHandler;

import java.util.List;

public class StatusPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<Integer> statusList;
    private int viewCount;
    private int etcCount;
    private int lastCount;
    private int realCount;
    /**
     * Slots per page, matching imv_status_1 to imv_status_21 in the layout.
     */
    private int itemCount = 21;

    private DatabaseHandler db;
    public StatusPagerAdapter(Context context, List<Integer>list) {
        db = AppController.getDatabase();

        mContext = context;
        statusList = list;
        mInflater = (LayoutInflater)mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        checkCount();
    }

    /**
     * Example: 50 ids give viewCount = ceil(50/21) = 3 and etcCount = 8, so the pages hold 21, 21
     * and 8; 42 ids give 2 full pages and etcCount 0.
     */
    public void checkCount(){
        realCount = statusList.size();
        viewCount = (int)Math.ceil((double) realCount /(double) itemCount);
        etcCount = realCount%itemCount;
    }

    @Override
    public int getCount() {
        //이곳이 보여지는 페이지의 숫자입니다.
        return viewCount;
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        //참고 위 instanciateItem 부분을 참조하시면 됩니다.
        return v.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View v = mInflater.inflate(R.layout.row_status, container, false);

        ImageView imv;
        int count = itemCount;

        int first;
        // Index in statusList of this page's first slot; page 2 starts at 42.
        if(position!=0)
            first = position * itemCount;
        else
            first = 0;

        // A remainder of 0 means the last page is full, so count stays at 21.
        if(viewCount==(position+1)){
            if(etcCount!=0)
                count = etcCount;
        }


        // Slots past count are left as inflated, with no image set and no listener.
        for(int i=0; i<count; i++) {
            switch (i) {
                case 0:
                    imv = (ImageView)v.findViewById(R.id.imv_status_1);
                    break;
                case 1:
                    imv = (ImageView)v.findViewById(R.id.imv_status_2);
                    break;
                case 2:
                    imv = (ImageView)v.findViewById(R.id.imv_status_3);
                    break;
                case 3:
                    imv = (ImageView)v.findViewById(R.id.imv_status_4);
                    break;
                case 4:
                    imv = (ImageView)v.findViewById(R.id.imv_status_5);
                    break;
                case 5:
                    imv = (ImageView)v.findViewById(R.id.imv_status_6);
                    break;
                case 6:
                    imv = (ImageView)v.findViewById(R.id.imv_status_7);
                    break;
                case 7:
                    imv = (ImageView)v.findViewById(R.id.imv_status_8);
                    break;
                case 8:
                    imv = (ImageView)v.findViewById(R.id.imv_status_9);
                    break;
                case 9:
                    imv = (ImageView)v.findViewById(R.id.imv_status_10);
                    break;
                case 10:
                    imv = (ImageView)v.findViewById(R.id.imv_status_11);
                    break;
                case 11:
                    imv = (ImageView)v.findViewById(R.id.imv_status_12);
                    break;
                case 12:
                    imv = (ImageView)v.findViewById(R.id.imv_status_13);
                    break;
                case 13:
                    imv = (ImageView)v.findViewById(R.id.imv_status_14);
                    break;
                case 14:
                    imv = (ImageView)v.findViewById(R.id.imv_status_15);
                    break;
                case 15:
                    imv = (ImageView)v.findViewById(R.id.imv_status_16);
                    break;
                case 16:
                    imv = (ImageView)v.findViewById(R.id.imv_status_17);
                    break;
                case 17:
                    imv = (ImageView)v.findViewById(R.id.imv_status_18);
                    break;
                case 18:
                    imv = (ImageView)v.findViewById(R.id.imv_status_19);
                    break;
                case 19:
                    imv = (ImageView)v.findViewById(R.id.imv_status_20);
                    break;
                case 20:
                    imv = (ImageView)v.findViewById(R.id.imv_status_21);
                    break;
                default:
                    imv = null;
                    break;
            }
            // Index within the whole list, not the page; e.g. page 1, slot 3 gives 24.
            final int status_id = first+i;
            final int res_id = statusList.get(status_id);

            imv.setImageResource(res_id);

            // The tag holds the page's first index, which is the same for every slot on the page.
            imv.setTag(first);
            imv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The field is read at click time, so a listener set after the pages were
                    // built still gets the click.
                    if (listener != null)
                        listener.onClick(status_id, res_id);
                }
            });


        }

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
        // POSITION_NONE drops every existing page on notifyDataSetChanged, so each is re-created
        // from the current list and counts.
        return POSITION_NONE;

    }

    OnStatusClickListener listener;
    public void setOnStatusClickListener(OnStatusClickListener listener){
        this.listener = listener;
    }
    public interface OnStatusClickListener{
        /**
         * index is the position in the list given to the constructor; drawable_id is the value
         * stored there.
         */
        void onClick(int index, int drawable_id);
    }
}
