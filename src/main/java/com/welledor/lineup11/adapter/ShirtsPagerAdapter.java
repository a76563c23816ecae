/*
 * Pages a list of shirts eight per page for a ViewPager. Each page has eight slots of
 * CircleImageView. Circle mode is switched on when the first shirt's group id is 0. A click on a
 * slot reports the shirt's client id to the registered listener. No image is loaded and no
 * selection is kept in this code. checkCount turns the list size into the page count and the size
 * of the last page. It runs in the constructor and in refresh. Because getItemPosition returns
 * POSITION_NONE, each notify rebuilds every page.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.ui.CircleImageView;

import java.util.List;

public class ShirtsPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Shirts> shirtsList;
    private OnShirtsClickListener mClickListener;
    CurrentShirtsPageListener current_listener;

    /**
     * Slots per page; the switch maps only indices 0 to 7 onto the eight row_shirts_N views.
     */
    private int itemCount = 8;
    private int etcCount;
    private int realCount;
    private int lastCount;
    private int viewCount;

    private DatabaseHandler db = AppController.getDatabase();


    public ShirtsPagerAdapter(Context mContext, List<Shirts> shirtsList) {
        this.mContext = mContext;
        this.shirtsList = shirtsList;

        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        checkCount();
    }


    /**
     * Example: 9 shirts give 2 pages and etcCount 1, while 8 shirts give 1 page and etcCount 0,
     * which means the last page is full.
     */
    public void checkCount() {
        this.realCount = shirtsList.size();
        // 전체 게시물 페이지 수
        this.viewCount = (int) Math.ceil((double) realCount
                / (double) itemCount);
        // 전체 게시물 나누기 한 페이지 보여지는수 나머지 (마지막 페이지 카운트)
        this.etcCount = realCount % itemCount;
    }

    // 뷰 제거
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    /**
     * Returns the first shirt's group id, or 0 for a null or empty list, so an empty list reads
     * the same as group 0.
     */
    public int getLeagueDetailId() {
        int shirtsgroup_id = 0;

        if (shirtsList != null && !shirtsList.isEmpty()) {
            shirtsgroup_id = shirtsList.get(0).getShirtsGroupId();
        }

        return shirtsgroup_id;
    }

    // 뷰 생성
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Not attached on inflate, because the page is added with addView below.
        View view = mInflater.inflate(R.layout.row_shirts, container,
                false);

        // Index of the page's first shirt, for example 8 on page index 1.
        int start = 0;
        if (position != 0) {
            start = position * itemCount;
        }

        int iCount = itemCount;
        // 마지막 페이지 일때 카운트 조절
        if (viewCount == (position + 1) && etcCount != 0) {
            // Only a last page with a remainder shrinks, and the unused slots get no listener.
            iCount = etcCount;
        }

        CircleImageView imv;
        // The group id of the first shirt applies to every slot on every page. The pager builds
        // pages only for positions below getCount, so the list is non-empty here.
        final int shirtsGroupId = shirtsList.get(0).getShirtsGroupId();

        for (int i = 0; i < iCount; i++) {

            switch (i) {
                case 0:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_1);
                    break;

                case 1:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_2);
                    break;

                case 2:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_3);
                    break;

                case 3:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_4);
                    break;

                case 4:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_5);
                    break;

                case 5:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_6);
                    break;

                case 6:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_7);
                    break;

                case 7:
                    imv = (CircleImageView) view
                            .findViewById(R.id.row_shirts_8);
                    break;

                default:
                    imv = null;
            }


            // Read before the listener is made, so the handler keeps this slot's id.
            final int client_shirts_id = shirtsList.get(start + i).getClientShirtsId();

            // The circle flag is set on every bind, because the same slot views serve groups of
            // either kind.
            if(shirtsGroupId == 0){
                imv.setIsCircle(true);
            }else{
                imv.setIsCircle(false);
            }

            final int slot = i;

            imv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mClickListener != null) {

                        // The first slot of page 0 in group 0 is a special entry that reports id 0
                        // instead of a shirt id.
                        if (slot == 0 && shirtsGroupId == 0 && position == 0) {
                            //플레이어 이미지 항목 클릭리스너 설정

                            mClickListener.onClick(0);

                        } else {

                            mClickListener.onClick(client_shirts_id);
                        }
                    }
                }
            });

        }
        container.addView(view, 0);

        return view;
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * Replaces the list and recounts before notifying, so getCount and the page math agree with
     * the new data.
     */
    public void refresh(List<Shirts> list) {


        this.shirtsList = list;
        checkCount();

        super.notifyDataSetChanged();


    }


    @Override
    public int getCount() {
        return viewCount;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setCurrentShirtsPage(CurrentShirtsPageListener listener) {
        this.current_listener = listener;
    }

    public interface CurrentShirtsPageListener {
        void onCurrent(int current_page);
    }

    // 클릭 이벤트를 위한 인터페이스 정의
    public interface OnShirtsClickListener {
        /**
         * Receives a client shirts id, or 0 for the special first slot.
         */
        void onClick(int client_shirts_id);
    }


    // 리스너 객체를 전달하는 메서드
    public void setOnShirtsClickListener(OnShirtsClickListener listener) {
        this.mClickListener = listener;
    }
}
