/*
 * Draws a team's lineup on a square pitch view: a stadium background, flipping board images, the
 * team name, an optional event hashtag and one draggable shirt view per saved position, all read
 * from DatabaseHandler. changeTeam is the entry point: it loads the current team, rebuilds the
 * player views, applies the stadium's colours, board and logo types, sizes the team name and shows
 * the substitute count. The constructor calls it, so the database must already hold a current
 * team. Dragging a player snaps it to a grid and saves its new position, while taps are told apart
 * as single or double; these and other widget clicks are reported through PlayerClickListener or
 * OnGroundClickListener. The fields team, Aboard_type, Aboard_type2, the text size fields and the
 * touch fields are shared by these methods and by every player view.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.ui.loading.BallLoadingView;
import com.welledor.lineup11.utils.BottomCropTransform;
import com.welledor.lineup11.utils.Constants;
import com.welledor.lineup11.utils.CrossFadeRequestListener;
import com.welledor.lineup11.utils.Resize;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroundView extends FrameLayout{

    /**
     * Event codes passed as the first argument of a listener's onClick. TYPE_HASHTAG goes to
     * OnGroundClickListener with the hashtag text. TYPE_PLAYER and TYPE_DOUBLE_CLICK go to
     * PlayerClickListener with the tapped view's shirts-in-pitch id, and the other codes sent in
     * this class go there with 0.
     */
    public static final int TYPE_PLAYER = 1;
    public static final int TYPE_SHIRTS = 2;
    public static final int TYPE_BOARD_LEFT = 3;
    public static final int TYPE_BOARD_RIGHT = 4;
    public static final int TYPE_DOUBLE_CLICK = 5;
    public static final int TYPE_VS = 6;
    public static final int TYPE_MOVE = 7;
    public static final int TYPE_HASHTAG = 8;
    public static final int TYPE_SUB = 9;

    /**
     * A second numbering that reuses the values 1 and 2 of the codes above; linName's click sends
     * TYPE_TEAM through the same PlayerClickListener.
     */
    public static final int TYPE_STADIUM = 1;
    public static final int TYPE_TEAM = 2;





    /**
     * Holds one child per Sip, added by setAllPlayer in list order. setPlayer() and the colour
     * loop in setStadium reach the children by index and expect each one to carry the ids of
     * view_player_in_ground.
     */
    FrameLayout frmPlayers;
    FrameLayout frmLoading;
    ImageView imvLoading;
    BallLoadingView loadingView;
    /**
     * Root of the inflated view_ground layout and the only direct child added to this view.
     */
    FrameLayout v;
    ViewFlipper viewFlipper;
    ImageView imvAboardLeft1, imvAboardLeft2;
    ImageView imvAboardRight1, imvAboardRight2;

    ImageView imvGround;
    TextView txvTeamName;



    TextView txvTeamMemo;
    TextView txvHashTag;
    ImageView imvLogo;
    ImageView imvCupLogo;
    TextView txvVs;
    TextView txvSub;
    FrameLayout frmLogo;
    Team team;
    Stadium stadium;
    LinearLayout linName;

    /**
     * Design sizes that are passed to re.size before use. The shirt pair (144 wide, 155 shadow)
     * applies when the shirt has a league detail id, and the photo pair (120, 135) when that id is
     * 0.
     */
    int shirts_size = 144;
    int shadow_height = 155;

    int photo_size = 120;
    int photo_shadow_height = 135;

    int status_size = 54;
    /**
     * Each setPlayer or setTeam call overwrites these, so the starting values only matter before
     * the first call. The *_is_sub sizes apply when a sub name is shown, and the *_old sizes when
     * Aboard_type2 is 100 or less.
     */
    int player_name_size = 33;
    int player_memo_size = 27;
    int team_memo_size = 36;
    int team_name_size = 69;
    int team_name_is_sub = 63;

    int team_name_old = 54;
    int team_name_old_is_sub = 48;


    int inSampleSize = 8;


    /**
     * Double-brace initialisation makes an anonymous HashSet subclass for each instance.
     * CJK_UNIFIED_IDEOGRAPHS is in the set, so a name written only in Chinese characters also
     * counts as Japanese here.
     */
    Set<Character.UnicodeBlock> japaneseUnicodeBlocks = new HashSet<Character.UnicodeBlock>() {{
        add(Character.UnicodeBlock.HIRAGANA); //히라가나
        add(Character.UnicodeBlock.KATAKANA); //카타카나
        add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS); //한자
    }};




    /**
     * Slide animations that defaultSetting sets as the board ViewFlipper's in and out animations.
     */
    Animation from;
    Animation to;

    private Context mContext;
    private Resize re;

    PlayerClickListener l;
    OnGroundClickListener gl;
    private LayoutInflater mInflater;
    private DatabaseHandler db;

    // 초기 색 정의
    int default_title_color = Color.parseColor("#32405d");
    int default_name_color = Color.parseColor("#ffffff");
    int default_nav_color = Color.parseColor("#ffffff");
    /**
     * Type 1 selects the first board drawables and img_logo_1. Every setStadium call restores
     * these defaults before it reads the stadium's own values.
     */
    int default_aboard_type = 1;
    int default_logo_type = 1;
    int default_aboard_type2 = 1;


    /**
     * Aboard_type picks the board drawables and whether the flipper runs, which only types 1 and 2
     * do. Aboard_type2 above 100 selects the taller name block, the lower flipper margins and the
     * event hashtag. setStadium rewrites both, and setTeam reads Aboard_type2.
     */
    int Aboard_type = 1;
    int Aboard_type2 = 1;

    /**
     * Also used as the loading overlay's background and returned by getNavColor.
     */
    int nav_color = default_nav_color;

    // 더블 클릭 이벤트 체크
    long pressTime=0;
    /**
     * Shared by every player view, so the 200 ms double-click window is measured from the previous
     * tap on any player.
     */
    long lastPressTime=0;

    /**
     * ACTION_DOWN clears is_move and a drag that moves the view sets it; ACTION_UP reads it to
     * choose between saving a position and reporting a tap. is_double_click is read later by the
     * delayed single-click runnable.
     */
    boolean is_move;
    boolean is_double_click;



    // 마그넷 기능 px, after
    int move_magnet_px = 40;
    /**
     * Grid step for drag snapping, which defaultSetting sets to re.size(move_magnet_px). It also
     * widens the lower drag bounds by one step.
     */
    int move_magnet = 40;

    /**
     * after_x and after_y hold the finger's raw position during a drag; move_x and move_y hold the
     * view position that follows from it.
     */
    float after_x, after_y;
    int move_x, move_y;
    int before_x, before_y;

    // ondrag

    float dx;
    float dy;
    /**
     * dx and dy above are the finger's offset from the view's corner at ACTION_DOWN, which keeps
     * the grab point under the finger during a drag. touch_x and touch_y are that down position,
     * used for the 5 px start threshold.
     */
    float touch_x;
    float touch_y;

    int thisTime=0;
    int lastTouchTime=-1;


    /**
     * Both constructors run the same setup, whether the view is created in code or from XML.
     */
    public GroundView(Context context) {
        super(context);
        defaultSetting(context);
    }
    public GroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultSetting(context);
    }

    /**
     * Inflates the layout, looks up the widgets and sets their sizes through re.size, with the
     * whole view at re.size(1080) square. It then wires the click forwarding and ends with
     * changeTeam.
     */
    public void defaultSetting(Context context){
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        re = new Resize();
        db = AppController.getDatabase();
        move_magnet = re.size(move_magnet_px);

        // Inflated with a null parent, so v has no layout params until addView gives it default
        // ones, and the getLayoutParams calls below depend on that order. The findViewById calls
        // made on this itself, such as for vf_aboard, only find views inside v once it is
        // attached.
        v = (FrameLayout)mInflater.inflate(R.layout.view_ground, null);
        addView(v);

        frmPlayers = (FrameLayout)v.findViewById(R.id.frm_players);

        frmLoading = (FrameLayout)v.findViewById(R.id.frm_loading);
        imvLoading = (ImageView)v.findViewById(R.id.imv_loading);
        loadingView = (BallLoadingView)v.findViewById(R.id.loadingView);

        imvGround = (ImageView)v.findViewById(R.id.imv_ground);
        linName = (LinearLayout)v.findViewById(R.id.lin_team_name);

        imvCupLogo = (ImageView)v.findViewById(R.id.imv_cup_logo);
        txvTeamName = (TextView)v.findViewById(R.id.txv_team_name);
        txvTeamMemo = (TextView)v.findViewById(R.id.txv_team_memo);

        txvHashTag = (TextView)v.findViewById(R.id.txv_hashtag);


        viewFlipper = (ViewFlipper)findViewById(R.id.vf_aboard);


        imvAboardLeft1 = (ImageView)findViewById(R.id.imv_aboard_left_1);
        imvAboardLeft2 = (ImageView)findViewById(R.id.imv_aboard_left_2);
        imvAboardRight1 = (ImageView)findViewById(R.id.imv_aboard_right_1);
        imvAboardRight2 = (ImageView)findViewById(R.id.imv_aboard_right_2);

        frmLogo = (FrameLayout)findViewById(R.id.frm_logo);
        imvLogo = (ImageView)v.findViewById(R.id.imv_board_logo);

        txvVs = (TextView)v.findViewById(R.id.txv_vs);
        txvSub = (TextView)v.findViewById(R.id.txv_sub);

        //size set
        v.getLayoutParams().width = re.size(1080);
        v.getLayoutParams().height = re.size(1080);

        // The ground image and the loading overlay match the root's square.
        imvGround.getLayoutParams().width = re.size(1080);
        imvGround.getLayoutParams().height = re.size(1080);

        frmLoading.getLayoutParams().width = re.size(1080);
        frmLoading.getLayoutParams().height = re.size(1080);

        // The VS and SUB labels forward to PlayerClickListener with tag 0.
        txvVs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(TYPE_VS,0);
            }
        });
        txvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(TYPE_SUB,0);
            }
        });

        imvCupLogo.getLayoutParams().width = re.size(64);
        imvCupLogo.getLayoutParams().height = re.size(64);

        txvHashTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(36));
        txvHashTag.setPadding(re.size(33), 0, re.size(33),0);
        txvHashTag.getLayoutParams().height = re.size(56);

        imvLogo.getLayoutParams().width = re.size(263);
        imvLogo.getLayoutParams().height = re.size(36);
        frmLogo.setPadding(0,0,re.size(30),re.size(30));

        // New LinearLayout params replace the inflated ones to add a bottom margin, so
        // imvLoading's parent must be a LinearLayout for the margin to apply. The width and height
        // set right after replace WRAP_CONTENT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, re.size(30));
        imvLoading.setLayoutParams(params);


        imvLoading.getLayoutParams().width= re.size(360);
        imvLoading.getLayoutParams().height= re.size(57);

        frmLoading.getLayoutParams().width = re.size(1080);
        frmLoading.getLayoutParams().height = re.size(1080);


        loadingView.getLayoutParams().width= re.size(75);
        loadingView.getLayoutParams().height= re.size(45);


        imvAboardLeft1.getLayoutParams().width = re.size(204);
        imvAboardLeft1.getLayoutParams().height = re.size(60);
        imvAboardLeft2.getLayoutParams().width = re.size(204);
        imvAboardLeft2.getLayoutParams().height = re.size(60);

        imvAboardRight1.getLayoutParams().width = re.size(204);
        imvAboardRight1.getLayoutParams().height = re.size(60);
        imvAboardRight2.getLayoutParams().width = re.size(204);
        imvAboardRight2.getLayoutParams().height = re.size(60);



        // The boards change every 2000 ms once startFlipping runs; loading the animations does not
        // start the flipping.
        from = AnimationUtils.loadAnimation(mContext, R.anim.push_up_in);
        to = AnimationUtils.loadAnimation(mContext, R.anim.push_up_out);
        viewFlipper.setInAnimation(from);
        viewFlipper.setOutAnimation(to);
        viewFlipper.setFlipInterval(2000);



        // Team name taps report TYPE_TEAM with tag 0.
        linName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(l!=null) {
                    l.onClick(TYPE_TEAM,0);
                }
            }
        });

        // Both left board images report TYPE_BOARD_LEFT and both right ones TYPE_BOARD_RIGHT,
        // whichever image the flipper is showing.
        imvAboardLeft1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(TYPE_BOARD_LEFT,0);
            }
        });
        imvAboardLeft2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(TYPE_BOARD_LEFT,0);
            }
        });

        imvAboardRight1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(TYPE_BOARD_RIGHT,0);
            }
        });

        imvAboardRight2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                l.onClick(TYPE_BOARD_RIGHT,0);
            }
        });

        // Sends the hashtag exactly as displayed, for example "#MyBlueStars11". The cup id stored
        // as the label's tag is not sent.
        txvHashTag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gl.onClick(TYPE_HASHTAG, txvHashTag.getText().toString());
            }
        });




        // The last step of setup, so the view shows the current team as soon as it is built.
        changeTeam();

    }

    /**
     * The loading overlay is hidden after a fixed 1 s, not when images finish loading. Order
     * matters: team must be loaded before setStadium, the players are built before it so that it
     * colours their names, and setStadium sets Aboard_type2, which setTeam reads for its sizes.
     */
    public void changeTeam(){
        frmLoading.setVisibility(View.VISIBLE);

        // Handler() binds to the calling thread's Looper, so changeTeam must run on a thread that
        // has one, such as the UI thread. Each call posts its own hide.
        Handler time = new Handler();
        time.postDelayed(new Runnable() {
            @Override
            public void run() {
                frmLoading.setVisibility(GONE);
            }
        }, 1000);

        // The team is re-read from the current team id on each call, so changes saved elsewhere
        // show up.
        team = db.getTeam(db.getCurrentTeamId());
        setAllPlayer();
        setStadium();

        setTeam();
        setSubPlayerCount();

    }

    public void setStadium(){
        // Reloads the team by its id, so a stadium picked since the last load is used. Its stadium
        // id selects the stadium whose picture, colours and types follow.
        team = db.getTeam(team.getTeamId());
        Stadium stadium = db.getStadiumByClientStadiumId(team.getStadiumId());
        // picPath is either the path of a stored picture file or the name of a bundled drawable,
        // and the file check decides which.
        String orginal_ground_name = stadium.getPicPath();
        File file = new File(orginal_ground_name);


        // preload has no target view, so the picture reaches imvGround only through the
        // CrossFadeRequestListener built around it.
        if(file.exists()){
            Glide.with(mContext).load(file)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new CrossFadeRequestListener(imvGround))
                    .preload();

        }else{

            // Looks up a drawable by the stored name; getIdentifier returns 0 when no drawable has
            // that name.
            int resId = mContext.getResources()
                    .getIdentifier(orginal_ground_name, "drawable", mContext.getPackageName());


            Glide.with(mContext).load(resId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new CrossFadeRequestListener(imvGround))
                    .preload();
        }


        // 초기 디폴트 색 설정
        int title_color = default_title_color;
        int name_color = default_name_color;
        nav_color = default_nav_color;
        Aboard_type = default_aboard_type;
        int logo_type = default_logo_type;

        Aboard_type2 = default_aboard_type2;


        // Color.parseColor throws IllegalArgumentException on a malformed colour string, and that
        // lands in the catch below.
        if(stadium!=null) {
            try {

                title_color = Color.parseColor(stadium.getTitleColor());
                name_color = Color.parseColor(stadium.getNameColor());
                nav_color = Color.parseColor(stadium.getNavColor());
                Aboard_type = stadium.getAboardType();
                logo_type = stadium.getLogoType();

                Aboard_type2 = stadium.getAboardType2();




            } catch (Exception e) {
                // The colours, board type and logo type go back to their defaults, even if some
                // were already parsed. Aboard_type2 is assigned last in the try, so after any
                // throw it still holds the default set before it.
                e.printStackTrace();
                title_color = default_title_color;
                name_color = default_name_color;
                nav_color = default_nav_color;
                Aboard_type = default_aboard_type;
                logo_type = default_logo_type;

            }
        }

        // The title colour applies to both team name lines.
        txvTeamName.setTextColor(title_color);


        txvTeamMemo.setTextColor(title_color);


        // The overlay shown during changeTeam takes the stadium's nav colour.
        frmLoading.setBackgroundColor(nav_color);

        // Types 1 and 2 each load a pair of left and right board drawables. Any other type hides
        // the flipper, and startFlipping then leaves it alone.
        if(Aboard_type ==1){
            // 전광판 aboard view
            imvAboardLeft1.setImageResource(R.drawable.img_aboard_1_left);
            imvAboardLeft2.setImageResource(R.drawable.img_aboard_1_left2);
            imvAboardRight1.setImageResource(R.drawable.img_aboard_1_right);
            imvAboardRight2.setImageResource(R.drawable.img_aboard_1_right2);

            viewFlipper.setVisibility(VISIBLE);

        }else if(Aboard_type ==2){
            imvAboardLeft1.setImageResource(R.drawable.img_aboard_2_left);
            imvAboardLeft2.setImageResource(R.drawable.img_aboard_2_left2);
            imvAboardRight1.setImageResource(R.drawable.img_aboard_2_right);
            imvAboardRight2.setImageResource(R.drawable.img_aboard_2_right2);

            viewFlipper.setVisibility(VISIBLE);

        }else{
            viewFlipper.setVisibility(GONE);
        }
        // A stadium chosen while the screen is open shows its boards flipping too.
        startFlipping();

        // Logo types 1 to 3 map to their own drawables; any other value falls back to img_logo_1.
        if(logo_type ==1){
            imvLogo.setImageResource(R.drawable.img_logo_1);
        }else if(logo_type ==2){
            imvLogo.setImageResource(R.drawable.img_logo_2);
        }else if(logo_type ==3){
            imvLogo.setImageResource(R.drawable.img_logo_3);
        }else{
            imvLogo.setImageResource(R.drawable.img_logo_1);
        }
        // The watermark frame is hidden once the purchase flag is set, whatever logo was chosen.
        isPurchasedWatermark();




        // Stadiums with Aboard_type2 above 100 move the flipper to a top margin of 282 instead of
        // 162 and side margins of 198 instead of 210. Only these stadiums can show the event cup
        // logo and hashtag.
        if(Aboard_type2 >100){

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, re.size(60));
            params.setMargins(re.size(198), re.size(282),re.size(198), 0);
            viewFlipper.setLayoutParams(params);

            // Shown only when this team was created for an event; otherwise both views are hidden.
            if(db.isCreatedEventTeam(team.getTeamId())) {
                imvCupLogo.setVisibility(View.VISIBLE);
                txvHashTag.setVisibility(View.VISIBLE);
                Team cupTeam = db.getCreatedEventTeam(team.getTeamId());
                // All whitespace is removed before the name is framed, so a cup team named "Blue
                // Stars" gives "#MyBlueStars11".
                String hashtag = cupTeam.getTeamName().replaceAll("\\s", "");
                txvHashTag.setText("#My"+hashtag+"11");
                txvHashTag.setTag(cupTeam.getCupId());

                // Cup id 32 selects the euro tag box, logo and text colour; every other cup id
                // gets the copa set.
                if(cupTeam.getCupId() == 32){
                    txvHashTag.setBackgroundResource(R.drawable.img_tagbox_euro);
                    imvCupLogo.setImageResource(R.drawable.img_euro_onstadium);
                    txvHashTag.setTextColor(getResources().getColor(R.color.euro_hashtag));
                }else{
                    txvHashTag.setBackgroundResource(R.drawable.img_tagbox_copa);
                    imvCupLogo.setImageResource(R.drawable.img_copa_onstadium);
                    txvHashTag.setTextColor(getResources().getColor(R.color.copa_hashtag));
                }

            }else{
                imvCupLogo.setVisibility(View.GONE);
                txvHashTag.setVisibility(View.GONE);
            }

        }else{
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, re.size(60));
            params.setMargins(re.size(210), re.size(162),re.size(210), 0);
            viewFlipper.setLayoutParams(params);


            imvCupLogo.setVisibility(View.GONE);
            txvHashTag.setVisibility(View.GONE);

        }


        // layout name set
        setTeam();


        // 선수마다 텍스트 색 수정이 필요함
        int childcount = frmPlayers.getChildCount();

        // Colours the player views already in frmPlayers. setPlayer itself sets no colour, so
        // views added later keep the layout's colour until setStadium runs again.
        for(int i=0; i < childcount; i++){
            View v = frmPlayers.getChildAt(i);
            TextView txvPlayerName = (TextView)v.findViewById(R.id.txv_player_name);
            TextView txvPlayerMemo = (TextView)v.findViewById(R.id.txv_player_memo);

            txvPlayerName.setTextColor(name_color);
            txvPlayerMemo.setTextColor(name_color);

        }

    }

    /**
     * Scans every character without stopping early and returns true if any falls in a block of
     * japaneseUnicodeBlocks. An empty string gives false and null throws, so callers go through
     * isContainsKoreanOrJapanese.
     */
    public boolean isContainsJapanese(String word) {
        final char[] chars = word.toCharArray();
        boolean isJapanese = false;
        for (final char c : chars) {
            final Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
            if (japaneseUnicodeBlocks.contains(unicodeBlock)) {
                isJapanese = true;
            }
        }

        return isJapanese;
    }

    /**
     * Returns true if any character is a Hangul syllable or jamo, including compatibility jamo; an
     * empty string gives false.
     */
    public boolean isContainsKorean(String word) {
        boolean isKorean = false;
        for (int i = 0; i < word.length(); i++) {
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(word.charAt(i));

            if (Character.UnicodeBlock.HANGUL_SYLLABLES.equals(unicodeBlock)
                    || Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicodeBlock)
                    || Character.UnicodeBlock.HANGUL_JAMO.equals(unicodeBlock)) {
                isKorean = true;
            }
        }

        return isKorean;
    }

    /**
     * The null check makes a missing name count as neither, so it gets the Latin text sizes.
     */
    public boolean isContainsKoreanOrJapanese(String word){
        return word != null && (isContainsJapanese(word) || isContainsKorean(word));
    }


    /**
     * Picks the team name and sub name sizes and the name block's height. Korean or Japanese names
     * get slightly smaller sizes, for example 63 instead of 69 for a name alone on the tall block.
     * The block is 261 tall when Aboard_type2 exceeds 100 and 146 otherwise, and the *_is_sub size
     * replaces the plain one when a sub name shows.
     */
    public void setTeam(){
        // text size set

        String team_name = team.getTeamName();
        if(isContainsKoreanOrJapanese(team_name)){
            team_name_size =  63;
            team_name_is_sub = 56;

            team_name_old = 48;
            team_name_old_is_sub = 42;



        }else{

            team_name_size = 69;
            team_name_is_sub = 63;

            team_name_old = 54;
            team_name_old_is_sub = 48;

        }


        txvTeamName.setText(team_name);

        // A null or empty sub name hides the memo line and lets the name use the larger size.
        if(team.getTeamSubName()!=null && team.getTeamSubName().length()>=1){
            String sub_name = team.getTeamSubName();
            if(isContainsKoreanOrJapanese(sub_name)){
                team_memo_size = 33;
            }else{
                team_memo_size = 36;
            }

            txvTeamMemo.setVisibility(VISIBLE);
            txvTeamMemo.setText(sub_name);
            txvTeamMemo.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(team_memo_size));

            if(Aboard_type2 >100){
                linName.getLayoutParams().height = re.size(261);
                txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(team_name_is_sub));
            }else{
                linName.getLayoutParams().height = re.size(146);
                txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(team_name_old_is_sub));
            }


        }else{

            txvTeamMemo.setVisibility(GONE);

            if(Aboard_type2 >100){
                linName.getLayoutParams().height = re.size(261);
                txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(team_name_size));
            }else{
                linName.getLayoutParams().height = re.size(146);
                txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(team_name_old));
            }




        }

    }


    /**
     * Refreshes the existing player views without rebuilding them. Child i is matched with list
     * entry i, so this relies on the list order and count being the ones setAllPlayer used.
     */
    public void setPlayer(){
        team = db.getTeam(team.getTeamId());

        List<Sip> listSip = db.getSipList(team.getTeamId());

        for(int i=0; i < frmPlayers.getChildCount(); i++){
            setPlayer(frmPlayers.getChildAt(i), listSip.get(i));
        }


    }

    /**
     * Clears frmPlayers and inflates one view per Sip, passing each one's list index so the first
     * one can be hidden.
     */
    public void setAllPlayer(){
        frmPlayers.removeAllViews();
        List<Sip> listSip = db.getSipList(team.getTeamId());

        for(int i=0; i < listSip.size(); i++){
            setPlayer(listSip.get(i), i);
        }


    }

    /**
     * Fills one player view from its Sip. An empty slot (player id 0) shows the team's own shirt
     * with no text or status, and a filled slot shows the player's name, sub name, status icon and
     * shirt. The shirt's goalkeeper or field image is then loaded, and the view is sized by
     * whether the shirt has a league detail id.
     */
    public void setPlayer(View v, Sip sip){
        TextView txvPlayerName = (TextView)v.findViewById(R.id.txv_player_name);
        TextView txvPlayerMemo = (TextView)v.findViewById(R.id.txv_player_memo);
        ImageView imvPlayer = (ImageView)v.findViewById(R.id.imv_player);


        ImageView imvShadow = (ImageView)v.findViewById(R.id.imv_shadow);

        ImageView imvStatus = (ImageView)v.findViewById(R.id.imv_status);


        // Starts with the shirt sizes; these switch to the photo sizes below when league_detail_id
        // is 0.
        int image_size = shirts_size;
        int shadow_size = shadow_height;

        String shirts_path;
        // Taken from the team's shirt for an empty slot and replaced by the player's shirt below
        // for a filled one.
        int league_detail_id = db.getLeagueDetailIdByClientShirtsId(team.getClientShirtsId());
        Shirts shirt;

        if(sip.getPlayerId()==0){
            // 빈칸일때 유니폼 설정

            shirt = db.getShirtsByClientShirtsId(team.getClientShirtsId());
            txvPlayerName.setVisibility(GONE);
            txvPlayerMemo.setVisibility(GONE);
            imvStatus.setVisibility(View.GONE);

        }else{

            String player_name;
            String sub_name;

            Player player = db.getPlayer(sip.getPlayerId());

            player_name = player.getPlayerName();
            sub_name = player.getPlayerSubName();

            // Korean or Japanese text is set 3 units smaller: 30 instead of 33 for the name and 24
            // instead of 27 for the sub name.
            if(isContainsKoreanOrJapanese(player_name)){
                player_name_size = 30;
            }else{
                player_name_size = 33;

            }

            if(isContainsKoreanOrJapanese(sub_name)){
                player_memo_size = 24;
            }else{
                player_memo_size = 27;
            }


            txvPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(player_name_size));
            txvPlayerMemo.setTextSize(TypedValue.COMPLEX_UNIT_PX, re.size(player_memo_size));


            // A null name or sub name hides its line instead of showing empty text.
            if(player.getPlayerName() != null){

                txvPlayerName.setText(player.getPlayerName());
                txvPlayerName.setVisibility(VISIBLE);
            }else{
                txvPlayerName.setVisibility(GONE);

            }

            if(player.getPlayerSubName() != null){

                txvPlayerMemo.setText(player.getPlayerSubName());
                txvPlayerMemo.setVisibility(VISIBLE);
            }else{
                txvPlayerMemo.setVisibility(GONE);

            }

            league_detail_id = db.getLeagueDetailIdByClientShirtsId(player.getClientShirtsId());
            shirt = db.getShirtsByClientShirtsId(player.getClientShirtsId());


            // Status ids of 0 or below mean no icon; positive ids index
            // Constants.status_icon_list.
            if(player.getPlayerStatusId() <= 0 ){
                imvStatus.setVisibility(View.GONE);


            }else{

                int status_icon = Constants.status_icon_list[player.getPlayerStatusId()];

                imvStatus.setVisibility(View.VISIBLE);
                imvStatus.setImageResource(status_icon);

            }



        }


        // shirts image setting
        if(sip.getLocationId() == 0){
            // gk
            shirts_path = shirt.getGkPath();

        }else{
            // field player
            shirts_path = shirt.getFieldPath();

        }

        // A shirt path that names a bundled drawable gives a non-zero id; any other path is
        // treated as a file path.
        int resId = mContext.getResources()
                .getIdentifier(shirts_path, "drawable", mContext.getPackageName());

        // Custom shirts load from file with a circle crop. When the file is missing, nothing is
        // loaded into imvPlayer.
        if(resId==0){
            // 커스텀 유니폼일 때
            File file = new File(shirts_path);

            if(file.exists()){
                Glide.with(mContext).load(file)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(imvPlayer);
            }

        }else{
            // Bundled shirts are bottom-cropped by BottomCropTransform instead of circle-cropped.
            Glide.with(mContext)
                    .load(resId)
                    .transform(new BottomCropTransform())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imvPlayer);
        }



        // With league detail id 0, the view uses the photo pair: 120 square with a 135-tall
        // shadow, instead of 144 with 155.
        if(league_detail_id == 0){
            // 자유형
            image_size = photo_size;
            shadow_size = photo_shadow_height;
        }


        imvPlayer.getLayoutParams().width = re.size(image_size);
        imvPlayer.getLayoutParams().height = re.size(image_size);

        imvShadow.getLayoutParams().width = re.size(image_size);
        imvShadow.getLayoutParams().height = re.size(shadow_size);

        // The status icon is always 48, regardless of status_size.
        imvStatus.getLayoutParams().width = re.size(48);
        imvStatus.getLayoutParams().height = re.size(48);



    }

    /**
     * Inflates a player view, places it at the Sip's stored coordinates and attaches the drag and
     * tap handling. The tag holds the Sip's shirts-in-pitch id, which is read back on release to
     * report taps and save moves.
     */
    public void setPlayer(Sip sip, int count){
        View v = mInflater.inflate(R.layout.view_player_in_ground, null);


        v.setTag(sip.getShirtsInPitchId());
        v.setLayoutParams(new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        int X = sip.getLocationX();
        Log.d("locationX", sip.getLocationX()+"");

        int Y = sip.getLocationY();

        // Stored coordinates are applied as they are, and a finished drag saves view.getX and
        // getY, so saved and shown positions use the same units.
        v.setX(X);
        v.setY(Y);


        v.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motion) {
                // Stops parent views from taking over the gesture, so a scrolling container cannot
                // steal the drag.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch(motion.getAction() & MotionEvent.ACTION_MASK){

                    case MotionEvent.ACTION_MOVE:
                        // Subtracting the grab offset gives the corner position that keeps the
                        // finger on the same point of the view.
                        move_x = (int)(motion.getRawX()-dx);
                        move_y = (int)(motion.getRawY()-dy);

                        after_x = motion.getRawX();
                        after_y = motion.getRawY();



                        // The view may move from one grid step left of or above the edge up to
                        // where its right or bottom side meets the 1080 edge. Positions on or past
                        // a bound are ignored rather than clamped.
                        int xmin = 0 - move_magnet;
                        int xmax = re.size(1080) - view.getWidth()-0;
                        int ymin = 0 - move_magnet;
                        int ymax = re.size(1080)-view.getHeight()-0;

                        // Absolute finger travel since ACTION_DOWN; nothing moves until it exceeds
                        // 5 px on either axis.
                        float x = touch_x-after_x;
                        float y = touch_y-after_y;
                        if(x<0){
                            x = x * -1;
                        }
                        if(y<0){
                            y = y * -1;
                        }




                        if(move_x>xmin && move_x< xmax && (x>5 || y>5)) {




                            // Horizontal snapping uses an offset grid, so that one snap position
                            // centres the view on re.size(540); remaini is that centred x's
                            // remainder over the step. With a step of 40 and re.size(540) minus
                            // half the width at 468, remaini is 28 and start_magnet is 12.
                            int remaini = (re.size(540)-(view.getWidth()/2))%move_magnet;
                            int start_magnet = move_magnet-remaini;

                            int x_space = move_x;


                            // Reduces x_space to the range above 0 and up to one step, for move_x
                            // up to 51 steps. A zero or negative move_x stops the loop at once and
                            // keeps its value.
                            for(int i=0; i < 50; i++){
                                if(x_space > move_magnet){
                                    x_space = x_space-move_magnet;
                                }else{
                                    break;
                                }
                            }
                            // Works out to move_x - x_space + step - start_magnet, which lands on
                            // k*step + remaini. With the numbers above, move_x 100 leaves x_space
                            // 20, so X = 100 - 12 + 20 = 108, which is 2*40 + 28. A negative
                            // move_x gives X = remaini, which fails the test and pins the view at
                            // 0.
                            int X = move_x-start_magnet+(move_magnet-x_space);
                            if(X>(move_magnet-start_magnet)){
                                view.setX(X);
                            }else{
                                view.setX(0);
                            }




                            is_move = true;
                        }
                        // Vertical snapping rounds up to the next multiple of the step with no
                        // offset: move_y 95 with a step of 40 leaves 15, giving Y = 120. A move_y
                        // of 0 or below stays under one step and sets 0.
                        if(move_y>ymin && move_y< ymax && (x>5 || y>5)) {

                            int Y = move_y;

                            int y_space = move_y%move_magnet;

                            if(y_space>0){
                                Y = move_y+(move_magnet-y_space);
                            }

                            if(Y>=move_magnet){
                                view.setY(Y);
                            }else{
                                view.setY(0);
                            }

                            is_move = true;
                        }





                        break;

                    // Records where the finger landed and its offset from the view's corner, and
                    // clears is_move so a tap without a drag is reported as a click.
                    case MotionEvent.ACTION_DOWN:
                        // finger down
                        touch_x = motion.getRawX();
                        touch_y = motion.getRawY();

                        float vX = view.getX();
                        dx = touch_x-vX;
                        float vY = view.getY();
                        dy = touch_y-vY;

                        is_move = false;
                        before_x = (int)view.getX();
                        before_y = (int)view.getY();
                        break;

                    case MotionEvent.ACTION_UP:
                        // These local ints shadow the float fields of the same name and hold the
                        // view's final snapped position.
                        int after_x = (int)view.getX();
                        int after_y = (int)view.getY();
                        final int sip_id = (int)view.getTag();



                        if(!is_move) {
                            if(l!=null) {
                                final long pressTime = System.currentTimeMillis();
                                // A second tap within 200 ms of the previous one reports
                                // TYPE_DOUBLE_CLICK at once with this view's id.
                                if (pressTime - lastPressTime <= 200) {
                                    is_double_click = true;
                                    lastPressTime = 0;
                                    // double click
                                    l.onClick(GroundView.TYPE_DOUBLE_CLICK, sip_id);
                                } else {
                                    is_double_click = false;
                                    // A single tap is reported only after 200 ms, and only if no
                                    // second tap set is_double_click in that time, so the first
                                    // tap of a double tap does not also send TYPE_PLAYER.
                                    Handler temp = new Handler();
                                    temp.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!is_double_click) {

                                                //single click
                                                l.onClick(GroundView.TYPE_PLAYER, sip_id);
                                                lastPressTime = 0;

                                            }
                                        }
                                    }, 200);
                                }

                                // Stores this tap's time for the next comparison, after either
                                // branch.
                                lastPressTime = pressTime;
                            }

                        }else{





                            // touch move end return location
                            Sip sip = new Sip();
                            // Only the id, the new coordinates and the team id carry data here;
                            // the zero arguments fill the remaining fields.
                            sip.setShirtsInPitch(sip_id,0,after_x,after_y,
                                    team.getTeamId(), 0);

                            // The position is saved before the listener hears TYPE_MOVE, so a
                            // listener that reloads from the database sees the new position.
                            db.updateSipSetLocation(sip);
                            if(l!=null) {
                                l.onClick(GroundView.TYPE_MOVE,0);
                            }


                        }





                        break;
                }
                // Consuming every event keeps the MOVE and UP events of the gesture coming to this
                // view.
                return true;

            }
        });


        frmPlayers.addView(v);
        // When team.getIsGk() is 0, the view at index 0 stays in frmPlayers but hidden, so child
        // indexes still line up with the Sip list.
        if(team.getIsGk()==0 && count == 0){
            v.setVisibility(GONE);
        }
        setPlayer(v, sip);

    }

    /**
     * Shows "SUB 3" for three substitutes and plain "SUB" when there are none.
     */
    public void setSubPlayerCount(){
        int sub_count = db.getSubPlayerCount(team.getTeamId());

        if(sub_count!=0){
            txvSub.setText("SUB "+sub_count);
        }else{
            txvSub.setText("SUB");
        }

    }



    /**
     * Hides the watermark logo frame once the purchase flag is set and shows it otherwise;
     * setStadium calls this after choosing the logo.
     */
    public void isPurchasedWatermark(){
        if(db.getIsPurchaseWaterMark()){
            frmLogo.setVisibility(GONE);
        }else{
            frmLogo.setVisibility(VISIBLE);

        }
    }


    /**
     * Only board types 1 and 2 have a visible flipper, so other types skip it. setStadium calls
     * this after choosing the boards.
     */
    public void startFlipping(){
        if(Aboard_type ==1 || Aboard_type ==2){
            viewFlipper.startFlipping();
        }

    }

    /**
     * Uses the same type check as startFlipping.
     */
    public void stopFlipping(){
        if(Aboard_type ==1 || Aboard_type ==2){
            viewFlipper.stopFlipping();
        }

    }


    /**
     * Returns the last colour chosen by setStadium, or the default when the stadium had none or
     * its colours failed to parse.
     */
    public int getNavColor(){
        return nav_color;
    }



    /**
     * In this class, this listener receives only TYPE_HASHTAG clicks.
     */
    public void setOnGroundClickListener(OnGroundClickListener listener) {
        gl = listener;
    }

    // create an action listener interface
    public interface OnGroundClickListener {
        /**
         * name is the hashtag text as displayed.
         */
        public void onClick(int type, String name);

    }

    /**
     * Receives every event code except TYPE_HASHTAG; its tag is a shirts-in-pitch id for player
     * taps and 0 otherwise.
     */
    public void setPlayerClickListener(PlayerClickListener listener) {
        l = listener;
    }

    // create an action listener interface
    public interface PlayerClickListener {
        public void onClick(int type, int tag);

    }



}
