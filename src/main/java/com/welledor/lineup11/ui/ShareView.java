/*
 * Builds the share images for the current team and shows them in a swipeable pager. `setting`
 * clears `themeList` and starts a `ShareTask`. That task builds one off-screen view tree per theme
 * name on a worker thread: stadium image, team title, side boards, logo, one figure per Sip, and
 * an optional manager and substitutes panel. It then renders each tree to a bitmap with
 * `getBitmapFromView` and hands the finished list to `ThemeAdapter` on the main thread.
 * `getSaveBitmap` returns the bitmap of the page on screen, and the back, save and share buttons
 * report type codes to `OnShareClickListener`. The builders share mutable fields with the view:
 * the text sizes and the board types are rewritten on every theme build.
 */
package com.welledor.lineup11.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.adapter.ThemeAdapter;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.ui.loading.BallLoadingView;
import com.welledor.lineup11.utils.BitmapMaker;
import com.welledor.lineup11.utils.Constants;
import com.welledor.lineup11.utils.Resize;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShareView extends FrameLayout {

    /**
     * The codes overlap in value: `TYPE_FB` and `TYPE_SHIRTS` are both 2, and `TYPE_SAVE` and
     * `TYPE_STADIUM` are both 1. A code only has meaning together with the method it is passed to.
     * `TYPE_BACK`, `TYPE_SAVE` and `TYPE_SHARE_APPS` go to `OnShareClickListener.onClick`;
     * `TYPE_STADIUM` and `TYPE_SHIRTS` go to `getBitmap`.
     */
    public static final int TYPE_FB = 2;
    public static final int TYPE_INSTA = 3;
    public static final int TYPE_TWITTER = 4;
    public static final int TYPE_TUMBLR = 51;
    public static final int TYPE_LINE = 52;
    public static final int TYPE_KATALK = 53;
    public static final int TYPE_SHARE_APPS = 6;
    public static final int TYPE_SHARE1 = 5;
    public static final int TYPE_SAVE = 1;   //variables list for type
    public static final int TYPE_BACK = 0;
    public static final int TYPE_SHIRTS = 2;
    public static final int TYPE_STADIUM = 1;

    /**
     * Figure sizes are values handed to `resizer.size`. A shirt figure is 144 square with a
     * 155-high shadow. A photo figure, used when the shirts group id is 0, is 120 square with a
     * 135-high shadow.
     */
    int shirts_size = 144;
    int shadow_height = 155;
    int photo_size = 120;
    int photo_shadow_height = 135;

    /**
     * Both builders overwrite these per player: 33 and 27 for names without Korean or Japanese
     * characters, 30 and 24 for names with them. The values left here are those of the last player
     * handled.
     */
    int player_name_size = 33;
    int player_memo_size = 27;

    /**
     * The builders rewrite these on every theme. `team_name_size` (69, or 63 for Korean or
     * Japanese) applies when there is no sub name. `team_name_is_sub` (63 or 56) applies when a
     * sub name line is shown. `team_memo_size` (36 or 33) is the size of that sub name line.
     */
    int team_memo_size = 36;
    int team_name_size = 69;
    int team_name_is_sub = 63;
    int team_name_old = 54;
    int team_name_old_is_sub = 48;

    /**
     * Side of the square status badge drawn on a player figure.
     */
    int status_size = 54;

    LayoutInflater mInflater;

    /**
     * One rendered bitmap per theme, in build order. Its index matches the pager page, which is
     * why `getSaveBitmap` reads it with `viewPager.getCurrentItem()`. `setting` clears it and the
     * worker thread refills it.
     */
    List<Bitmap> themeList;
    ViewPager viewPager;
    ThemeAdapter adapter;

    TextView txvSave, txvShare;
    FrameLayout frmGround, frmLoading;
    OnShareClickListener clickListener;
    Resize resizer;
    View rootView;
    Context mContext;
    /**
     * `paging` holds one dot view per page. `dotPosition` is the index of the highlighted dot.
     * `dotCnt` is copied from `adapter.getCount()` after generation and read by `initPageMark`.
     */
    LinearLayout paging;
    int dotPosition = 0;

    int dotCnt = 0;

    DatabaseHandler db;

    /**
     * Fallbacks used when a stadium's colour strings or types cannot be used; a logo or board type
     * of 1 selects the first image set.
     */
    int default_title_color = Color.parseColor("#32405d");
    int default_name_color = Color.parseColor("#ffffff");
    int default_nav_color = Color.parseColor("#ffffff");
    int default_aboard_type = 1;
    int default_logo_type = 1;
    int default_aboard_type2 = 1;

    /**
     * These are fields, not locals, and each theme build writes them from its stadium. After
     * generation they hold the values from the last theme built.
     */
    int Aboard_type = default_aboard_type;
    int Aboard_type2 = default_aboard_type2;

    //Set(집합)에 넣어줍니다.
    Set<Character.UnicodeBlock> japaneseUnicodeBlocks = new HashSet<Character.UnicodeBlock>() {{
        add(Character.UnicodeBlock.HIRAGANA);
        add(Character.UnicodeBlock.KATAKANA);
        add(Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);
    }};

    /**
     * Both constructors run `setDefault`, so a view created in code and one inflated from XML get
     * the same child tree and listeners.
     */
    public ShareView(Context context) {
        super(context);
        setDefault(context);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefault(context);
    }

    /**
     * Inflates `view_share`, sizes the loading widgets and the pager, and wires the buttons. The
     * button handlers call `clickListener` without a null check, so `setOnShareClickListener` must
     * be called before the user can tap them.
     */
    public void setDefault(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resizer = new Resize();
        db = AppController.getDatabase();

        // 테마 리스트 초기화
        themeList = new ArrayList<>();
        // With a null parent, the layout_ attributes on the XML root are not applied. `addView`
        // then gives the inflated root `FrameLayout`'s default layout params.
        rootView = mInflater.inflate(R.layout.view_share, null);
        addView(rootView);

        txvSave = (TextView) rootView.findViewById(R.id.txv_save);
        txvShare = (TextView) rootView.findViewById(R.id.txv_share);
        frmGround = (FrameLayout) rootView.findViewById(R.id.frm_ground);
        Button btnBack = (Button) rootView.findViewById(R.id.btn_back);
        frmLoading = (FrameLayout) rootView.findViewById(R.id.frm_loading);

        View shadow = rootView.findViewById(R.id.view_shadow);
        ImageView imvLoading = (ImageView) rootView.findViewById(R.id.imv_loading);
        BallLoadingView loadingView = (BallLoadingView) rootView.findViewById(R.id.loadingView);
        // The shadow view from the layout is hidden here and never shown again by this class.
        shadow.setVisibility(GONE);


        // The loading image and ball animation are sized through `resizer`, like the rest of the
        // screen.
        imvLoading.getLayoutParams().width = resizer.size(360);
        imvLoading.getLayoutParams().height = resizer.size(57);
        loadingView.getLayoutParams().width = resizer.size(75);
        loadingView.getLayoutParams().height = resizer.size(45);

        // The bottom padding of 150 is passed as raw pixels, not through `resizer`, unlike the
        // sizes around it.
        frmLoading.setPadding(0, 0, 0, 150);

        btnBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only reports `TYPE_BACK`; closing or hiding this view is left to
                // the listener.
                clickListener.onClick(TYPE_BACK);
            }
        });

        paging = (LinearLayout) rootView.findViewById(R.id.paging);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The adapter starts with the empty `themeList`. Pages appear only after `updateUI` (or
        // `onPostExecute`) calls `adapter.refresh` with the filled list.
        adapter = new ThemeAdapter(mContext, themeList);
        viewPager.setAdapter(adapter);
        frmLoading.setBackgroundResource(R.color.shareview_color);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reduces the page index modulo the page count so it maps onto a dot. With 3
                // themes, position 4 becomes dot 1. The dot highlight is only switched when a dot
                // exists at that index, but `dotPosition` is updated either way.
                position = position % adapter.getCount();

                if (paging.getChildAt(position) != null) {
                    // Old dot first, new dot second. When the user reselects the same page, both
                    // calls hit one view and it ends highlighted.
                    paging.getChildAt(dotPosition).setBackgroundResource(R.drawable.img_slidedot_n);
                    paging.getChildAt(position).setBackgroundResource(R.drawable.img_slidedot_f);
                }
                dotPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager is a 1080 by 1080 square in `resizer` units, whatever the aspect ratio of the
        // theme bitmaps it shows.
        viewPager.getLayoutParams().width = resizer.size(1080);
        viewPager.getLayoutParams().height = resizer.size(1080);

        // Save and share only report a type code. The listener is expected to fetch the image
        // itself, for example through `getSaveBitmap`.
        txvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(TYPE_SAVE);
            }
        });

        txvShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(TYPE_SHARE_APPS);
            }
        });
    }

    /**
     * Shows the loading overlay, empties the bitmap list and starts a new generation. The overlay
     * is hidden again only when the worker posts `updateUI`.
     */
    public void setting() {
        frmLoading.setVisibility(VISIBLE);
        themeList.clear();
        setThemeList();
    }

    /**
     * Returns the bitmap of the visible page. If `themeList` has not been filled yet, `List.get`
     * throws `IndexOutOfBoundsException`.
     */
    public Bitmap getSaveBitmap() {
        return themeList.get(viewPager.getCurrentItem());
    }

    /**
     * `new Handler()` binds to the calling thread's looper, so this must be called from a looper
     * thread such as the main thread. The page change runs 500 ms later, against whatever pages
     * the adapter holds by then.
     */
    public void setCurrentItem(final int position) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(position);
            }
        }, 500);
    }

    /**
     * Each call creates a new `ShareTask`, so each generation gets its own single-thread executor.
     */
    public void setThemeList() {
        new ShareTask().generateBitmaps();
    }

    /**
     * Rebuilds the dot row from `dotCnt`. Dot 0 is highlighted and `dotPosition` is reset to 0 so
     * the page listener unhighlights the correct dot on the next swipe.
     */
    public void initPageMark() {
        // 기존 추가했던 뷰를 모두 제거해준다.(새로 업데이트하기 위해)
        if (paging.getChildCount() != 0) {
            paging.removeAllViews();
        }

        ImageView markImage;
        for (int i=0; i<dotCnt; i++) {
            markImage = new ImageView(mContext);
            markImage.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            if (i==0) {
                markImage.setBackgroundResource(R.drawable.img_slidedot_f);
            }
            else {
                markImage.setBackgroundResource(R.drawable.img_slidedot_n);
            }
            paging.addView(markImage);
        }
        dotPosition = 0;//paging 포지션 초기화
    }


    /**
     * Renders a view that is already laid out, at its current width and height. The background
     * drawable is painted first, or white when there is none, then the view is drawn on top. A
     * width or height of 0 makes `createBitmap` throw `IllegalArgumentException`.
     */
    public static Bitmap createBitmapFromView(
            View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Used for the theme trees, which are never attached to a window. Measuring with `UNSPECIFIED`
     * lets the tree take its natural size from the fixed child sizes. For example, a basic theme
     * is the stadium height plus the height of the sub panel below it. Laying it out at 0,0 with
     * that size gives the views real bounds before they are drawn into the bitmap.
     */
    public static Bitmap getBitmapFromView(View view) {
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(measuredWidth, measuredHeight);

        view.getMeasuredWidth();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        //Create a bitmap backed Canvas to draw the view into
        Canvas canvas = new Canvas(bitmap);
        //Assign a size and position to the view and all of its descendants
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //Render this view (and all of its children) to the given Canvas
        view.draw(canvas);

        return bitmap;
    }

    /**
     * A new `BitmapMaker` is created on every call. `TYPE_STADIUM` uses the two-argument
     * `getBitmapNew`, `TYPE_SHIRTS` the three-argument one with 1, and any other type returns
     * null.
     */
    public Bitmap getBitmap(int groupId, String picPath, int imageType) {
        Bitmap bitmap = null;

        BitmapMaker maker = new BitmapMaker(mContext);

        if (imageType == TYPE_STADIUM) {
            bitmap = maker.getBitmapNew(groupId, picPath);

        } else if (imageType == TYPE_SHIRTS) {
            bitmap = maker.getBitmapNew(groupId, picPath,1);
        }
        return bitmap;
    }

    /**
     * Checks every character without stopping early and returns true if any one falls in a listed
     * block. For example, "Tokyo FC" gives false and "サッカー" gives true. Each char is tested
     * separately, so a supplementary character is seen as two surrogate halves and never matches.
     * A null string throws, which is why callers go through `isContainsKoreanOrJapanese`.
     */
    public boolean isContainsJapanese(String s) {
        char[] charArray = s.toCharArray();
        Character.UnicodeBlock unicodeBlock;
        boolean result = false;

        //하나씩 값을 꺼내서 일본어가 포함되어 있는지 확인 후 변경
        for(char c: charArray){
            unicodeBlock = Character.UnicodeBlock.of(c);
            if(japaneseUnicodeBlocks.contains(unicodeBlock)) {
                result = true;
            }
        }
        return result;
    }

    /**
     * True if any character is a Hangul syllable or a jamo from either jamo block; for example
     * "서울" gives true. Like the Japanese check, it needs a non-null string.
     */
    public boolean isContainsKorean(String message) {
        boolean result = false;
        for (int i = 0; i < message.length(); i++) {
            Character.UnicodeBlock unicodeBlock;
            unicodeBlock = Character.UnicodeBlock.of(message.charAt(i));

            if(Character.UnicodeBlock.HANGUL_SYLLABLES.equals(unicodeBlock) ||
                    Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(unicodeBlock) ||
                    Character.UnicodeBlock.HANGUL_JAMO.equals(unicodeBlock)
            ){
                result = true;
            }
        }
        return result;
    }

    public boolean isContainsKoreanOrJapanese(String message) {
        boolean result = false;
        // A null name counts as neither language, so the builders can pass a missing sub name and
        // simply get the larger default sizes.
        if (message == null) {
            return result;
        }

        boolean hasJapanese = isContainsJapanese(message);
        boolean hasKorean = isContainsKorean(message);

        if (hasJapanese || hasKorean) {
            result = true;
        }

        return result;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        clickListener = onShareClickListener;
    }

    /**
     * This view only ever passes `TYPE_BACK`, `TYPE_SAVE` or `TYPE_SHARE_APPS` to it.
     */
    public interface OnShareClickListener {
        public void onClick(int type);
    }

    /**
     * A team made from an event cup shows the cup's badge above its name and its hashtag under
     * the pitch. Both theme builders call this.
     */
    void addEventHashtag(FrameLayout container, LinearLayout layout, Team team, String theme) {
        // Teams that the database does not report as created event teams get nothing added, and
        // the container is left unchanged.
        if (db.isCreatedEventTeam(team.getTeamId())) {
            int hashtag_bottom = 994;
            int hashtag_left = 30;
            // In the wide theme (`themeNameList[2]`) the tag moves from x 30 to x 450. That is the
            // same 420 shift applied to the players and logo there (450 - 30 = 420).
            if (theme.equals(Constants.themeNameList[2])) {
                hashtag_left = 450;
            }

            // The name and cup id come from the event team record, not from the team passed in.
            Team copaTeam = db.getCreatedEventTeam(team.getTeamId());
            ImageView imvHashtag = new ImageView(mContext);
            imvHashtag.setLayoutParams(new FrameLayout.LayoutParams(resizer.size(64), resizer.size(64)));
            // Inserted at index 0 of the title layout, so the badge stacks above the team name
            // that was added to that layout earlier.
            layout.addView(imvHashtag,0);

            RobotoTextView txvHashtag = new RobotoTextView(mContext);
            txvHashtag.setRobotoStyle("bold");
            FrameLayout.LayoutParams hashtagParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, resizer.size(56));
            // The tag is 56 high with a top margin of 994, so on the 1080-high pitch it ends at
            // 1050, near the bottom edge.
            hashtagParam.setMargins(resizer.size(hashtag_left), resizer.size(hashtag_bottom), 0, 0);
            txvHashtag.setLayoutParams(hashtagParam);
            container.addView(txvHashtag);

            String eventName = copaTeam.getTeamName();
            String noSpaceEventName = eventName.replaceAll("\\s","");
            // All whitespace is stripped before the name is wrapped. For example, an event team
            // name of "Copa Stars" gives "#MyCopaStars11".
            txvHashtag.setText("#My" + noSpaceEventName + "11");
            // The cup id is stored as the view tag, so anyone inspecting the tree can tell which
            // cup the tag came from.
            txvHashtag.setTag(copaTeam.getCupId());
            // Cup id 32 takes the euro-named tag box, badge and text colour; every other cup id
            // takes the copa-named set.
            if (copaTeam.getCupId() == 32) {
                txvHashtag.setBackgroundResource(R.drawable.img_tagbox_euro);
                imvHashtag.setImageResource(R.drawable.img_euro_onstadium);
                txvHashtag.setTextColor(getResources().getColor(R.color.euro_hashtag));
            } else {
                txvHashtag.setBackgroundResource(R.drawable.img_tagbox_copa);
                imvHashtag.setImageResource(R.drawable.img_copa_onstadium);
                txvHashtag.setTextColor(getResources().getColor(R.color.copa_hashtag));
            }
        }
    }

    /**
     * An `AsyncTask` form of the same generation. `doInBackground` builds and renders each theme
     * with `getThemeView`, and `onPostExecute` refreshes the adapter and dots on the main thread.
     * `setThemeList` starts a `ShareTask` instead.
     */
    public class BitmapTask extends AsyncTask<Void, Void, Void> {
        /**
         * 일반 테마 추가
         */
        public View getThemeView(int position, String theme) {
        // Positions for the 1080-wide themes. The wide theme (`themeNameList[2]`) is 1920 wide and
        // shifts the logo and both boards right by 420: 787 to 1207, 678 to 1098, and 198 to 618.
        int ground_width = 1080;
        int logo_left = 787;
        int aboard_right = 678;
        int aboard_left = 198;

        if (theme.equals(Constants.themeNameList[2])) {
            logo_left = 1207;
            aboard_right = 1098;
            aboard_left = 618;
            ground_width = 1920;
        }

        // The current team is read again on every call, so each theme reflects the database at the
        // moment it is built.
        Team team = db.getTeam(db.getCurrentTeamId());

        FrameLayout container = new FrameLayout(mContext);
        // `root` is what gets rendered. It stays the pitch container except for the basic theme,
        // which replaces it with a wrapper holding the pitch and a panel below.
        ViewGroup root = container;

        ImageView imvStadium = new ImageView(mContext);
        FrameLayout.LayoutParams stadiumParams = new FrameLayout.LayoutParams(resizer.size(ground_width), resizer.size(1080));

        // Only the non-wide themes crop the stadium to fill the frame. The wide theme keeps
        // `ImageView`'s default scale type, which fits the whole image inside 1920 by 1080.
        if (!theme.equals(Constants.themeNameList[2])) {
            imvStadium.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        imvStadium.setLayoutParams(stadiumParams);

        LinearLayout layout = new LinearLayout(mContext);
        // A title band 261 high across the full width. Its children are stacked vertically and
        // centred, which is where the team name, sub name and event badge go.
        layout.setLayoutParams(new FrameLayout.LayoutParams(resizer.size(ground_width), resizer.size(261)));
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.VERTICAL);

        RobotoTextView txvTeamName = new RobotoTextView(mContext);
        txvTeamName.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        txvTeamName.setRobotoStyle("bold");

        layout.addView(txvTeamName);

        ImageView imvAboardLeft = new ImageView(mContext);
        ImageView imvAboardRight = new ImageView(mContext);

        FrameLayout.LayoutParams aboardLeftParams = new FrameLayout.LayoutParams(resizer.size(204), resizer.size(60));
        FrameLayout.LayoutParams aboardRightParams = new FrameLayout.LayoutParams(resizer.size(204), resizer.size(60));
        // Both boards are 204 by 60, placed 282 from the top. Their left margins decide the side,
        // and the wide theme shifts both by 420.
        aboardLeftParams.setMargins(resizer.size(aboard_left), resizer.size(282), 0, 0);
        aboardRightParams.setMargins(resizer.size(aboard_right), resizer.size(282), 0, 0);

        imvAboardLeft.setLayoutParams(aboardLeftParams);
        imvAboardRight.setLayoutParams(aboardRightParams);

        ImageView imvLogo = new ImageView(mContext);
        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(resizer.size(263), resizer.size(30));
        logoParams.setMargins(resizer.size(logo_left), resizer.size(1020), 0, 0);
        imvLogo.setLayoutParams(logoParams);

        // 경기장을 바꾸는 부분
        Stadium stadium = db.getStadiumByClientStadiumId(team.getStadiumId());

        // The order of `addView` calls sets the drawing order: stadium at the bottom, then the
        // title band, boards and logo. Player figures and the wide panel are added later and draw
        // on top.
        container.addView(imvStadium);
        container.addView(layout);

        // A stadium group id of -2 leaves both boards out of the tree. Their images are still set
        // further down but never drawn.
        if (stadium.getStadiumGroupId() != -2) {
            container.addView(imvAboardLeft);
            container.addView(imvAboardRight);
        }
        container.addView(imvLogo);

        addEventHashtag(container, layout, team, theme);

        // 경기장 이미지 변경 부분
        int stadium_group_id = stadium.getStadiumGroupId();
        String stadiumPath = stadium.getPicPath();
        Bitmap stadiumBitmap = getBitmap(stadium_group_id, stadiumPath, TYPE_STADIUM);
        imvStadium.setImageBitmap(stadiumBitmap);

        int title_color = default_title_color;
        int name_color = default_name_color;
        int nav_color = default_nav_color;
        // The board and logo types are reset to defaults before the stadium is read. If a parse
        // fails, no values from an earlier theme build carry over.
        Aboard_type = default_aboard_type;
        int logo_type = default_logo_type;
        Aboard_type2 = default_aboard_type2;
        int sub_bg_color = 0;
        int sub_text_color = 0;

        if (stadium != null) {
            // color parsing exception handling
            try {
                title_color = Color.parseColor(stadium.getTitleColor());
                name_color = Color.parseColor(stadium.getNameColor());
                nav_color = Color.parseColor(stadium.getNavColor());
                Aboard_type = stadium.getAboardType();
                logo_type = stadium.getLogoType();
                Aboard_type2 = stadium.getAboardType2();
                sub_bg_color = Color.parseColor(stadium.getSubColor());
                sub_text_color = Color.parseColor(stadium.getSubTextColor());

            } catch (Exception parseException) {
                parseException.printStackTrace();
                title_color = default_title_color;
                name_color = default_name_color;
                nav_color = default_nav_color;
                Aboard_type = default_aboard_type;
                logo_type = default_logo_type;
                sub_bg_color = 0;
                sub_text_color = 0;
            }
        }
        // textView 변경
        String teamName = team.getTeamName();
        String subTeamName = team.getTeamSubName();

        // Korean or Japanese names get the smaller sizes: 63 alone or 56 with a sub name, instead
        // of 69 or 63.
        if (isContainsKoreanOrJapanese(teamName)) {
            team_name_size = 63;
            team_name_is_sub = 56;
        }
        else {
            team_name_size = 69;
            team_name_is_sub = 63;
        }

        if (isContainsKoreanOrJapanese(subTeamName)) {
            team_memo_size = 33;
        }
        else {
            team_memo_size = 36;
        }

        txvTeamName.setTextColor(title_color);
        txvTeamName.setText(teamName);

        // A non-empty sub name shrinks the main name to `team_name_is_sub` and adds a second line
        // below it. For example, a Latin name with a Latin sub name gives 63 and 36.
        if (subTeamName != null && subTeamName.length() >= 1) {
            txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(team_name_is_sub));
            RobotoTextView txvSub = new RobotoTextView(mContext);
            txvSub.setRobotoStyle("regular");
            txvSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(team_memo_size));
            txvSub.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            layout.addView(txvSub);

            txvSub.setTextColor(title_color);
            txvSub.setText(subTeamName);
        }
        else {
            txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(team_name_size));
        }

        // 이미지 변경 부분
        if (Aboard_type == 1) {
            imvAboardLeft.setImageResource(R.drawable.img_aboard_1_left2);
            imvAboardRight.setImageResource(R.drawable.img_aboard_1_right2);
        } else if (Aboard_type == 2) {
            imvAboardLeft.setImageResource(R.drawable.img_aboard_2_left2);
            imvAboardRight.setImageResource(R.drawable.img_aboard_2_right2);
        } else {
            imvAboardLeft.setImageResource(R.drawable.img_aboard_1_left2);
            imvAboardRight.setImageResource(R.drawable.img_aboard_1_right2);
        }

        // Logo types 1 to 3 pick their own image; any other value falls back to logo 1.
        if (logo_type == 1) {
            imvLogo.setImageResource(R.drawable.img_logo_1);
        }
        else if (logo_type == 2) {
            imvLogo.setImageResource(R.drawable.img_logo_2);
        }
        else if (logo_type == 3) {
            imvLogo.setImageResource(R.drawable.img_logo_3);
        }
        else {
            imvLogo.setImageResource(R.drawable.img_logo_1);
        }

        List<Sip> sipList = db.getSipList(team.getTeamId());

        // One figure view is built per Sip, in the order the database returns them. Index 0
        // matters for the goalkeeper hiding rule at the end of the loop.
        for (int i=0; i<sipList.size(); i++) {
            Sip sip = sipList.get(i);
            View view = mInflater.inflate(R.layout.view_player_in_ground, null);
            ImageView imvPlayer = (ImageView) view.findViewById(R.id.imv_player);
            ImageView imvShadow = (ImageView) view.findViewById(R.id.imv_shadow);
            CircleImageView imvStatus = (CircleImageView) view.findViewById(R.id.imv_status);

            TextView txvPlayerName = (TextView) view.findViewById(R.id.txv_player_name);
            TextView txvPlayerMemo = (TextView) view.findViewById(R.id.txv_player_memo);

            txvPlayerName.setVisibility(View.GONE);
            txvPlayerMemo.setVisibility(View.GONE);

            int locationId = sip.getLocationId();
            int locationX = sip.getLocationX();
            if (theme.equals(Constants.themeNameList[2])) {
                // The Sip x and y are used as stored. Only the wide-theme offset of 420 goes
                // through `resizer`, which moves every figure right onto the wider pitch.
                locationX = locationX + resizer.size(420);
            }
            int locationY = sip.getLocationY();

            view.setX(locationX);
            view.setY(locationY);

            Shirts shirts;
            Player player;
            int status_id;
            // A Sip with player id 0 is an empty slot. It wears the team's default shirts, has no
            // name or memo text, and shows no status badge.
            if (sip.getPlayerId() == 0) {
                shirts = db.getShirtsByClientShirtsId(team.getClientShirtsId());
                player = null;
                status_id = 0;
            } else {
                player = db.getPlayer(sip.getPlayerId());
                status_id = player.getPlayerStatusId();
                shirts = db.getShirtsByClientShirtsId(player.getClientShirtsId());

                String playerName = player.getPlayerName();
                String playerSubName = player.getPlayerSubName();

                // Sizes are chosen per player from the script of that player's own name and sub
                // name.
                if (isContainsKoreanOrJapanese(playerName)) {
                    player_name_size = 30;
                }
                else {
                    player_name_size = 33;
                }

                if (isContainsKoreanOrJapanese(playerSubName)) {
                    player_memo_size = 24;
                }
                else {
                    player_memo_size = 27;
                }

                // Name and memo are shown only when not null, so an empty string still makes its
                // text view visible with no text.
                if (player.getPlayerName() != null) {
                    txvPlayerName.setText(player.getPlayerName());
                    txvPlayerName.setVisibility(View.VISIBLE);
                }
                if (player.getPlayerSubName() != null) {
                    txvPlayerMemo.setText(player.getPlayerSubName());
                    txvPlayerMemo.setVisibility(View.VISIBLE);
                }
            }

            int shirts_group_id = shirts.getShirtsGroupId();
            int width = shirts_size;
            int shad_height = shadow_height;

            // Shirts group 0 means a photo figure, so the image and shadow use the smaller photo
            // sizes.
            if (shirts_group_id == 0) {
                width = photo_size;
                shad_height =  photo_shadow_height;
            }

            imvPlayer.getLayoutParams().width = resizer.size(width);
            imvPlayer.getLayoutParams().height = resizer.size(width);
            imvShadow.getLayoutParams().width = resizer.size(width);
            imvShadow.getLayoutParams().height = resizer.size(shad_height);

            txvPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(player_name_size));
            txvPlayerMemo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(player_memo_size));

            txvPlayerName.setTextColor(name_color);
            txvPlayerMemo.setTextColor(name_color);

            if (locationId == 0) {
                if (shirts_group_id == 0) {
                    getBitmap(shirts_group_id, shirts.getGkPath(), TYPE_SHIRTS);
                }
                else {
                    getBitmap(shirts_group_id, shirts.getGkPath(), TYPE_SHIRTS);
                }
            }
            else if (shirts_group_id == 0) {
                getBitmap(shirts_group_id, shirts.getFieldPath(), TYPE_SHIRTS);
            }
            else {
                getBitmap(shirts_group_id, shirts.getFieldPath(), TYPE_SHIRTS);
            }

            String imageName;
            // Location id 0 is the goalkeeper slot and takes the goalkeeper path; every other
            // location takes the field path.
            if (locationId == 0) {
                imageName = shirts.getGkPath();
            }
            else {
                imageName = shirts.getFieldPath();
            }

            // `getIdentifier` returns 0 when no drawable has that name.
            int drawableResourceId = mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
            // For photo figures, the name is treated as a file path unless it is one of three
            // built-in drawable names. An existing file is loaded circle-cropped at the photo
            // size. A missing file leaves the image empty.
            if (shirts_group_id == 0) {
                int image_width = resizer.size(photo_size);
                int image_height = resizer.size(photo_size);
                // 기본 사진 이미지가 아니면 저장된 사진 파일을 원형으로 불러온다
                if (!imageName.equals("ic_shirts_photo_f") && !imageName.equals("ic_shirts_photo_n")
                        && !imageName.equals("img_addphoto")) {
                    File file = new File(imageName);
                    if (file.exists()) {
                        // Glide's `into(ImageView)` must run on the main thread, and this method
                        // runs on a background thread, so each load is posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(mContext).load(file).diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .override(image_width, image_height).circleCrop().into(imvPlayer);
                            }
                        });
                    }
                }
                else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Glide.with(mContext).load(drawableResourceId).into(imvPlayer);
                        }
                    });
                }
            }
            else {
                // Shirt figures load the drawable at the square figure size; there is no file path
                // branch here.
                int image_width = resizer.size(width);
                int image_height = resizer.size(width);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(mContext).load(drawableResourceId).override(image_width, image_height).into(imvPlayer);
                    }
                });
            }

            imvStatus.getLayoutParams().width = resizer.size(status_size);
            imvStatus.getLayoutParams().height = resizer.size(status_size);

            // Status ids of 0 or below hide the badge. A positive id indexes
            // `Constants.status_icon_list` directly, so the id must be smaller than that array's
            // length.
            if (status_id <= 0) {
                imvStatus.setVisibility(View.GONE);
            }
            else {
                int status_img = Constants.status_icon_list[player.getPlayerStatusId()];
                imvStatus.setVisibility(View.VISIBLE);
                imvStatus.setImageResource(status_img);
            }

            container.addView(view);
            // When the team's `getIsGk()` returns 0, the first Sip's figure is still added but
            // hidden, so it takes no part in the image.
            if (team.getIsGk() == 0) {
                if (i==0) {
                    view.setVisibility(View.GONE);
                }
            }
        }

        List<String> subNameList = db.getSubPlayerNameList(team.getTeamId());
        String manager = team.getManagerName();

        // The wide theme overlays `theme_sub_wide` on the pitch container, padded 30 from the left
        // and 270 from the top. The manager and subs text takes the title colour.
        if (theme.equals(Constants.themeNameList[2])) {
            View sub = mInflater.inflate(R.layout.theme_sub_wide, null);
            sub.setPadding(resizer.size(30), resizer.size(270), 0, 0);
            TextView txvManagerTitle = (TextView) sub.findViewById(R.id.txv_manager_title);
            TextView txvManagerName = (TextView) sub.findViewById(R.id.txv_manager_name);
            TextView txvSubPlayerTitle = (TextView) sub.findViewById(R.id.txv_sub_player_title);
            TextView txvSubPlayerName = (TextView) sub.findViewById(R.id.txv_sub_player_name);

            txvManagerTitle.setTextColor(title_color);
            txvManagerName.setTextColor(title_color);
            txvSubPlayerTitle.setTextColor(title_color);
            txvSubPlayerName.setTextColor(title_color);

            if (manager != null && manager.length() > 0) {
                txvManagerTitle.setVisibility(View.VISIBLE);
                txvManagerName.setVisibility(View.VISIBLE);
                txvManagerName.setText(manager);
            }
            if (subNameList.size() > 0) {
                String subNames = null;
                // Names are joined one per line. For example, ["A","B","C"] becomes "A\nB\nC".
                for (int i=0; i<subNameList.size(); i++) {
                    if (i == 0) {
                        subNames = subNameList.get(i);
                    }
                    else {
                        subNames = subNames + "\n" +subNameList.get(i);
                    }
                }

                txvSubPlayerTitle.setVisibility(View.VISIBLE);
                txvSubPlayerName.setVisibility(View.VISIBLE);
                txvSubPlayerName.setText(subNames);
            }

            container.addView(sub);
        } else if (theme.equals(Constants.themeNameList[1])) {
            LinearLayout subLayout = new LinearLayout(mContext);
            FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            subLayout.setOrientation(LinearLayout.VERTICAL);
            subLayout.setLayoutParams(subParams);
            subLayout.addView(container);

            View sub = mInflater.inflate(R.layout.theme_sub_basic, null);

            TextView txvManagerTitle = (TextView) sub.findViewById(R.id.txv_manager_title);
            TextView txvManagerName = (TextView) sub.findViewById(R.id.txv_manager_name);
            TextView txvSubPlayerTitle = (TextView) sub.findViewById(R.id.txv_sub_player_title);
            TextView txvSubPlayerName = (TextView) sub.findViewById(R.id.txv_sub_player_name);

            sub.setBackgroundColor(sub_bg_color);
            txvManagerTitle.setTextColor(sub_text_color);
            txvManagerName.setTextColor(sub_text_color);
            txvSubPlayerTitle.setTextColor(sub_text_color);
            txvSubPlayerName.setTextColor(sub_text_color);

            if (manager != null && manager.length() > 0) {
                txvManagerTitle.setVisibility(View.VISIBLE);
                txvManagerName.setVisibility(View.VISIBLE);
                txvManagerName.setText(manager);
            }
            if (subNameList.size() > 0) {
                String subNames = null;
                for (int i=0; i<subNameList.size(); i++) {
                    if (i == 0) {
                        subNames = subNameList.get(i);
                    }
                    else {
                        // Names are joined with commas on one line. For example, ["A","B","C"]
                        // becomes "A, B, C".
                        subNames = subNames + ", " +subNameList.get(i);
                    }
                }

                txvSubPlayerTitle.setVisibility(View.VISIBLE);
                txvSubPlayerName.setVisibility(View.VISIBLE);
                txvSubPlayerName.setText(subNames);
            }

            subLayout.addView(sub);

            root = subLayout;
        }

        return root;
    }

        /**
         * Teams with neither a manager name nor any substitutes use the shorter theme lists;
         * otherwise the full lists are used. The count comes from the resource array and the names
         * from the name array. The name array must therefore be at least as long as the resource
         * array, or indexing throws.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            // 테마 추가 부분
            Team team = db.getTeam(db.getCurrentTeamId());
            View appView;

            int theme_size = Constants.themeResourceListWithoutBottomTheme.length;
            String[] themeNameList = Constants.themeNameListWithoutBottomTheme;

            if ((team.getManagerName() != null && team.getManagerName().length() > 0) ||
                    db.getSubPlayerCount(team.getTeamId()) > 0) {
                theme_size = Constants.themeResourceList.length;
                themeNameList = Constants.themeNameList;
            }

            for (int i = 0; i < theme_size; i++) {
                appView = getThemeView(i, themeNameList[i]);
                Bitmap appViewBitmap = getBitmapFromView(appView);

                // Only non-null bitmaps are added, so the page count can be lower than the number
                // of themes tried.
                if (appViewBitmap != null) {
                    try { // 테마 가져오는 부분
                        themeList.add(appViewBitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        /**
         * Runs on the main thread after `doInBackground`. It refreshes the adapter, copies the
         * page count into `dotCnt`, rebuilds the dots, then hides the loading overlay.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPreExecute();
            adapter.refresh(themeList);
            dotCnt = adapter.getCount();

            initPageMark();

            frmLoading.setVisibility(GONE);
        }
    }

    /**
     * Runs one generation off the main thread. Each instance owns a single-thread executor for the
     * work, and a handler on the main looper for the UI update.
     */
    public class ShareTask {
        private ExecutorService executorService = Executors.newSingleThreadExecutor();
        private Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * The executor is shut down right after the single job is queued. That job still runs, but
         * each `ShareTask` accepts only one generation: a second `generateBitmaps` call is
         * rejected with `RejectedExecutionException`. `updateUI` is posted only after every theme
         * is rendered, so the adapter receives the full list.
         */
        public void generateBitmaps() {
            executorService.execute(() -> {
                processBitmapGeneration();
                mainHandler.post(this::updateUI);
            });
            executorService.shutdown();
        }

        /**
         * Uses the same theme-set rule as `doInBackground`: the full lists only when the team has
         * a manager name or at least one substitute.
         */
        private void processBitmapGeneration() {
            Team team = db.getTeam(db.getCurrentTeamId());

            int theme_size = Constants.themeResourceListWithoutBottomTheme.length;
            String[] themeNameList = Constants.themeNameListWithoutBottomTheme;

            if ((team.getManagerName() != null && team.getManagerName().length() > 0) ||
                    db.getSubPlayerCount(team.getTeamId()) > 0) {
                theme_size = Constants.themeResourceList.length;
                themeNameList = Constants.themeNameList;
            }

            // Each view is built, rendered and then dropped. Only its bitmap is kept in
            // `themeList`, in theme order.
            for (int i = 0; i < theme_size; i++) {
                View appView = generateView(i, themeNameList[i]);
                Bitmap appViewBitmap = getBitmapFromView(appView);

                if (appViewBitmap != null) {
                    themeList.add(appViewBitmap);
                }
            }
        }

        /**
         * Runs on the main looper through `mainHandler`, so the adapter, dot row and overlay are
         * changed on the UI thread.
         */
        private void updateUI() {
            adapter.refresh(themeList);
            dotCnt = adapter.getCount();

            initPageMark();

            frmLoading.setVisibility(GONE);
        }

        /**
         * Stops the executor from accepting new work. A generation that is already running
         * continues to completion.
         */
        public void shutdown() {
            if (!executorService.isShutdown()) {
                executorService.shutdown();
            }
        }

        /**
         * 일반 테마 추가
         */
        public View generateView(int position, String theme) {
            // Same geometry as `getThemeView`: 1080 wide, or 1920 wide for `themeNameList[2]`,
            // with the logo and boards shifted right by 420.
            int ground_width = 1080;
            int logo_left = 787;
            int aboard_right = 678;
            int aboard_left = 198;

            if (theme.equals(Constants.themeNameList[2])) {
                logo_left = 1207;
                aboard_right = 1098;
                aboard_left = 618;
                ground_width = 1920;
            }

            Team team = db.getTeam(db.getCurrentTeamId());

            FrameLayout container = new FrameLayout(mContext);
            ViewGroup root = container;

            LinearLayout layout = new LinearLayout(mContext);
            layout.setLayoutParams(new FrameLayout.LayoutParams(resizer.size(ground_width), resizer.size(261)));
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);

            RobotoTextView txvTeamName = new RobotoTextView(mContext);
            txvTeamName.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            txvTeamName.setRobotoStyle("bold");

            layout.addView(txvTeamName);

            // 경기장을 바꾸는 부분
            Stadium stadium = db.getStadiumByClientStadiumId(team.getStadiumId());
            ImageView imvStadium = new ImageView(mContext);
            FrameLayout.LayoutParams stadiumParams = new FrameLayout.LayoutParams(resizer.size(ground_width), resizer.size(1080));

            if (!theme.equals(Constants.themeNameList[2])) {
                imvStadium.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            imvStadium.setLayoutParams(stadiumParams);

            // 경기장 이미지 변경 부분
            int stadium_group_id = stadium.getStadiumGroupId();
            String stadiumPath = stadium.getPicPath();
            // The stadium bitmap is produced synchronously on this worker thread through
            // `BitmapMaker`, so it is already set before rendering.
            Bitmap stadiumBitmap = getBitmap(stadium_group_id, stadiumPath, TYPE_STADIUM);
            imvStadium.setImageBitmap(stadiumBitmap);

            container.addView(imvStadium);
            container.addView(layout);

            // 테마 변경 부분
            int title_color = parseColorOrDefault(stadium.getTitleColor(), default_title_color);
            int name_color = parseColorOrDefault(stadium.getNameColor(), default_name_color);
            parseColorOrDefault(stadium.getNavColor(), default_nav_color);
            // The board and logo types are taken from the stadium as they are, with no fallback.
            // Unknown values are handled by the else branches below, which pick set 1 and logo 1.
            Aboard_type = stadium.getAboardType();
            int logo_type = stadium.getLogoType();
            Aboard_type2 = stadium.getAboardType2();
            int sub_bg_color = parseColorOrDefault(stadium.getSubColor(), 0);
            int sub_text_color = parseColorOrDefault(stadium.getSubTextColor(), 0);

            ImageView imvAboardLeft = new ImageView(mContext);
            ImageView imvAboardRight = new ImageView(mContext);

            FrameLayout.LayoutParams aboardLeftParams = new FrameLayout.LayoutParams(resizer.size(204), resizer.size(60));
            FrameLayout.LayoutParams aboardRightParams = new FrameLayout.LayoutParams(resizer.size(204), resizer.size(60));
            aboardLeftParams.setMargins(resizer.size(aboard_left), resizer.size(282), 0, 0);
            aboardRightParams.setMargins(resizer.size(aboard_right), resizer.size(282), 0, 0);

            imvAboardLeft.setLayoutParams(aboardLeftParams);
            imvAboardRight.setLayoutParams(aboardRightParams);

            // 이미지 변경 부분
            if (Aboard_type == 1) {
                imvAboardLeft.setImageResource(R.drawable.img_aboard_1_left2);
                imvAboardRight.setImageResource(R.drawable.img_aboard_1_right2);
            } else if (Aboard_type == 2) {
                imvAboardLeft.setImageResource(R.drawable.img_aboard_2_left2);
                imvAboardRight.setImageResource(R.drawable.img_aboard_2_right2);
            } else {
                imvAboardLeft.setImageResource(R.drawable.img_aboard_1_left2);
                imvAboardRight.setImageResource(R.drawable.img_aboard_1_right2);
            }

            // As in `getThemeView`, a stadium group id of -2 leaves the boards out of the tree.
            if (stadium.getStadiumGroupId() != -2) {
                container.addView(imvAboardLeft);
                container.addView(imvAboardRight);
            }

            ImageView imvLogo = new ImageView(mContext);
            FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(resizer.size(263), resizer.size(30));
            logoParams.setMargins(resizer.size(logo_left), resizer.size(1020), 0, 0);
            imvLogo.setLayoutParams(logoParams);

            if (logo_type == 1) {
                imvLogo.setImageResource(R.drawable.img_logo_1);
            }
            else if (logo_type == 2) {
                imvLogo.setImageResource(R.drawable.img_logo_2);
            }
            else if (logo_type == 3) {
                imvLogo.setImageResource(R.drawable.img_logo_3);
            }
            else {
                imvLogo.setImageResource(R.drawable.img_logo_1);
            }

            container.addView(imvLogo);
            // The event badge and hashtag are added after the logo, so the hashtag draws above the
            // logo if they overlap.
            addEventHashtag(container, layout, team, theme);

            // textView 변경
            String teamName = team.getTeamName();
            String subTeamName = team.getTeamSubName();

            // Same size rule as in `getThemeView`: the smaller title sizes when the name contains
            // Korean or Japanese.
            if (isContainsKoreanOrJapanese(teamName)) {
                team_name_size = 63;
                team_name_is_sub = 56;
            }
            else {
                team_name_size = 69;
                team_name_is_sub = 63;
            }

            if (isContainsKoreanOrJapanese(subTeamName)) {
                team_memo_size = 33;
            }
            else {
                team_memo_size = 36;
            }

            txvTeamName.setTextColor(title_color);
            txvTeamName.setText(teamName);
            if (subTeamName != null && subTeamName.length() >= 1) {
                // COMPLEX_UNIT_PX takes the size as the raw pixel value returned by resizer.
                txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(team_name_is_sub));
                RobotoTextView txvSub = new RobotoTextView(mContext);
                txvSub.setRobotoStyle("regular");
                txvSub.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(team_memo_size));
                txvSub.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                layout.addView(txvSub);

                txvSub.setTextColor(title_color);
                txvSub.setText(subTeamName);
            }
            else {
                txvTeamName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(team_name_size));
            }

            List<Sip> sipList = db.getSipList(team.getTeamId());

            // waits until the image of every player has been handled
            CountDownLatch latch = new CountDownLatch(sipList.size());

            for (int i = 0; i < sipList.size(); i++) {
                Sip sip = sipList.get(i);
                View view = mInflater.inflate(R.layout.view_player_in_ground, null);
                ImageView imvPlayer = (ImageView) view.findViewById(R.id.imv_player);
                ImageView imvShadow = (ImageView) view.findViewById(R.id.imv_shadow);
                CircleImageView imvStatus = (CircleImageView) view.findViewById(R.id.imv_status);

                TextView txvPlayerName = (TextView) view.findViewById(R.id.txv_player_name);
                TextView txvPlayerMemo = (TextView) view.findViewById(R.id.txv_player_memo);

                txvPlayerName.setVisibility(View.GONE);
                txvPlayerMemo.setVisibility(View.GONE);

                int locationId = sip.getLocationId();
                int locationX = sip.getLocationX();
                if (theme.equals(Constants.themeNameList[2])) {
                    locationX = locationX + resizer.size(420);
                }
                int locationY = sip.getLocationY();

                view.setX(locationX);
                view.setY(locationY);

                Shirts shirts;
                // An empty slot (player id 0) wears the team's default shirts; an occupied slot
                // wears its player's shirts.
                if (sip.getPlayerId() == 0) {
                    shirts = db.getShirtsByClientShirtsId(team.getClientShirtsId());
                } else {
                    shirts = db.getShirtsByClientShirtsId(db.getPlayer(sip.getPlayerId()).getClientShirtsId());
                }

                // Only occupied slots get text, sizes and colours. Empty slots keep their name and
                // memo hidden.
                if (sip.getPlayerId() != 0) {
                    Player player = db.getPlayer(sip.getPlayerId());

                    setPlayerText(player.getPlayerName(), txvPlayerName);
                    setPlayerText(player.getPlayerSubName(), txvPlayerMemo);

                    // 33 and 27 by default; 30 and 24 when the text contains Korean or Japanese.
                    // For example, a name written "サッカー" gets 30.
                    player_name_size = getSizeForText(player.getPlayerName(), 33, 30);

                    player_memo_size = getSizeForText(player.getPlayerSubName(), 27, 24);

                    txvPlayerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(player_name_size));
                    txvPlayerMemo.setTextSize(TypedValue.COMPLEX_UNIT_PX, resizer.size(player_memo_size));

                    txvPlayerName.setTextColor(name_color);
                    txvPlayerMemo.setTextColor(name_color);
                }

                int shirts_group_id = shirts.getShirtsGroupId();
                int width = shirts_size;
                int shad_height = shadow_height;

                if (shirts_group_id == 0) {
                    width = photo_size;
                    shad_height =  photo_shadow_height;
                }

                imvPlayer.getLayoutParams().width = resizer.size(width);
                imvPlayer.getLayoutParams().height = resizer.size(width);
                imvShadow.getLayoutParams().width = resizer.size(width);
                imvShadow.getLayoutParams().height = resizer.size(shad_height);

                String imageName;
                if (locationId == 0) {
                    imageName = shirts.getGkPath();
                }
                else {
                    imageName = shirts.getFieldPath();
                }

                // When no drawable has this name, it is treated as a file path. This differs from
                // `getThemeView`, which decides by comparing against three fixed drawable names.
                int drawableResourceId = mContext.getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
                if (drawableResourceId == 0) {
                    File file = new File(imageName);
                    if (file.exists()) {
                        // `submit()` runs the load without a view target at the image's original
                        // size. The listener sets the drawable and counts down. Returning false
                        // leaves Glide's normal handling of the result in place.
                        Glide.with(mContext).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                imvPlayer.setImageDrawable(resource);
                                latch.countDown();
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                latch.countDown();
                                return false;
                            }
                        }).submit();
                    }
                    else {
                        // No file means no load, so the count is released here. Otherwise `await`
                        // would wait for this figure forever.
                        latch.countDown();
                    }
                }
                else {
                    // Drawable resources are loaded the same way: the drawable is set on success,
                    // and the latch is released on either success or failure.
                    Glide.with(mContext).load(drawableResourceId).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            imvPlayer.setImageDrawable(resource);
                            latch.countDown();
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            latch.countDown();
                            return false;
                        }
                    }).submit();
                }

                imvStatus.getLayoutParams().width = resizer.size(status_size);
                imvStatus.getLayoutParams().height = resizer.size(status_size);

                // The badge is set only for an occupied slot with a positive status id; otherwise
                // it keeps its visibility from `view_player_in_ground`. The id indexes
                // `status_icon_list` directly.
                if (sip.getPlayerId() != 0) {
                    int status_id = db.getPlayer(sip.getPlayerId()).getPlayerStatusId();
                    if (status_id > 0) {
                        Log.d("SHARE","status_id " + status_id);
                        int status_img = Constants.status_icon_list[status_id];
                        imvStatus.setVisibility(View.VISIBLE);
                        imvStatus.setImageResource(status_img);
                    }
                }

                container.addView(view);
                // Same rule as in `getThemeView`: when `getIsGk()` returns 0, the first Sip's
                // figure is added hidden.
                if (team.getIsGk() == 0) {
                    if (i==0) {
                        view.setVisibility(View.GONE);
                    }
                }
            }

            // Blocks the worker thread until every figure image has been handled, so the bitmap
            // rendered afterwards includes them. On interruption, the trace is printed and the
            // build goes on with whatever images have arrived.
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            List<String> subNameList = db.getSubPlayerNameList(team.getTeamId());
            String manager = team.getManagerName();

            // The wide theme overlays `theme_sub_wide` on the pitch, padded 30 from the left and
            // 270 from the top, with text in the title colour.
            if (theme.equals(Constants.themeNameList[2])) {
                View sub = mInflater.inflate(R.layout.theme_sub_wide, null);
                sub.setPadding(resizer.size(30), resizer.size(270), 0, 0);
                TextView txvManagerTitle = (TextView) sub.findViewById(R.id.txv_manager_title);
                TextView txvManagerName = (TextView) sub.findViewById(R.id.txv_manager_name);
                TextView txvSubPlayerTitle = (TextView) sub.findViewById(R.id.txv_sub_player_title);
                TextView txvSubPlayerName = (TextView) sub.findViewById(R.id.txv_sub_player_name);

                txvManagerTitle.setTextColor(title_color);
                txvManagerName.setTextColor(title_color);
                txvSubPlayerTitle.setTextColor(title_color);
                txvSubPlayerName.setTextColor(title_color);

                if (manager != null && manager.length() > 0) {
                    txvManagerTitle.setVisibility(View.VISIBLE);
                    txvManagerName.setVisibility(View.VISIBLE);
                    txvManagerName.setText(manager);
                }
                if (subNameList.size() > 0) {
                    String subNames = "";
                    for (int i=0; i<subNameList.size(); i++) {
                        if (i == 0) {
                            subNames = subNameList.get(i);
                        }
                        else {
                            // Substitute names are joined one per line. For example, ["A","B"]
                            // becomes "A\nB".
                            subNames = subNames + "\n" +subNameList.get(i);
                        }
                    }

                    txvSubPlayerTitle.setVisibility(View.VISIBLE);
                    txvSubPlayerName.setVisibility(View.VISIBLE);
                    txvSubPlayerName.setText(subNames);
                }

                container.addView(sub);
            } else if (theme.equals(Constants.themeNameList[1])) {
                LinearLayout subLayout = new LinearLayout(mContext);
                FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                subLayout.setOrientation(LinearLayout.VERTICAL);
                subLayout.setLayoutParams(subParams);
                subLayout.addView(container);

                View sub = mInflater.inflate(R.layout.theme_sub_basic, null);

                TextView txvManagerTitle = (TextView) sub.findViewById(R.id.txv_manager_title);
                TextView txvManagerName = (TextView) sub.findViewById(R.id.txv_manager_name);
                TextView txvSubPlayerTitle = (TextView) sub.findViewById(R.id.txv_sub_player_title);
                TextView txvSubPlayerName = (TextView) sub.findViewById(R.id.txv_sub_player_name);

                sub.setBackgroundColor(sub_bg_color);
                txvManagerTitle.setTextColor(sub_text_color);
                txvManagerName.setTextColor(sub_text_color);
                txvSubPlayerTitle.setTextColor(sub_text_color);
                txvSubPlayerName.setTextColor(sub_text_color);

                if (manager != null && manager.length() > 0) {
                    txvManagerTitle.setVisibility(View.VISIBLE);
                    txvManagerName.setVisibility(View.VISIBLE);
                    txvManagerName.setText(manager);
                }
                if (subNameList.size() > 0) {
                    String subNames = "";
                    for (int i=0; i<subNameList.size(); i++) {
                        if (i == 0) {
                            subNames = subNameList.get(i);
                        }
                        else {
                            // Substitute names are joined with commas. For example, ["A","B","C"]
                            // becomes "A, B, C".
                            subNames = subNames + ", " +subNameList.get(i);
                        }
                    }

                    txvSubPlayerTitle.setVisibility(View.VISIBLE);
                    txvSubPlayerName.setVisibility(View.VISIBLE);
                    txvSubPlayerName.setText(subNames);
                }

                subLayout.addView(sub);

                root = subLayout;
            }
            return root;
        }

        /**
         * A null text leaves the view hidden. Any non-null text, even an empty one, makes it
         * visible.
         */
        private void setPlayerText(String playerName, TextView txvPlayerName) {
            if (playerName != null) {
                txvPlayerName.setText(playerName);
                txvPlayerName.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Returns `smallSize` only when the text has a Korean or Japanese character. Null text
         * gives `defaultSize`, because the language check treats null as neither.
         */
        private int getSizeForText(String text, int defaultSize, int smallSize) {
            return isContainsKoreanOrJapanese(text) ? smallSize : defaultSize;
        }

        /**
         * An unparseable or missing colour string returns the given default. A default of 0 is
         * fully transparent, so with a bad sub colour the panel background and text disappear
         * rather than take a fixed colour.
         */
        private int parseColorOrDefault(String colorString, int defaultColor) {
            try {
                // `Color.parseColor` throws `IllegalArgumentException` for an unknown format. For
                // example, "#12345", with five digits, falls back to `defaultColor`. A null string
                // reaches the `NullPointerException` branch.
                return Color.parseColor(colorString);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
                return defaultColor;
            }
        }
    }

}
