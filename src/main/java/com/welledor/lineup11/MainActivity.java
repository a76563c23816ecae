/*
 * Runs the main lineup editor. A ViewFlipper switches between the editing screen and a share
 * screen, and a two-page ViewPager shows a pitch view and a substitutes view. A team drawer opens
 * on the start side and a player drawer on the end side, while nav and content panels pick
 * stadiums and shirts. Every view reads and writes through one DatabaseHandler, so each change is
 * written first and the views are then redrawn from it. Child screens start with request codes,
 * and onActivityResult uses each code to choose what to refresh. The fields current_sip_id,
 * current_sub_player_id and the two crop URIs carry state from one callback to a later one.
 */
package com.welledor.lineup11;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.adapter.PlayerAdapter;
import com.welledor.lineup11.adapter.PlayerSubAdapter;
import com.welledor.lineup11.adapter.TeamAdapter;
import com.welledor.lineup11.fragment.SubstitutionFragment;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.ui.CircleImageView;
import com.welledor.lineup11.ui.ContentView;
import com.welledor.lineup11.ui.GroundView;
import com.welledor.lineup11.ui.NavView;
import com.welledor.lineup11.ui.ShareView;
import com.welledor.lineup11.ui.SubView;
import com.welledor.lineup11.utils.BitmapHandler;
import com.welledor.lineup11.utils.ContentShare;
import com.welledor.lineup11.utils.PermissionsManager;
import com.welledor.lineup11.utils.Resize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Drawer modes passed to openPlayerDrawer. Only TYPE_PLAYER is handled there, and it fills and
     * opens the pitch-player section of the end drawer.
     */
    public static final int TYPE_PLAYER = 1;
    public static final int TYPE_PLAYER_SUB = 2;

    /**
     * Child 0 is the editing screen and child 1 the share screen. showNext and showPrevious move
     * between them, and onBackPressed checks getDisplayedChild() == 1 to decide whether back
     * returns to the editor.
     */
    ViewFlipper vfMain;

    LinearLayout linBackground;
    LinearLayout linMain;
    /**
     * Supplies viewPagerMain with its two fixed pages, groundView at position 0 and subView at
     * position 1.
     */
    MainAdapter adapterMain;
    NavView navView;
    ContentView contentView;
    GroundView groundView;
    SubView subView;
    ShareView shareView;
    SubstitutionFragment fragmentSub;

    LinearLayout linAbout;
    TextView txvStore;
    TextView txvHowToUse;
    TextView txvAbout;
    View divider1, divider2;

    ViewPager viewPagerMain;

    boolean is_get_whats_new = false;

    /**
     * Set true in onStart and false only in onDestroy, so it stays true while the activity is
     * stopped but not yet destroyed.
     */
    public static boolean active;

    /**
     * Request codes for startActivityForResult. onActivityResult matches each one to the refresh
     * or follow-up step for that screen.
     */
    private static final int REQUEST_PLAYER_SETTING = 1;
    private static final int REQUEST_TEAM_CREATE = 2;
    private static final int REQUEST_TEAM_MODIFY = 3;
    private static final int REQUEST_STORE = 4;
    private static final int REQUEST_PICTURE = 5;
    private static final int REQUEST_VS = 6;
    private static final int REQUEST_EVENT_TEAM = 7;
    private static final int REQUEST_ALL_PLAYER_SETTING = 8;
    private static final int REQUEST_MANAGER = 9;
    private static final int REQUEST_ADD_SUB_PLAYER = 10;

    /**
     * These three codes chain the picture flow. A REQUEST_PICTURE result leads to REQUEST_GALLERY
     * or REQUEST_CAMERA, and each of those launches a crop under REQUEST_CROP. REQUEST_GALLERY is
     * 200, the same value as a permission code in onRequestPermissionsResult, but activity results
     * and permission results arrive through separate callbacks.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_GALLERY = 200;
    private static final int REQUEST_CROP = 300;
    /**
     * Values for the where argument of saveBitmapImage. Each also picks its own permission request
     * code (101 or 102), so the permission callback can retry the same target.
     */
    private static final int TO_GALLERY = 1;    // 갤러리 개체로 저장
    private static final int TO_FILE = 2;    // 데이터 앱으로 공유

    // 팀 Drawer
    DrawerLayout drawerLayout;
    View drawerTeam;
    TextView txvAddTeam, txvAddEventTeam;
    ListView listView_team;
    TeamAdapter adapter_team;
    LinearLayout linCurrentTeam;
    CircleImageView imvCurrentTeam;
    TextView txvCurrentTeamName;
    TextView txvCurrentTeamSubName;

    // 선수설정 Drawer
    View drawerPlayer;
    LinearLayout linPlayer, linPlayerSub;
    TextView txvAddPlayer;
    TextView txvAddPlayerSub;
    LinearLayout linCurrentPlayer;
    CircleImageView imvCurrentPlayer;
    TextView txvCurrentPlayer;
    LinearLayout linCurrentPlayerSub;
    CircleImageView imvCurrentPlayerSub;
    TextView txvCurrentPlayerSub;
    ListView listView_player;
    public List<Player> playerList;
    PlayerAdapter adapter_player;
    ListView listView_player_sub;
    PlayerSubAdapter adapter_player_sub;
    DatabaseHandler db;

    FirebaseAnalytics mFirebaseAnalytics;

    Resize re;

    /**
     * default_title_color is the fallback text color in setAboutColor when no stadium, or no valid
     * stadium colors, are available.
     */
    int default_nav_bottom_color = Color.parseColor("#eeeeee");
    int default_title_color = Color.parseColor("#343D5B");

    /**
     * Pitch slot (sip) last chosen on groundView. The player drawer, its header and every
     * PlayerSettingActivity intent built in the drawer read this value later, so it must be set
     * before those open.
     */
    int current_sip_id;
    /**
     * Substitute id last passed to openPlayerSubDrawer. setCurrentPlayerSub and the sub-list click
     * read it after that call.
     */
    int current_sub_player_id = 0;

    private InterstitialAd mInterstitialAd;

    /**
     * Kept in fields because each step of camera → crop → save finishes in a later
     * onActivityResult call. beforeCropUri is the camera output and crop input, and afterCropUri
     * is the crop output whose path becomes the shirt image.
     */
    Uri afterCropUri;
    Uri beforeCropUri;

    /**
     * Launcher for the image picker. It is registered in onCreate and launched by
     * openPictureDialog.
     */
    private ActivityResultLauncher<Intent> mGetContent;

    /**
     * Requested together by openCamera when PermissionsManager reports picture permissions
     * missing. The permission callback checks only the first result, CAMERA.
     */
    private String[] picturePermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] galleryPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Resolves the content URI to a file path through the MediaStore DATA column. The same
            // path goes into both path arguments of the new shirt, which is stored and then shown
            // by reloading the shirts list.
            if (requestCode == PICK_IMAGE_REQUEST) {
                String imagePath = getRealPathFromURI(this, data.getData());
                Shirts shirts = new Shirts();
                shirts.setShirtsForDatabase(0, 0, imagePath, imagePath);
                db.createShirts(shirts);
                contentView.setShirtsList(0, true);
            } else if (requestCode == REQUEST_ALL_PLAYER_SETTING) {
                setAllView();
            } else if (requestCode == REQUEST_PLAYER_SETTING) {
                groundView.setPlayer();
                subView.refresh();
            } else if (requestCode == REQUEST_TEAM_MODIFY) {
                // When the result flags is_last_team, this screen closes and team setup opens
                // again with the same flag. Otherwise the current team may have changed (deleted
                // or edited), so the screen follows it.
                boolean is_last_team = data.getBooleanExtra("is_last_team", false);
                if(is_last_team) {
                    Intent intent = new Intent(this, TeamSettingActivity.class);
                    intent.putExtra("is_last_team", true);
                    startActivity(intent);
                    finish();
                } else {
                    changeTeam();
                }
            } else if (requestCode == REQUEST_TEAM_CREATE) {
                // changeTeam reloads every view from db.getCurrentTeamId(), so it shows whichever
                // team the database now marks as current.
                changeTeam();
            } else if (requestCode == REQUEST_STORE) {
                // Returning from the store refreshes only the nav panel, through its onResume.
                navView.onResume();
            } else if (requestCode == REQUEST_PICTURE) {
                // The picture dialog returns is_gallery. True opens the system image picker; false
                // opens the camera.
                boolean is_gallery = data.getBooleanExtra("is_gallery", false);

                if (is_gallery == true) {   // 갤러리 선택
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                    pickPhoto.setType(MediaStore.Images.Media.CONTENT_TYPE);
                    startActivityForResult(pickPhoto, REQUEST_GALLERY);
                } else {    // 카메라 선택
                    Intent pickPhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera result intent is never read, so the output URI must be stored
                    // here for the crop step to find the captured file. If no camera app resolves
                    // the intent, nothing is launched and no message appears.
                    beforeCropUri = createBeforeCropUri();
                    pickPhoto.putExtra(MediaStore.EXTRA_OUTPUT, beforeCropUri);
                    if (pickPhoto.resolveActivity(getPackageManager()) != null) {
                        startActivityForResult(pickPhoto, REQUEST_CAMERA);
                    }
                }
            } else if (requestCode == REQUEST_CAMERA) {
                Intent cropIntent;
                // Crops the captured file to a square (aspect 1:1). return-data false asks for the
                // result to be written to afterCropUri, a new lineup_ file, rather than returned
                // in the intent.
                cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(beforeCropUri, "image/*");
                cropIntent.putExtra("scale", true);
                cropIntent.putExtra("return-data", false);
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);
                afterCropUri = createAfterCropFile();
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, afterCropUri);
                startActivityForResult(cropIntent, REQUEST_CROP);
            } else if (requestCode == REQUEST_GALLERY) {
                // The picked image's URI becomes the crop input. From here the gallery path is the
                // same as the camera path.
                beforeCropUri = data.getData();
                Intent cropIntent = new Intent("com.android.camera.action.CROP");
                cropIntent.setDataAndType(beforeCropUri, "image/*");
                cropIntent.putExtra("scale", true);
                cropIntent.putExtra("aspectX", 1);
                cropIntent.putExtra("aspectY", 1);
                cropIntent.putExtra("return-data", false);
                afterCropUri = createAfterCropFile();
                cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, afterCropUri);
                startActivityForResult(cropIntent, REQUEST_CROP);
            } else if (requestCode == REQUEST_CROP) {
                // 사진 추가
                deleteTempPictures();
                if (afterCropUri != null) {
                    File f = new File(afterCropUri.getPath());
                    String fileImagePath = f.getAbsolutePath();
                    Shirts shirts = new Shirts();
                    shirts.setShirtsForDatabase(0, 0, fileImagePath, fileImagePath);
                    db.createShirts(shirts);
                    contentView.setShirtsList(0, true);
                } else {
                    // Reached when no crop output URI was set in this activity instance before the
                    // crop returned.
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.toast_camera_error), Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_VS) {
                // The dialog returns the away team id as a string. For example, "7" gives
                // away_team_id 7 against the current team as home. A missing or non-numeric key
                // makes parseInt throw NumberFormatException.
                String key = data.getStringExtra("key");
                Intent intent = new Intent(this, VersusActivity.class);
                intent.putExtra("home_team_id", db.getCurrentTeamId());
                intent.putExtra("away_team_id", Integer.parseInt(key));
                startActivity(intent);
            } else if (requestCode == REQUEST_EVENT_TEAM) {
                // Adding an event team can change both the current team and the nav panel's
                // contents, so both are refreshed.
                changeTeam();
                navView.onResume();
            } else if (requestCode == REQUEST_MANAGER) {
                String manager_name = data.getStringExtra("manager_name");
                // The new manager name is stored for the current team through subView.
                subView.setManagerName(db.getCurrentTeamId(), manager_name);
            } else if (requestCode == REQUEST_ADD_SUB_PLAYER) {
                subView.refresh();
            }
        } else {
            Log.d("REQUEST_PICTURE", "resultCode: " + resultCode);
        }
    }

    /**
     * Builds a URI for <external files dir>/Picture/temp/temp_<millis>.png; for example, millis
     * 123 gives temp_123.png. Only the directories are created here; the file itself is written by
     * the camera app. mkdirs creates parents, so the first check already makes both Picture and
     * temp.
     */
    public Uri createBeforeCropUri() {
        String path = getExternalFilesDir(null) + "/Picture";
        String tempPath = path + "/temp";
        File direcotoryFile = new File(path);
        File tempDirectoryFile = new File(tempPath);
        if (!direcotoryFile.exists()) {
            tempDirectoryFile.mkdirs();
        }
        if (!tempDirectoryFile.exists()) {
            tempDirectoryFile.mkdirs();
        }

        String tempName = "temp_" + String.valueOf(System.currentTimeMillis()) + ".png";
        File tmpFile = new File(tempPath, tempName);

        return Uri.fromFile(tmpFile);
    }

    /**
     * Returns a URI for Picture/lineup_<millis>.png. This file is kept, unlike the temp captures,
     * because its path is stored in the shirts table.
     */
    public Uri createAfterCropFile() {
        String path = getExternalFilesDir(null) + "/Picture";
        File direcotoryFile = new File(path);
        if (!direcotoryFile.exists()) {
            direcotoryFile.mkdirs();
        }

        String tempName = "lineup_" + String.valueOf(System.currentTimeMillis()) + ".png";
        File tmpFile = new File(path, tempName);

        return Uri.fromFile(tmpFile);
    }

    /**
     * Deletes each entry directly inside Picture/temp. A non-empty subdirectory would survive,
     * because File.delete does not remove directories that still hold files. If the directory does
     * not exist, nothing happens.
     */
    public void deleteTempPictures() {
        String tempPath = getExternalFilesDir(null) + "/Picture/temp";
        File tempDir = new File(tempPath);
        if (tempDir.isDirectory()) {
            String[] children = tempDir.list();
            for (int i = 0; i < children.length; i++) {
                File f = new File(tempDir, children[i]);
                f.delete();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_main);
        db = AppController.getDatabase();
        re = new Resize();
        // The request itself is posted 5 seconds later, by which time setDefault has assigned
        // contentView.
        getWhatsNew();

        setInterstitialAd();

        setDefault();
        setDrawer();
        setAboutColor();

        // Runs after setDefault because the banner is added into linBackground.
        loadBanner();

        // Registered here in onCreate because AndroidX launchers must be registered before the
        // activity is started; openPictureDialog uses this launcher. A result without data or
        // without a URI is ignored. The picked image is copied into the app directory, and that
        // copy's path is stored as a new shirt; an image that cannot be read or copied is
        // reported instead.
        mGetContent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK) {
                Intent data = result.getData();

                if (data != null && data.getData() != null) {
                    Uri selectedImageUri = data.getData();
                    BitmapHandler bitmapHandler = new BitmapHandler(this);

                    try {
                        // Reading the bitmap can throw IOException. A null saved path is turned
                        // into the same exception, so both failures end in one toast.
                        Bitmap bitmap = bitmapHandler.getBitmapFromUri(selectedImageUri);

                        String imagePath = bitmapHandler.saveImageToAppDirectory(bitmap);
                        if (imagePath == null) throw new IOException("not saved");
                        Shirts shirts = new Shirts();
                        shirts.setShirtsForDatabase(0, 0, imagePath, imagePath);
                        db.createShirts(shirts);
                        contentView.setShirtsList(0, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, R.string.toast_camera_error, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    //이면광고
    public void setInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A shown ad is used up, so the next one is loaded.
                                mInterstitialAd = null;
                                setInterstitialAd();
                            }

                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * The banner view is added in every case, but an ad is requested only when ads have not been
     * purchased. With ads purchased, the view stays empty.
     */
    private void loadBanner() {
        // Create an ad request.
        AdView adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        linBackground.addView(adView);
        if (!db.getIsPurchaseAds()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        groundView.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        groundView.startFlipping();

        if (!db.getIsHowToUse()) {
            Intent i = new Intent(this, DialogActivity.class);
            i.putExtra("type", DialogActivity.DIALOG_TYPE_HOW_TO_USE);
            startActivity(i);
        } else {
            db.getIsEventTeam();
        }

        setTeam();
    }

    /**
     * Redraws the pitch players and rebuilds the player list after bulk edits.
     */
    public void setAllView() {
        groundView.setPlayer();
        setPlayerList();
    }

    /**
     * The order matters: the pitch is rebuilt first, then the drawer list and header, then the nav
     * and about colors, which read the new team's stadium. Last, the pager returns to the pitch
     * page.
     */
    public void changeTeam() {
        setGroundView(true);
        setTeam();
        setPlayerList();
        navView.setColor();
        setAboutColor();
        viewPagerMain.setCurrentItem(0);
    }

    public void setPlayerList() {
    }

    /**
     * Refreshes the team drawer list and then the current-team header from the database.
     */
    public void setTeam() {
        adapter_team.notifyDataSetChanged();
        setCurrentTeam();
    }

    /**
     * A league detail id of 0 gives a circular team image; any other id turns circle drawing off.
     */
    public void setCurrentTeam() {
        Team team = db.getTeam(db.getCurrentTeamId());
        Shirts shirts_team = db.getShirtsByClientShirtsId(team.getClientShirtsId());

        // 리그 여부 확인
        int shirts_league_detail_id = db.getLeagueDetailIdByClientShirtsId(team.getClientShirtsId());
        if (shirts_league_detail_id == 0) {
            imvCurrentTeam.setIsCircle(true);
        } else {
            imvCurrentTeam.setIsCircle(false);
        }

        setImageWithGlide(this, shirts_team.getFieldPath(), imvCurrentTeam);
        txvCurrentTeamName.setText(team.getTeamName());
        txvCurrentTeamSubName.setText(team.getTeamSubName());

        // Checked after setText, so an empty or null sub name hides the row and a non-empty one
        // shows it.
        if (txvCurrentTeamSubName.length() < 1) {
            txvCurrentTeamSubName.setVisibility(View.GONE);
        } else {
            txvCurrentTeamSubName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The path is first looked up as a drawable resource name; getIdentifier returns 0 when none
     * exists, and the path is then treated as a file path. For example, a name matching a bundled
     * drawable loads that resource, while an absolute lineup_ path loads the file with a circle
     * crop and full disk caching. When neither exists, the ImageView keeps whatever it showed
     * before.
     */
    public void setImageWithGlide(Context context, String path, ImageView imageView) {
        int sIdentifier = context.getResources().getIdentifier(path, "drawable", context.getPackageName());

        if (sIdentifier != 0) {
            Glide.with(context).load(sIdentifier).into(imageView);
        } else {
            File imgFile = new File(path);

            if (imgFile.exists()) {
                Glide
                        .with(context)
                        .load(imgFile)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(imageView);
            }
        }
    }

    /**
     * An id of 0 hides the header. Otherwise the player is loaded through current_sub_player_id,
     * which openPlayerSubDrawer sets to this id before calling.
     */
    public void setCurrentPlayerSub(int id) {
        if (id == 0) {
            linCurrentPlayerSub.setVisibility(View.GONE);
        } else {
            linCurrentPlayerSub.setVisibility(View.VISIBLE);
            Player playerSub = db.getPlayer(current_sub_player_id);
            Shirts shirts = db.getShirtsByClientShirtsId(playerSub.getClientShirtsId());

            txvCurrentPlayerSub.setText(playerSub.getPlayerName());

            setImageWithGlide(this, shirts.getFieldPath(), imvCurrentPlayerSub);
        }
    }

    /**
     * Reads the slot at current_sip_id. A player id of 0 means an empty slot, so the header is
     * hidden. A location id of 0 uses the goalkeeper shirt image, and any other location uses the
     * field shirt.
     */
    public void setCurrentPlayer(int location_id) {
        Sip sip = db.getSip(current_sip_id);
        int player_id = sip.getPlayerId();
        if (player_id == 0) {
            linCurrentPlayer.setVisibility(View.GONE);
        } else {
            linCurrentPlayer.setVisibility(View.VISIBLE);
            Player player = db.getPlayer(player_id);
            Shirts shirts = db.getShirtsByClientShirtsId(player.getClientShirtsId());

            txvCurrentPlayer.setText(player.getPlayerName());

            String shirts_path;
            if (location_id == 0) {
                shirts_path = shirts.getGkPath();
            } else {
                shirts_path = shirts.getFieldPath();
            }
            setImageWithGlide(this, shirts_path, imvCurrentPlayer);
        }
    }

    /**
     * Both stadium colors must parse, or Color.parseColor throws and the default title color is
     * used. A null stadium also keeps the default. Otherwise the text is white unless the nav
     * bottom color exactly equals one of three light strings. The match is case-sensitive, so
     * "#1A2B3C" gives white and "#eeeeee" gives dark, but "#EEEEEE" gives white.
     */
    public void setAboutColor() {
        int team_id = db.getCurrentTeamId();
        Team team = db.getTeam(team_id);
        int stadium_id = team.getStadiumId();
        Stadium stadium = db.getStadiumByClientStadiumId(stadium_id);

        int textColor;
        textColor = default_title_color;
        try {
            if (stadium != null) {
                // throws if the stadium colors are not valid
                Color.parseColor(stadium.getNavBottomColor());
                Color.parseColor(stadium.getTitleColor());
                if (!stadium.getNavBottomColor().equals("#ffffff") && !stadium.getNavBottomColor().equals("#eeeeee") && !stadium.getNavBottomColor().equals("#EDE5D5")) {
                    textColor = Color.parseColor("#ffffff");
                } else {
                    textColor = Color.parseColor("#343D5B");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            textColor = default_title_color;
        }
        contentView.setColor();

        txvStore.setTextColor(textColor);
        txvHowToUse.setTextColor(textColor);
        txvAbout.setTextColor(textColor);

        divider1.setBackgroundColor(textColor);
        divider2.setBackgroundColor(textColor);
    }

    /**
     * The stadium is written to the current team first because groundView.setStadium reads it back
     * from the database. Subs, nav and about colors then follow the new stadium.
     */
    public void setStadium(int client_stadium_id) {
        db.updateTeamStadium(client_stadium_id);

        groundView.setStadium();

        Stadium stadium = db.getStadiumByClientStadiumId(client_stadium_id);

        // 유로 테마
        boolean isEuro = (stadium.getStadiumGroupId() == -2) ? true : false;

        subView.refresh(isEuro);
        navView.setColor();
        setAboutColor();
    }

    /**
     * Delegates to groundView.changeTeam.
     */
    public void setGroundView(boolean notification) {
        groundView.changeTeam();
    }

    /**
     * The shirt choice is stored first, then the pitch, the subs and the team header are redrawn
     * from the database.
     */
    public void setShirtsInPitch(int client_shirts_id) {
        db.updateTeamSetShirtsId(client_shirts_id);

        groundView.setPlayer();
        subView.refresh();
        setCurrentTeam();
    }

    /**
     * groundView and subView are built in code with the application context rather than found in
     * the layout. They reach the screen only through MainAdapter.
     */
    public void setDefault() {
        vfMain = (ViewFlipper) findViewById(R.id.vf_main);
        linBackground = (LinearLayout) findViewById(R.id.lin_background);
        linMain = (LinearLayout) findViewById(R.id.linMain);
        navView = (NavView) findViewById(R.id.navView);
        contentView = (ContentView) findViewById(R.id.contentView);
        groundView = new GroundView(getApplicationContext());
        subView = new SubView(getApplicationContext());
        shareView = (ShareView) findViewById(R.id.shareView);
        fragmentSub = new SubstitutionFragment();

        viewPagerMain = (ViewPager) findViewById(R.id.viewPager_main);
        viewPagerMain.setPageMargin(10);
        adapterMain = new MainAdapter();
        viewPagerMain.setAdapter(adapterMain);

        linAbout = (LinearLayout) findViewById(R.id.lin_about);
        txvStore = (TextView) findViewById(R.id.txv_store);
        txvHowToUse = (TextView) findViewById(R.id.txv_how_to_use);
        txvAbout = (TextView) findViewById(R.id.txv_about);
        divider1 = findViewById(R.id.divider_1);
        divider2 = findViewById(R.id.divider_2);


        // Width and height get the same resized value, so the pager is square.
        viewPagerMain.getLayoutParams().width = re.size(1080);
        viewPagerMain.getLayoutParams().height = re.size(1080);

        viewPagerMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int page_num) {
                // Page 0 recounts substitutes for the pitch view. Page 1 reloads the manager name
                // and the theme flag for the current team's stadium before redrawing.
                if (page_num == 0) {
                    groundView.setSubPlayerCount();
                } else if (page_num == 1) {
                    Team team = db.getTeam(db.getCurrentTeamId());
                    int stadium_group_id = db.getStadiumByClientStadiumId(team.getStadiumId()).getStadiumGroupId();
                    boolean isEuro = (stadium_group_id == -2) ? true : false;
                    subView.setManagerName(team.getTeamId(), team.getManagerName());
                    subView.refresh(isEuro);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        subView.setOnSubClickListener(new SubView.OnSubClickListener() {
            @Override
            public void onClick(int id) {
                // An id of -100 from subView sends the pager back to the pitch. Any other id opens
                // the substitute drawer for that id.
                if (id == -100) {
                    viewPagerMain.setCurrentItem(0);
                } else {
                    openPlayerSubDrawer(id);
                }
            }
        });

        subView.setOnManagerClickListener(new SubView.OnManagerClickListener() {
            @Override
            public void onClick(String manager_name) {
                Intent intent = new Intent(MainActivity.this, DialogActivity.class);
                intent.putExtra("type", DialogActivity.DIALOG_TYPE_MANAGER);
                intent.putExtra("manager_name", manager_name);
                startActivityForResult(intent, REQUEST_MANAGER);
            }
        });

        contentView.displayView(NavView.TYPE_CLOSE);

        // 11 선수 클릭
        groundView.setPlayerClickListener(new GroundView.PlayerClickListener() {
            @Override
            public void onClick(int method, int id) {
                if (method == GroundView.TYPE_TEAM) {  // 정보 페이지
                    Intent intent = new Intent(MainActivity.this, TeamSettingActivity.class);
                    intent.putExtra("team_id", db.getCurrentTeamId());
                    startActivityForResult(intent, REQUEST_TEAM_MODIFY);
                } else if (method == GroundView.TYPE_PLAYER) {
                    // The slot is stored before the drawer opens, because openPlayerDrawer and its
                    // header read current_sip_id.
                    current_sip_id = id;
                    openPlayerDrawer(TYPE_PLAYER);
                } else if (method == GroundView.TYPE_BOARD_LEFT) {
                    try {
                        // The market scheme needs a store app. When none resolves,
                        // ActivityNotFoundException is caught and the same listing opens over
                        // https instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.studio_app")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.studio_app")));
                    }
                } else if (method == GroundView.TYPE_BOARD_RIGHT) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.studio_app")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.studio_app")));
                    }
                } else if (method == GroundView.TYPE_DOUBLE_CLICK) {   // 선수 등록
                    // A double click skips the drawer and opens the add-player screen for that
                    // slot directly.
                    current_sip_id = id;
                    Intent intent = new Intent(MainActivity.this, PlayerSettingActivity.class);
                    intent.putExtra("type", Player.TYPE_IN_PITCH);
                    intent.putExtra("is_add", true);
                    intent.putExtra("sip_id", current_sip_id);
                    drawerLayout.closeDrawers();
                    startActivityForResult(intent, REQUEST_PLAYER_SETTING);
                } else if (method == GroundView.TYPE_VS) {   // VS
                    Intent intent = new Intent(MainActivity.this, DialogActivity.class);
                    intent.putExtra("type", DialogActivity.DIALOG_TYPE_VS);
                    startActivityForResult(intent, REQUEST_VS);
                } else if (method == GroundView.TYPE_SUB) {
                    viewPagerMain.setCurrentItem(1);
                }
            }
        });

        // 이미지 하단 트위터 태그 클릭 시
        groundView.setOnGroundClickListener(new GroundView.OnGroundClickListener() {
            @Override
            public void onClick(int method, String tag) {
                // Drops the first character of the tag; for example, "#lineup" becomes "lineup".
                // It is then appended after %23, the URL-encoded '#', in the search URL opened in
                // WebViewActivity.
                tag = tag.substring(1);
                Intent i = new Intent(MainActivity.this, WebViewActivity.class);
                String url = "https://twitter.com/search?f=images&vertical=default&q=%23" + tag + "&src=typd";
                i.putExtra("url", url);
                startActivity(i);
            }
        });

        // 공유
        shareView.setOnShareClickListener(method -> {
            // Going back from the share page also resets shareView to its first item.
            if (method == ShareView.TYPE_BACK) {  // 뒤로가기
                vfMain.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in));
                vfMain.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_out));
                vfMain.showPrevious();
                shareView.setCurrentItem(0);
            } else if (method == ShareView.TYPE_SAVE) {   // 다른이름 저장
                saveToGallery();
            } else if (method == ShareView.TYPE_SHARE_APPS) {
                shareViaApps();
            }
        });

        // 상단 네비게이션 클릭 시
        navView.setNavClickListener(new NavView.NavClickListener() {
            @Override
            public void onClick(int method) {
                if (method == NavView.TYPE_SHARE) {
                    // When ads are not purchased and an interstitial has loaded, it is shown just
                    // before switching to the share page. shareView.setting then prepares that
                    // page.
                    if (!db.getIsPurchaseAds()) {
                        if (mInterstitialAd != null) mInterstitialAd.show(MainActivity.this);
                    }
                    vfMain.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_in));
                    vfMain.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_left_out));
                    vfMain.showNext();
                    shareView.setting();
                } else {
                    // The plain panel types switch contentView. The about links are hidden for the
                    // stadium and shirts panels and shown again for the closed state.
                    if (method == NavView.TYPE_CLOSE || method == NavView.TYPE_STADIUM || method == NavView.TYPE_SHIRTS) {    // 단순 카테고리 클릭
                        contentView.displayView(method);
                        if (method == NavView.TYPE_SHARE || method == NavView.TYPE_SHIRTS || method == NavView.TYPE_STADIUM) {
                            linAbout.setVisibility(View.GONE);
                        } else if (method == NavView.TYPE_CLOSE) {
                            linAbout.setVisibility(View.VISIBLE);
                        }
                    } else if (method == NavView.TYPE_TEAM) {
                        drawerLayout.openDrawer(GravityCompat.START);
                    } else if (method == NavView.TYPE_SETTING) {
                        Intent intent = new Intent(MainActivity.this, TeamSettingActivity.class);
                        intent.putExtra("team_id", db.getCurrentTeamId());
                        startActivityForResult(intent, REQUEST_TEAM_MODIFY);
                    } else if (method == NavView.TYPE_STORE_SHIRTS) {
                        Intent intent = new Intent(MainActivity.this, StoreActivity2.class);
                        intent.putExtra("type", "SHIRTS");
                        startActivityForResult(intent, REQUEST_STORE);
                    } else if (method == NavView.TYPE_STORE_STADIUM) {
                        Intent intent = new Intent(MainActivity.this, StoreActivity2.class);
                        intent.putExtra("type", "STADIUM");
                        startActivityForResult(intent, REQUEST_STORE);
                    } else if (method == NavView.TYPE_SQUAD) {
                        Intent i = new Intent(MainActivity.this, SquadActivity.class);
                        startActivityForResult(i, REQUEST_ALL_PLAYER_SETTING);
                    }
                }
            }
        });

        navView.setNavShirtsClickListener(new NavView.NavShirtsClickListener() {
            @Override
            public void onClick(int method, int id) {
                // Chooses a group inside the open panel, reloading the shirts or stadium list for
                // that id.
                if (method == NavView.TYPE_SHIRTS_SELECT) {
                    contentView.setShirtsList(id, false);
                } else if (method == NavView.TYPE_STADIUM_SELECT) {
                    contentView.setStadiumList(id);
                }
            }
        });

        // ActivityNotFoundException from the picker or store launch is caught and only logged.
        contentView.setContentClickListener((method, id) -> {
            try {
                if (method == ContentView.TYPE_STADIUM) {  // 구장 클릭 시
                    setStadium(id);
                } else if (method == ContentView.TYPE_SHIRTS) {
                    // Shirt id 0 is the entry for adding one's own picture, which opens the image
                    // picker. Any other id is applied to the current team.
                    if (id == 0) {
                        openPictureDialog();
                    } else {
                        setShirtsInPitch(id);
                        db.getShirtsByClientShirtsId(id).getShirtsGroupId();
                    }
                } else if (method == ContentView.TYPE_SHARE) {
                    // no action
                } else if (method == ContentView.TYPE_NEW) {
                    Intent intent = new Intent(this, StoreActivity2.class);
                    intent.putExtra("type", "SHIRTS");
                    startActivityForResult(intent, REQUEST_STORE);
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        });

        // 도움말 클릭
        txvHowToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, DialogActivity.class);
                i.putExtra("type", DialogActivity.DIALOG_TYPE_HOW_TO_USE);
                startActivity(i);
            }
        });

        // 스토어 클릭
        txvStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, StoreActivity2.class);
                intent.putExtra("type", "SHIRTS");
                startActivityForResult(intent, REQUEST_STORE);
            }
        });

        // 앱 정보 클릭
        txvAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Both drawers are locked closed, so a swipe cannot open them and only code opens them. Once
     * one is open, its own side is unlocked so it can be swiped shut, and every close locks both
     * again.
     */
    public void setDrawer() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                if (drawerView.equals(drawerTeam)) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
                } else if (drawerView.equals(drawerPlayer)) {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // TEAM
        drawerTeam = findViewById(R.id.drawer_team);
        txvAddTeam = (TextView) findViewById(R.id.txv_add_team);
        txvAddEventTeam = (TextView) findViewById(R.id.txv_add_event_team);
        listView_team = (ListView) findViewById(R.id.listView_team);
        adapter_team = new TeamAdapter(getApplicationContext());
        listView_team.setAdapter(adapter_team);

        linCurrentTeam = (LinearLayout) findViewById(R.id.lin_current_team);
        imvCurrentTeam = (CircleImageView) findViewById(R.id.imv_current_team);
        txvCurrentTeamName = (TextView) findViewById(R.id.txv_current_team_name);
        txvCurrentTeamSubName = (TextView) findViewById(R.id.txv_current_team_sub_name);

        // PLAYER
        drawerPlayer = findViewById(R.id.drawer_player);
        linPlayer = (LinearLayout) findViewById(R.id.lin_player);
        linPlayerSub = (LinearLayout) findViewById(R.id.lin_player_sub);
        txvAddPlayer = (TextView) findViewById(R.id.txv_add_player);
        txvAddPlayerSub = (TextView) findViewById(R.id.txv_add_player_sub);
        linCurrentPlayer = (LinearLayout) findViewById(R.id.lin_current_player);
        imvCurrentPlayer = (CircleImageView) findViewById(R.id.imv_current_player);
        txvCurrentPlayer = (TextView) findViewById(R.id.txv_current_player);
        linCurrentPlayerSub = (LinearLayout) findViewById(R.id.lin_current_player_sub);
        imvCurrentPlayerSub = (CircleImageView) findViewById(R.id.imv_current_player_sub);
        txvCurrentPlayerSub = (TextView) findViewById(R.id.txv_current_player_sub);

        listView_player = (ListView) findViewById(R.id.listView_player);
        playerList = new ArrayList<>();
        adapter_player = new PlayerAdapter(getApplicationContext());
        listView_player.setAdapter(adapter_player);
        listView_player_sub = (ListView) findViewById(R.id.listView_player_sub);
        adapter_player_sub = new PlayerSubAdapter(getApplicationContext());
        listView_player_sub.setAdapter(adapter_player_sub);

        // 팀 클릭 시
        adapter_team.setTeamClickListener(new TeamAdapter.TeamClickListener() {
            @Override
            public void onClick(int team_id) {
                drawerLayout.closeDrawers();
                db.setCurrentTeamId(team_id);
                changeTeam();
            }
        });

        // 팀 추가 하기 클릭
        txvAddTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TeamSettingActivity.class);
                startActivityForResult(intent, REQUEST_TEAM_CREATE);
                drawerLayout.closeDrawers();
            }
        });
        txvAddEventTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, EventTeamActivity.class);
                startActivityForResult(intent, REQUEST_EVENT_TEAM);
                drawerLayout.closeDrawers();
            }
        });

        // 선수 등록 클릭
        txvAddPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PlayerSettingActivity.class);
                intent.putExtra("type", Player.TYPE_IN_PITCH);
                intent.putExtra("is_add", true);
                intent.putExtra("sip_id", current_sip_id);
                drawerLayout.closeDrawers();
                startActivityForResult(intent, REQUEST_PLAYER_SETTING);
            }
        });

        // 교체 선수 등록 클릭
        txvAddPlayerSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PlayerSettingActivity.class);
                intent.putExtra("type", Player.TYPE_SUB);
                intent.putExtra("is_add", true);
                intent.putExtra("sip_id", current_sip_id);
                drawerLayout.closeDrawers();
                startActivityForResult(intent, REQUEST_ADD_SUB_PLAYER);
            }
        });

        // PlAYER 리스트 클릭 시
        adapter_player.setOnPlayerClickListener(new PlayerAdapter.OnPlayerClickListener() {
            @Override
            public void onClick(int player_id, int is_sub) {
                drawerLayout.closeDrawers();
                db.updateSipSetPlayer(current_sip_id, player_id, is_sub);
                groundView.setPlayer();
                groundView.setSubPlayerCount();
            }
        });

        // 교체 SUB 리스트 클릭
        adapter_player_sub.setOnPlayerSubClickListener(new PlayerSubAdapter.OnPlayerSubClickListener() {
            @Override
            public void onClick(int player_id, boolean is_in_pitch) {
                drawerLayout.closeDrawers();
                db.updateSubPlayer(current_sub_player_id, player_id, is_in_pitch);

                subView.refresh();
                groundView.setPlayer();
            }
        });

        // 11인 선수 클릭 시
        linCurrentPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PlayerSettingActivity.class);
                intent.putExtra("type", Player.TYPE_IN_PITCH);
                intent.putExtra("sip_id", current_sip_id);
                startActivityForResult(intent, REQUEST_PLAYER_SETTING);
                drawerLayout.closeDrawers();
            }
        });

        // 서브 선수 클릭 시
        linCurrentPlayerSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, PlayerSettingActivity.class);
                intent.putExtra("type", Player.TYPE_SETTING);
                intent.putExtra("player_id", current_sub_player_id);
                startActivityForResult(intent, REQUEST_PLAYER_SETTING);
                drawerLayout.closeDrawers();
            }
        });

        linCurrentTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, TeamSettingActivity.class);
                intent.putExtra("team_id", db.getCurrentTeamId());
                startActivityForResult(intent, REQUEST_TEAM_MODIFY);
                drawerLayout.closeDrawers();
            }
        });

        // Fills the team header once the header views above are assigned.
        setCurrentTeam();
    }

    /**
     * Shows the pitch-player section and hides the sub section. The adapter then gets the slot's
     * current player id and whether it is the location 0 (goalkeeper) slot.
     */
    public void openPlayerDrawer(int type) {
        if (type == TYPE_PLAYER) {
            linPlayer.setVisibility(View.VISIBLE);
            linPlayerSub.setVisibility(View.GONE);
            Sip sip = db.getSip(current_sip_id);
            setCurrentPlayer(sip.getLocationId());
            boolean is_location_id_zero;
            if (sip.getLocationId() == 0) {
                is_location_id_zero = true;
            } else {
                is_location_id_zero = false;
            }

            adapter_player.refresh(sip.getPlayerId(), is_location_id_zero);
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * The id is stored before setCurrentPlayerSub, which reads current_sub_player_id to load the
     * header player.
     */
    public void openPlayerSubDrawer(int id) {
        current_sub_player_id = id;
        setCurrentPlayerSub(id);
        linPlayer.setVisibility(View.GONE);
        linPlayerSub.setVisibility(View.VISIBLE);
        adapter_player_sub.notifyDataSetChanged();
        drawerLayout.openDrawer(GravityCompat.END);
    }

    /**
     * The Handler is created on the calling thread, which is the main thread from onCreate, and
     * posts a POST request after 5000 ms. The response is expected to hold
     * result.league_detail_id. When that differs from the stored id, the new-item marker is shown
     * and the id is saved, so the same value does not show the marker again. For example, stored 3
     * and server 4 shows it and stores 4; the next 4 shows nothing. Network and JSON errors are
     * ignored.
     */
    public void getWhatsNew() {
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(() -> {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://app-server.example/api/common/whats_new",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject obj = new JSONObject(response);
                                JSONObject result = obj.getJSONObject("result");
                                int group_id = result.getInt("league_detail_id");

                                int last_shirts_group_id = db.getLastShirtsGroupId();
                                if (group_id != last_shirts_group_id) {
                                    contentView.setNewItemVisible(true);
                                    db.setLastShirtsGroupId(group_id);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
            AppController.getInstance().addToRequestQueue(stringRequest);
        }, 5000);
    }

    /**
     * Returns true when the package manager knows the package, and false when the lookup throws
     * NameNotFoundException.
     */
    private boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        active = false;
    }

    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else if(drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawers();
        } else if (vfMain.getDisplayedChild() == 1) {
            vfMain.setInAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_in));
            vfMain.setOutAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_right_out));
            vfMain.showPrevious();
            shareView.setCurrentItem(0);
        } else {
            if (viewPagerMain.getCurrentItem() != 0) {
                viewPagerMain.setCurrentItem(0);
            } else {
                if (!navView.backPressed()) {
                    super.onBackPressed();
                }
            }
        }
    }

    /**
     * Without write permission, it only requests it, with 101 for gallery or 102 for file;
     * onRequestPermissionsResult calls this method again once granted. With permission, the image
     * is named LINEUP11 followed by the current milliseconds and then saved, or saved and shared.
     */
    public void saveBitmapImage(Bitmap bitmap, int where) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (where == TO_GALLERY) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            } else if (where == TO_FILE) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
            }
        } else {
            String name = "LINEUP11" + System.currentTimeMillis();

            ContentShare contentShare = new ContentShare(this);

            if (where == TO_GALLERY) { // 갤러리로 저장
                contentShare.saveImageToGallery(bitmap, name);
                Toast.makeText(this, getResources().getString(R.string.toast_photo_saved), Toast.LENGTH_SHORT).show();
            } else if (where == TO_FILE) { // 앱으로 파일 공유
                Uri uri = contentShare.saveImageToFile(bitmap, name);
                contentShare.shareImage(uri);
            }
        }
    }

    /**
     * The picked image arrives in the mGetContent callback registered in onCreate, not in
     * onActivityResult.
     */
    public void openPictureDialog() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        mGetContent.launch(intent);
    }

    /**
     * Without picture permissions it requests them with code 111, and the permission callback
     * calls openCamera again when the first result is granted.
     */
    public void openCamera() {
        PermissionsManager permissionsManager = new PermissionsManager(this);
        if (!permissionsManager.arePermissionsGranted(PermissionsManager.PermissionsType.PICTURE)) {
            ActivityCompat.requestPermissions(MainActivity.this, picturePermissions, 111);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, 111);
            }
        }
    }

    /**
     * From Android Q on, the bitmap is saved without a runtime permission check. Below Q, write
     * permission is requested with code 1000 when missing, and onRequestPermissionsResult repeats
     * this call on grant.
     */
    public void saveToGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BitmapHandler bitmapHandler = new BitmapHandler(this);
            bitmapHandler.saveImageToGallery(shareView.getSaveBitmap());
        } else {
            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            } else {
                BitmapHandler bitmapHandler = new BitmapHandler(this);
                bitmapHandler.saveImageToGallery(shareView.getSaveBitmap());
            }
        }
    }

    /**
     * Hands the share page's bitmap to BitmapHandler for sharing to other apps.
     */
    public void shareViaApps() {
        BitmapHandler bitmapHandler = new BitmapHandler(this);
        bitmapHandler.shareViaApps(shareView.getSaveBitmap());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmapImage(shareView.getSaveBitmap(), TO_GALLERY);
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveBitmapImage(shareView.getSaveBitmap(), TO_FILE);
            }
        } else if (requestCode == 111) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            }
        } else if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPictureDialog();
            }
        } else if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveToGallery();
            }
        }
    }

    /**
     * Request code matched at the top of onActivityResult for a picked image that is stored by
     * file path.
     */
    private static final int PICK_IMAGE_REQUEST = 400;

    /**
     * Queries the single DATA column for the URI and returns its value from the first row. The
     * finally block closes the cursor whether the lookup returns or throws.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Converts the available width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392 dp, since the cast truncates 392.7. In onCreate linBackground has
     * usually not been laid out, so its width is 0 and the full screen width is used.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = linBackground.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Here, an ad for full screen width will be returned
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Serves the same two view instances every time. destroyItem removes a view from the container
     * so the same instance can be added again later.
     */
    public class MainAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout v = null;

            // getCount returns 2, so only positions 0 and 1 are requested, and v is never left
            // null when added.
            if (position == 0) {
                v = groundView;
            } else if (position == 1) {
                v = subView;
            }

            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            // instantiateItem returns the page view itself, so a page matches its key by identity.
            return v == o;
        }
    }
}
