/*
 * Builds a content panel that stacks four inflated child views (a main screen with a dismissible
 * new-item banner, a stadium picker, a shirts picker and a share screen) and shows only one at a
 * time according to a navigation type. Stadium and shirts data are read from the app database into
 * lists that back grid adapters; a reload happens only when the requested group changes or the
 * list is empty. Every tap on a grid item, pager page, share button or the banner is turned into a
 * (type, id) pair and forwarded to the single ContentClickListener. init must finish before any
 * other method runs, because it creates all views, lists and adapters that the rest of the class
 * dereferences.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.adapter.RecyclerViewImageAdapter;
import com.welledor.lineup11.adapter.ShirtsPagerAdapter;
import com.welledor.lineup11.adapter.StadiumPagerAdapter;
import com.welledor.lineup11.model.ContentData;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.ui.infiniteviewpager.InfiniteViewPager;

import java.util.ArrayList;
import java.util.List;

public class ContentView extends FrameLayout {

    private DatabaseHandler db;

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Event type codes passed as the first argument of ContentClickListener.onClick; they are
     * separate from the NavView codes that displayView switches on.
     */
    public static final int TYPE_MAIN_STORE = 8;
    public static final int TYPE_STADIUM = 1;
    public static final int TYPE_SHIRTS = 2;
    public static final int TYPE_SHARE = 3;
    public static final int TYPE_NEW = 4;
    public static final int TYPE_CONTACT = 5;
    public static final int TYPE_ADVIEW = 6;
    public static final int TYPE_HOW_TO_USE = 7;
    public static final int TYPE_ABOUT = 9;

    RelativeLayout relNewItem;
    ImageView imvClose;
    //Main
    View viewMain;

    //Stadium
    View viewStadium;
    LinearLayout paging_stadium;
    StadiumPagerAdapter adapterStadium;
    List<Stadium> stadiumList;
    List<ContentData> stadiumDataList;
    InfiniteViewPager pagerStadium;
    RecyclerViewImageAdapter stadiumAdapter;
    RecyclerView stadiumRecyclerView;

    //Shirts
    View viewShirts;
    LinearLayout linPaging;
    ShirtsPagerAdapter adapterShirts;
    List<Shirts> shirtsList;
    List<ContentData> shirtsDataList;
    InfiniteViewPager pagerShirts;
    RecyclerViewImageAdapter shirtsAdapter;
    RecyclerView shirtsRecyclerView;

    //Share
    public static final int TYPE_SHARE_SAVE = 31;
    public static final int TYPE_SHARE_FB = 32;
    public static final int TYPE_SHARE_TW = 33;
    public static final int TYPE_SHARE_INSTA = 34;
    public static final int TYPE_SHARE_1 = 35;
    public static final int TYPE_SHARE_2 = 36;
    public static final int TYPE_SHARE_EMAIL = 37;
    public static final int TYPE_SHARE_APPS = 38;
    View viewShare;
    TextView txvSave;
    TextView txvShare;

    /**
     * Each dotPosition holds the index of the currently highlighted page dot and each dotCnt holds
     * the page count used to build the dots; only the Deprecated list methods and the page-mark
     * builders read or write them.
     */
    int dotPosition_stadium = 0, dotCnt_stadium = 0, dotPosition_shirts = 0, dotCnt_shirts = 0;

    /**
     * The id is the clicked list position for TYPE_STADIUM and TYPE_SHIRTS, a TYPE_SHARE_* code
     * for TYPE_SHARE, and 0 for TYPE_NEW.
     */
    public interface ContentClickListener {
        void onClick(int type, int id);
    }

    public ContentView(Context context) {
        super(context);
        init(context);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    /**
     * Field initializers such as currentStadiumGroupId and default_nav_bottom_color run before
     * this body because it is called after super(), so setting() at the end already sees -1 and
     * the default color.
     */
    public void init(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        db = AppController.getDatabase();

        viewMain = mInflater.inflate(R.layout.view_content_default, null);
        relNewItem = viewMain.findViewById(R.id.rel_new_item);
        imvClose = viewMain.findViewById(R.id.imv_close);

        //Stadium 관련 뷰 세팅
        viewStadium = mInflater.inflate(R.layout.view_content_stadium, null);
        paging_stadium = viewStadium.findViewById(R.id.paging_stadium);
        stadiumList = new ArrayList<>();
        stadiumDataList = new ArrayList<>();

        pagerStadium = viewStadium.findViewById(R.id.viewPager_stadium);
        adapterStadium = new StadiumPagerAdapter(mContext, stadiumList);
        pagerStadium.setAdapter(adapterStadium);

        stadiumRecyclerView = viewStadium.findViewById(R.id.stadiumRecyclerView);
        stadiumRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        stadiumAdapter = new RecyclerViewImageAdapter(stadiumDataList);
        // The grid position is passed straight through as the id, so the listener must index the
        // same stadiumDataList order that the adapter shows.
        stadiumAdapter.setOnItemClickListener(new RecyclerViewImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mListener.onClick(TYPE_STADIUM, position);
            }
        });
        stadiumRecyclerView.setAdapter(stadiumAdapter);

        //Shirts 관련 뷰 세팅
        viewShirts = mInflater.inflate(R.layout.view_content_shirts, null);
        linPaging = viewShirts.findViewById(R.id.paging_shirts);
        shirtsList = new ArrayList<>();
        shirtsDataList = new ArrayList<>();

        pagerShirts = viewShirts.findViewById(R.id.viewPager_shirts);
        adapterShirts = new ShirtsPagerAdapter(mContext, shirtsList);
        pagerShirts.setAdapter(adapterShirts);

        shirtsRecyclerView = viewShirts.findViewById(R.id.shirtsRecyclerView);
        shirtsRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        shirtsAdapter = new RecyclerViewImageAdapter(shirtsDataList);
        shirtsAdapter.setOnItemClickListener(new RecyclerViewImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mListener.onClick(TYPE_SHIRTS, position);
            }
        });

        shirtsRecyclerView.setAdapter(shirtsAdapter);


        //Share 관련 뷰 세팅
        viewShare = mInflater.inflate(R.layout.view_content_share, null);
        txvSave = viewShare.findViewById(R.id.txv_save);
        txvShare = viewShare.findViewById(R.id.txv_share);

        // All four screens are added up front and toggled by visibility afterwards, so switching
        // screens never re-inflates or loses adapter state.
        addView(viewMain);
        addView(viewStadium);
        addView(viewShirts);
        addView(viewShare);

        viewMain.setVisibility(VISIBLE);
        viewStadium.setVisibility(GONE);
        viewShirts.setVisibility(GONE);
        viewShare.setVisibility(GONE);

        // The empty listener still makes viewMain clickable, so touches on it are consumed there
        // instead of falling through to whatever lies beneath this layout.
        viewMain.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        adapterShirts.setOnShirtsClickListener(new ShirtsPagerAdapter.OnShirtsClickListener() {
            @Override
            public void onClick(int position) {
                mListener.onClick(TYPE_SHIRTS, position);
            }
        });
        adapterStadium.setOnStadiumClickListener(new StadiumPagerAdapter.OnStadiumClickListener() {
            @Override
            public void onClick(int position) {
                mListener.onClick(TYPE_STADIUM, position);
            }
        });

        txvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(TYPE_SHARE, TYPE_SHARE_SAVE);
            }
        });

        txvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onClick(TYPE_SHARE, TYPE_SHARE_APPS);
            }
        });

        // Tapping the banner reports TYPE_NEW first and then slides the banner away; the close
        // icon only hides it without reporting.
        relNewItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(TYPE_NEW, 0);
                setNewItemVisible(false);
            }
        });

        imvClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNewItemVisible(false);
            }
        });

        setBackgroundResource(R.color.white);
        setting();
    }

    /**
     * Passing -1 to both loaders loads the default lists; since both lists are empty at
     * construction time, the first call always queries the database.
     */
    public void setting() {
        setShirtsList(-1, false);
        setStadiumList(-1);
        setColor();
    }

    /**
     * Color lookup chains current team id, then that team's stadium id, then the stadium matched
     * by that client id. If no stadium is found, or its color string fails Color.parseColor, the
     * #eeeeee default is applied instead.
     */
    public void setColor() {
        int teamId = db.getCurrentTeamId();
        int clientId = db.getTeam(teamId).getStadiumId();
        Stadium curStadium = db.getStadiumByClientStadiumId(clientId);
        int color = default_nav_bottom_color;
        if (curStadium != null) {
            try {
                color = Color.parseColor(curStadium.getNavBottomColor());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewMain.setBackgroundColor(color);
    }


    /**
     * All four screens are hidden first, so exactly one is visible afterwards for a matching
     * NavView type; any other type leaves every screen hidden.
     */
    public void displayView(int type) {
        viewMain.setVisibility(GONE);
        viewStadium.setVisibility(GONE);
        viewShirts.setVisibility(GONE);
        viewShare.setVisibility(GONE);

        if (type == NavView.TYPE_CLOSE) {
            viewMain.setVisibility(VISIBLE);
        } else if (type == NavView.TYPE_STADIUM) {
            viewStadium.setVisibility(VISIBLE);
        } else if (type == NavView.TYPE_SHIRTS) {
            viewShirts.setVisibility(VISIBLE);
        } else if (type == NavView.TYPE_SHARE) {
            viewShare.setVisibility(VISIBLE);
        }
    }

    //stadium list
    int currentStadiumGroupId = -1;

    /**
     * Reloads only when the list is empty or the group differs from the last one requested.
     * Example: current 3, list holds items, call with 3 → nothing happens; call with 5 → list is
     * refilled from the database. If the database returns nothing, the empty list causes a fresh
     * query on every later call.
     */
    public void setStadiumList(int stadiumGroupId) {
        if (stadiumDataList.size() < 1 || stadiumGroupId != currentStadiumGroupId) {
            stadiumDataList.clear();
            stadiumDataList.addAll(db.getStadiumDataList(stadiumGroupId));
            updateStadiumData(stadiumDataList);
        }
        currentStadiumGroupId = stadiumGroupId;
    }

    /**
     * The adapter receives the same list instance that this class keeps, so later changes to
     * stadiumDataList are seen through the adapter after the next updateData.
     */
    public void updateStadiumData(List<ContentData> list) {
        //set data to adapter
        stadiumAdapter.updateData(list);
    }

    /**
     * Pager-based variant keyed on the group id of the first loaded stadium rather than a stored
     * field. It refills the list, rebuilds the dots, resets the pager to page 0 and replaces any
     * earlier page listener so only one updates the dots.
     */
    public void DeprecatedSetStadiumList(int stadiumGroupId) {
        if (stadiumList.size() < 1 || stadiumGroupId != stadiumList.get(0).getStadiumGroupId()) {
            stadiumList.clear();
            stadiumList.addAll(db.getStadiumList(stadiumGroupId));
            adapterStadium.refresh(stadiumList);
            adapterStadium.notifyDataSetChanged();
            dotCnt_stadium = adapterStadium.getCount();
            pagerStadium.setCurrentItem(0);
            dotPosition_stadium = 0;
            initPageMarkStadium();
            pagerStadium.clearOnPageChangeListeners();
            pagerStadium.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The infinite pager reports positions beyond the item count, so the modulo
                    // maps them back to a dot index. Example: 4 stadiums, position 9 → dot 1.
                    int newPosition = position % adapterStadium.getCount();
                    // The null check skips the dot swap when no dot exists at that index, yet the
                    // stored position still advances.
                    if (paging_stadium.getChildAt(newPosition) != null) {
                        paging_stadium.getChildAt(dotPosition_stadium).setBackgroundResource(R.drawable.img_slidedot_n);
                        paging_stadium.getChildAt(newPosition).setBackgroundResource(R.drawable.img_slidedot_f);
                    }
                    dotPosition_stadium = newPosition;
                }

            });
        }

    }

    //shirts list
    int currentLeagueDetailId = -1;

    /**
     * Same reload rule as setStadiumList, plus focusFirst forces a refill even when the id is
     * unchanged and the list is filled.
     */
    public void setShirtsList(int leagueDetailId, boolean focusFirst) {
        if (shirtsDataList.size() < 1 || focusFirst || leagueDetailId != currentLeagueDetailId) {
            shirtsDataList.clear();
            shirtsDataList.addAll(db.getShirtsDataList(leagueDetailId));
            updateShirtsData(shirtsDataList);
        }
        currentLeagueDetailId = leagueDetailId;
    }

    public void updateShirtsData(List<ContentData> list) {
        //set data to adapter
        shirtsAdapter.updateData(list);
    }

    /**
     * Pager-based shirts loader; the first flag forces a reload and, at the end, moves the pager
     * forward by one full cycle.
     */
    public void DeprecatedSetShirtsList(int shirtsGroupId, boolean first) {
        if (shirtsList.size() < 1 || shirtsGroupId != shirtsList.get(0).getShirtsGroupId() || first) {
            shirtsList.clear();
            shirtsList.addAll(db.getShirtsList(shirtsGroupId));
            adapterShirts.refresh(shirtsList);
            adapterShirts.notifyDataSetChanged();
            dotCnt_shirts = adapterShirts.getCount();

            pagerShirts.setCurrentItem(0);
            dotPosition_shirts = 0;
            initPageMarkShirts();
            pagerShirts.clearOnPageChangeListeners();
            pagerShirts.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Same modulo mapping as the stadium pager, from an unbounded page position to
                    // one of dotCnt_shirts dots.
                    int newPosition = position % adapterShirts.getCount();
                    if (linPaging.getChildAt(newPosition) != null) {
                        linPaging.getChildAt(dotPosition_shirts).setBackgroundResource(R.drawable.img_slidedot_n);
                        linPaging.getChildAt(newPosition).setBackgroundResource(R.drawable.img_slidedot_f);
                    }
                    dotPosition_shirts = newPosition;
                }

            });
            // Jumping to page dotCnt_shirts lands on an item whose index modulo the count is 0, so
            // the first shirt is shown one cycle into the infinite pager. Example: 5 shirts → page
            // 5 → dot 0.
            if (first) {
                pagerShirts.setCurrentItem(dotCnt_shirts);
            }
        }
    }


    /**
     * Rebuilds one dot per stadium page with the first highlighted. With fewer than two pages the
     * strip is GONE and takes no layout space.
     */
    public void initPageMarkStadium() {
        if (paging_stadium.getChildCount() != 0) {
            paging_stadium.removeAllViews();
        }

        paging_stadium.setVisibility(dotCnt_stadium < 2 ? GONE : VISIBLE);
        for (int i = 0; i < dotCnt_stadium; i++) {
            ImageView view = new ImageView(mContext);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            if (i == 0) {
                view.setBackgroundResource(R.drawable.img_slidedot_f);
            } else {
                view.setBackgroundResource(R.drawable.img_slidedot_n);
            }
            paging_stadium.addView(view);
        }

        dotPosition_stadium = 0;
    }

    /**
     * Same dot rebuild for shirts, but a strip with fewer than two pages is INVISIBLE, so it keeps
     * its space and the layout below does not shift.
     */
    public void initPageMarkShirts() {
        if (linPaging.getChildCount() != 0) {
            linPaging.removeAllViews();
        }

        linPaging.setVisibility(dotCnt_shirts < 2 ? INVISIBLE : VISIBLE);

        for (int i = 0; i < dotCnt_shirts; i++) {
            ImageView view = new ImageView(mContext);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            if (i == 0) {
                view.setBackgroundResource(R.drawable.img_slidedot_f);
            } else {
                view.setBackgroundResource(R.drawable.img_slidedot_n);
            }
            linPaging.addView(view);
        }

        dotPosition_shirts = 0;
    }


    /**
     * Slides the banner vertically by its own height: from -height to 0 when shown, 0 to -height
     * when hidden. Visibility changes right after the animation starts, and setFillAfter keeps the
     * final offset. Before the first layout pass getHeight() returns 0, so the slide has no
     * distance.
     */
    public void setNewItemVisible(boolean visible) {
        if (visible) {
            //show
            TranslateAnimation animate = new TranslateAnimation(0, 0, relNewItem.getHeight() * -1, 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            relNewItem.startAnimation(animate);
            relNewItem.setVisibility(VISIBLE);
            relNewItem.setClickable(true);
        } else {
            //hide
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, relNewItem.getHeight() * -1);
            animate.setDuration(500);
            animate.setFillAfter(true);
            relNewItem.startAnimation(animate);
            relNewItem.setVisibility(GONE);
            relNewItem.setClickable(false);
        }
    }


    /**
     * Single receiver for every content event; each click handler created in init calls it
     * directly, so it must be set before the user can tap anything.
     */
    ContentClickListener mListener;

    public void setContentClickListener(ContentClickListener listener) {
        mListener = listener;
    }


    /**
     * Fallback for setColor, used when the current stadium is missing or its color string cannot
     * be parsed.
     */
    int default_nav_bottom_color = Color.parseColor("#eeeeee");
}
