/*
 * Pages a list of shirts eight at a time for a ViewPager and highlights the shirt whose client
 * shirts id matches the chosen one. checkCount works out the page count and the size of the last
 * page from the list size. The constructor and refresh call it, and getCount returns its page
 * count. instantiateItem fills a page's image slots through Glide, loading either a file on disk
 * or a drawable resource named by the stored path, and wires click handlers that report the shirt
 * to the registered listener. The chosen id and the last highlighted view are shared by all pages,
 * so a click on one page clears a highlight on another.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.utils.Resize;

import java.io.File;
import java.util.List;

public class ShirtsInPlayerPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Shirts> shirtsList;
    private OnShirtsClickListener mClickListener;

    /**
     * Starts at -1 and goes up by one each time instantiateItem fills a page's first slot, so it
     * counts pages built rather than the page on screen.
     */
    private int current_page = -1;
    /**
     * Slots per page; the switch in instantiateItem maps only indices 0 to 7 onto the eight
     * row_shirts_N views.
     */
    private int itemCount = 8;
    private int etcCount;
    private int realCount;
    private int lastCount;
    private int viewCount;
    /**
     * Id of the highlighted shirt; a click updates it so that pages built later highlight the new
     * choice.
     */
    private int current_client_shirts_id;

    /**
     * View holding the highlight, so its background can be cleared when another shirt is clicked.
     */
    ImageView imvBeforeView;

    private DatabaseHandler db = AppController.getDatabase();

    CurrentShirtsPageListener current_listener;
    Resize resizer;

    public ShirtsInPlayerPagerAdapter(Context mContext, List<Shirts> shirtsList, int current_client_shirts_id) {
        this.mContext = mContext;
        this.shirtsList = shirtsList;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.current_client_shirts_id = current_client_shirts_id;

        this.resizer = new Resize();

        checkCount();
    }

    /**
     * Example: 19 shirts give viewCount ceil(19/8) = 3 and etcCount 3, so the pages hold 8, 8 and
     * 3. With 16 shirts, etcCount is 0, which means the last page is full. An empty list gives 0
     * pages.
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
        // The object here is the page view itself, because instantiateItem returns the inflated
        // view as its key.
        container.removeView((View) object);
    }

    // 뷰 생성
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // Not attached on inflate, because the page is added to the container explicitly with
        // addView below.
        View view = mInflater.inflate(R.layout.row_shirts_in_player, container,false);

        // Index of the page's first shirt, for example 16 on page index 2.
        int start = 0;
        if (position != 0) {
            start = position * itemCount;
        }

        int iCount = itemCount;

        // 마지막 페이지 일때 카운트 조절
        if (viewCount == (position + 1) && etcCount != 0) {
            // Only the last page shrinks, and only when the size leaves a remainder: with 19
            // shirts page index 2 fills 3 slots, and slots 4 to 8 get no image or listener.
            iCount = etcCount;
        }



        for (int i = 0; i < iCount; i++) {

            ImageView imv;

            switch (i) {
                case 0:
                    current_page++;
                    imv = (ImageView) view.findViewById(R.id.row_shirts_1);
                    break;

                case 1:
                    imv = (ImageView) view.findViewById(R.id.row_shirts_2);
                    break;

                case 2:
                    imv = (ImageView) view.findViewById(R.id.row_shirts_3);
                    break;

                case 3:
                    imv = (ImageView) view.findViewById(R.id.row_shirts_4);
                    break;

                case 4:
                    imv = (ImageView) view.findViewById(R.id.row_shirts_5);
                    break;

                case 5:
                    imv = (ImageView) view.findViewById(R.id.row_shirts_6);
                    break;

                case 6:
                    imv = (ImageView) view.findViewById(R.id.row_shirts_7);
                    break;

                case 7:
                    imv = (ImageView) view.findViewById(R.id.row_shirts_8);
                    break;

                default:
                    imv = null;
            }

            // start + i stays below the list size because iCount is capped on the last page.
            Shirts shirts = shirtsList.get(start + i);

            int clientShirtsId = shirts.getClientShirtsId();
            int shirtsGroupId = shirts.getShirtsGroupId();
            String fieldPath = shirts.getFieldPath();

            // fieldPath has two roles: a file path when such a file exists, otherwise a drawable
            // resource name.
            File shirtsFile = new File(fieldPath);
            if(shirtsFile.exists()){

                // Images of group 0 are cropped to a circle, and other groups are drawn as they
                // are.
                if (shirtsGroupId == 0) {
                    Glide.with(mContext).load(shirtsFile).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(imv);
                } else {
                    Glide.with(mContext).load(shirtsFile).diskCacheStrategy(DiskCacheStrategy.ALL).into(imv);
                }
            }else {
                // getIdentifier returns 0 when no drawable with this name exists.
                int resID = mContext.getResources().getIdentifier(fieldPath, "drawable", mContext.getPackageName());
                Glide.with(mContext).load(resID).into(imv);

            }

            // If several rows match, imvBeforeView ends up on the last one bound.
            if(clientShirtsId ==current_client_shirts_id){
                imv.setBackgroundResource(R.color.selector_basic);
                imvBeforeView = imv;
            }

            final int slot = i;

            imv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (mClickListener != null) {

                        // The first slot of page 0 in group 0 is a special entry: it reports
                        // onClick(0, 0, null) and leaves the selection and highlight unchanged.
                        if (slot == 0 && shirtsGroupId == 0 && position == 0) {
                            //플레이어 이미지 항목 클릭리스너 설정

                            mClickListener.onClick(0,0,null);

                        } else {

                            // The highlight moves from imvBeforeView to the clicked view, and the
                            // stored id changes so that rebuilt pages agree.
                            current_client_shirts_id = clientShirtsId;
                            mClickListener.onClick(clientShirtsId,shirtsGroupId,fieldPath);

                            v.setBackgroundResource(R.color.selector_basic);
                            if (imvBeforeView != null) {
                                imvBeforeView.setBackgroundResource(0);
                            }

                            imvBeforeView = (ImageView) v;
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
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page from
     * the new list. current_client_shirts_id carries over between lists.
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
         * Receives the clicked shirt's ids and its field path, or 0, 0 and null for the special
         * first slot.
         */
        void onClick(int client_shirts_id,int shirts_group_id,String shirts_path);
    }


    // 리스너 객체를 전달하는 메서드
    public void setOnShirtsClickListener(OnShirtsClickListener listener) {
        this.mClickListener = listener;
    }
}
