/*
 * Screen for creating or editing one player: name, sub name, shirt and status icon. The intent's
 * "type" extra decides where the player and team come from (a pitch slot, the current team, or a
 * new substitute), and the DatabaseHandler supplies the player, shirt groups and shirts. Two
 * ViewPagers, one for shirts filtered by the selected group in a horizontal list and one for
 * status icons, each keep a row of page dots in step through their page listeners. Picking the
 * add-photo tile starts a chain of activity results (dialog, camera or gallery, then crop) that
 * saves a new shirt row and reloads the list. Done builds a Player from the shared fields
 * client_shirts_id and player_status_id plus the edit texts, saves it and finishes with the
 * player_id field as the result.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.adapter.ShirtsInPlayerPagerAdapter;
import com.welledor.lineup11.adapter.ShirtsNavAdapter;
import com.welledor.lineup11.adapter.StatusPagerAdapter;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.ui.CircleImageView;
import com.welledor.lineup11.ui.HorizontalListView;
import com.welledor.lineup11.utils.Constants;
import com.welledor.lineup11.utils.Resize;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlayerSettingActivity extends Activity {
    /**
     * Compared against Player.TYPE_IN_PITCH, TYPE_SETTING and TYPE_SUB; it is read from the "type"
     * extra and is 0 when the extra is missing.
     */
    int type;
    /**
     * 0 means no existing player, so the screen starts from the team's shirt and Done saves with
     * id 0.
     */
    int player_id;
    /**
     * -1 when there is no player, which keeps the status image hidden in setting(); 0 means a
     * chosen "no status" with no icon drawn.
     */
    int player_status_id;
    int team_id;
    int sip_id;
    /**
     * The selected shirt; updated by taps in the shirts pager and read by setImageWithGlide() and
     * Done.
     */
    int client_shirts_id;
    /**
     * Holds the id of the shirt group being shown; it is matched against ShirtsGroup ids and reset
     * by setShirtsList().
     */
    int current_league_detail_id;
    /**
     * Page of the shirts pager that holds the player's shirt, at 8 shirts per page.
     */
    int current_page_shirts = 0;
    int dotPosition_shirts = 0;
    int dotCnt_shirts = 0;
    int current_page_status = 0;
    int dotPosition_status = 0;
    int dotCnt_status = 0;
    int currnet_page_position = 0;
    int photo_size = 120;
    boolean is_add = false;
    boolean is_sub = false;
    /**
     * Kept in a field because the camera result returns no Uri; the REQUEST_CAMERA branch reads it
     * back to start the crop.
     */
    Uri beforeCropUri;
    Uri afterCropUri;
    /**
     * Request codes that onActivityResult() uses to move the photo chain from step to step.
     */
    int REQUEST_PICTURE = 1;
    int REQUEST_CAMERA = 2;
    int REQUEST_GALLERY = 3;
    int REQUEST_CROP = 4;
    DatabaseHandler db;
    FirebaseAnalytics mFirebaseAnalytics;
    Sip shirtsInPitch;
    List<Shirts> shirtsList;
    List<ShirtsGroup> ShirtsGroupList;
    LayoutInflater mInflater;
    Resize resizer;

    ScrollView scrollView;

    LinearLayout linParent;
    LinearLayout linShirts, linStatus;
    LinearLayout paging_shirts, paging_status;

    HorizontalListView listView;
    ViewPager shirtsViewPager;
    ViewPager statusViewPager;
    CircleImageView imvShirts;
    ImageView imvStatus;
    EditText edtTitle, edtSubTitle;
    TextView txvTitle, txvDone;
    TextView txvShirtsTitle, txvStatusTitle;

    ShirtsNavAdapter adapter;
    ShirtsInPlayerPagerAdapter shirtsAdapter;
    StatusPagerAdapter statusAdapter;

    public Uri createBeforeCropUri(){
        String baseDirPath = getExternalFilesDir(null)+"/Picture";

        String dirPath = baseDirPath + "/temp";
        File baseDir = new File(baseDirPath);

        File dir = new File(dirPath);
        // mkdirs() on the temp path also creates the missing base folder; the second check covers
        // a base folder that exists without temp.
        if(!baseDir.exists()){
            dir.mkdirs();
        }

        if(!dir.exists()){
            dir.mkdirs();
        }

        //ファイル名
        String fileName = "temp_"+String.valueOf(System.currentTimeMillis())+".png";
        //出力ファイル
        File file = new File(dirPath, fileName);

        return Uri.fromFile(file);
    }

    /**
     * Same naming scheme but directly in Picture, with a "lineup_" prefix, so the cropped result
     * lives outside temp and outlives deleteTempPictures().
     */
    public Uri createAfterCropFile(){
        String baseDirPath = getExternalFilesDir(null)+"/Picture";

        File baseDir = new File(baseDirPath);

        if(!baseDir.exists()){
            baseDir.mkdirs();
        }

        //ファイル名
        String fileName = "lineup_"+String.valueOf(System.currentTimeMillis())+".png";
        //出力ファイル
        File file = new File(baseDirPath,fileName);

        return Uri.fromFile(file);
    }


    /**
     * Deletes the plain files directly inside Picture/temp; when the folder does not exist,
     * isDirectory() is false and nothing is done.
     */
    public void deleteTempPictures(){
        String dirPath = getExternalFilesDir(null)+"/Picture/temp";
        File folder = new File(dirPath);
        if (folder.isDirectory()) {
            String[] children = folder.list();
            for (int i = 0; i < children.length; i++) {
                new File(folder, children[i]).delete();
            }
        }
    }

    //カメラで撮影が終わった時やクロッピングが終わった時に呼ばれる
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step at any stage ends the whole photo chain and no shirt is
        // saved.
        if(resultCode != RESULT_OK){
            return;
        }

        if(requestCode == REQUEST_PICTURE){
            // Set by DialogActivity's picture dialog to choose between the gallery and the camera;
            // it defaults to camera.
            boolean is_gallery = data.getBooleanExtra("is_gallery",false);
            if(is_gallery){
                Intent intent = new Intent(Intent.ACTION_PICK);
                // Directory-of-images MIME type makes ACTION_PICK open an image picker; its result
                // comes back as REQUEST_GALLERY.
                intent.setType("vnd.android.cursor.dir/image");
                startActivityForResult(intent,REQUEST_GALLERY);
            }else{
                //カメラで撮影
                Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                beforeCropUri = createBeforeCropUri();

                camera.putExtra(MediaStore.EXTRA_OUTPUT, beforeCropUri);
                // The camera is only started when some app can handle the capture intent;
                // otherwise the chain silently stops here.
                if (camera.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(camera, REQUEST_CAMERA);
                }
            }
        }else if (requestCode == REQUEST_CAMERA) {
            // Crop request at a 1:1 aspect; with "return-data" false the cropper writes to
            // afterCropUri instead of returning a bitmap, and the REQUEST_CROP branch reads that
            // file.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(beforeCropUri, "image/*");

            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            afterCropUri = createAfterCropFile();
            //クロッピング後のファイルのuriを渡す
            intent.putExtra(MediaStore.EXTRA_OUTPUT, afterCropUri);

            startActivityForResult(intent, REQUEST_CROP);    //クロッピング

        } else if (requestCode == REQUEST_GALLERY) {
            // The gallery pick is not copied into temp; its Uri goes straight to the cropper.
            beforeCropUri = data.getData();

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(beforeCropUri, "image/*");

            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);

            intent.putExtra("return-data", false);


            afterCropUri = createAfterCropFile();

            //クロッピング後のファイルのuriを渡す
            intent.putExtra(MediaStore.EXTRA_OUTPUT, afterCropUri);

            startActivityForResult(intent, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            //キャッシュをきれいにする
            deleteTempPictures();

            // The cropped file's absolute path becomes a new shirt row with 0 for its first two
            // values, then setShirtsList(0, true) forces a reload of group 0 and jumps to its last
            // page.
            if(afterCropUri != null){
                String path = afterCropUri.getPath();
                File file = new File(path);

                path = file.getAbsolutePath();

                Shirts shirts = new Shirts();
                shirts.setShirtsForDatabase(0,0,path,path);
                db.createShirts(shirts);

                setShirtsList(0,true);
            }else{
                Toast.makeText(PlayerSettingActivity.this, getResources().getString(R.string.toast_camera_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView(), or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_player_setting);

        db = AppController.getDatabase();

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resizer = new Resize();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Intent intent = getIntent();
        type = intent.getIntExtra("type",0);

        is_add = intent.getBooleanExtra("is_add", false);

        // A pitch slot supplies team and player; when adding, player_id is forced to 0 so Done
        // creates a fresh player for that slot.
        if(type == Player.TYPE_IN_PITCH){
            sip_id = intent.getIntExtra("sip_id",0);

            shirtsInPitch = db.getSip(sip_id);
            team_id = shirtsInPitch.getTeamId();
            player_id = shirtsInPitch.getPlayerId();

            if(is_add) player_id = 0;
        }else if(type == Player.TYPE_SETTING){
            player_id = intent.getIntExtra("player_id",0);

            team_id = db.getCurrentTeamId();
        }else if(type == Player.TYPE_SUB){
            team_id = db.getCurrentTeamId();
            is_sub = true;
        }

        // A new player takes the team's default shirt and status -1; an existing one takes its own
        // shirt and status, and both derive the shirt group from the shirt.
        if(player_id == 0){
            client_shirts_id = db.getTeam(team_id).getClientShirtsId();
            current_league_detail_id = db.getLeagueDetailIdByClientShirtsId(client_shirts_id);
            player_status_id = -1;
        }else{
            Player player = db.getPlayer(player_id);
            client_shirts_id = player.getClientShirtsId();
            current_league_detail_id = db.getLeagueDetailIdByClientShirtsId(client_shirts_id);
            player_status_id = player.getPlayerStatusId();
        }

        shirtsList = new ArrayList<>();

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        txvTitle = (TextView) findViewById(R.id.txv_title);
        imvShirts = (CircleImageView) findViewById(R.id.imv_shirts);
        imvStatus = (ImageView) findViewById(R.id.imv_status);

        edtTitle = (EditText) findViewById(R.id.edt_title);
        edtSubTitle = (EditText) findViewById(R.id.edt_sub_title);

        listView = (HorizontalListView) findViewById(R.id.listView);
        shirtsViewPager = (ViewPager) findViewById(R.id.viewPager_shirts);
        paging_shirts = (LinearLayout) findViewById(R.id.lin_paging_shirts);

        txvDone = (TextView) findViewById(R.id.txv_done);

        txvShirtsTitle = (TextView) findViewById(R.id.txv_shirts_select_title);

        linShirts = (LinearLayout) findViewById(R.id.lin_shirts);

        txvShirtsTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showShirtsList();
            }
        });

        txvStatusTitle = (TextView) findViewById(R.id.txv_status_select_title);

        linStatus = (LinearLayout) findViewById(R.id.lin_status);
        paging_status = (LinearLayout) findViewById(R.id.lin_paging_status);
        txvStatusTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showStatusList();
            }
        });

        ShirtsGroupList = db.getShirtsGroupList();
        // Marks the group that owns the current shirt and loads its shirts; e.g. a shirt at list
        // index 17 gives page 17/8 = 2. If no group matches, shirtsList stays empty.
        for(int i=0; i < ShirtsGroupList.size(); i++){
            if(ShirtsGroupList.get(i).getShirtsGroupId() == current_league_detail_id){
                ShirtsGroupList.get(i).setIsIconSelected(true);
                current_league_detail_id = ShirtsGroupList.get(i).getShirtsGroupId();

                shirtsList = db.getShirtsList(current_league_detail_id);
                for(int n=0; n < shirtsList.size(); n++){
                    int csi = shirtsList.get(n).getClientShirtsId();
                    if(client_shirts_id == csi){
                        current_page_shirts = n/8;
                        break;
                    }
                }
            }
        }

        adapter = new ShirtsNavAdapter(getApplicationContext(), ShirtsGroupList);
        listView.setAdapter(adapter);
        adapter.setOnShirtsGroupIconClickListener(new ShirtsNavAdapter.OnShirtsGroupIconClickListener() {
            @Override
            public void onClick(int shirtsGroup_id, int selected_old, int selected_new) {
                ShirtsGroupList.get(selected_old).setIsIconSelected(false);
                ShirtsGroupList.get(selected_new).setIsIconSelected(true);
                adapter.notifyDataSetChanged();

                setShirtsList(shirtsGroup_id,false);

            }
        });

        shirtsAdapter = new ShirtsInPlayerPagerAdapter(getApplicationContext(), shirtsList, client_shirts_id);
        shirtsViewPager.setAdapter(shirtsAdapter);

        // Shirt id 0 is the add-photo tile, which opens DialogActivity type 6; its result carries
        // "is_gallery". The lambda parameter client_shirts_id hides the field, so "this." is
        // needed.
        shirtsAdapter.setOnShirtsClickListener((client_shirts_id,shirts_group_id,shirts_path)->{
            if(client_shirts_id == 0){
                Intent camera = new Intent(PlayerSettingActivity.this, DialogActivity.class);
                camera.putExtra("type",DialogActivity.DIALOG_TYPE_PICTURE);
                startActivityForResult(camera,REQUEST_PICTURE);
            }else{
                this.client_shirts_id = client_shirts_id;
                setImageWithGlide();
            }
        });

        // The adapter's count is used as the number of pages and thus the number of dots.
        dotCnt_shirts = shirtsAdapter.getCount();
        dotPosition_shirts = 0;

        initPageMarkShirts();

        shirtsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i) {

            }

            @Override
            public void onPageSelected(int position) {

                // The modulo keeps the dot index inside the adapter count, and the null check
                // skips positions without a dot child.
                int index = position % shirtsAdapter.getCount();
                if (paging_shirts.getChildAt(index) != null) {
                    // Set current dot.
                    paging_shirts.getChildAt(dotPosition_shirts).setBackgroundResource(
                            R.drawable.img_slidedot_n);
                    paging_shirts.getChildAt(index)
                            .setBackgroundResource(R.drawable.img_slidedot_f);
                }

                dotPosition_shirts = index;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Opens on the page that holds the player's shirt; the listener moves the dot there.
        shirtsViewPager.setCurrentItem(current_page_shirts);

        // Boxes the status icon resource array into a list for the pager adapter.
        List<Integer> iconRList = new ArrayList<>();
        for(int i = 0; i < Constants.status_icon_list.length; i++){
            iconRList.add(Constants.status_icon_list[i]);
        }

        statusViewPager = (ViewPager) findViewById(R.id.statusViewPager);
        statusAdapter = new StatusPagerAdapter(getApplicationContext(),iconRList);
        statusViewPager.setAdapter(statusAdapter);

        // 21 status icons per page, rounded up; e.g. 45 icons give ceil(45/21) = 3 dots.
        dotCnt_status = (int) Math.ceil((double)Constants.status_icon_list.length / (double) 21);
        // Set index.
        statusViewPager.setCurrentItem(0);
        dotPosition_status = 0;

        initPageMarkStatus();

        statusViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i) {

            }

            @Override
            public void onPageSelected(int position) {

                // Like the shirts listener, but the dots were counted from the icon array, not
                // from statusAdapter.
                int index = position % statusAdapter.getCount();
                if (paging_status.getChildAt(index) != null) {
                    // Set current dot.
                    paging_status.getChildAt(dotPosition_status).setBackgroundResource(
                            R.drawable.img_slidedot_n);
                    paging_status.getChildAt(index)
                            .setBackgroundResource(R.drawable.img_slidedot_f);
                }

                dotPosition_status = index;

            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        statusAdapter.setOnStatusClickListener(new StatusPagerAdapter.OnStatusClickListener() {
            @Override
            public void onClick(int status_id, int icon_r_id) {
                // Status 0 clears the image; any other status shows the icon the adapter passed.
                player_status_id = status_id;
                if(player_status_id == 0){
                    imvStatus.setImageDrawable(null);
                }else{
                    imvStatus.setImageResource(icon_r_id);
                }
            }
        });

        // Focusing a field selects its text, so typing replaces the prefilled name.
        edtTitle.setSelectAllOnFocus(true);
        edtSubTitle.setSelectAllOnFocus(true);

        setting();
    }

    /**
     * Fills the title and fields, wires Done and draws the shirt; onCreate() calls it last because
     * it needs the views and the ids resolved there.
     */
    public void setting(){
        if(is_add){
            txvTitle.setText(getResources().getString(R.string.new_player));
        }else {
            txvTitle.setText(getResources().getString(R.string.edit_player));
        }

        // Only an existing player being edited is prefilled; adding in a pitch slot keeps the
        // fields empty.
        if(player_id != 0 && !is_add){
            Player player = db.getPlayer(player_id);
            edtTitle.setText(player.getPlayerName());
            edtSubTitle.setText(player.getPlayerSubName());

            // The status image becomes visible for any status 0 or above; the player's status id
            // is used as the index into Constants.status_icon_list, and 0 leaves it empty.
            if(player_status_id >= 0){
                imvStatus.setVisibility(View.VISIBLE);

                if(player_status_id != 0){
                    imvStatus.setImageResource(Constants.status_icon_list[player.getPlayerStatusId()]);
                }
            }

            // When a name already exists the keyboard is kept hidden and focus moved onto the
            // title, so no edit text opens the keyboard on entry.
            if(player.getPlayerName() != null && !player.getPlayerName().equals("")){
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                txvTitle.setFocusable(true);
                txvTitle.setFocusableInTouchMode(true);
                txvTitle.requestFocus();
            }
        }

        txvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Player is built from whatever is current when tapped: the typed texts plus
                // the shirt and status chosen in the pagers.
                Player player = new Player();
                String player_name = edtTitle.getText().toString();
                String player_sub_name = edtSubTitle.getText().toString();
                player.setPlayer(player_id, team_id, player_name, player_sub_name, client_shirts_id, player_status_id, 0);

                // TYPE_SETTING and TYPE_SUB use the same save call, with the sub flag set to 1 for
                // the latter; TYPE_IN_PITCH also passes the slot's sip_id.
                if(type == Player.TYPE_SETTING){
                    db.createPlayer(player);
                }else if(type == Player.TYPE_IN_PITCH){
                    db.createPlayer(sip_id, player);
                }else if(type == Player.TYPE_SUB){
                    player.setIsSub(1);
                    db.createPlayer(player);
                }

                Intent intent = new Intent();
                // Returns the player_id field, which is still 0 when a new player was created.
                intent.putExtra("player_id",player_id);
                setResult(RESULT_OK,intent);
                finish();
            }
        });

        setImageWithGlide();

    }

    /**
     * Resolves the image for client_shirts_id: a goalkeeper (a pitch slot whose location id is 0)
     * uses the shirt's GK path, others its field path.
     */
    public void setImageWithGlide(){
        Context context = getApplicationContext();
        Shirts shirts = db.getShirtsByClientShirtsId(client_shirts_id);

        boolean isGk = false;

        if(player_id != 0){
            Sip sip = db.getSipByPlayerId(player_id);
            if(sip != null){
                int location_id = sip.getLocationId();
                if(location_id == 0) isGk = true;
            }
        }

        String field_path = shirts.getFieldPath();
        if(isGk) field_path = shirts.getGkPath();

        // Built-in shirts are stored as drawable names; getIdentifier() returns 0 when none
        // matches, and the path is then read as a file such as a cropped "lineup_<millis>.png". If
        // the file is missing too, the image is left unchanged.
        int r_id = context.getResources().getIdentifier(field_path, "drawable", context.getPackageName());
        if (r_id != 0) {
            Glide.with(context).load(r_id).into(imvShirts);
        } else {
            File file = new File(field_path);
            if(file.exists()){
                Glide.with(context)
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(imvShirts);
            }

        }
    }

    /**
     * Rebuilds the dot row from scratch, one dot per page with the first one focused; with fewer
     * than 2 pages the row is made invisible but still keeps its space.
     */
    public void initPageMarkShirts(){
        // Remove all views.
        if (paging_shirts.getChildCount() != 0) {
            paging_shirts.removeAllViews();
        }

        if (dotCnt_shirts < 2) {
            paging_shirts.setVisibility(View.INVISIBLE);
        } else {
            paging_shirts.setVisibility(View.VISIBLE);
        }

        ImageView imageView_dot;
        for (int index = 0; index < dotCnt_shirts; index++) {
            imageView_dot = new ImageView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView_dot.setLayoutParams(lp);

            if (index == 0) {
                imageView_dot.setBackgroundResource(R.drawable.img_slidedot_f);
            } else {
                imageView_dot.setBackgroundResource(R.drawable.img_slidedot_n);
            }

            paging_shirts.addView(imageView_dot);

        }
        // Reset so the next onPageSelected() unfocuses the first dot, which is the one just drawn
        // as focused.
        dotPosition_shirts = 0;
    }

    /**
     * Same rebuild as the shirts dots, using dotCnt_status from the icon count.
     */
    public void initPageMarkStatus(){
        // Remove all views.
        if (paging_status.getChildCount() != 0) {
            paging_status.removeAllViews();
        }

        if (dotCnt_status < 2) {
            paging_status.setVisibility(View.INVISIBLE);
        } else {
            paging_status.setVisibility(View.VISIBLE);
        }

        ImageView imageView_dot;
        for (int index = 0; index < dotCnt_status; index++) {
            imageView_dot = new ImageView(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView_dot.setLayoutParams(lp);

            if (index == 0) {
                imageView_dot.setBackgroundResource(R.drawable.img_slidedot_f);
            } else {
                imageView_dot.setBackgroundResource(R.drawable.img_slidedot_n);
            }

            paging_status.addView(imageView_dot);
        }
        dotPosition_status = 0;
    }

    /**
     * Does nothing when no view has focus, since there is then no window token to hide from.
     */
    private void hideKeyboard(){
        View view = getCurrentFocus();
        if(view != null){
            InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Reloads only when the list is empty, holds another group, or camera forces it; tapping the
     * group already shown changes nothing.
     */
    public void setShirtsList(int group_id,boolean camera){
        if(shirtsList.size() < 1 || shirtsList.get(0).getShirtsGroupId() != group_id || camera){
            current_league_detail_id = group_id;
            shirtsList = db.getShirtsList(group_id);
            shirtsAdapter.refresh(shirtsList);
            shirtsViewPager.setCurrentItem(0);
            // The dot count must be read after refresh() so it reflects the new list.
            dotCnt_shirts = shirtsAdapter.getCount();
            // Set index.
            shirtsViewPager.setCurrentItem(0);
            dotPosition_shirts = 0;

            initPageMarkShirts();

            if(camera){
                // ViewPager clamps an item equal to the count to the last page, so this shows the
                // last page of the reloaded list.
                shirtsViewPager.setCurrentItem(dotCnt_shirts);
            }
        }
    }

    /**
     * Toggles the status panel: closing scrolls up first and hides it 300 ms later; opening shows
     * it at once, then 300 ms later scrolls down and hides the shirts panel so only one panel is
     * open.
     */
    public void showStatusList(){
        if(linStatus.getVisibility() == View.VISIBLE){
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    linStatus.setVisibility(View.GONE);
                }
            }, 300);
        }else {
            linStatus.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    linShirts.setVisibility(View.GONE);
                }
            }, 300);
        }
    }

    /**
     * Mirror of showStatusList() with the panels swapped: opening the shirts panel closes the
     * status panel after the delay.
     */
    public void showShirtsList(){
        if(linShirts.getVisibility() == View.VISIBLE){
            scrollView.fullScroll(ScrollView.FOCUS_UP);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    linShirts.setVisibility(View.GONE);
                }
            }, 300);
        }else {
            linShirts.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    linStatus.setVisibility(View.GONE);
                }
            }, 300);
        }
    }


}
