/*
 * Builds a navigation bar that flips between a main icon row and one slide-down panel for stadium
 * groups, shirt groups or sharing, using ViewFlipper child slots 0 and 1. Construction inflates
 * all four layouts, wires the views and adapters in setting, tints the main row from the current
 * team's stadium in setColor, then attaches click handlers. Every handler calls its listener
 * without a null check, so both listeners must be registered before the first tap. navOpen swaps
 * the chosen panel into slot 1 and flips forward, navClose flips back, and is_open records which
 * slot is showing so backPressed can act on it. onResume reloads both group lists in place and
 * restores the last tapped selection.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.adapter.ShirtsNavAdapter;
import com.welledor.lineup11.adapter.StadiumNavAdapter;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.StadiumGroup;

import java.util.List;

public class NavView extends ViewFlipper {
    DatabaseHandler db;

    /**
     * The four panels are inflated without a parent. Only linMain and linShirts are attached in
     * setting; navOpen later replaces slot 1 with whichever panel is requested.
     */
    private FrameLayout frmShare;
    private LinearLayout linMain;
    private LinearLayout linStadium;
    private LinearLayout linShirts;
    ImageView imvTeam;
    ImageView imvStadium;
    ImageView imvStoreStadium;
    ImageView imvShirts;
    ImageView imvSetting;
    ImageView imvSquad;
    ImageView imvCloseShirts;
    ImageView imvCloseShare;
    ImageView imvCloseStadium;
    ImageView imvStoreShirts;
    TextView txvShare;
    TextView txvShareTitle;
    HorizontalListView listViewShirts;
    HorizontalListView listViewStadium;
    StadiumNavAdapter adapterStadium;
    ShirtsNavAdapter adapterShirts;

    /**
     * nav_listener receives the TYPE_ codes below for bar actions. shirts_listener receives only
     * TYPE_SHIRTS_SELECT or TYPE_STADIUM_SELECT, together with the id of the tapped group.
     */
    NavClickListener nav_listener;
    NavShirtsClickListener shirts_listener;

    /**
     * Event codes passed to the listeners. TYPE_CLOSE is sent by navClose, and the two _SELECT
     * codes are sent by the adapter callbacks in setClick.
     */
    public static final int TYPE_TEAM = 2;
    public static final int TYPE_CLOSE = 1;
    public static final int TYPE_STADIUM = 3;
    public static final int TYPE_SHIRTS = 4;
    public static final int TYPE_SETTING = 5;
    public static final int TYPE_SHARE = 6;
    public static final int TYPE_STORE_SHIRTS = 7;
    public static final int TYPE_STORE_STADIUM = 8;
    public static final int TYPE_SQUAD = 9;
    public static final int TYPE_STADIUM_SELECT = 33;
    public static final int TYPE_SHIRTS_SELECT = 44;

    /**
     * Group ids of the last icon tapped in each panel, kept so onResume can re-mark them after
     * reloading; both stay -1 until the first tap.
     */
    int selected_league_detail_id = -1;
    int selected_stadium_group_id = -1;

    /**
     * Fallback colours that setColor uses when the team has no stadium or when any stadium colour
     * fails to parse.
     */
    int default_nav_color = Color.parseColor("#ffffff");
    int default_share_color = Color.parseColor("#d9433c");
    int default_share_txt_color = Color.parseColor("#ffffff");
    int default_icon_color = Color.parseColor("#343D5B");

    /**
     * These list objects are handed to the adapters in setting, so onResume refills them with
     * clear and add rather than replacing them, which keeps the adapters bound to the same lists.
     */
    List<ShirtsGroup> ShirtsGroupList;
    List<StadiumGroup> stadiumGroupList;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * True while a panel in slot 1 is showing; navOpen sets it for non-share events and navClose
     * clears it.
     */
    public boolean is_open = false;

    public NavView(Context context) {
        super(context);
        init(context);

    }

    public NavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Both constructors route here. The database handle must be set before setting runs, because
     * setting and setColor query it. setClick must follow setting, because it attaches handlers to
     * views and adapters that setting creates.
     */
    public void init(Context context){
        Log.d("navView", "!");
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        db = AppController.getDatabase();

        // linStadium is built from the same layout as linShirts, which is why setting finds its
        // list and buttons by the same ids and only swaps the store icon.
        linMain = (LinearLayout) mInflater.inflate(R.layout.view_nav_main, null);
        linShirts = (LinearLayout) mInflater.inflate(R.layout.view_nav_shirts, null);
        linStadium = (LinearLayout) mInflater.inflate(R.layout.view_nav_shirts, null);
        frmShare = (FrameLayout) mInflater.inflate(R.layout.view_nav_share, null);

        this.setBackgroundResource(R.color.navy);

        setting();
        setClick();
    }

    public void setting(){
        imvTeam = (ImageView) linMain.findViewById(R.id.btn_nav_main_team);
        imvStadium = (ImageView) linMain.findViewById(R.id.btn_nav_main_stadium);
        imvShirts = (ImageView) linMain.findViewById(R.id.btn_nav_main_shirts);
        imvSetting = (ImageView) linMain.findViewById(R.id.btn_nav_main_setting);
        imvSquad = (ImageView) linMain.findViewById(R.id.btn_nav_main_squad);
        txvShare = (TextView) linMain.findViewById(R.id.txv_nav_main_share);

        stadiumGroupList = db.getStadiumGroupList();
        // Marks the first group selected so the panel opens with an icon highlighted. This
        // requires the database to return at least one stadium group, because get(0) throws on an
        // empty list.
        stadiumGroupList.get(0).setIsIconSelected(true);

        listViewStadium = (HorizontalListView) linStadium.findViewById(R.id.listView);
        adapterStadium = new StadiumNavAdapter(mContext, stadiumGroupList);
        imvStoreStadium = (ImageView) linStadium.findViewById(R.id.imv_nav_shirts_store);
        imvCloseStadium = (ImageView) linStadium.findViewById(R.id.imv_nav_shirts_close);
        listViewStadium.setAdapter(adapterStadium);
        imvStoreStadium.setImageResource(R.drawable.ic_store_stadium);


        ShirtsGroupList = db.getShirtsGroupList();
        // The shirts panel gets the same first-item selection and carries the same requirement of
        // a non-empty list.
        ShirtsGroupList.get(0).setIsIconSelected(true);
        listViewShirts = (HorizontalListView) linShirts.findViewById(R.id.listView);
        adapterShirts = new ShirtsNavAdapter(mContext, ShirtsGroupList);
        imvStoreShirts = (ImageView) linShirts.findViewById(R.id.imv_nav_shirts_store);
        imvCloseShirts = (ImageView) linShirts.findViewById(R.id.imv_nav_shirts_close);
        listViewShirts.setAdapter(adapterShirts);
        imvStoreShirts.setImageResource(R.drawable.ic_store_shirt);

        txvShareTitle = (TextView) frmShare.findViewById(R.id.txv_nav_share_title);
        imvCloseShare = (ImageView) frmShare.findViewById(R.id.imv_nav_share_close);

        // setColor runs after the lookups above because it tints txvShare and the five main icons.
        setColor();

        // Slot 0 holds the main row and slot 1 a placeholder panel. navOpen always removes and
        // replaces the child at index 1, so slot 1 must exist before the first open.
        addView(linMain, 0);
        addView(linShirts, 1);
        // Show the main bar: the host's ViewAnimator may leave the first addView's child index
        // at 1 and hide both children, where a phone wraps it back to 0.
        setDisplayedChild(0);

    }

    /**
     * Resolves the current team's stadium and applies its nav, share and icon colours. Any
     * exception while reading them, such as Color.parseColor rejecting a string or a null colour
     * field, resets all four colours to the defaults. So a stadium with a valid nav colour but a
     * bad share colour still ends up fully default. An icon colour of "1" selects the default icon
     * colour without parsing.
     */
    public void setColor(){
        int current_team_id = db.getCurrentTeamId();
        int stadium_id = db.getTeam(current_team_id).getStadiumId();
        Stadium stadium = db.getStadiumByClientStadiumId(stadium_id);

        int this_nav_color = default_nav_color;
        int this_share_color = default_share_color;
        int this_share_txt_color = default_share_txt_color;
        int this_icon_color = default_icon_color;


        // A missing stadium skips parsing and keeps the defaults assigned above.
        if (stadium != null) {
            try {
                this_nav_color = Color.parseColor(stadium.getNavColor());
                this_share_color = Color.parseColor(stadium.getShareColor());
                this_share_txt_color = Color.parseColor(stadium.getShareTextColor());

                if (stadium.getIconColor().equals("1")){

                    this_icon_color = default_icon_color;
                }
                else {
                    this_icon_color = Color.parseColor(stadium.getIconColor());
                }
            } catch (Exception e) {
                this_nav_color = default_nav_color;
                this_share_color = default_share_color;
                this_share_txt_color = default_share_txt_color;
                this_icon_color = default_icon_color;
                e.printStackTrace();
            }
        }

        linMain.setBackgroundColor(this_nav_color);
        txvShare.setBackgroundColor(this_share_color);
        txvShare.setTextColor(this_share_txt_color);
        imvTeam.setColorFilter(this_icon_color);
        imvShirts.setColorFilter(this_icon_color);
        imvStadium.setColorFilter(this_icon_color);
        imvSquad.setColorFilter(this_icon_color);
        imvSetting.setColorFilter(this_icon_color);
    }

    /**
     * Maps each view to an action. The stadium, shirts, share and close buttons drive the flipper
     * through navOpen and navClose. The team, setting, squad and store buttons only report a code
     * to nav_listener and leave the flipper where it is.
     */
    public void setClick(){
        imvTeam.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              nav_listener.onClick(TYPE_TEAM);
            }
        });
        // The close button on each of the three panels calls navClose.
        imvCloseStadium.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navClose();
            }
        });
        imvCloseShirts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navClose();
            }
        });
        imvCloseShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navClose();
            }
        });

        imvStadium.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navOpen(TYPE_STADIUM);
            }
        });
        imvShirts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navOpen(TYPE_SHIRTS);
            }
        });
        txvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                navOpen(TYPE_SHARE);
            }
        });


        imvSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nav_listener.onClick(TYPE_SETTING);
            }
        });

        imvStoreShirts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nav_listener.onClick(TYPE_STORE_SHIRTS);
            }
        });
        imvStoreStadium.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nav_listener.onClick(TYPE_STORE_STADIUM);
            }
        });

         imvSquad.setOnClickListener(new OnClickListener() {
             @Override
             public void onClick(View v) {
                 nav_listener.onClick(TYPE_SQUAD);
             }
         });


        // The adapter reports the previous and new positions, and the selection flag moves from
        // one to the other so only one icon stays selected. The id is remembered for onResume, and
        // notifyDataSetChanged redraws the row.
        adapterShirts.setOnShirtsGroupIconClickListener(new ShirtsNavAdapter.OnShirtsGroupIconClickListener() {
            @Override
            public void onClick(int shirts_group_id, int preSelItem, int selectedItem) {
                selected_league_detail_id = shirts_group_id;
                ShirtsGroupList.get(preSelItem).setIsIconSelected(false);
                ShirtsGroupList.get(selectedItem).setIsIconSelected(true);
                shirts_listener.onClick(TYPE_SHIRTS_SELECT, shirts_group_id);
                adapterShirts.notifyDataSetChanged();
            }
        });
        // Mirrors the shirts handler; this selection is also reported through shirts_listener and
        // is distinguished by TYPE_STADIUM_SELECT.
        adapterStadium.setOnStadiumGroupIconClickListener(new StadiumNavAdapter.OnStadiumGroupIconClickListener() {
            @Override
            public void onClick(int stadium_group_id, int preSelItem, int selectedItem) {
                selected_stadium_group_id = stadium_group_id;
                stadiumGroupList.get(preSelItem).setIsIconSelected(false);
                stadiumGroupList.get(selectedItem).setIsIconSelected(true);
                shirts_listener.onClick(TYPE_STADIUM_SELECT, stadium_group_id);
                adapterStadium.notifyDataSetChanged();
            }
        });
    }

    /**
     * For TYPE_STADIUM or TYPE_SHIRTS, the matching panel replaces slot 1 and the flipper moves
     * forward from the main row with the push-down animations. For example, opening stadium and
     * later shirts removes the stadium panel at index 1 before adding the shirts panel. For
     * TYPE_SHARE the flipper and is_open are left unchanged. Every event is then forwarded to
     * nav_listener.
     */
    public void navOpen(int event){
        if (event == TYPE_SHARE){

        }
        else {
            is_open = true;
            setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_down_in));
            setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_down_out));
            // Index 1 holds the last panel shown, or linShirts as placed by setting, so removing
            // it first frees slot 1 for the requested panel.
            removeViewAt(1);
            if (event == TYPE_STADIUM) {
                addView(linStadium, 1);
            } else if (event == TYPE_SHIRTS) {
                addView(linShirts, 1);
            } else if (event == TYPE_SHARE) {
                addView(frmShare, 1);
            }

            // showNext moves from the main row at index 0 to the new panel at index 1.
            this.showNext();
        }
        nav_listener.onClick(event);

    }
    /**
     * Flips back from the panel to the main row with the push-up animations and reports
     * TYPE_CLOSE. The panel stays attached at index 1 until the next navOpen replaces it.
     */
    public void navClose(){
        is_open = false;
        setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_in));
        setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.push_up_out));
        this.showPrevious();
        nav_listener.onClick(TYPE_CLOSE);
    }

    /**
     * Lets the host consume the back key. It returns true and closes when a panel is open;
     * otherwise it returns false so the host handles back itself.
     */
    public boolean backPressed(){
        if (is_open){
            navClose();
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Reloads both group lists from the database into the adapters' lists and re-marks each group
     * whose id equals the last tapped id. Before any tap both ids are -1, so unless a group has
     * that id, every icon ends up unselected, unlike the first-item selection made in setting.
     */
    public void onResume(){
        ShirtsGroupList.clear();
        List<ShirtsGroup> shirtsGroups = db.getShirtsGroupList();
        for (ShirtsGroup sg : shirtsGroups){
            if (sg.getShirtsGroupId() == selected_league_detail_id){
                sg.setIsIconSelected(true);
            }
            else {
                sg.setIsIconSelected(false);
            }
            ShirtsGroupList.add(sg);
        }
        adapterShirts.notifyDataSetChanged();

        stadiumGroupList.clear();
        List<StadiumGroup> stadiumGroups = db.getStadiumGroupList();
        for (StadiumGroup st : stadiumGroups){
            if (st.getStadiumGroupId() == selected_stadium_group_id){
                st.setIsIconSelected(true);
            }
            else {
                st.setIsIconSelected(false);
            }
            stadiumGroupList.add(st);
        }
        adapterStadium.notifyDataSetChanged();
    }

    public void setNavClickListener(NavClickListener nav_listener){
        this.nav_listener = nav_listener;
    }

    public void setNavShirtsClickListener(NavShirtsClickListener shirts_listener){
        this.shirts_listener = shirts_listener;
    }

    /**
     * Implemented by the host to react to the TYPE_ codes sent by the bar buttons, navOpen and
     * navClose.
     */
    public interface NavClickListener {
        public void onClick(int event);
    }

    /**
     * Receives a _SELECT code with the id of the group tapped in the stadium or shirts panel.
     */
    public interface NavShirtsClickListener {
        void onClick(int result_type, int group_id);
    }

}
