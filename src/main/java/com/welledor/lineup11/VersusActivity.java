/*
 * Builds a head-to-head lineup picture: the home team's players go in the lower half of a stadium
 * image, the away team's players are mirrored into the upper half, and an editable title sits
 * above them. Each player marker can be dragged, and the whole ground can be saved or shared.
 * onCreate reads the two team ids from the launching intent and scales fixed design sizes through
 * Resize. It then calls setStadium, setPlayer and setTeam in that order, because setStadium sets
 * name_color and every player view reads it. Player views are appended to frmGround after its
 * first three children, and that offset of three is shared by setPlayer, the layout listener and
 * onSaveInstanceState, which stores each player view's position so a recreated activity can
 * restore them by index.
 */
package com.welledor.lineup11;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.ui.CircleImageView;
import com.welledor.lineup11.utils.BitmapHandler;
import com.welledor.lineup11.utils.BitmapMaker;
import com.welledor.lineup11.utils.Constants;
import com.welledor.lineup11.utils.ContentShare;
import com.welledor.lineup11.utils.Resize;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VersusActivity extends Activity {
    FirebaseAnalytics mFirebaseAnalytics;
    FrameLayout frmGround, frmLogo;
    LinearLayout linFakeTitle, linTitle, linFakeTeamName, linShare;
    ImageView imvGround, imvLogo, imvClose;
    TextView txvTeamName, txvTeamMemo, txvFakeTeamName, txvFakeTeamMemo, txvSaveToGallery, txvShareViaApps, txvShare;


    int home_team_id, away_team_id;
    Team homeTeam, awayTeam;
    float touch_x, touch_y, dx, dy, after_x, after_y;
    DatabaseHandler db;
    /**
     * Design sizes in pixels for the 1080 by 1920 ground; each goes through re.size before use.
     * The player and team text sizes are overwritten for every string, so Korean or Japanese text
     * gets slightly smaller values.
     */
    int shirts_size = 144;
    int shadow_width = 144;
    int shadow_height = 155;
    int status_size = 54;
    int photo_size = 120;
    int photo_shadow_height = 135;
    int player_name_size = 33;
    int player_memo_size = 27;
    int team_name_size = 54;
    int team_name_is_sub = 48;
    int team_memo_size = 39;
    /**
     * Set by setColor from the stadium, or to default_name_color when the stadium colors can't be
     * parsed. It is applied to every player's name and memo, so it must be set before setPlayer
     * runs.
     */
    int name_color;
    Resize re;
    public boolean is_reload = false;

    int default_title_color = Color.parseColor("#32405e");
    int default_name_color = Color.parseColor("#ffffff");
    int default_nav_color = Color.parseColor("#ffffff");
    int default_nav_bottom_color = Color.parseColor("#eeeeee");
    int default_share_color = Color.parseColor("#d9433c");
    int default_icon_color = Color.parseColor("#343d5b");
    int default_share_txt_color = Color.parseColor("#ffffff");
    int default_aboard_type = 1;
    int default_logo_type = 1;

    /**
     * Drag state shared by all player touch listeners; each ACTION_DOWN overwrites it for the view
     * being touched.
     */
    int move_x, move_y;
    int before_x, before_y;
    /**
     * Player view positions read back from a saved Bundle, in the order the player views were
     * added; setPlayer reads them only when is_reload is true.
     */
    public List<Integer> locationXList;
    public List<Integer> locationYList;
    private InterstitialAd mInterstitialAd;


    public static final int REQUEST_VS_TEAM = 1;
    public static final int REQUEST_VS_REDOWNLOAD = 2;
    /**
     * move_magnet_px is the design grid step; onCreate stores its scaled size in move_magnet,
     * which the drag code uses for every rounding.
     */
    int move_magnet_px = 40;
    int move_magnet = 40;

    public String teamName;
    public String teamMemo;

    public static final int TYPE_STADIUM = 1;
    public static final int TYPE_SHIRTS = 2;
   /**
    * True while the share panel is shown; onBackPressed uses it to close the panel instead of
    * leaving the screen.
    */
   public boolean is_open = false;

    public static final int TO_GALLERY = 1;
    public static final int TO_FILE = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_versus);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(VersusActivity.this);

        locationXList = new ArrayList<>();
        locationYList = new ArrayList<>();

        // A non-null Bundle means the activity is being recreated, so the saved title text and
        // per-view positions replace the values computed from the database. Keys "0", "1", ...
        // each hold an {x, y} pair written by onSaveInstanceState.
        if (savedInstanceState != null) {
            is_reload = true;
            teamName = savedInstanceState.getString("team_name");
            teamMemo = savedInstanceState.getString("team_memo");
            int child_count = savedInstanceState.getInt("child_count");
            for (int i = 0; i < child_count; i++) {
                int[] loct = savedInstanceState.getIntArray("" + i);
                locationXList.add(loct[0]);
                locationYList.add(loct[1]);
            }
        }

        Intent it = getIntent();
        // A missing extra defaults to id 0, which is passed to db.getTeam unchanged.
        home_team_id = it.getIntExtra("home_team_id",0);
        away_team_id = it.getIntExtra("away_team_id",0);
        re = new Resize();
        db = AppController.getDatabase();
        move_magnet = re.size(move_magnet_px);

        frmGround = findViewById(R.id.frm_ground);
        imvGround = findViewById(R.id.imv_ground);
        linFakeTitle = findViewById(R.id.lin_fake_title);
        linTitle = findViewById(R.id.lin_title);
        txvTeamName = findViewById(R.id.txv_team_name);
        txvTeamMemo = findViewById(R.id.txv_team_memo);
        linFakeTeamName = findViewById(R.id.lin_fake_team_name);
        txvFakeTeamName = findViewById(R.id.txv_fake_team_name);
        txvFakeTeamMemo = findViewById(R.id.txv_fake_team_memo);

        linShare = findViewById(R.id.lin_share);
        imvClose = findViewById(R.id.imv_share_close);
        frmLogo = findViewById(R.id.frm_logo);
        imvLogo = findViewById(R.id.imv_logo);


        txvSaveToGallery = findViewById(R.id.txv_save_to_gallery);
        txvShareViaApps = findViewById(R.id.txv_share_via_apps);
        txvShare = findViewById(R.id.txv_share);

        // The ground is a 1080 by 1920 design canvas scaled by re, and the 180-high title bar
        // matches the top limit used when dragging players. setTextSize with unit 0 takes pixels,
        // so the scaled values are used as pixel sizes.
        imvGround.getLayoutParams().width = re.size(1080);
        imvGround.getLayoutParams().height = re.size(1920);
        linFakeTitle.getLayoutParams().height = re.size(180);
        txvFakeTeamName.setTextSize(0, re.size(48));
        txvFakeTeamMemo.setTextSize(0, re.size(39));
        linTitle.getLayoutParams().height = re.size(180);
        linTitle.getLayoutParams().width = re.size(1080);

        imvLogo.getLayoutParams().width = re.size(228);
        imvLogo.getLayoutParams().height = re.size(36);
        frmLogo.setPadding(0, 0, re.size(30), re.size(30));


        homeTeam = db.getTeam(home_team_id);
        awayTeam = db.getTeam(away_team_id);

        if (db.getIsPurchaseWaterMark()) {
            frmLogo.setVisibility(View.GONE);
        } else {
            frmLogo.setVisibility(View.VISIBLE);
        }
        // setStadium runs before setPlayer because it sets name_color. The layout listener
        // registered in setClickListener fires only after layout, so it still sees every player
        // view added afterwards.
        setInterstitialAd();
        setClickListener();
        setStadium();
        setPlayer();
        setTeam();
    }
    public void setStadium() {
        boolean is_redownload;
        // The background comes from the home team's stadium, using the versus variant of its
        // picture.
        Stadium stadium = db.getStadiumByClientStadiumId(homeTeam.getStadiumId());

        int group_id = stadium.getStadiumGroupId();
        String fname = stadium.getPicPath();
        // Example: group -1 with "field" gives "field_vs", while group 2 with "field.png" gives
        // "field_vs.png". The else branch drops the last four characters, so it expects a
        // four-character extension such as ".png".
        if (group_id < 0){
            fname = fname + "_vs";
        }else {
            fname = fname.substring(0, fname.length() - 4) + "_vs.png";
        }
        Bitmap bmp = getBitmap(group_id, fname, TYPE_STADIUM);

        if(bmp != null) {
            imvGround.setImageBitmap(bmp);
            // is_redownload is true only when the bitmap is missing on a fresh start and the
            // redownload dialog has been launched. On a restored instance the dialog is not started
            // again.
            is_redownload = false;
        } else {
            if(is_reload) {
                is_redownload = false;
            } else {
                Intent it = new Intent(VersusActivity.this, DialogActivity.class);
                it.putExtra("type", DialogActivity.DIALOG_TYPE_VS_REDOWNLOAD);
                startActivityForResult(it, REQUEST_VS_REDOWNLOAD);
                is_redownload = true;
            }
        }
        setColor(stadium, is_redownload);
    }

    public void setColor(Stadium stadium, boolean is_redownload) {
        name_color = default_name_color;
        if(!is_redownload) {
            try {
                int title_color = Color.parseColor(stadium.getTitleColor());
                name_color = Color.parseColor(stadium.getNameColor());
                int nav_bottom_color = Color.parseColor(stadium.getNavBottomColor());
                int nav_color = Color.parseColor(stadium.getNavColor());
                int icon_color = Color.parseColor(stadium.getIconColor());
            } catch (Exception e) {
                e.printStackTrace();
                name_color = default_name_color;
            }
        }

        // All colors are parsed in one block, so one bad or missing value sends every color and
        // the logo type to their defaults together.
        int title_color;
        int nav_color;
        int nav_bottom_color;
        int icon_color;
        int logo_type;
        try {

            title_color = Color.parseColor(stadium.getTitleColor());
            name_color = Color.parseColor(stadium.getNameColor());
            nav_bottom_color = Color.parseColor(stadium.getNavBottomColor());
            nav_color = Color.parseColor(stadium.getNavColor());
            icon_color = Color.parseColor(stadium.getIconColor());
            logo_type = stadium.getLogoType();
        } catch (Exception e) {
            e.printStackTrace();
            title_color = default_title_color;
            name_color = default_name_color;
            nav_color = default_nav_color;
            icon_color = default_icon_color;
            logo_type = default_logo_type;
        }
        txvTeamName.setTextColor(title_color);
        txvTeamMemo.setTextColor(title_color);
        // The real title uses title_color. The fake title row, which is the tappable edit control,
        // uses icon_color for its text and tinted edit icon, and nav_color for its background.
        txvFakeTeamName.setTextColor(icon_color);
        txvFakeTeamMemo.setTextColor(icon_color);
        linFakeTitle.setBackgroundColor(nav_color);

        Drawable edit_icon = getResources().getDrawable(R.drawable.ic_edit);
        edit_icon.setColorFilter(icon_color, PorterDuff.Mode.SRC_ATOP);
        txvFakeTeamName.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, edit_icon, null);
        // Logo types 1 to 3 pick a watermark image; any other value leaves imvLogo's current
        // image.
        if(logo_type == 1){
            imvLogo.setImageResource(R.drawable.img_logo_1);
        }else if(logo_type == 2){
            imvLogo.setImageResource(R.drawable.img_logo_2);
        }else if(logo_type == 3){
            imvLogo.setImageResource(R.drawable.img_logo_3);
        }

    }

    public void setTeam() {
        String name, memo;
        // On recreation the saved title, possibly edited by the user, wins over the default built
        // from the database. For example, teams named Reds and Blues give "Reds v Blues", with the
        // home team's sub name as the memo.
        if(is_reload) {
            name = teamName;
            memo = teamMemo;
        } else {
            name = homeTeam.getTeamName() + " v " + awayTeam.getTeamName();
            memo = homeTeam.getTeamSubName();
        }
        setTeam(name, memo);
    }

    public void setTeam(String name, String memo) {

        if(isContainsKoreanOrJapanese(name)) {
            team_name_size = 48;
            team_name_is_sub = 45;
        } else {
            team_name_size = 54;
            team_name_is_sub = 48;
        }

        // With no memo the name uses the larger size. With a memo, a Latin name drops from 54 to
        // 48 design pixels and a Korean or Japanese one from 48 to 45.
        if(memo == null || memo.length() < 1) {
            txvTeamMemo.setVisibility(View.GONE);
            txvTeamName.setTextSize(0, re.size(team_name_size));
        } else {
            if(isContainsKoreanOrJapanese(memo)) {
                team_memo_size = 36;
            } else {
                team_memo_size = 39;
            }
            txvTeamMemo.setTextSize(0, re.size(team_memo_size));
            txvTeamMemo.setVisibility(View.VISIBLE);
            txvTeamName.setTextSize(0, re.size(team_name_is_sub));
        }
        // Both the visible title and the fake edit row get the same text. onSaveInstanceState and
        // the edit dialog read it back from txvTeamName and txvTeamMemo.
        txvTeamMemo.setText(memo);
        txvFakeTeamMemo.setText(memo);
        txvTeamName.setText(name);
        txvFakeTeamName.setText(name);
    }

    public void setPlayer() {
        // Sip i is the team's i-th slot, so each list needs at least getPlayerCnt() entries. Slot
        // 0 is the goalkeeper slot.
        List<Sip> home_sip_list = db.getSipList(home_team_id);
        List<Sip> away_sip_list = db.getSipList(away_team_id);
        int home_player_cnt = homeTeam.getPlayerCnt();
        int away_player_cnt = awayTeam.getPlayerCnt();

        for (int i = 0; i < home_player_cnt; i++) {
            // Slot 0 is skipped for a team without a goalkeeper, and only slot 0 is drawn with the
            // goalkeeper shirt.
            if(i == 0 && !homeTeam.isGk()) continue;
            Sip sip = home_sip_list.get(i);
            Player player = null;
            boolean is_gk = i == 0;
            // A player id of 0 marks an empty slot, which is drawn with the team's shirt and no
            // name.
            if (sip.getPlayerId() != 0) {
                player = db.getPlayer(sip.getPlayerId());
            }
            // Home views are added before away views, so restored positions are read back in that
            // same order.
            setPlayer(frmGround.getChildCount() - 3, sip, player, false, is_gk);
        }

        for (int i = 0; i < away_player_cnt; i++) {
            if(i == 0 && !awayTeam.isGk()) continue;
            boolean is_gk = i == 0;
            Sip sip = away_sip_list.get(i);
            Player player = null;
            if (sip.getPlayerId() != 0) {
                player = db.getPlayer(sip.getPlayerId());
            }
            // Views are numbered by the player views already added, as onSaveInstanceState
            // stores them, so a skipped goalkeeper slot leaves no gap.
            setPlayer(frmGround.getChildCount() - 3, sip, player, true, is_gk);
        }
    }

    /**
     * Inflates one player marker, positions it, picks its shirt or photo image, sizes it and makes
     * it draggable, then appends it to frmGround. The tag holds is_away so the layout listener can
     * find away views later.
     */
    public void setPlayer(int parent_cnt, Sip sip, Player player, boolean is_away, boolean is_gk) {

        View vw = getLayoutInflater().inflate(R.layout.view_player_in_ground, null);
        vw.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout frmPlayer = (FrameLayout) vw.findViewById(R.id.frm_player);
        ImageView imvPlayer = (ImageView) vw.findViewById(R.id.imv_player);
        ImageView imvShadow = (ImageView) vw.findViewById(R.id.imv_shadow);
        CircleImageView imvStatus = (CircleImageView) vw.findViewById(R.id.imv_status);
        TextView txvName = (TextView) vw.findViewById(R.id.txv_player_name);
        TextView txvMemo = (TextView) vw.findViewById(R.id.txv_player_memo);
        vw.setTag(is_away);


        int view_location_x = 0;
        int view_location_y = 0;


        Team team_info = homeTeam;
        if(is_away) {
            team_info = awayTeam;
        }

        // Restored positions are already final, including the later width shift for away views, so
        // they are used as they are.
        if(is_reload) {
            view_location_x = locationXList.get(parent_cnt);
            view_location_y = locationYList.get(parent_cnt);
        } else {
            int center_x = sip.getLocationX();
            int center_y = sip.getLocationY();

            if(is_away) {
                // Mirror the away side into the upper half of the ground
                int field_top = re.size(100);
                // Example where re.size leaves values unchanged: an away sip at (300, 500) gets y
                // = 960 - (500 - 100) = 560 and x = 1080 - 300 = 780. That x is meant as the right
                // edge; the layout listener later subtracts the view's width.
                view_location_y = center_y - field_top;
                view_location_y = re.size(960) - view_location_y;
                view_location_x = re.size(1080) - center_x;

            } else {
                // Home sips keep their x and move down by 840; with re.size leaving values
                // unchanged, a sip at y 200 lands at 1040.
                view_location_y = center_y + re.size(840);
                view_location_x = center_x;
            }

        }

        vw.setX(view_location_x);
        vw.setY(view_location_y);

        Shirts shirts_info = null;
        int aboard_group_id = 1;
        int status_id = 0;

        String player_name = "";
        String player_memo = "";

        // Without a player, the team's default shirts are used and name, memo and status stay
        // empty. A player brings their own shirts, name, sub name and status.
        if(player == null) {
            shirts_info = db.getShirtsByClientShirtsId(team_info.getClientShirtsId());
            aboard_group_id = shirts_info.getShirtsGroupId();
        } else {
            player_name = player.getPlayerName();
            player_memo = player.getPlayerSubName();
            status_id = player.getPlayerStatusId();
            shirts_info = db.getShirtsByClientShirtsId(player.getClientShirtsId());
            aboard_group_id = shirts_info.getShirtsGroupId();
        }

        if(isContainsKoreanOrJapanese(player_name)) {
            player_name_size = 30;
        } else {
            player_name_size = 33;
        }
        txvName.setTextSize(0, re.size(player_name_size));

        imvStatus.getLayoutParams().width = re.size(status_size);
        imvStatus.getLayoutParams().height = re.size(status_size);


        // Using Glide
        Context context = getApplicationContext();
        String file_path = shirts_info.getFieldPath();
        // Goalkeepers use the shirts' GK image instead of the field image.
        if(is_gk) {
            file_path = shirts_info.getGkPath();
        }
        // getIdentifier returns 0 when no bundled drawable has that name. The path is then treated
        // as a file, and file images are circle-cropped. If neither a drawable nor a file exists,
        // imvPlayer stays empty.
        int resource = context.getResources().getIdentifier(file_path,
                "drawable", context.getPackageName());
        if (resource != 0) {
            Glide.with(context).load(resource).into(imvPlayer);
        } else {
            File file = new File(file_path);
            if(file.exists()) {
                Glide.with(context).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(imvPlayer);
            }
        }

        int shirts_s = shirts_size;
        int shadow_w = shadow_width, shadow_h = shadow_height;
        // Shirts group 0 is drawn as a photo: 120 square with a 120 by 135 shadow, instead of the
        // 144 shirt with a 144 by 155 shadow.
        if(aboard_group_id == 0) {
            shirts_s = photo_size;
            shadow_w = shirts_s;
            shadow_h = photo_shadow_height;
        }
        imvPlayer.getLayoutParams().width = re.size(shirts_s);
        imvPlayer.getLayoutParams().height = re.size(shirts_s);
        imvShadow.getLayoutParams().width = re.size(shadow_w);
        imvShadow.getLayoutParams().height = re.size(shadow_h);

        imvStatus.getLayoutParams().width = re.size(48);
        imvStatus.getLayoutParams().height = re.size(48);

        txvName.setText(player_name);
        // An empty memo hides the memo row. Otherwise the memo uses 24 for Korean or Japanese text
        // and 27 for other text.
        if(player_memo.length() > 0) {
            if(isContainsKoreanOrJapanese(player_memo)) {
                player_memo_size = 24;
            } else {
                player_memo_size = 27;
            }
            txvMemo.setTextSize(0, re.size(player_memo_size));
            txvMemo.setText(player_memo);
        } else {
            txvMemo.setVisibility(View.GONE);
        }

        // A positive status id indexes Constants.status_icon_list directly, so it must fall within
        // that array; zero or below hides the icon.
        if(status_id <= 0) {
            imvStatus.setVisibility(View.GONE);
        } else {
            int icon = Constants.status_icon_list[status_id];
            imvStatus.setVisibility(View.VISIBLE);
            imvStatus.setImageResource(icon);
        }

        txvName.setTextColor(name_color);
        txvMemo.setTextColor(name_color);


        vw.setOnTouchListener((view, event) -> {
            // Stops the parent from taking over the gesture mid-drag; ACTION_UP gives control
            // back.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            switch(event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    touch_x = event.getRawX();
                    touch_y = event.getRawY();
                    // dx and dy keep the offset between the finger and the view's top-left corner,
                    // so the view doesn't jump under the finger when the drag starts.
                    dx = touch_x - view.getX();
                    dy = touch_y - view.getY();
                    before_x = (int)view.getX();
                    before_y = (int)view.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    move_x = (int)(event.getRawX() - dx);
                    move_y = (int)(event.getRawY() - dy);
                    after_x = event.getRawX();
                    after_y = event.getRawY();

                    // The view may go up to one grid step past the left edge, but its right and
                    // bottom edges must stay inside the ground. The top limit is one step above
                    // the 180-high title bar. A move outside these limits is ignored for that
                    // axis, so the view keeps its last position there.
                    int left_size = 0 - move_magnet;
                    int right_size = re.size(1080) - view.getWidth();
                    int top_size = re.size(180) - move_magnet;
                    int bottom_size = re.size(1920) - view.getHeight();

                    // Snap the horizontal position to the magnet grid
                    if(move_x > left_size && move_x < right_size) {
                        // The grid is aligned with player_pros_x, the x that centers the view, so
                        // every snapped x leaves the same remainder modulo the step and a view can
                        // sit exactly centered. Example with step 40 and width 120: player_pros_x
                        // is 480, the offset is 40, and move_x 130 leaves 10 after the loop. That
                        // gives half 30 and 130 - 40 + 30 = 120, while move_x 120 leaves 40 and
                        // gives 80.
                        int player_pros_x = re.size(540) - view.getWidth() / 2;
                        int magnet_x_offset = move_magnet - player_pros_x % move_magnet;
                        int move_half_x = move_x;
                        // For positive move_x this leaves a remainder from 1 up to the step, so an
                        // exact multiple leaves a full step rather than 0; it stops after 50
                        // subtractions.
                        for(int i = 0; i < 50; i++) {
                            if(move_half_x > move_magnet) {
                                move_half_x -= move_magnet;
                            } else {
                                break;
                            }
                        }
                        move_half_x =  move_magnet - move_half_x;
                        int ground_hzn = move_x - magnet_x_offset + move_half_x;
                        // Anything at or left of the first grid point pins to x 0. For example,
                        // move_x -10 skips the loop and gives move_magnet - magnet_x_offset, which
                        // this check catches.
                        if(ground_hzn <= move_magnet - magnet_x_offset) {
                            ground_hzn = 0;
                        }
                        view.setX(ground_hzn);
                    }

                    // Snap the vertical position to the magnet grid, below the title bar
                    if(move_y > top_size && move_y < bottom_size) {
                        // Rounds move_y up to the next step, so with step 40, 205 becomes 240. Any
                        // result below the title bar edge plus one step is pinned to the edge, so
                        // 150 becomes 160 and then 180.
                        int ground_vtl = move_y;
                        int magnet_y_offset = ground_vtl % move_magnet;
                        if(magnet_y_offset > 0) {
                            ground_vtl = ground_vtl + (move_magnet - magnet_y_offset);
                        }
                        if(ground_vtl < re.size(180) + move_magnet) {
                            ground_vtl = re.size(180);
                        }
                        view.setY(ground_vtl);
                    }

                    break;
            }
            // Returning true consumes every event, so this view keeps receiving the whole drag
            // sequence.
            return true;
        });
        frmGround.addView(vw);
    }

    /**
     * Returns null for an unknown type or when BitmapMaker yields no image; setStadium treats null
     * as a missing picture.
     */
    public Bitmap getBitmap(int group_id, String fname, int type) {
        Bitmap bmp = null;
        BitmapMaker maker = new BitmapMaker(getApplicationContext());
        if(type == TYPE_STADIUM){
            bmp = maker.getBitmapNew(group_id, fname);
        } else if (type == TYPE_SHIRTS) {
            bmp = maker.getBitmapNew(group_id, fname, 1);
        }
        return bmp;
    }

    public void setClickListener() {
        // Runs only on a fresh start. After the first layout, each away view (a child past the
        // first three whose tag is true) shifts left by its measured width, so the mirrored x
        // becomes its right edge. The listener removes itself so the shift happens once. Restored
        // positions already include it.
        if(!is_reload) {
            frmGround.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    frmGround.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int child_cnt = frmGround.getChildCount();
                    for(int i = 0; i < child_cnt; i++) {
                        if(i > 2) {
                            View vw = frmGround.getChildAt(i);
                            boolean is_away = (boolean)vw.getTag();
                            if(is_away) {
                                int view_x = (int)vw.getX();
                                vw.setX(view_x - vw.getWidth());
                            }
                        }
                    }
                }
            });
        }

        txvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openShare();
            }
        });

        imvClose.setOnClickListener(view -> {
            closeShare();
        });

        txvSaveToGallery.setOnClickListener(view -> {
            saveToGallery();

        });

        txvShareViaApps.setOnClickListener(view -> {
            shareViaApps();
        });


        // The edit dialog receives the current title text, and its result comes back through
        // onActivityResult under REQUEST_VS_TEAM.
        linFakeTeamName.setOnClickListener(view -> {
            String team_name = String.valueOf(txvTeamName.getText());
            String team_memo = String.valueOf(txvTeamMemo.getText());
            Intent it = new Intent(VersusActivity.this, DialogActivity.class);
            it.putExtra("type", DialogActivity.DIALOG_TYPE_VS_TEAM);
            it.putExtra("team_name", team_name);
            it.putExtra("team_memo", team_memo);
            startActivityForResult(it, REQUEST_VS_TEAM);
        });
    }

    /**
     * Works only when the target package is installed. It renders frmGround at its measured size
     * into an ARGB_8888 bitmap, writes it with saveImage and sends it as image/png with the text
     * "#lineup11" to that package. If saving returns null, no intent is started. Otherwise the
     * alert text is shown as a toast.
     */
    public void share(String msg, String alert, String package_name) {
        boolean install = isPackageInstalled(package_name);
        if(install) {

            frmGround.setDrawingCacheEnabled(true);
            frmGround.buildDrawingCache(true);
            Bitmap b = Bitmap.createBitmap(frmGround.getMeasuredWidth(), frmGround.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            frmGround.draw(c);

            Uri bmpUri = saveImage(b);

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.setPackage(package_name);
            share.putExtra(Intent.EXTRA_TEXT, "#lineup11");
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            share.setType("image/png");
            if (bmpUri != null) startActivity(share);
            frmGround.setDrawingCacheEnabled(false);
        } else {
            Toast.makeText(this, alert, Toast.LENGTH_SHORT).show();
        }
    }

    public void setInterstitialAd() {
        // Loads an ad only when ad removal isn't purchased. mInterstitialAd stays null until a
        // load succeeds and again after a failure or dismissal, and openShare shows it only when
        // it is non-null.
        if(!db.getIsPurchaseAds()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            mInterstitialAd = interstitialAd;
                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // A shown ad is used up, so the next one is loaded.
                                    mInterstitialAd = null;
                                    setInterstitialAd();
                                }
                            });
                        }
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            mInterstitialAd = null;
                        }
                    });
        }
    }

    /**
     * The flag only affects what info is returned; NameNotFoundException means the package is not
     * installed.
     */
    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getApplicationContext().getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Uri saveImage(Bitmap bmp) {
        // Names the file "LINEUP11" plus the current millis plus ".png" inside Pictures/LINEUP11,
        // creating the folder if needed. It returns null only when the stream can't be opened.
        // Flush and close errors are just logged, and the file Uri is still returned; the media
        // scanner broadcast lets the gallery pick up the new file.
        String photo_name = "LINEUP11" + Long.toString(System.currentTimeMillis()) + ".png";
        File rootSD = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String save_path = rootSD + "/LINEUP11";
        File file = new File(save_path);
        if (!file.exists()) {
            file.mkdirs();
        }

        file = new File(save_path, photo_name);

        FileOutputStream fOut = null;
        Uri outputFileUri = null;

        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        File path = new File(save_path + "/" + photo_name);
        outputFileUri = Uri.fromFile(path);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, outputFileUri));

        return outputFileUri;
    }

    public void openShare() {
        linShare.setVisibility(View.VISIBLE);
        // The slide-in runs only when the panel is closed, but a loaded ad is shown on every tap
        // of the share button.
        if(is_open == false) {
            linShare.animate().translationY(0);
        }
        is_open = true;

        if(!db.getIsPurchaseAds()) {
            if(mInterstitialAd != null) {
                mInterstitialAd.show(VersusActivity.this);
            }
        }

    }

    public void closeShare() {
        // Slides the panel down by its own height; it stays VISIBLE, just moved out of place.
        linShare.animate().translationY(linShare.getHeight());
        is_open = false;
    }


    @Override
    public void onBackPressed() {
        if(is_open) {
            closeShare();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled dialogs change nothing. An edited title is
        // applied directly. A confirmed redownload opens the store on stadiums and closes this
        // screen, since the versus picture is missing.
        if(resultCode == Activity.RESULT_OK) {
            if(requestCode == REQUEST_VS_TEAM) {
                String team_name = data.getStringExtra("team_name");
                String team_memo = data.getStringExtra("team_memo");

                setTeam(team_name, team_memo);

            } else if(requestCode == REQUEST_VS_REDOWNLOAD) {
                Intent it = new Intent(VersusActivity.this, StoreActivity2.class);
                it.putExtra("type", "STADIUM");
                startActivity(it);
                finish();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The first three children are not player views. Each player view's position is saved
        // under its index, and onCreate reads them back by the same index, so restoring depends on
        // the same teams producing the same number and order of views.
        int child_count = frmGround.getChildCount() -3;
        outState.putBoolean("is_reload", true);
        outState.putString("team_name", String.valueOf(txvTeamName.getText()));
        outState.putString("team_memo", String.valueOf(txvTeamMemo.getText()));
        outState.putInt("child_count", child_count);

        for(int i = 0; i < child_count; i++) {
            View vw = frmGround.getChildAt(i + 3);
            int[] loc = new int[2];
            loc[0] = (int)vw.getX();
            loc[1] = (int)vw.getY();
            outState.putIntArray(i + "", loc);
        }

    }

    /**
     * Filled by double-brace initialisation. CJK_UNIFIED_IDEOGRAPHS covers all Han ideographs, so
     * Chinese characters also count as Japanese here.
     */
    Set<Character.UnicodeBlock> japaneseUnicodeBlocks = new HashSet<Character.UnicodeBlock>() {{
        add(Character.UnicodeBlock.HIRAGANA);
        add(Character.UnicodeBlock.KATAKANA);
        add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
    }};

    /**
     * Checks every UTF-16 char and keeps scanning after a match; a null string throws.
     */
    public boolean isContainsJapanese(String str) {
        boolean res = false;
        char chars[] = str.toCharArray();
        for (char ch : chars) {
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(ch);
            if (this.japaneseUnicodeBlocks.contains(unicodeBlock)) {
                res = true;
            }
        }
        return res;
    }

    /**
     * Any char in one of the three Hangul blocks counts; a null string throws.
     */
    public boolean isContainsKorean(String str) {
        boolean check = false;
        for(int i=0; i<str.length(); i++) {
            Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(str.charAt(i));
            if(Character.UnicodeBlock.HANGUL_SYLLABLES.equals(unicodeBlock) ||
                    Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicodeBlock) ||
                    Character.UnicodeBlock.HANGUL_JAMO.equals(unicodeBlock)) {
                check = true;
            }
        }
        return check;
    }

    /**
     * The callers use this to switch to the smaller text sizes for names and memos.
     */
    public boolean isContainsKoreanOrJapanese(String str) {
        boolean res = false;
        if(isContainsJapanese(str) || isContainsKorean(str)) {
            res = true;
        }
        return res;
    }

    /**
     * From Android Q it saves straight away. Below Q it requests WRITE_EXTERNAL_STORAGE with code
     * 1000 if needed, and onRequestPermissionsResult calls this method again once the permission
     * is granted, which renders the bitmap anew.
     */
    public void saveToGallery(){
        ContentShare contentShare = new ContentShare(VersusActivity.this);
        Bitmap bmp = contentShare.generateBitmapFromView(VersusActivity.this.frmGround);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q
            BitmapHandler bitmapHandler = new BitmapHandler(VersusActivity.this);
            bitmapHandler.saveImageToGallery(bmp);

        }else{
            if (ContextCompat.checkSelfPermission(VersusActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(VersusActivity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1000);
            }else{
                // Below Android Q
                BitmapHandler bitmapHandler = new BitmapHandler(VersusActivity.this);
                bitmapHandler.saveImageToGallery(bmp);
            }
        }

    }

    /**
     * Renders the current ground, including any dragged positions and edited title, and passes it
     * to BitmapHandler; no permission is checked here.
     */
    public void shareViaApps(){
        ContentShare contentShare = new ContentShare(VersusActivity.this);
        Bitmap bmp = contentShare.generateBitmapFromView(VersusActivity.this.frmGround);
        BitmapHandler bitmapHandler = new BitmapHandler(VersusActivity.this);
        bitmapHandler.shareViaApps(bmp);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1000 is handled, and a denial leaves the picture unsaved.
        if (requestCode == 1000) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery();
            }
        }
    }

    /**
     * Without the permission it only requests it, using 101 for the gallery and 102 for a file,
     * and saves nothing. With the permission it saves under "LINEUP11" plus the current millis. A
     * gallery save shows a toast; a file save shares the returned Uri.
     */
    public void saveBitmapImage(Bitmap bmp, int save_type){
        if(ContextCompat.checkSelfPermission(VersusActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED){
            if(save_type == TO_GALLERY) {
                ActivityCompat.requestPermissions(VersusActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            } else if(save_type == TO_FILE) {
                ActivityCompat.requestPermissions(VersusActivity.this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        102);
            }
        }else {
            String filename = "LINEUP11" + System.currentTimeMillis();
            ContentShare contentShare = new ContentShare(VersusActivity.this);
            if(save_type == TO_GALLERY) {
                contentShare.saveImageToGallery(bmp, filename);
                Toast.makeText(VersusActivity.this, getResources().getString(R.string.toast_photo_saved), Toast.LENGTH_SHORT).show();
            } else if(save_type == TO_FILE) {
                Uri uri = contentShare.saveImageToFile(bmp, filename);
                contentShare.shareImage(uri);
            }
        }
    }

}
