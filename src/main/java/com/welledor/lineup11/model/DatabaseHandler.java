/*
 * Stores the app's local data in one SQLite database and in one SharedPreferences file, both named
 * LINEUP11. Downloaded content is written per group id and read back into model objects: shirt
 * groups and shirts, stadium groups and stadiums, formations, and event cups, teams and players. A
 * user team owns player rows and a set of pitch-slot rows. Each slot holds an x/y position and the
 * id of the player standing there, or 0 when it is empty. A preference holds the current team id,
 * and methods that take no team argument act on that team; selecting a team also raises a counter
 * that orders the team list by recency. The other preferences hold version numbers, default ids,
 * and one-time flags for tutorials, purchases and feature hints.
 */
package com.welledor.lineup11.model;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * As a SQLiteOpenHelper, the database file opens lazily through getReadableDatabase and
 * getWritableDatabase. onCreate or onUpgrade runs on that first open, before any query below
 * reaches a table.
 */
public class DatabaseHandler extends SQLiteOpenHelper{

    /**
     * 상수 선언 및 테이블 생성
     */
    private static final int DATABASE_VERSION = 200;// db Version
    /**
     * The same name is used for the database file and for the SharedPreferences file opened in the
     * constructor. Changing it would detach both stores from data already on the device.
     */
    private static final String DATABASE_NAME = "LINEUP11";//DB Name

    //공통 컬럼
    private static final String LEAGUE_ID = "league_id"; //league id
    /**
     * This group key is shared by the shirts group, shirts, event cup and event team tables. Shirt
     * rows find their group through this column, not through client_shirts_group.
     */
    private static final String LEAGUE_DETAIL_ID ="league_detail_id"; //league detail id
    private static final String LEAGUE_DETAIL_NAME = "league_detail_name"; //league detail name

    //Table of SHIRTS GROUP
    private static final String TABLE_SHIRTS_GROUP = "table_shirts_group"; //유니폼 그룹 테이블
    /**
     * Local row key of a shirts group. createShirtsGroup leaves it for SQLite to assign, and every
     * lookup of a group goes through league_detail_id instead.
     */
    private static final String CLIENT_SHIRTS_GROUP_ID = "client_shirts_group"; //<pk>유니폼 그룹>
    private static final String ICON_PATH = "icon_path"; //그룹 아이콘(기본)
    private static final String ICON_OVER_PATH = "icon_over_path"; //그룹 아이콘(선택)
    private static final String CREATE_TABLE_SHIRTS_GROUP = "CREATE TABLE IF NOT EXISTS " + TABLE_SHIRTS_GROUP + "(" +
            CLIENT_SHIRTS_GROUP_ID + " INTEGER PRIMARY KEY," + LEAGUE_ID + " INTEGER," + LEAGUE_DETAIL_ID + " INTEGER," +
            ICON_PATH + " TEXT," +ICON_OVER_PATH + " TEXT"+ ")";

    //TABLE OF SHIRTS
    private static final String TABLE_SHIRTS = "table_shirts"; // 유니폼 테이블
    private static final String CLIENT_SHIRTS_ID = "client_shirts_id"; //<pk>유니폼 id>
    /**
     * Holds the server's shirt id. The team table reuses this column name but stores a local
     * client shirts id in it, as createTeam and updateTeamSetShirtsId do.
     */
    private static final String SHIRTS_ID = "shirts_id"; //서버 유니폼 id와 연결
    private static final String FIELD_PATH = "field_path"; //유니폼 그림
    private static final String BACK_NUM_COLOR = "back_number_color"; //등번호 색상
    private static final String GK_PATH = "gk_path"; //골키퍼 유니폼

    /**
     * client_shirts_id is the rowid alias. Its value is what createShirtsForDefaultClientShirtsId
     * returns and what the default-shirt preference stores.
     */
    private static final String CREATE_TABLE_SHIRTS = "CREATE TABLE IF NOT EXISTS " + TABLE_SHIRTS + "(" +
            CLIENT_SHIRTS_ID + " INTEGER PRIMARY KEY," + SHIRTS_ID + " INTEGER," +LEAGUE_DETAIL_ID + " INTEGER," +
            FIELD_PATH + " TEXT," + BACK_NUM_COLOR + " TEXT,"+ GK_PATH + " TEXT" + ")";

    //TABLE OF STADIUM GROUP
    private static final String TABLE_STADIUM_GROUP = "table_stadium_group"; // 경기장 그룹 테이블
    private static final String CLIENT_STADIUM_GROUP_ID = "client_stadium_group_id"; //<pk>경기장 그룹>
    /**
     * Server id of a stadium group. Stadium rows carry the same column to point at their group,
     * and updateStadium leaves it unchanged.
     */
    private static final String STADIUM_GROUP_ID = "stadium_group_id"; //server comm item key
    private static final String STADIUM_GROUP_NM = "stadium_group_name"; // 스타디움 그룹명
    private static final String CREATE_TABLE_STADIUM_GROUP = "CREATE TABLE IF NOT EXISTS " + TABLE_STADIUM_GROUP + "(" +
            CLIENT_STADIUM_GROUP_ID + " INTEGER PRIMARY KEY," + STADIUM_GROUP_ID + " INTEGER," +STADIUM_GROUP_NM + " TEXT," +
            ICON_PATH + " TEXT," + ICON_OVER_PATH +" TEXT" + ")";

    //TABLE OF STADIUM
    private static final String TABLE_STADIUM = "table_stadium"; //경기장테이블
    /**
     * Local row key of a stadium. The team table's stadium_id column stores this value, as
     * updateTeamStadium and getTeamList show, not the server stadium id.
     */
    private static final String CLIENT_STADIUM_ID = "client_stadium"; //<pk>경기장 id>
    private static final String STADIUM_ID = "stadium_id"; //server comm item key
    private static final String TITLE_COLOR = "title_color"; // 타이틀 색
    private static final String NAME_COLOR = "name_color"; // 네임바 색
    private static final String NAV_COLOR = "nav_color"; // 네비게이션 색
    private static final String NAV_BOTTOM_COLOR = "nav_bottom_color"; // 네비게이션 하단 색
    private static final String SHARE_COLOR = "share_color"; // 공유창 색
    private static final String SHARE_TXT_COLOR = "share_txt_color"; // 공유창 텍스트 색
    private static final String ABOARD_TYPE = "aboard_type"; //광고 타입
    private static final String ICON_COLOR = "icon_color"; //아이콘 색
    private static final String LOGO_TYPE = "logo_type"; //로고 타입
    private static final String PIC_PATH = "pic_path"; //스타디움 그림
    private static final String ABOARD_TYPE2 = "aboard_type2"; // 광고 타입2
    private static final String SUB_COLOR = "sub_color"; //대기창 색
    private static final String SUB_TXT_COLOR ="sub_txt_color"; //대기창 텍스트 색

    /**
     * The fresh schema already contains sub_color and sub_txt_color. Databases upgraded from a
     * version below 200 get these two columns through the ALTER statements instead.
     */
    private static final String CREATE_TABLE_STADIUM = "CREATE TABLE IF NOT EXISTS " + TABLE_STADIUM + "(" +
            CLIENT_STADIUM_ID + " INTEGER PRIMARY KEY," + STADIUM_ID + " INTEGER," + STADIUM_GROUP_ID + " INTEGER," +
            TITLE_COLOR + " TEXT," + NAME_COLOR + " TEXT," +NAV_COLOR+ " TEXT," +NAV_BOTTOM_COLOR + " TEXT," +
            SHARE_COLOR + " TEXT," +SHARE_TXT_COLOR+ " TEXT,"+
            ABOARD_TYPE + " INTEGER," +
            ICON_COLOR + " TEXT," +
            LOGO_TYPE + " INTEGER," + ABOARD_TYPE2+" INTEGER,"+SUB_COLOR+" TEXT,"+SUB_TXT_COLOR+" TEXT,"+
            PIC_PATH + " TEXT" + ")";

    //Table of SHIRTS IN PITCH (팀별 피치 위치)
    private static final String TABLE_SIP = "table_shirts_in_pitch"; // pk=sip_id
    /**
     * Row key of one pitch slot. The methods below receive it under the parameter name
     * shirtsInPitchId.
     */
    private static final String SIP_ID = "sip_id"; // <pk> shirts in pitch id
    /**
     * Zero-based slot index within a team. createTeam turns a player's 1-based location into this
     * by subtracting one, and getSipList sorts by it, so list index i matches location i when a
     * team's slots run 0 to n-1.
     */
    private static final String LOCATION_ID = "location_id"; // 위치 순서
    /**
     * Coordinates are copied from a formation's x/y arrays when slots are created or re-laid.
     * updateLocationPlus540 later shifts every slot's x by a given amount.
     */
    private static final String LOCATION_X = "location_x";
    private static final String LOCATION_Y = "location_y";
    /**
     * Same string as FORMATION_NAME2. Here it names the formation-name column of the event team
     * table.
     */
    private static final String FORMATION_NAME = "new_formation_name"; //포메이션 명
    private static final String FORMATION_ID = "formation_id"; //포메이션 아이디

    //TABLE OF PLAYER (플레이어 테이블)
    private static final String TABLE_PLAYER = "table_player"; // pk=player_id
    /**
     * Key of the player table. The pitch-slot table has a column with the same name, which holds
     * the placed player's id or 0 for an empty slot.
     */
    private static final String PLAYER_ID = "player_id"; //<pk> 플레이어 id
    private static final String TEAM_ID = "team_id"; //team id
    private static final String PLAYER_NM = "player_name"; //선수명
    private static final String PLAYER_MEMO = "player_memo"; //선수 메모
    private static final String BACK_NUM = "back_num";// 플레이어 등번호
    /**
     * Same column name as CLIENT_SHIRTS_ID. In the player table it records which shirt the player
     * wears.
     */
    private static final String CLIENT_SHIRTS_ID2 = "client_shirts_id";//플레이어 유니폼
    private static final String PLAYER_STATUS_ID = "player_status_id"; //선수 상태
    /**
     * A value of 1 marks a bench player. sub_order then ranks bench players from 0 upward once
     * playerListOrder has renumbered them.
     */
    private static final String IS_SUB = "is_sub";           // 교체이면 1;
    private static final String SUB_ORDER = "sub_order";        //교체순
    private static final String CREATE_TABLE_PLAYER = "CREATE TABLE IF NOT EXISTS " + TABLE_PLAYER + "(" +
            PLAYER_ID + " INTEGER PRIMARY KEY," + TEAM_ID + " INTEGER," + PLAYER_NM + " TEXT,"+
            PLAYER_MEMO +" TEXT,"+BACK_NUM+" TEXT,"+CLIENT_SHIRTS_ID2+" INTEGER,"+IS_SUB+" INTEGER,"+SUB_ORDER+" INTEGER,"+PLAYER_STATUS_ID+" INTEGER"+ ")";

    /**
     * One row per slot per team. Nothing keeps team and location unique, so duplicate locations
     * are possible if callers insert them.
     */
    private static final String CREATE_TABLE_SIP = "CREATE TABLE IF NOT EXISTS " +TABLE_SIP + "(" +
            SIP_ID + " INTEGER PRIMARY KEY,"+ LOCATION_ID +" INTEGER,"+LOCATION_X+" INTEGER,"+LOCATION_Y+" INTEGER,"+
            TEAM_ID+" INTEGER,"+PLAYER_ID+" INTEGER"+ ")";

    //Table of team
    private static final String TABLE_TEAM = "table_team"; // table (팀 테이블)
    /**
     * Same string as TEAM_ID, so the two constants are interchangeable in queries. In the team
     * table it is the primary key.
     */
    private static final String TEAM_ID2 = "team_id"; // <pk> 팀 id
    private static final String TEAM_NM = "team_name"; //팀명
    private static final String TEAM_MEMO = "team_memo"; //팀 메모
    private static final String MANAGER_NM = "manager_name"; //감독명
    /**
     * Preference key, not a column. It holds the team that methods without a team argument act on,
     * such as updateTeamSetShirtsId and updateTeamStadium.
     */
    private static final String CURRENT_TEAM_ID = "current_team_id"; //현재 팀
    /**
     * Preference key under which setLastShirtsGroupId stores the last shirts group id.
     */
    private static final String LAST_LEAGUE_DETAIL_ID = "last_league_detail_id";
    /**
     * Preference key for a counter that setCurrentPosition raises by one each time a team is
     * selected.
     */
    private static final String TEAM_CURRENT_POSITION = "team_current_position";
    /**
     * Team column that receives the counter value when the team is selected. A larger value means
     * a more recent selection, and getTeamListWithOutCurrentTeamVersionTwo sorts on it.
     */
    private static final String POSITION_IN_TEAM_LIST = "position_in_team_list";
    /**
     * Feature type codes for the know/use flag methods near the end. Each code maps to one of the
     * FUNCTION preference keys.
     */
    public static final int TYPE_MOVE = 5;
    public static  final  int TYPE_PHOTO_MAIN = 1;
    public static final int TYPE_SHARE_MAIN = 3;

    /**
     * Used by both the team and formation tables for the number of players on the pitch.
     * Formations with 11 make up the list that getFormationList returns.
     */
    private static final String PLAYER_CNT = "player_cnt"; //팀 플레이어 수
    private static final String IS_GK = "is_gk"; //1이면 gk있음
    /**
     * Preference key for the popup flag, read and written by getIsPopupShow and setIsPopupShow.
     */
    private static final String IS_POPUP="new_is_popup";
    private static final String DEVICE_WIDTH = "new_device_width";
    private static final String DEVICE_HEIGHT = "new_device_height";
    private static final String IS_REPLACE_PLAYER_NAME = "new_is_replace_player_name";

    /**
     * This statement has no IF NOT EXISTS, unlike the other create statements, so it fails on a
     * database that already has the team table. onCreate is its only user, including the rebuild
     * path after the drops.
     */
    private static final String CREATE_TABLE_TEAM = "CREATE TABLE " + TABLE_TEAM + "(" +
            TEAM_ID2 + " INTEGER PRIMARY KEY," + TEAM_NM + " TEXT," + TEAM_MEMO + " TEXT,"+ MANAGER_NM +
            " TEXT," + SHIRTS_ID + " INTEGER," +STADIUM_ID+" INTEGER,"+FORMATION_ID+" INTEGER,"+
            PLAYER_CNT +" INTEGER,"+ POSITION_IN_TEAM_LIST+" INTEGER,"+IS_GK+" INTEGER)";

    //Table of formation
    private static final String TABLE_FORMATION = "table_formation"; // table (포메이션 테이블)
    private static final String FORMATION_ID2 = "formation_id"; // <pk> 포메이션
    /**
     * Preference key for the default shirt. getDefaultClientShirtsId falls back to 1 when it was
     * never written.
     */
    private static final String DEFAULT_CLIENT_SHIRTS_ID = "default_client_shirts_id";
    /**
     * Preference key whose string equals the formation id column name. It stores the row id of the
     * formation named 4-1-4-1.
     */
    private static final String DEFAULT_FORMATION_ID ="formation_id";
    /**
     * Prefix for the numbered coordinate columns: methods append 1 to 11 to it. For array index 2,
     * the prefix plus "3" gives new_formation_x3.
     */
    private static final String FORMATION_X = "new_formation_x";
    private static final String FORMATION_X1 = "new_formation_x1";
    private static final String FORMATION_X2 = "new_formation_x2";
    private static final String FORMATION_X3 = "new_formation_x3";
    private static final String FORMATION_X4 = "new_formation_x4";
    private static final String FORMATION_X5 = "new_formation_x5";
    private static final String FORMATION_X6 = "new_formation_x6";
    private static final String FORMATION_X7 = "new_formation_x7";
    private static final String FORMATION_X8 = "new_formation_x8";
    private static final String FORMATION_X9 = "new_formation_x9";
    private static final String FORMATION_X10 = "new_formation_x10";
    private static final String FORMATION_X11 = "new_formation_x11";

    private static final String FORMATION_Y = "new_formation_y";
    private static final String FORMATION_Y1 = "new_formation_y1";
    private static final String FORMATION_Y2 = "new_formation_y2";
    private static final String FORMATION_Y3 = "new_formation_y3";
    private static final String FORMATION_Y4 = "new_formation_y4";
    private static final String FORMATION_Y5 = "new_formation_y5";
    private static final String FORMATION_Y6 = "new_formation_y6";
    private static final String FORMATION_Y7 = "new_formation_y7";
    private static final String FORMATION_Y8 = "new_formation_y8";
    private static final String FORMATION_Y9 = "new_formation_y9";
    private static final String FORMATION_Y10 = "new_formation_y10";
    private static final String FORMATION_Y11 = "new_formation_y11";

    /**
     * Preference key, set to true by setIsNewFormation.
     */
    private static final String IS_NEW_FORMATION="is_new_formation";
    private static final String FORMATION_VERSION = "formation_version";
    private static final String FORMATION_NAME2 = "new_formation_name"; //포메이션 명
    /**
     * The table has eleven x and eleven y columns, so a formation holds at most 11 positions.
     * Columns a formation does not supply stay NULL.
     */
    private static final String CREATE_TABLE_FORMATION = "CREATE TABLE IF NOT EXISTS "+ TABLE_FORMATION +
            "("+ FORMATION_ID2 + " INTEGER PRIMARY KEY," + FORMATION_NAME2 + " TEXT," + PLAYER_CNT + " INTEGER,"+
            FORMATION_X1 + " INTEGER," + FORMATION_X2 + " INTEGER," + FORMATION_X3 + " INTEGER,"+
            FORMATION_X4 + " INTEGER," + FORMATION_X5 + " INTEGER," + FORMATION_X6 + " INTEGER,"+
            FORMATION_X7 + " INTEGER," + FORMATION_X8 + " INTEGER," + FORMATION_X9 + " INTEGER,"+
            FORMATION_X10 + " INTEGER," + FORMATION_X11 + " INTEGER," + FORMATION_Y1 + " INTEGER,"+
            FORMATION_Y2 + " INTEGER," + FORMATION_Y3 + " INTEGER," + FORMATION_Y4 + " INTEGER,"+
            FORMATION_Y5 + " INTEGER," + FORMATION_Y6 + " INTEGER," + FORMATION_Y7 + " INTEGER,"+
            FORMATION_Y8 + " INTEGER," + FORMATION_Y9 + " INTEGER," + FORMATION_Y10 + " INTEGER,"+
            FORMATION_Y11 + " INTEGER" + ")";

    private static final String TABLE_EVENT_CUP = "table_event_cup";

    //TABLE  event cup(이벤트 컵 테이블)
    private static final String EVENT_CUP_ID = "event_cup_id"; // <pk> 이벤트 참가 컵
    /**
     * Holds 1 for an open cup. createEventCup opens each cup it inserts, and clearEventCup sets
     * every row back to 0.
     */
    private static final String CUP_IS_OPEN = "cup_is_open";
    private static final String CREATE_TABLE_EVENT_CUP = "CREATE TABLE IF NOT EXISTS " +TABLE_EVENT_CUP+"("+
            EVENT_CUP_ID+" INTEGER PRIMARY KEY,"+LEAGUE_DETAIL_ID+" INTEGER,"+LEAGUE_DETAIL_NAME+" TEXT,"+
            CUP_IS_OPEN+" INTEGER"+")";

    private static final String TABLE_EVENT_TEAM = "table_event_team";
    //TABLE  event team(이벤트 팀 테이블)
    private static final String EVENT_TEAM_ID = "event_team_id"; // <pk> 이벤트 참가 팀
    /**
     * Used only as a preference key, by setIsEventTeam and getIsEventTeam. It is not a table
     * column.
     */
    private static final String IS_EVENT_TEAM = "is_event_team"; //이벤트 제공 정보
    private static final String CREATE_TABLE_EVENT_TEAM = "CREATE TABLE IF NOT EXISTS " +
            TABLE_EVENT_TEAM+"("+EVENT_TEAM_ID + " INTEGER PRIMARY KEY,"+LEAGUE_DETAIL_ID+" INTEGER,"+
            TEAM_ID2+" INTEGER,"+TEAM_NM+" TEXT,"+TEAM_MEMO+" TEXT,"+FORMATION_NAME+ " TEXT"+")";

    private static final String TABLE_EVENT_PLAYER = "table_event_player";
    //TABLE  event player(이벤트 플레이어 테이블)
    private static final String EVENT_PLAYER_ID = "event_player_id"; // <pk> 이벤트 참가 플레이어
    /**
     * Label of a batch of event players. createEventPlayerList and clearEventPlayer replace that
     * batch as a unit.
     */
    private static final String EVENT_CUP_GROUP_NAME = "event_cup_group_name";
    private static final String PLAYER_FULL_NAME = "player_full_name";
    private static final String CLUB_NAME = "club_name";
    private static final String PLAYER_POSITION = "player_position";
    private static final String PLAYER_BN = "player_bn";
    private static final String IS_CAPTAIN = "is_captain";

    private static final String CREATE_TABLE_EVENT_PLAYER = "CREATE TABLE IF NOT EXISTS " +
            TABLE_EVENT_PLAYER+"("+EVENT_PLAYER_ID + " INTEGER PRIMARY KEY,"+
            EVENT_TEAM_ID+" INTEGER,"+EVENT_CUP_GROUP_NAME+" TEXT,"+TEAM_ID2+" INTEGER,"+
            PLAYER_FULL_NAME+" TEXT,"+PLAYER_NM+" TEXT,"+CLUB_NAME+" TEXT,"+
            PLAYER_POSITION+" TEXT,"+PLAYER_BN+" TEXT,"+LOCATION_ID+" INTEGER,"+
            IS_CAPTAIN+" INTEGER"+")";


    /**
     * Columns added when upgrading from a version below 200. Each statement can fail if its column
     * is already present, and onUpgrade swallows that failure.
     */
    private static final String ALTER_TABLE_TEAM_FOR_MANAGER_NM = "ALTER TABLE "+TABLE_TEAM +" ADD COLUMN "+MANAGER_NM+" TEXT";
    private static final String ALTER_TABLE_PLAYER_SUB_ORDER = "ALTER TABLE "+TABLE_PLAYER +" ADD COLUMN "+SUB_ORDER+" INTEGER";
    private static final String ALTER_TABLE_STADIUM_SUB_COLOR = "ALTER TABLE "+TABLE_STADIUM +" ADD COLUMN "+SUB_COLOR+" TEXT";
    private static final String ALTER_TABLE_STADIUM_SUB_TXT_COLOR = "ALTER TABLE "+TABLE_STADIUM +" ADD COLUMN "+SUB_TXT_COLOR+" TEXT";


    /**
     * Links a user team created from an event to the cup it came from. The table has no primary
     * key, so each call to createCreatedEventTeam adds one more row.
     */
    private static final String TABLE_CREATED_EVENT_TEAM = "table_create_event_team";
    //TABLE  created event team(생성된 이벤트 팀 테이블)
    private static final String CREATED_EVENT_TEAM_ID = "created_event_team_id";
    private static final String CREATED_EVENT_TEAM_NAME = "created_event_team_name";
    private static final String CREATED_EVENT_CUP_ID = "created_event_cup_id";
    private static final String CREATED_EVENT_CUP_NAME = "created_event_cup_name";

    private static final String CREATE_TABLE_CREATED_EVENT = "CREATE TABLE IF NOT EXISTS " +
            TABLE_CREATED_EVENT_TEAM+"("+
            CREATED_EVENT_TEAM_ID+" INTEGER,"+CREATED_EVENT_CUP_ID+ " INTEGER,"+
            CREATED_EVENT_CUP_NAME+ " TEXT,"+CREATED_EVENT_TEAM_NAME + " TEXT"+")";

    /**
     * PREF KEY
     */
    private static final String SPORTS_STADIUM_VERSION = "sports_stadium_version";
    /**
     * Preference keys for versions and one-time flags. The connect flags read true until their
     * setter stores false, and the time keys store System.currentTimeMillis() values.
     */
    private static final String STADIUM_VERSION = "stadium_version";
    private static final String IS_SUBSCRIBE = "is_subscribe";
    private static final String PUSH_CHANNEL = "push_channel";
    private static final String IS_FIRST_LAUNCH = "new_is_first_launch";
    private static final String IS_EXIST_SHIRTS = "is_exist_shirts";
    private static final String IS_FIRST_CLICK = "is_first_click";
    private static final String IS_FIRST_CONNECT = "first_connect";
    private static final String IS_SECOND_CONNECT = "second_connect";
    private static final String IS_THIRD_CONNECT = "third_connect";
    private static final String FIRST_CONNECT_TIME = "first_connect_time";
    private static final String SECOND_CONNECT_TIME = "second_connect_time";
    private static final String THIRD_CONNECT_TIME = "third_connect_time";
    private static final String IS_IMPORT_PLAYER_TUTORIAL = "is_import_player_tutorial";
    private static final String IS_PURCHASE_ADS = "is_purchase_ads";
    private static final String IS_PURCHASE_WATERMARK = "is_purchase_watermark";
    private static final String IS_HOW_TO_USE = "is_how_to_use";

    // 선수 이름순 정렬
    private static final Comparator<Player> playerComparator = new Comparator<Player>() {
        // Collator for the default locale, so player names sort by the language's rules rather
        // than by raw character codes.
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(Player player, Player otherPlayer) {
            return collator.compare(player.getPlayerName(), otherPlayer.getPlayerName());
        }
    };

    /**
     * Opened once in the constructor. Every preference getter in this class reads from this
     * instance.
     */
    SharedPreferences pref;
    /**
     * A single editor shared by all setters. Each setter calls commit, which writes synchronously
     * before returning.
     */
    SharedPreferences.Editor editor;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so the preferences file is private to the app.
     */
    int PRIVATE_MODE = 0;

    /**
     * FUNCTION TYPE
     */
    public static final int TYPE_CHANGE_STADIUM = 7;
    /**
     * The remaining feature type codes. The know/use methods map each one to its key through the
     * same ternary chain.
     */
    public static final int TYPE_CHANGE_UNIFORM = 6;
    public static final int TYPE_DOWNLOAD = 10;
    public static final int TYPE_PHOTO_PLAYER = 2;
    public static final int TYPE_SHARE_VERSUS = 4;
    public static final int TYPE_SQUAD = 8;
    public static final int TYPE_VERSUS= 9;

    /**
     * FUNCTION PREF KEY
     */
    private static final String CHANGE_STADIUM_FUNCTION = "change_stadium_function";
    private static final String CHANGE_UNIFORM_FUNCTION = "change_uniform_function";
    private static final String DOWNLOAD_FUNCTION = "download_function";
    private static final String MOVE_FUNCTION = "move_function";
    private static final String PHOTO_FUNCTION_MAIN = "photo_function_main";
    private static final String PHOTO_FUNCTION_PLAYER = "photo_function_player";
    private static final String SHARE_FUNCTION_MAIN = "share_function_main";
    private static final String SHARE_FUNCTION_VERSUS = "share_function_versus";
    private static final String SQUAD_FUNCTION = "squad_function";
    private static final String VERSUS_FUNCTION = "versus_function";



    Context mContext;

    // initial control info (database reference)
    public DatabaseHandler(Context context) {
        // A null CursorFactory selects the default cursors. The version constant decides whether
        // onUpgrade runs on open.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        mContext = context;
        // Preferences are opened here, so every preference method works without the database being
        // opened first.
        pref = mContext.getSharedPreferences(DATABASE_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    // when first execute app - DB create table
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // The tables have no foreign keys between them, so the creation order is free. Missing any
        // statement here leaves that table absent on new installs.
        sqLiteDatabase.execSQL(CREATE_TABLE_SHIRTS_GROUP);
        sqLiteDatabase.execSQL(CREATE_TABLE_SHIRTS);
        sqLiteDatabase.execSQL(CREATE_TABLE_STADIUM_GROUP);
        sqLiteDatabase.execSQL(CREATE_TABLE_STADIUM);
        sqLiteDatabase.execSQL(CREATE_TABLE_SIP);
        sqLiteDatabase.execSQL(CREATE_TABLE_PLAYER);
        sqLiteDatabase.execSQL(CREATE_TABLE_TEAM);
        sqLiteDatabase.execSQL(CREATE_TABLE_FORMATION);
        sqLiteDatabase.execSQL(CREATE_TABLE_EVENT_CUP);
        sqLiteDatabase.execSQL(CREATE_TABLE_EVENT_TEAM);
        sqLiteDatabase.execSQL(CREATE_TABLE_EVENT_PLAYER);
        sqLiteDatabase.execSQL(CREATE_TABLE_CREATED_EVENT);
    }

    // DB 버전 업그레이드 시
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Databases older than version 200 keep their rows and only gain the newer columns. Each
        // ALTER runs in its own try block, so one existing column does not stop the others from
        // being added.
        if (oldVersion < 200) {

            // 이미 컬럼이 있으면 예외 무시
            try {
                sqLiteDatabase.execSQL(ALTER_TABLE_TEAM_FOR_MANAGER_NM);
                Log.d("alterTeam","!");
            }catch (Exception e){

            }


            try{
                sqLiteDatabase.execSQL(ALTER_TABLE_PLAYER_SUB_ORDER);
                Log.d("alterPlayerSubOrder","!");
            }catch (Exception e){

            }

            try{
                sqLiteDatabase.execSQL(ALTER_TABLE_STADIUM_SUB_TXT_COLOR);
                Log.d("alterStadiumSubTxtColor","!");
            }catch (Exception e){

            }

            try{
                sqLiteDatabase.execSQL(ALTER_TABLE_STADIUM_SUB_COLOR);
                Log.d("alterStadiumSubColor","!");
            }catch (Exception e){

            }


        } else {
            // Drop older table if existed
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIRTS_GROUP);          //유니폼 그룹
            // This path drops every table and rebuilds them with onCreate, so all teams, players,
            // slots and downloaded content are lost. Only the preferences survive.
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SHIRTS);                //유니폼
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM_GROUP);         //경기장 그룹
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_STADIUM);               //스타디움
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_SIP);                   //피치 배치
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYER);                //팀멤버
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM);                  //팀
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_FORMATION);             //포메이션
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_CUP);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_TEAM);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT_PLAYER);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_CREATED_EVENT_TEAM);

            // Create tables again
            onCreate(sqLiteDatabase);
        }
    }

    /**
     * CRUD Operations
     */
    //샤츠 그룹(shirts group) 생성!
    public void createShirtsGroup(ShirtsGroup sg, List<Shirts> shirtsList){
        // Inserts the group and its shirts only when no group with this id is stored, so resending
        // a known group adds nothing and updates nothing.
        int clientShirtsId;
        //1.유니폼 그룹 생성 (shirts group)
        if(!isExistShirtsGroup(sg.getShirtsGroupId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(LEAGUE_ID, sg.getLeagueId());
            // The group's id goes into league_detail_id, which is the column that
            // isExistShirtsGroup and getShirtsList filter on.
            values.put(LEAGUE_DETAIL_ID,sg.getShirtsGroupId());
            values.put(ICON_PATH,sg.getIconPath());
            values.put(ICON_OVER_PATH,sg.getIconOverPath());

            db.insert(TABLE_SHIRTS_GROUP, null, values);
            //2.유니폼 추가 (shirts)

            for (int i =0;i<shirtsList.size();i++){
                Shirts shirts = shirtsList.get(i);
                // For group -1, the first shirt's new row id becomes the default-shirt preference.
                // For example, if that insert gets row id 12, getDefaultClientShirtsId returns 12
                // from then on instead of the fallback 1.
                if(sg.getShirtsGroupId()==-1&&i==0){
                    clientShirtsId = createShirtsForDefaultClientShirtsId(shirts);
                    setDefaultClientShirtsId(clientShirtsId); //자동 세팅
                }else {
                    createShirts(shirts);
                }
            }
        }
    }
    /**
     * Inserts one shirt row and discards its new id. Use createShirtsForDefaultClientShirtsId when
     * the caller needs that id.
     */
    public void createShirts(Shirts shirts){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SHIRTS_ID, shirts.getShirtsId());
        values.put(LEAGUE_DETAIL_ID, shirts.getShirtsGroupId());
        values.put(FIELD_PATH, shirts.getFieldPath());
        values.put(GK_PATH, shirts.getGkPath());
        db.insert(TABLE_SHIRTS, null, values);
    }
    /**
     * Returns the client id of the first row carrying this server shirt id. A matching row must
     * exist, because the value is read without checking the row count.
     */
    public int getClientShirtsIdByShirtsId(int shirtsId){
        String selectQuery = "SELECT * FROM " + TABLE_SHIRTS + " WHERE " + SHIRTS_ID + " = " + shirtsId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c != null)
            c.moveToFirst();
        int clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID));
        c.close();
        return clientShirtsId;
    }
    /**
     * Same insert as createShirts, but returns the new row id. SQLiteDatabase.insert gives -1 when
     * the insert fails.
     */
    public int createShirtsForDefaultClientShirtsId(Shirts shirts){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SHIRTS_ID, shirts.getShirtsId());
        values.put(LEAGUE_DETAIL_ID, shirts.getShirtsGroupId());
        values.put(FIELD_PATH, shirts.getFieldPath());
        values.put(GK_PATH, shirts.getGkPath());
        return (int)db.insert(TABLE_SHIRTS, null, values);
    }

    //for createShirtsGroup
    public boolean isExistShirtsGroup(int shirts_group_id) {
        // Counts rows whose league_detail_id equals the group id. Any count above zero means the
        // group exists.
        String selectQuery = "SELECT * FROM " + TABLE_SHIRTS_GROUP+ " WHERE " + LEAGUE_DETAIL_ID +" = " +shirts_group_id;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        boolean exists = c.getCount() > 0;
        c.close();
        return exists;
    }

    //getShirtsGroup
    public List<ShirtsGroup> getShirtsGroupList() {
        List<ShirtsGroup> shirtsGroupList = new ArrayList<ShirtsGroup>();
        String selectQuery = "SELECT * FROM " + TABLE_SHIRTS_GROUP;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                int leagueId = c.getInt(c.getColumnIndex(LEAGUE_ID));
                int shirtsGroupId = c.getInt(c.getColumnIndex(LEAGUE_DETAIL_ID));
                String iconPath = c.getString(c.getColumnIndex(ICON_PATH));
                String iconOverPath = c.getString(c.getColumnIndex(ICON_OVER_PATH));
                ShirtsGroup sg = new ShirtsGroup();
                sg.setShirtsGroupForDatabase(leagueId,shirtsGroupId,iconPath,iconOverPath);
                // A group with id 0 is inserted at index 2 rather than appended, so at least two
                // groups must already be in the list when its row is read.
                if(shirtsGroupId==0) {
                    shirtsGroupList.add(2,sg);
                }else {
                    shirtsGroupList.add(sg);
                }

            } while (c.moveToNext());
        }
        c.close();
        return shirtsGroupList;
    }




    //getShirtsList:리스트 반환
    public List<Shirts> getShirtsList(int shirtsGroupId){
        List<Shirts> shirtsList = new ArrayList<Shirts>();
        // Returns every shirt of one group in the order SQLite yields the rows.
        String selectQuery = "SELECT * FROM " + TABLE_SHIRTS+ " WHERE " + LEAGUE_DETAIL_ID +" = " +shirtsGroupId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                int clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID));
                int shirtsId = c.getInt(c.getColumnIndex(SHIRTS_ID));
                String fieldPath = c.getString(c.getColumnIndex(FIELD_PATH));
                String gkPath = c.getString(c.getColumnIndex(GK_PATH));
                Shirts shirts = new Shirts();
                // The group id comes from the argument. By the WHERE clause it equals the stored
                // value.
                shirts.setShirtsForDatabase(clientShirtsId,shirtsId, shirtsGroupId,fieldPath,gkPath);
                shirtsList.add(shirts);

            } while (c.moveToNext());
        }
        c.close();

        return shirtsList;
    }

    /**
     * Reads the same rows as getShirtsList but reduces each to its field path, client id and group
     * id, in the shape the content lists use.
     */
    public List<ContentData> getShirtsDataList(int shirtsGroupId){
        List<ContentData> contentDataList = new ArrayList<ContentData>();
        String selectQuery = "SELECT * FROM " + TABLE_SHIRTS+ " WHERE " + LEAGUE_DETAIL_ID +" = " +shirtsGroupId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                String filePath = c.getString(c.getColumnIndex(FIELD_PATH));
                int clientContentId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID));
                int contentGroupId = c.getInt(c.getColumnIndex(LEAGUE_DETAIL_ID));
                ContentData contentData = new ContentData(filePath,clientContentId,contentGroupId);
                contentDataList.add(contentData);

            } while (c.moveToNext());
        }
        c.close();

        return contentDataList;
    }

    /**
     * Builds a Shirts object from the row. When the fallback path runs, the object carries the
     * fallback client id, not the id that was asked for.
     */
    public Shirts getShirtsByClientShirtsId(int clientShirtsId){
        Shirts shirts = new Shirts();
        String selectQuery = "SELECT * FROM " + TABLE_SHIRTS+ " WHERE " + CLIENT_SHIRTS_ID +" = " +clientShirtsId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c != null)
            c.moveToFirst();

        // 없으면 기본 유니폼으로 대체
        if(c.getCount()<1){
            clientShirtsId = getDefaultClientShirtsId();
            // When the default pref is still 1, the first shirt of group -1 answers.
            if(clientShirtsId==1){
                clientShirtsId = getShirtsList(-1).get(0).getClientShirtsId();
            }
            c.close();
            selectQuery = "SELECT * FROM " + TABLE_SHIRTS+ " WHERE " + CLIENT_SHIRTS_ID +" = " +clientShirtsId;
            c = getReadableDatabase().rawQuery(selectQuery, null);
            if (c != null)
                c.moveToFirst();

        }

          // The fallback default shirt must also have a row, because the fields below are read
          // without checking the count again.
          int shirtsId = c.getInt(c.getColumnIndex(SHIRTS_ID));

          int leagueDetailId = c.getInt(c.getColumnIndex(LEAGUE_DETAIL_ID));
          String path = c.getString(c.getColumnIndex(FIELD_PATH));
          String gkPath = c.getString(c.getColumnIndex(GK_PATH));

          shirts.setShirtsForDatabase(clientShirtsId,shirtsId,leagueDetailId,path,gkPath);
        c.close();

        return shirts;
    }

    /**
     * When the id has no row, the first row of the whole shirts table answers instead. A team
     * whose shirt row is gone therefore reports the group of whichever shirt SQLite returns first.
     */
    public int getLeagueDetailIdByClientShirtsId(int clientShirtsId){
        String selectQuery = "SELECT * FROM " + TABLE_SHIRTS+ " WHERE " + CLIENT_SHIRTS_ID +" = " +clientShirtsId;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c != null)
            c.moveToFirst();

        if(c.getCount()==0){
            c.close();
            selectQuery = "SELECT * FROM " + TABLE_SHIRTS;
            c = db.rawQuery(selectQuery, null);
            if (c != null)
                c.moveToFirst();

        }
        int leagueDetailId = c.getInt(c.getColumnIndex(LEAGUE_DETAIL_ID));
        c.close();
        return leagueDetailId;
    }

    /**
     * 4. STADIUM CRUD OPERATION
     */
    //스타디움 그룹(stadium group) 생성 또는 업데이트
    public void updateStadiumGroup(StadiumGroup sg, List<Stadium> stadiumList){
        // For a new group, the group and all its stadiums are inserted. For a known group, stored
        // rows and incoming stadiums are paired by list position.
        if(!isExistStadiumGroup(sg.getStadiumGroupId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(STADIUM_GROUP_ID, sg.getStadiumGroupId());
            values.put(STADIUM_GROUP_NM, sg.getStadiumGroupName());
            values.put(ICON_PATH, sg.getIconPath());
            values.put(ICON_OVER_PATH,sg.getIconOverPath());

            db.insert(TABLE_STADIUM_GROUP, null, values);
            for (int i =0;i<stadiumList.size();i++){
                Stadium stadium = stadiumList.get(i);
                createStadium(stadium);
            }
        }else{

            List<Stadium> sl = getStadiumList(sg.getStadiumGroupId());
            for(int i=0;i<stadiumList.size();i++){
                // Example: with 5 stored stadiums and 7 incoming, stored rows 0 to 4 are
                // overwritten by incoming 0 to 4, and incoming 5 and 6 are inserted. With 7 stored
                // and 5 incoming, the last two stored rows are left untouched.
                if(i<sl.size()){
                    updateStadium(sl.get(i).getClientStadiumId(),stadiumList.get(i));
                }else{
                    createStadium(stadiumList.get(i));
                }

            }
        }
    }
    /**
     * Inserts like updateStadiumGroup for a new group. For a known group, it overwrites the stored
     * rows and then, for group -1 only, appends one stadium.
     */
    public void createStadiumGroup(StadiumGroup sg, List<Stadium> stadiumList){
        if(!isExistStadiumGroup(sg.getStadiumGroupId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(STADIUM_GROUP_ID, sg.getStadiumGroupId());
            values.put(STADIUM_GROUP_NM, sg.getStadiumGroupName());
            values.put(ICON_PATH, sg.getIconPath());
            values.put(ICON_OVER_PATH, sg.getIconOverPath());

            db.insert(TABLE_STADIUM_GROUP, null, values);
            for (int i = 0; i < stadiumList.size(); i++) {
                Stadium stadium = stadiumList.get(i);
                createStadium(stadium);
            }
        } else{
            List<Stadium> sl = getStadiumList(sg.getStadiumGroupId());
            // Each stored row is overwritten by the incoming stadium at the same index. The
            // incoming list must therefore be at least as long as the stored one.
            for(int i=0;i<sl.size();i++){
                updateStadium(sl.get(i).getClientStadiumId(),stadiumList.get(i));
            }
            // For group -1 with 5, 6 or 7 stored rows, the stadium at index equal to the stored
            // count is inserted. For example, 6 stored rows are updated from incoming 0 to 5 and
            // incoming 6 is added, so one call grows the group by exactly one.
            if(sg.getStadiumGroupId()==-1 && sl.size()==5){
                createStadium(stadiumList.get(5));
            }else if(sg.getStadiumGroupId()==-1 && sl.size()==6){
                createStadium(stadiumList.get(6));
            }else if (sg.getStadiumGroupId()==-1 && sl.size()==7){
                createStadium(stadiumList.get(7));
            }
        }
    }

    /**
     * Inserts every stadium field, including the group id, and lets SQLite assign client_stadium.
     */
    public void createStadium(Stadium stadium) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STADIUM_ID, stadium.getStadiumId());
        values.put(STADIUM_GROUP_ID, stadium.getStadiumGroupId());
        values.put(TITLE_COLOR, stadium.getTitleColor());
        values.put(NAME_COLOR, stadium.getNameColor());
        values.put(NAV_COLOR, stadium.getNavColor());
        values.put(NAV_BOTTOM_COLOR, stadium.getNavBottomColor());
        values.put(SHARE_COLOR, stadium.getShareColor());
        values.put(SHARE_TXT_COLOR, stadium.getShareTextColor());
        values.put(ABOARD_TYPE, stadium.getAboardType());
        values.put(ICON_COLOR, stadium.getIconColor());
        values.put(LOGO_TYPE,stadium.getLogoType());
        values.put(ABOARD_TYPE2,stadium.getAboardType2());
        values.put(PIC_PATH, stadium.getPicPath());
        values.put(SUB_COLOR,stadium.getSubColor());
        values.put(SUB_TXT_COLOR,stadium.getSubTextColor());
        db.insert(TABLE_STADIUM, null, values);
    }

    /**
     * Overwrites every display field of one stored stadium, found by its local id. The group id
     * column is left as it was.
     */
    public void updateStadium(int clientStadiumId, Stadium stadium) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STADIUM_ID, stadium.getStadiumId());
        values.put(TITLE_COLOR, stadium.getTitleColor());
        values.put(NAME_COLOR, stadium.getNameColor());
        values.put(NAV_COLOR, stadium.getNavColor());
        values.put(NAV_BOTTOM_COLOR, stadium.getNavBottomColor());
        values.put(SHARE_COLOR, stadium.getShareColor());
        values.put(SHARE_TXT_COLOR, stadium.getShareTextColor());
        values.put(ABOARD_TYPE, stadium.getAboardType());
        values.put(ICON_COLOR, stadium.getIconColor());
        values.put(LOGO_TYPE,stadium.getLogoType());
        values.put(ABOARD_TYPE2,stadium.getAboardType2());
        values.put(PIC_PATH, stadium.getPicPath());
        values.put(SUB_COLOR,stadium.getSubColor());
        values.put(SUB_TXT_COLOR,stadium.getSubTextColor());
        Log.d("subColr",stadium.getSubColor());
        Log.d("subTxtCor",stadium.getSubTextColor());

        db.update(TABLE_STADIUM, values, CLIENT_STADIUM_ID + " = ?", new String[] { String.valueOf(clientStadiumId) });
    }

    //getStadiumGroup
    public List<StadiumGroup> getStadiumGroupList() {
        // Reads all stadium groups. Group -1 is inserted at the head and group -2 at index 1, so
        // where they end up also depends on the order SQLite returns the rows.
        List<StadiumGroup> stadiumGroupList = new ArrayList<StadiumGroup>();
        String selectQuery = "SELECT * FROM " + TABLE_STADIUM_GROUP;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                int stadiumGroupId = c.getInt(c.getColumnIndex(STADIUM_GROUP_ID));
                String groupName = c.getString(c.getColumnIndex(STADIUM_GROUP_NM));
                String iconPath = c.getString(c.getColumnIndex(ICON_PATH));
                String iconOverPath = c.getString(c.getColumnIndex(ICON_OVER_PATH));
                StadiumGroup sg = new StadiumGroup();
                sg.setStadiumGroupForDatabase(stadiumGroupId,groupName,iconPath,iconOverPath);
                if(stadiumGroupId==-1) {
                    stadiumGroupList.add(0,sg);
                }else if(stadiumGroupId==-2){
                    stadiumGroupList.add(1,sg);
                }
                else {
                    stadiumGroupList.add(sg);
                }

            } while (c.moveToNext());
        }
        c.close();
        return stadiumGroupList;
    }
    /**
     * Reduces each stadium of a group to its picture path, local id and group id.
     */
    public List<ContentData> getStadiumDataList(int stadiumGroupId){
        List<ContentData> contentDataList = new ArrayList<ContentData>();
        String selectQuery = "SELECT * FROM " + TABLE_STADIUM+ " WHERE " + STADIUM_GROUP_ID +" = " +stadiumGroupId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                int clientContentId = c.getInt(c.getColumnIndex(CLIENT_STADIUM_ID));
                String filePath = c.getString(c.getColumnIndex(PIC_PATH));
                int contentGroupId = c.getInt(c.getColumnIndex(STADIUM_GROUP_ID));
                ContentData contentData = new ContentData(filePath,clientContentId,contentGroupId);
                contentDataList.add(contentData);

            } while (c.moveToNext());
        }
        c.close();

        return contentDataList;
    }

    //stadium list
    public List<Stadium> getStadiumList(int stadiumGroupId) {
        // Returns every stadium of one group. Each Stadium takes its group id from the argument,
        // which matches the stored value by the WHERE clause.
        List<Stadium> stadiumList = new ArrayList<Stadium>();
        String selectQuery = "SELECT * FROM " + TABLE_STADIUM+ " WHERE " + STADIUM_GROUP_ID +" = " +stadiumGroupId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                int cliendStadiumId = c.getInt(c.getColumnIndex(CLIENT_STADIUM_ID));
                int stadiumId = c.getInt(c.getColumnIndex(STADIUM_ID));
                String TitleColor = c.getString(c.getColumnIndex(TITLE_COLOR));
                String NameColor = c.getString(c.getColumnIndex(NAME_COLOR));
                String NavColor = c.getString(c.getColumnIndex(NAV_COLOR));
                String NavBottomColor = c.getString(c.getColumnIndex(NAV_BOTTOM_COLOR));
                String ShareColor = c.getString(c.getColumnIndex(SHARE_COLOR));
                String ShareTxtolor = c.getString(c.getColumnIndex(SHARE_TXT_COLOR));
                int aboardType = c.getInt(c.getColumnIndex(ABOARD_TYPE));
                String iconColor =c.getString(c.getColumnIndex(ICON_COLOR));
                int logoType = c.getInt(c.getColumnIndex(LOGO_TYPE));
                int aboardType2 = c.getInt(c.getColumnIndex(ABOARD_TYPE2));
                String picPath = c.getString(c.getColumnIndex(PIC_PATH));
                String subColot = c.getString(c.getColumnIndex(SUB_COLOR));
                String subTxtColor = c.getString(c.getColumnIndex(SUB_TXT_COLOR));
                Stadium stadium = new Stadium();
                stadium.setStadiumForDatabase(cliendStadiumId,stadiumId,TitleColor,NameColor,NavColor,NavBottomColor,ShareColor,ShareTxtolor
                        ,aboardType,iconColor,logoType,stadiumGroupId,picPath,aboardType2,subColot,subTxtColor);
                stadiumList.add(stadium);

            } while (c.moveToNext());
        }
        c.close();
        return stadiumList;
    }

    /**
     * Builds a Stadium from the row with this local id. The row must exist, because the fields are
     * read without checking the count.
     */
    public Stadium getStadiumByClientStadiumId(int clientStadiumId){
        Log.d("getStadiumClient","!!");
        Stadium stadium = new Stadium();
        String selectQuery = "SELECT * FROM " + TABLE_STADIUM + " WHERE " + CLIENT_STADIUM_ID + " = " + clientStadiumId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        if(c!=null)
            c.moveToFirst();

        int stadiumId = c.getInt(c.getColumnIndex(STADIUM_ID));
        String TitleColor = c.getString(c.getColumnIndex(TITLE_COLOR));
        String NameColor = c.getString(c.getColumnIndex(NAME_COLOR));
        String NavColor = c.getString(c.getColumnIndex(NAV_COLOR));
        String NavBottomColor = c.getString(c.getColumnIndex(NAV_BOTTOM_COLOR));
        String ShareColor = c.getString(c.getColumnIndex(SHARE_COLOR));
        String ShareTxtolor = c.getString(c.getColumnIndex(SHARE_TXT_COLOR));
        int aboardType = c.getInt(c.getColumnIndex(ABOARD_TYPE));
        String iconColor =c.getString(c.getColumnIndex(ICON_COLOR));
        int logoType = c.getInt(c.getColumnIndex(LOGO_TYPE));
        int stadiumGroupId = c.getInt(c.getColumnIndex(STADIUM_GROUP_ID));
        String picPath = c.getString(c.getColumnIndex(PIC_PATH));
        int aboardType2 = c.getInt(c.getColumnIndex(ABOARD_TYPE2));
        String subColor = c.getString(c.getColumnIndex(SUB_COLOR));
        String subTxtColor =c.getString(c.getColumnIndex(SUB_TXT_COLOR));
        // Rows made before the sub colour columns were added hold NULL there.
        Log.d("getStadium",String.valueOf(subColor));
        Log.d("gtStadium",String.valueOf(subTxtColor));
        stadium.setStadiumForDatabase(clientStadiumId,stadiumId,TitleColor,NameColor,NavColor,NavBottomColor,ShareColor,ShareTxtolor
        ,aboardType,iconColor,logoType,stadiumGroupId,picPath,aboardType2,subColor,subTxtColor);
        c.close();

        return stadium;
    }

    public int getClientStadiumIdByPicPath(String picPath){
        // The picture path is bound as a parameter. The first matching row's local id is returned,
        // and a matching row must exist.
        String selectQuery = "SELECT * FROM " + TABLE_STADIUM+ " WHERE " + PIC_PATH +" = ?";
        Cursor c = getReadableDatabase().rawQuery(selectQuery,new String[]{String.valueOf(picPath)});
        if (c!=null)
            c.moveToFirst();
        int clientStadiumId = c.getInt(c.getColumnIndex(CLIENT_STADIUM_ID));
        return clientStadiumId;
    }

    //for createStadiumGroup
    public boolean isExistStadiumGroup(int stadiumGroupId) {
        // True when at least one stored group row has this server group id.
        String selectQuery = "SELECT * FROM " + TABLE_STADIUM_GROUP+ " WHERE " + STADIUM_GROUP_ID +" = "+stadiumGroupId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        boolean result = (c.getCount() > 0);
        c.close();
        return result;
    }
    /******************************************
     * 5. Team CRUD OPERATIO
     * <TEAM CRUD>id: auto_increase>
     */
    //팀 생성
    public void createTeam(EventCup eventCup,Team team, List<Player> playerList) {
        // Inserts the team row, makes it current, and records which event cup it came from. It
        // then stores each player either on the bench side or in a new pitch slot, depending on
        // the player's location.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TEAM_NM,team.getTeamName());
        values.put(TEAM_MEMO,team.getTeamSubName());
        values.put(MANAGER_NM,team.getManagerName());
        values.put(SHIRTS_ID,team.getClientShirtsId());
        values.put(STADIUM_ID,team.getStadiumId());
        values.put(FORMATION_ID,team.getFormationId());
        values.put(PLAYER_CNT,team.getPlayerCnt());
        values.put(IS_GK,team.getIsGk());

        // SQLite assigns the team id. Slots, players and the current-team preference below all
        // refer to this new id.
        int newTeamId = (int)db.insert(TABLE_TEAM, null, values);

        // The team's formation id must exist, because getFormation reads without checking. The
        // arrays it returns always hold 11 entries.
        Formation formation = getFormation(team.getFormationId());
        int[]xList=formation.getXList();
        int[]yList=formation.getYList();

        // Selecting the new team also raises the recency counter and stamps it onto the team row
        // through setCurrentTeamId.
        setCurrentTeamId(newTeamId);
        // The Team object needs its new id before createCreatedEventTeam, which stores
        // team.getTeamId().
        team.setTeamId(newTeamId);
        createCreatedEventTeam(eventCup,team);

        for (int i = 0; i < playerList.size(); i++) {

            int locationId = playerList.get(i).getLocationId();

            // Location 0 means the player is not on the pitch, so only a player row is written.
            // Otherwise the location is 1-based and must be between 1 and 11; for example,
            // location 3 reads x/y index 2 and creates a slot with location_id 2.
            if(locationId ==0){
                createPlayer(playerList.get(i),newTeamId);
            }else {

                int location_id = locationId - 1;

                int location_x = xList[location_id];
                int location_y = yList[location_id];

                Sip sip = new Sip();
                // The slot starts with player id 0. createPlayer fills it once the player row
                // exists, and the slot id argument of 0 is not written by createSip.
                sip.setShirtsInPitch(0, location_id, location_x, location_y, newTeamId, 0);

                int shirts_in_pitch_id = createSip(sip);
                createPlayer(newTeamId, shirts_in_pitch_id, playerList.get(i));
            }
        }
    }

    /**
     * Same steps as the event variant, but without the cup link: new team row, made current,
     * players stored with or without a slot.
     */
    public void createTeam(Team team, List<Player> playerList) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(TEAM_NM, team.getTeamName());
        values.put(TEAM_MEMO, team.getTeamSubName());
        values.put(MANAGER_NM,team.getManagerName());
        values.put(SHIRTS_ID, team.getClientShirtsId());
        values.put(STADIUM_ID, team.getStadiumId());
        values.put(FORMATION_ID,team.getFormationId());
        values.put(PLAYER_CNT,team.getPlayerCnt());
        values.put(IS_GK,team.getIsGk());

        int newTeamId = (int)db.insert(TABLE_TEAM, null, values);

        Formation formation = getFormation(team.getFormationId());
        int[]xList=formation.getXList();
        int[]yList=formation.getYList();

        setCurrentTeamId(newTeamId);

        for (int i = 0; i < playerList.size(); i++) {

            int locationId = playerList.get(i).getLocationId();

           if(locationId ==0){
               createPlayer(playerList.get(i),newTeamId);
           }else {

               int location_id = locationId - 1;

               int location_x = xList[location_id];
               int location_y = yList[location_id];

               Sip sip = new Sip();
               sip.setShirtsInPitch(0, location_id, location_x, location_y, newTeamId, 0);

               int shirts_in_pitch_id = createSip(sip);
               createPlayer(newTeamId, shirts_in_pitch_id, playerList.get(i));
           }
        }
    }

    //팀 생성 - 이미 있으면 업데이트
    public void createTeam(Team team) {

        // Creates the team with one empty slot per player, or updates the row when this id is
        // already stored. In the update case, slots and players are left as they are.
        if(!isExistTeam(team.getTeamId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put(TEAM_NM, team.getTeamName());
            values.put(TEAM_MEMO, team.getTeamSubName());
            values.put(MANAGER_NM,team.getManagerName());
            values.put(SHIRTS_ID, team.getClientShirtsId());
            values.put(STADIUM_ID, team.getStadiumId());
            Log.d("playerCnt",""+team.getPlayerCnt());
            // A formation id of 0 falls back to the stored default (the 4-1-4-1 row id, or 1 if
            // never set), and a player count of 0 becomes 11. Both fallbacks are also written back
            // into the Team object.
            if(team.getFormationId()==0) {
                team.setFormationId(getDefaultFormationId());
            }
            if(team.getPlayerCnt()==0){
                team.setPlayerCnt(11);
            }

            values.put(FORMATION_ID,team.getFormationId());
            values.put(PLAYER_CNT,team.getPlayerCnt());
            values.put(IS_GK,team.getIsGk());

            int newTeamId = (int)db.insert(TABLE_TEAM, null, values);

            Formation formation = getFormation(team.getFormationId());

            // Below 11 players, coordinates come from the first formation row with that player
            // count, while the team row keeps its own formation id. For example, a 7-player team
            // uses the first 7-player formation's positions.
            if(team.getPlayerCnt()<11){
                formation = getFormationByPlayerCnt(team.getPlayerCnt());
            }
            Log.d("formationName",formation.getFormationName());
            int []xList = formation.getXList();
            int []yList = formation.getYList();

            int location_x;
            int location_y;


            setCurrentTeamId(newTeamId);

            // One slot per player, each starting empty. Formation arrays have 11 entries, so slots
            // from index 11 on get position 0,0.
            for (int i = 0; i < team.getPlayerCnt(); i++) {
                if(i<xList.length) {
                    location_x = xList[i];
                    location_y = yList[i];
                }else{
                    location_x =0;
                    location_y=0;
                }

                Sip sip = new Sip();
                sip.setShirtsInPitch(0, i, location_x, location_y, newTeamId, 0);

                createSip(sip);
            }
        }else{
            // For an existing id only the team row changes, through updateTeam, which keeps the
            // stored formation and count when the Team carries 0 for them.
            updateTeam(team);
        }


    }

    /**
     * True when a team row has this id.
     */
    public boolean isExistTeam(int teamId) {
        String selectQuery = "SELECT * FROM " + TABLE_TEAM + " WHERE " + TEAM_ID2 + " = " + teamId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        boolean result = (c.getCount() > 0);
        c.close();
        return result;
    }

//exist team list
    public boolean isExistTeam(){
        // True when any team row exists at all.
        String selectQuery = "SELECT * FROM " + TABLE_TEAM;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        boolean result = (c.getCount() > 0);
        c.close();
        return result;
    }

    /**
     * Updates the team row, then rebuilds its slots for the new player count, keeping each slot's
     * player by index.
     */
    public void updateTeamWithPlayerCnt(Team team){
        //1.update table_team
        updateTeam(team);
        //2.update table_shirts_in_pitch

            List<Sip> sipList = getSipList(team.getTeamId());
            // The old slots are read before the delete so their player ids can be carried over.
            // Reversing these two steps would lose every placement.
            deleteSip(team.getTeamId());

            int location_x;
            int location_y;
            Formation formation;

            // Teams under 11 players take coordinates from the first formation with that count.
            // Full teams take them from their own formation.
            if(team.getPlayerCnt()<11){
                formation = getFormationByPlayerCnt(team.getPlayerCnt());
            }else {
                formation = getFormation(team.getFormationId());
            }

            int []xList = formation.getXList();
            int []yList = formation.getYList();

            for (int i = 0; i < team.getPlayerCnt(); i++) {

                if(i<xList.length) {

                    location_x = xList[i];
                    location_y = yList[i];
                 }else{

                    location_x =0;
                    location_y=0;
                }

                int playerId =0;

                // 기존 위치의 선수 유지
                if(i<sipList.size()){
                    // Example: shrinking 11 slots to 9 keeps the players of slots 0 to 8. The
                    // players of old slots 9 and 10 leave the pitch, but their player rows remain.
                    // Growing the team adds empty slots.
                    playerId=sipList.get(i).getPlayerId();
                }
                Sip sip = new Sip();
                sip.setShirtsInPitch(0, i, location_x,location_y,team.getTeamId(),playerId);

                createSip(sip);

            }
    }

    /**
     * Moves the team's existing slots to the positions of its formation without changing which
     * player stands where or how many slots exist.
     */
    public void updateTeamWithFormation(Team team){
        updateTeam(team);

        Formation formation;

        if(team.getPlayerCnt()<11){
            formation = getFormationByPlayerCnt(team.getPlayerCnt());
        }else {
            formation = getFormation(team.getFormationId());
        }

        int location_x;
        int location_y;
        List<Sip> sipList = getSipList(team.getTeamId());

        for(int j=0;j<sipList.size();j++){
            Sip sip = sipList.get(j);

            // Indexes 0 to 10 read the 11 coordinate entries. Any extra slot is set to 0,0.
            if(j<=10){
                location_x = formation.getXList()[j];
                location_y = formation.getYList()[j];
            }else{
                location_x = 0;
                location_y=0;
            }
            sip.setLocationX(location_x);
            sip.setLocationY(location_y);
            updateSipSetLocation(sip);
        }

    }

    //manager name db update
    public void updateManagerName(int teamId,String managerName){
        // Writes only the manager name. TEAM_ID has the same string as the team key column
        // TEAM_ID2.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(MANAGER_NM,managerName);

        db.update(TABLE_TEAM, values, TEAM_ID + " = ?",
                new String[] { String.valueOf(teamId) });
    }



    //팀 정보 업데이트
    public void updateTeam(Team team) {
        // Overwrites the team's names, shirt, stadium and goalkeeper flag. Formation and player
        // count are written only when they are non-zero.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TEAM_NM, team.getTeamName());
        values.put(TEAM_MEMO, team.getTeamSubName());
        values.put(MANAGER_NM,team.getManagerName());
        values.put(SHIRTS_ID, team.getClientShirtsId());
        values.put(STADIUM_ID, team.getStadiumId());
        // A value of 0 means "keep the stored value". For example, a Team built with formation 0
        // leaves the stored formation unchanged.
        if(team.getFormationId()!=0) {
            values.put(FORMATION_ID,team.getFormationId());
        }
        if(team.getPlayerCnt()!=0) {
            values.put(PLAYER_CNT, team.getPlayerCnt());
        }
        values.put(IS_GK, team.getIsGk());

        db.update(TABLE_TEAM, values, TEAM_ID2 + " = ?",
                new String[]{String.valueOf(team.getTeamId())});
    }


    /**
     * Applies the shirt to the current team's row and then to each of its players. Only the
     * current team, as read from the preference, is affected.
     */
    public void updateTeamSetShirtsId(int clientShirtsId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SHIRTS_ID,clientShirtsId);
        db.update(TABLE_TEAM, values, TEAM_ID2 + " = ?",
                new String[] { String.valueOf(getCurrentTeamId()) });

        // Each player is rewritten through updatePlayer, so only the shirt changes on the player
        // rows; sub flags and orders stay as they were.
        List<Player> playerList =getPlayerList(getCurrentTeamId());
        for(int i=0;i<playerList.size();i++){
            Player player = playerList.get(i);
            player.setClientShirtsId(clientShirtsId);
            updatePlayer(player);
        }

    }

    //팀 삭제 (팀 삭제 시 플레이어, 피치 배치 삭제)
    public boolean deleteTeam(int teamId) {
        // Deletes the team, its players and its slots. Returns true when it was the only team.
        SQLiteDatabase db = this.getWritableDatabase();
        final boolean isLastTeam;
        // With exactly one team, the current-team preference keeps the deleted id. With more than
        // one, the first remaining row becomes current.
        if (getTeamCount() == 1) {
            db.delete(TABLE_TEAM, TEAM_ID2 + " = ?", new String[]{String.valueOf(teamId)});
            isLastTeam = true;
        } else {
            db.delete(TABLE_TEAM, TEAM_ID2 + " = ?", new String[]{String.valueOf(teamId)});
            String selectQuery = "SELECT * FROM " + TABLE_TEAM ;

            Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
            // At least one team remains after the delete, so the cursor has a first row.
            // setCurrentTeamId also raises the recency counter for that team.
            c.moveToFirst();
            setCurrentTeamId(c.getInt(c.getColumnIndex(TEAM_ID2)));
            c.close();

            isLastTeam = false;
        }
        // Players and slots are deleted by team id after the team row, in both branches.
        deletePlayerList(teamId);
        deleteSip(teamId);

        return isLastTeam;
    }

    /**
     * Counts rows by fetching them all and reading the cursor count.
     */
    public int getTeamCount() {

        String selectQuery = "SELECT * FROM " + TABLE_TEAM;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        int result = c.getCount();
        c.close();
        return result;

    }

    /**
     * Returns every team in the order SQLite yields the rows. position_in_team_list is not set on
     * these objects.
     */
    public List<Team> getTeamList() {
        List<Team> teamList = new ArrayList<Team>();
        String selectQuery = "SELECT * FROM " + TABLE_TEAM;
        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                int teamId = c.getInt(c.getColumnIndex(TEAM_ID2));
                String teamName = c.getString((c.getColumnIndex(TEAM_NM)));
                String teamMemo = c.getString((c.getColumnIndex(TEAM_MEMO)));
                String managerName = c.getString((c.getColumnIndex(MANAGER_NM)));
                int clientShirtsId = c.getInt((c.getColumnIndex(SHIRTS_ID)));
                int clientStadiumId = c.getInt((c.getColumnIndex(STADIUM_ID)));
                int formationId = c.getInt((c.getColumnIndex(FORMATION_ID)));
                int playerCnt = c.getInt(c.getColumnIndex(PLAYER_CNT));
                // Here any non-zero goalkeeper value counts as true. getTeam, by contrast, accepts
                // only 1.
                boolean isGK = (!(c.getInt(c.getColumnIndex(IS_GK)) == 0)) ;   //0이 아니면 true
                Team team = new Team(teamId, teamName,teamMemo,managerName,clientShirtsId,clientStadiumId, formationId, playerCnt,isGK);
                teamList.add(team);
            } while (c.moveToNext());
        }
        c.close();

        return teamList;
    }

    /**
     * Reads one team. If the id has no row, the first stored team answers, but the returned Team
     * still carries the requested id.
     */
    public Team getTeam(int teamId){
        Team team;
        int clientShirtsId, clientStadiumId, formationId,playerCnt;
        String teamName, teamMemo,managerName;
        boolean isGK;


        String selectQuery = "SELECT * FROM " + TABLE_TEAM + " WHERE " + TEAM_ID2 + " = " + teamId;
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery,null);
        if(c!=null)
            c.moveToFirst();

        // The fallback needs at least one team row, because the fields below are read without
        // checking the count again.
        if(c.getCount()==0){
            c.close();
            selectQuery = "SELECT * FROM " + TABLE_TEAM;
            c = db.rawQuery(selectQuery,null);
            if(c!=null)
                c.moveToFirst();
        }

        teamName = c.getString(c.getColumnIndex(TEAM_NM));
        teamMemo = c.getString(c.getColumnIndex(TEAM_MEMO));
        managerName = c.getString(c.getColumnIndex(MANAGER_NM));
        clientShirtsId = c.getInt((c.getColumnIndex(SHIRTS_ID)));
        clientStadiumId = c.getInt((c.getColumnIndex(STADIUM_ID)));
        formationId = c.getInt((c.getColumnIndex(FORMATION_ID)));
        playerCnt = c.getInt(c.getColumnIndex(PLAYER_CNT));
        // Only the value 1 gives true here. For example, a stored 2 reads as true in getTeamList
        // but as false here.
        isGK = (c.getInt(c.getColumnIndex(IS_GK))==1); //1=ture other=false

        team = new Team(teamId, teamName,teamMemo,managerName,clientShirtsId,clientStadiumId,formationId,playerCnt,isGK);
        c.close();

        return team;
    }

    // 현재 팀을 제외한 팀 리스트 (최근 선택 순)
    public List<Team>getTeamListWithOutCurrentTeamVersionTwo(){

        // Lists every team except the current one, the most recently selected first.
        SQLiteDatabase db= this.getReadableDatabase();
        List<Team>teamList=new ArrayList<>();
        // Descending order on the recency stamp. A team stamped 9 comes before one stamped 4, and
        // teams never selected hold NULL, which SQLite sorts last in descending order.
        String selectQuery = "SELECT * FROM "+TABLE_TEAM+" ORDER BY "+POSITION_IN_TEAM_LIST+" DESC";

        Cursor c = db.rawQuery(selectQuery,null);
        if(c.moveToFirst()){
            do{
               int teamId = c.getInt(c.getColumnIndex(TEAM_ID2));

               // The current team id is read from preferences for every row.
               if(teamId!=getCurrentTeamId()){
                   String teamName = c.getString((c.getColumnIndex(TEAM_NM)));
                   String teamMemo = c.getString((c.getColumnIndex(TEAM_MEMO)));
                   String managerName = c.getString((c.getColumnIndex(MANAGER_NM)));
                   int clientShirtsId = c.getInt((c.getColumnIndex(SHIRTS_ID)));
                   int clientStadiumId = c.getInt((c.getColumnIndex(STADIUM_ID)));
                   int formationId = c.getInt((c.getColumnIndex(FORMATION_ID)));
                   int playerCnt = c.getInt(c.getColumnIndex(PLAYER_CNT));
                   int isGK =  c.getInt(c.getColumnIndex(IS_GK));   //0이 아니면 true
                   int teamListPosition = c.getInt(c.getColumnIndex(POSITION_IN_TEAM_LIST));
                   Team team = new Team(teamId, teamName,teamMemo,managerName,clientShirtsId,clientStadiumId, formationId, playerCnt,(isGK!=0));
                   team.setTeamListPosition(teamListPosition);
                   teamList.add(team);

               }

            }while (c.moveToNext());
        }

        c.close();
        return teamList;
    }


    /**
     * Points the current team at a stadium by its local id. No team argument is taken.
     */
    public void updateTeamStadium(int clientStadiumId){
        SQLiteDatabase db =this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(STADIUM_ID,clientStadiumId);
        db.update(TABLE_TEAM,values,TEAM_ID2 + " = ?",
                new String[]{String.valueOf(getCurrentTeamId())});
    }

    /**
     * 6. PLAYER CRUD OPERATION
     */
    //생성- 기본(교체)
    public void createPlayer(Player player) {
        // Inserts a new player when no row has this id, and otherwise updates the stored player's
        // names, shirt and status.
        if(!isExistPlayer(player.getPlayerId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TEAM_ID, player.getTeamId()); // insert team id
            values.put(PLAYER_NM, player.getPlayerName()); // insert player name
            values.put(PLAYER_MEMO, player.getPlayerSubName());
            values.put(CLIENT_SHIRTS_ID2,player.getClientShirtsId());
            values.put(PLAYER_STATUS_ID, player.getPlayerStatusId());
            values.put(IS_SUB, player.getIsSub());

            int player_id = (int) db.insert(TABLE_PLAYER, null, values);
            // With the sub flag set, setSubstitution numbers the bench of the current team. For
            // example, with bench orders 0,1,2 and the new row's order NULL, SQLite sorts NULL
            // first, so playerListOrder gives 0,1,2,3 and returns 4. The new player then gets
            // order 4, leaving 1,2,3,4.
            if(player.getIsSub()==1){
                setSubstitution(player_id,1);
            }
        }else{
            updatePlayer(player);
        }


    }

    //생성- 팀 id 지정
    public int createPlayer(Player player, int teamId) {

        // Always inserts a row under the given team id, without a sub flag or order, and returns
        // the new id. createTeam uses this for players that have no pitch location.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TEAM_ID, teamId); // insert team id
        values.put(PLAYER_NM, player.getPlayerName());
        values.put(PLAYER_MEMO, player.getPlayerSubName());
        values.put(CLIENT_SHIRTS_ID2, player.getClientShirtsId());
        values.put(PLAYER_STATUS_ID, player.getPlayerStatusId());

        int player_id = (int) db.insert(TABLE_PLAYER, null, values);

        return player_id;
    }
    //생성- 피치 위치(sip)에 배치
    public void createPlayer(int teamId, int shirtsInPitchId, Player player) {
        // shirtsInPitchId is a slot id, not a 1-based position. An existing player is updated
        // (their team unchanged) and linked to that slot.
        if(!isExistPlayer(player.getPlayerId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TEAM_ID, teamId); // insert team id
            values.put(PLAYER_NM, player.getPlayerName());
            values.put(PLAYER_MEMO, player.getPlayerSubName());
            values.put(CLIENT_SHIRTS_ID2, player.getClientShirtsId());
            values.put(PLAYER_STATUS_ID, player.getPlayerStatusId());
            // The new row id is what links the slot to the player. Writing the slot before this
            // insert would have no id to store.
            int player_id = (int) db.insert(TABLE_PLAYER, null, values);

            updateSipSetPlayer(shirtsInPitchId, player_id);
        }else{
            updatePlayer(shirtsInPitchId,player);
        }
    }

    // 첫 인자는 sip id
    public void createPlayer(int shirtsInPitchId, Player player) {
        // Like the three-argument form, but the team id comes from the Player object rather than
        // from an argument.
        if(!isExistPlayer(player.getPlayerId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TEAM_ID, player.getTeamId()); // insert team id
            values.put(PLAYER_NM, player.getPlayerName());
            values.put(PLAYER_MEMO, player.getPlayerSubName());
            values.put(CLIENT_SHIRTS_ID2, player.getClientShirtsId());
            values.put(PLAYER_STATUS_ID, player.getPlayerStatusId());

            int playerId = (int) db.insert(TABLE_PLAYER, null, values);

            updateSipSetPlayer(shirtsInPitchId, playerId);
        }else{
            updatePlayer(shirtsInPitchId, player);
        }
    }


    //업데이트
    public void updatePlayer(Player player) {
        // Rewrites name, memo, shirt and status by player id. Team, sub flag and sub order are not
        // touched.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PLAYER_NM, player.getPlayerName());
        values.put(PLAYER_MEMO, player.getPlayerSubName());
        values.put(CLIENT_SHIRTS_ID2, player.getClientShirtsId());
        values.put(PLAYER_STATUS_ID, player.getPlayerStatusId());

        // updating row
        db.update(TABLE_PLAYER, values, PLAYER_ID + " = ? ",
                new String[]{String.valueOf(player.getPlayerId())});


    }
    //업데이트 - sip에 선수 연결
    public void updatePlayer(int shirtsInPitchId, Player player) {
        // Updates the player's fields as updatePlayer does, then stores the player in the given
        // slot.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PLAYER_NM, player.getPlayerName());
        values.put(PLAYER_MEMO, player.getPlayerSubName());
        values.put(CLIENT_SHIRTS_ID2, player.getClientShirtsId());
        values.put(PLAYER_STATUS_ID, player.getPlayerStatusId());

        // updating row
        db.update(TABLE_PLAYER, values, PLAYER_ID + " = ? ",
                new String[]{String.valueOf(player.getPlayerId())});

        // Any other slot that already holds this player keeps it. Only the given slot is written.
        updateSipSetPlayer(shirtsInPitchId, player.getPlayerId());

    }
    //업데이트- sub order
    public void updatePlayerSubOrder(int playerId,int subOrder){
        // Writes one bench position and leaves every other field of the player as it is.
        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SUB_ORDER,subOrder);
        db.update(TABLE_PLAYER,values,PLAYER_ID + " = ? ",
                new String[]{String.valueOf(playerId)});
    }
//업데이트-교체
    public void setSubstitution(int playerId, int isSub){
        // Sets or clears the bench flag. Setting it also appends the player at the end of the
        // current team's bench order, while clearing it leaves the old order value in place.
        SQLiteDatabase db  = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(IS_SUB,isSub);
        if(isSub==1) {
            // The order is computed before this player's row is updated. For example, with bench
            // orders 0,1,2 and a player not yet on the bench, the bench is renumbered 0,1,2 and
            // the player gets order 3.
            values.put(SUB_ORDER, playerListOrder(getCurrentTeamId()));
        }
        db.update(TABLE_PLAYER,values,PLAYER_ID + " = ? ",
                new String[]{String.valueOf(playerId)});
    }

    // 교체 선수 순서를 0부터 다시 매기고 교체 선수 수 반환
    public int playerListOrder(int teamId){
        int order;
        // Bench players are read in their current order and get consecutive numbers. Orders 2, 5
        // and 9 become 0, 1 and 2, and equal orders keep the order SQLite returns them in.
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+ TEAM_ID +" = "+ teamId + " AND "+IS_SUB+" = 1 "+ " ORDER BY "+ SUB_ORDER + " ASC";
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        if(c.moveToFirst()){
            order = 0;
            do{
                int playerId = c.getInt(c.getColumnIndex(PLAYER_ID));
                Log.d(playerId+"",order+"");
                updatePlayerSubOrder(playerId,order);
                order++;
            }while (c.moveToNext());
        }
        // The count is zero when the team has no bench player, and that zero becomes the next
        // player's order in setSubstitution.
        int count = c.getCount();
        c.close();
        return count;
    }


    //팀 선수 리스트 (이름순, 피치 배치 여부 표시)
    public List<Player> getPlayerList(int teamId) {
        // Returns the team's players sorted by the locale collator, each marked as on the pitch
        // when a slot holds its id.
        List<Sip> sipList = getSipList(teamId);

        Player player;
        int playerId, clientShirtsId, playerStatusId,isSub;
        String playerName,playerMemo;
        List<Player> playerList = new ArrayList<Player>();
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+TEAM_ID+" = "+teamId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                playerId = c.getInt(c.getColumnIndex(PLAYER_ID));
                playerName = c.getString(c.getColumnIndex(PLAYER_NM));
                playerMemo = c.getString(c.getColumnIndex(PLAYER_MEMO));
                clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID2));
                playerStatusId = c.getInt(c.getColumnIndex(PLAYER_STATUS_ID));
                isSub = c.getInt(c.getColumnIndex(IS_SUB));
                player = new Player();
                player.setPlayer(playerId, teamId, playerName,playerMemo, clientShirtsId, playerStatusId, isSub);
                for (int i = 0; i < sipList.size(); i++) {
                    // Each player is checked against every slot of the team, so the work grows
                    // with players times slots.
                    if (player.getPlayerId() == sipList.get(i).player_id) {
                        player.setIsInPitch(true);
                        break;
                    }
                }

                playerList.add(player);

            } while (c.moveToNext());
        }
        // The sort runs in memory after reading, so the SQL query needs no ORDER BY.
        Collections.sort(playerList,playerComparator);
        c.close();
        return playerList;
    }

    //교체 선수 이름 리스트
    public List<String> getSubPlayerNameList(int teamId){

        // Names of bench players in bench order, from 0 upward.
        List<String> subPlayerNameList = new ArrayList<>();

        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+TEAM_ID+" = "+ teamId +" AND "+IS_SUB +" = 1"+ " ORDER BY "+ SUB_ORDER + " ASC";

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);

        if(c.moveToFirst()){
            do{
                subPlayerNameList.add(c.getString(c.getColumnIndex(PLAYER_NM)));

            }while (c.moveToNext());
        }
        c.close();

        return subPlayerNameList;
    }

    /**
     * Counts the team's bench players by reading the cursor count.
     */
    public int getSubPlayerCount(int teamId){
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+TEAM_ID+" = "+teamId+" AND "+IS_SUB +" = 1";
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        int count=c.getCount();
        c.close();
        return count;
    }


    //피치 선수 + 피치에도 교체에도 없는 선수 리스트
    public List<Player> getPlayerListWithoutIsSub(int teamId) {
        // Builds the list of pitch players first, in slot query order, followed by players who are
        // neither on the pitch nor on the bench, sorted by name.
        List<Player> pitchPlayerList= getPlayerListInPitch(teamId);

        Player player;
        int playerId, clientShirtsId, playerStatusId,isSub;
        String playerName,playerMemo;
        List<Player> playerList = new ArrayList<>();
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+TEAM_ID+" = "+teamId+" ORDER BY "+ PLAYER_NM + " ASC";

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                boolean playerInList =false;
                playerId = c.getInt(c.getColumnIndex(PLAYER_ID));
                playerName = c.getString(c.getColumnIndex(PLAYER_NM));
                playerMemo = c.getString(c.getColumnIndex(PLAYER_MEMO));
                clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID2));
                playerStatusId = c.getInt(c.getColumnIndex(PLAYER_STATUS_ID));
                isSub = c.getInt(c.getColumnIndex(IS_SUB));
                player = new Player();
                player.setPlayer(playerId, teamId, playerName,playerMemo, clientShirtsId, playerStatusId, isSub);

                for (int i = 0; i < pitchPlayerList.size(); i++) {
                    if (player.getPlayerId() == pitchPlayerList.get(i).getPlayerId()) {
                        playerInList = true;
                        break;
                    }
                }
                Log.d("playerNamee"+player.getIsSub(),player.getPlayerName());

                // A player is kept only when off the pitch and not flagged as a substitute. Pitch
                // players come back through the list prepended below.
                if(!playerInList && player.getIsSub()==0){
                    playerList.add(player);
                    Log.d("playerAddd",player.getPlayerName());
                }else{
                    Log.d("playerAdddNo",player.getPlayerName());
                }
            } while (c.moveToNext());
        }
        // Pitch players are inserted at the front, ahead of the name-sorted remainder.
        playerList.addAll(0,pitchPlayerList);

        c.close();
        return playerList;
    }

    //피치에 없는 선수 리스트 (교체 선수 먼저)
    public List<Player> getPlayerListWithoutInPitch(int teamId) {

        // Returns players not in any of the team's slots: bench players first, then the others,
        // each group sorted by name.
        List<Player> pitchPlayerList= getPlayerListInPitch(teamId);
        Player player;
        int playerId, clientShirtsId, playerStatusId,isSub;
        String playerName,playerMemo;
        List<Player> playerList = new ArrayList<Player>();
        // IS_SUB DESC puts rows with 1 before rows with 0 or NULL, and names then sort ascending
        // within each group.
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+TEAM_ID+" = "+teamId + " ORDER BY "+ IS_SUB + " DESC, "+ PLAYER_NM + " ASC";

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                boolean playerInList =false;
                playerId = c.getInt(c.getColumnIndex(PLAYER_ID));
                playerName = c.getString(c.getColumnIndex(PLAYER_NM));
                playerMemo = c.getString(c.getColumnIndex(PLAYER_MEMO));
                clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID2));
                playerStatusId = c.getInt(c.getColumnIndex(PLAYER_STATUS_ID));
                isSub = c.getInt(c.getColumnIndex(IS_SUB));
                player = new Player();
                player.setPlayer(playerId, teamId, playerName,playerMemo, clientShirtsId, playerStatusId, isSub);

                for (int i = 0; i < pitchPlayerList.size(); i++) {
                    if (player.getPlayerId() == pitchPlayerList.get(i).getPlayerId()) {
                        playerInList = true;
                        break;
                    }
                }
                if(!playerInList){
                    playerList.add(player);
                }
            } while (c.moveToNext());
        }
        c.close();
        return playerList;
    }

    /**
     * Same ordering and pitch filter as getPlayerListWithoutInPitch, but it also leaves out one
     * player id, for example the player being replaced.
     */
    public List<Player> getPlayerListWithoutCurrentPlayer(int teamId, int playerId){
        List<Player> pitchPlayerList= getPlayerListInPitch(teamId);
        Player p;
        int pId, clientShirtsId, playerStatusId,isSub;
        String playerName,playerMemo;
        List<Player> playerList = new ArrayList<Player>();
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+TEAM_ID+" = "+teamId+ " ORDER BY "+ IS_SUB + " DESC, "+ PLAYER_NM + " ASC";

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                pId = c.getInt(c.getColumnIndex(PLAYER_ID));
                if(pId!=playerId) {
                    boolean playerInList = false;
                    playerName = c.getString(c.getColumnIndex(PLAYER_NM));
                    playerMemo = c.getString(c.getColumnIndex(PLAYER_MEMO));
                    clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID2));
                    playerStatusId = c.getInt(c.getColumnIndex(PLAYER_STATUS_ID));
                    isSub = c.getInt(c.getColumnIndex(IS_SUB));
                    p = new Player();
                    p.setPlayer(pId, teamId, playerName, playerMemo, clientShirtsId, playerStatusId, isSub);

                    for (int i = 0; i < pitchPlayerList.size(); i++) {
                        if (pId == pitchPlayerList.get(i).getPlayerId()) {
                            playerInList = true;
                            break;
                        }
                    }
                    if (!playerInList) {
                        playerList.add(p);
                    }
                }
            } while (c.moveToNext());
        }
        c.close();
        return playerList;
    }


    //피치에 배치된 선수 리스트
    public List<Player> getPlayerListInPitch(int teamId){
        // Turns each filled slot of the team into a Player marked as on the pitch. Each slot costs
        // one extra query through getPlayer.
        Player player;
        String selectQuery = "SELECT * FROM "+ TABLE_SIP+" WHERE "+ TEAM_ID +" = " +teamId;
        List<Player> playerList = new ArrayList<>();

        int player_id;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);

        if(c.moveToFirst()){
            do{
                player_id = c.getInt(c.getColumnIndex(PLAYER_ID));

                // Slots holding 0 are empty positions and are skipped. Every other id must have a
                // player row, because getPlayer reads without a count check.
                if(player_id!=0) {
                    player = getPlayer(player_id);
                    player.setIsInPitch(true);
                    playerList.add(player);
                }
            }
           while (c.moveToNext());
        }
        c.close();
        return playerList;
    }


    /**
     * Counts the team's bench players by fetching their rows.
     */
    public int getPlayerListInBenchCount(int teamId){
        String selectQuery = "SELECT * FROM "+ TABLE_PLAYER+ " WHERE "+ TEAM_ID+ " = "+ teamId + " AND "+IS_SUB+ " = 1";
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        return c.getCount();
    }

    public List<Player> getPlayerListInBench(int teamId){
        Player player;
        int playerId, clientShirtsId, playerStatusId,isSub;
        String playerName,playerMemo;
        List<Player> playerList = new ArrayList<>();
        // Descending bench order: the player with the highest sub_order, usually the last one
        // added, comes first.
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+TEAM_ID+" = "+ teamId +" AND "+IS_SUB +" = 1"+ " ORDER BY "+ SUB_ORDER + " DESC";
        Cursor c= getReadableDatabase().rawQuery(selectQuery,null);
        if(c.moveToFirst()){
            do{
                playerId = c.getInt(c.getColumnIndex(PLAYER_ID));
                playerName = c.getString(c.getColumnIndex(PLAYER_NM));
                playerMemo = c.getString(c.getColumnIndex(PLAYER_MEMO));
                clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID2));
                playerStatusId = c.getInt(c.getColumnIndex(PLAYER_STATUS_ID));
                isSub = c.getInt(c.getColumnIndex(IS_SUB));

                Log.d(playerId+"",""+c.getInt(c.getColumnIndex(SUB_ORDER)));
                player =new Player();
                player.setPlayer(playerId,teamId,playerName,playerMemo,clientShirtsId,playerStatusId,isSub);
                playerList.add(player);
            }while(c.moveToNext());
        }
        c.close();
        return playerList;
    }

    /**
     * Builds a Player from the row with this id. The row must exist, because the fields are read
     * without a count check.
     */
    public Player getPlayer(int playerId) {
        Player player;
        int teamId, clientShirtsId, playerStatusId,isSub;
        String playerName,playerMemo;
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+ PLAYER_ID+" = "+ playerId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        if(c!=null)
            c.moveToFirst();


        teamId = c.getInt(c.getColumnIndex(TEAM_ID));
        playerName = c.getString(c.getColumnIndex(PLAYER_NM));
        playerMemo = c.getString(c.getColumnIndex(PLAYER_MEMO));
        clientShirtsId = c.getInt(c.getColumnIndex(CLIENT_SHIRTS_ID2));
        playerStatusId = c.getInt(c.getColumnIndex(PLAYER_STATUS_ID));
        isSub = c.getInt(c.getColumnIndex(IS_SUB));

        player =new Player();
        player.setPlayer(playerId,teamId,playerName,playerMemo,clientShirtsId,playerStatusId,isSub);
        c.close();

        return player;
    }


    //삭제
    public void deletePlayer(int playerId) {
        // Deletes the player and then empties every slot that held them. The slot remains as an
        // unfilled position.
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_PLAYER, PLAYER_ID + " = ?", new String[]{String.valueOf(playerId)});
        clearPlayerId(playerId);
    }

    /**
     * Removes all players of a team. Slots are not cleared here; deleteTeam removes them
     * separately with deleteSip.
     */
    public void deletePlayerList(int teamId) {
        SQLiteDatabase db = this.getReadableDatabase();
        db.delete(TABLE_PLAYER, TEAM_ID + " = ?", new String[]{String.valueOf(teamId)});
    }

    //for createPlayer
    public boolean isExistPlayer(int playerId) {
        // True when a player row has this id.
        String selectQuery = "SELECT * FROM "+TABLE_PLAYER+" WHERE "+PLAYER_ID+" = "+playerId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);

        boolean result = c.getCount()>0;
        c.close();

        return result;
    }

    /**
     * Copies every player of another team into the current team as new rows. Pitch placement is
     * not copied.
     */
    public void importPlayerList(int teamId){
        final List<Player> playerList = getPlayerList(teamId);
        final int currentTeamId = getCurrentTeamId();

        for(int i=0;i<playerList.size();i++){
            Player player=playerList.get(i);
            // Id 0 matches no stored row, because SQLite assigns row ids from 1 when none is
            // given, so createPlayer inserts a copy. A copied bench flag also places the copy at
            // the end of the current team's bench.
            player.setPlayerId(0);
            player.setTeamId(currentTeamId);
            createPlayer(player);
        }

    }


    /**
     * 7. SIP (Shirts In Pitch) CRUD OPERARTION
     * 팀별 피치 위치(X,Y)와 그 위치의 선수(player_id, 없으면 0)를 저장
     */

    public int createSip(Sip sip) {
        // Inserts a slot and returns its new id, or -1 on failure. The slot id field of the Sip
        // object is not written.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(LOCATION_ID, sip.getLocationId());
        values.put(LOCATION_X, sip.getLocationX());
        values.put(LOCATION_Y,sip.getLocationY());
        values.put(TEAM_ID,sip.getTeamId());
        values.put(PLAYER_ID,sip.getPlayerId());

        return (int)db.insert(TABLE_SIP,null,values);
    }

    public void updateSipSetPlayer(int shirtsInPitchId, int playerId){

        // Stores a player id in one slot, found by slot id. A value of 0 empties the slot.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PLAYER_ID,playerId);

        db.update(TABLE_SIP,values,SIP_ID+" = ? ", new String[]{String.valueOf(shirtsInPitchId)});
    }

    // 기존 위치 선수의 교체 여부를 바꾸고 새 선수를 배치
    public void updateSipSetPlayer(int shirtsInPitchId, int playerId,int isSub){
        // Example: slot 14 holds player 5, and the call places player 9 with isSub 1. Player 5
        // joins the bench at the next order, player 9's bench flag is cleared, and slot 14 then
        // holds 9. An empty slot skips the first step.
        int pId = getSip(shirtsInPitchId).getPlayerId();
        if(pId != 0){
            setSubstitution(pId, isSub);
        }
        setSubstitution(playerId,0);
        updateSipSetPlayer(shirtsInPitchId, playerId);
    }
    /**
     * With mSwap, every slot holding playerId takes subPlayerId instead. In both branches the sub
     * player leaves the bench and playerId joins it at the next order.
     */
    public void updateSubPlayer(int subPlayerId, int playerId, boolean mSwap){
        if(mSwap==true){
            updateSipByPlayerId(subPlayerId,playerId);
            setSubstitution(subPlayerId, 0);
            setSubstitution(playerId, 1);
        }else{
            setSubstitution(subPlayerId, 0);
            setSubstitution(playerId, 1);
        }
    }
    /**
     * Empties every slot that holds this player, across all teams.
     */
    public void clearPlayerId(int playerId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PLAYER_ID, 0);

        db.update(TABLE_SIP, values, PLAYER_ID + " = ?", new String[]{"" + playerId});
    }

    /**
     * Adds updateX to the x of every slot of every team. For example, with updateX 540 a slot at x
     * 120 moves to 660; y is unchanged.
     */
    public void updateLocationPlus540(int updateX){
        List<Team> teamList=getTeamList();
        List<Sip> sipList;
        Sip sipPlus540;

        int teamId;

        for(int i=0;i<teamList.size();i++){
            teamId = teamList.get(i).getTeamId();
            sipList = getSipList(teamId);
            for(int j=0;j<sipList.size();j++){
                sipPlus540=sipList.get(j);
                sipPlus540.setLocationX(sipPlus540.getLocationX() + updateX);
                updateSipSetLocation(sipPlus540);
            }
        }
    }

    /**
     * Writes only x and y, by slot id. The slot's location index and player stay as they are.
     */
    public void updateSipSetLocation(Sip sip){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(LOCATION_X,sip.getLocationX());
        values.put(LOCATION_Y,sip.getLocationY());

        db.update(TABLE_SIP,values,SIP_ID+" = ? ", new String[]{String.valueOf(sip.getShirtsInPitchId())});
    }

    public List<Sip> getSipList(int teamId) {
        int sip_id, location_id,location_x, location_y,player_id;
        Sip sip;
        // Sorting by location_id makes list index i line up with slot location i, which
        // updateTeamWithPlayerCnt and updateTeamWithFormation rely on.
        String selectQuery = "SELECT * FROM "+ TABLE_SIP+ " WHERE "+TEAM_ID+" = "+ teamId + " ORDER BY "+ LOCATION_ID + " ASC";

        List<Sip>sipList = new ArrayList<Sip>();
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);

        if(c.moveToFirst()){
            do{
                sip_id = c.getInt(c.getColumnIndex(SIP_ID));
                location_id = c.getInt(c.getColumnIndex(LOCATION_ID));
                location_x = c.getInt(c.getColumnIndex(LOCATION_X));
                location_y = c.getInt(c.getColumnIndex(LOCATION_Y));
                player_id = c.getInt(c.getColumnIndex(PLAYER_ID));
                sip = new Sip();
                sip.setShirtsInPitch(sip_id,location_id,location_x,location_y, teamId,player_id);
                sipList.add(sip);
            }while(c.moveToNext());
        }
        c.close();
        return sipList;
    }

    // playerId로 sip의 선수 교체
    public void updateSipByPlayerId(int newPlayerId,int PlayerId){
        // Moves a placement by player id: every slot holding PlayerId gets newPlayerId, in any
        // team.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PLAYER_ID,newPlayerId);

        db.update(TABLE_SIP,values,PLAYER_ID+" = ? ", new String[]{String.valueOf(PlayerId)});
    }
    // playerId로 sip 조회 (없으면 null)
    public Sip getSipByPlayerId(int playerId){
        // When several slots hold the player, the first row SQLite returns is used.
        Sip sip = new Sip();
        int sip_id,teamId,location_id,locationX,locationY;

        String selectQuery = "SELECT * FROM "+ TABLE_SIP+" WHERE "+PLAYER_ID+" = "+ playerId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);

        if(c!=null && c.moveToFirst()){

            sip_id = c.getInt(c.getColumnIndex(SIP_ID));
            location_id=c.getInt(c.getColumnIndex(LOCATION_ID));
            locationX = c.getInt(c.getColumnIndex(LOCATION_X));
            locationY= c.getInt(c.getColumnIndex(LOCATION_Y));
            teamId= c.getInt(c.getColumnIndex(TEAM_ID));

            sip.setShirtsInPitch(sip_id,location_id,locationX,locationY,teamId,playerId);
        }else {
            sip = null;
        }
        return sip;
    }

    /**
     * Builds a Sip from the slot with this id. The row must exist, because the fields are read
     * without a count check.
     */
    public Sip getSip(int shirtsInPitchId){

        Sip sip = new Sip();
        int sip_id, locationId,locationX,locationY,teamId,player_id;

        String selectQuery = "SELECT * FROM "+ TABLE_SIP+" WHERE "+ SIP_ID + " = "+ shirtsInPitchId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        if(c!=null)
            c.moveToFirst();

        sip_id = c.getInt(c.getColumnIndex(SIP_ID));
        locationId = c.getInt(c.getColumnIndex(LOCATION_ID));
        locationX = c.getInt(c.getColumnIndex(LOCATION_X));
        locationY = c.getInt(c.getColumnIndex(LOCATION_Y));
        teamId = c.getInt(c.getColumnIndex(TEAM_ID));
        player_id = c.getInt(c.getColumnIndex(PLAYER_ID));

        sip.setShirtsInPitch(sip_id,locationId,locationX,locationY,teamId,player_id);
        c.close();
        return sip;
    }

    /**
     * Removes every slot of a team.
     */
    public void deleteSip(int teamId){
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_SIP,TEAM_ID + " = ?",new String[]{String.valueOf(teamId)});
    }

    /*** 8. FORMATION TABLE CRUD OPERATION*/
    public boolean existFormation(String formationName){
        // Both sides are trimmed, so a stored "4-4-2 " matches "4-4-2".
        String selectQuery = "SELECT * FROM " + TABLE_FORMATION + " WHERE TRIM("+FORMATION_NAME2+") = ?";


        Cursor c = getReadableDatabase().rawQuery(selectQuery, new String[]{formationName.trim()});
        boolean result = (c.getCount() > 0);
        c.close();
        return result;
    }

    public void createFormationList(List<Formation> formationList){
        // On first fill, when no 11-player formation is stored, every formation is inserted. Then,
        // unless exactly 14 eleven-player formations are stored, each one is upserted by name.
        if(getFormationList().size()<1){
            for(int i=0;i<formationList.size();i++){
                createFormation(formationList.get(i));
            }
        }

        // Example: a fresh install given 14 eleven-player formations inserts them all, and this
        // step is then skipped. A store holding 12 upserts the whole list, which adds the missing
        // ones and rewrites the coordinates of the others.
        if(getFormationList().size()!=14){
            for(int i=0;i<formationList.size();i++){
                createFormationWithUpdate(formationList.get(i));
            }
        }
    }

    //for update
    public void updateFormationList(List<Formation> formationList){

        // Upserts every formation by name. Formations not in the list stay stored.
        for(int i=0;i<formationList.size();i++){
            createFormationWithUpdate(formationList.get(i));
        }

    }

    /**
     * Rewrites coordinates only, matching the exact stored name. Player count and name are not
     * changed.
     */
    public void updateFormation(Formation formation) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        // Column names are built from the index plus one, so an x array longer than 11 would name
        // a missing column. The y array must be at least as long as the x array.
        for (int j = 0; j < formation.getXList().length; j++) {
            values.put(FORMATION_X + Integer.toString(j + 1), formation.getXList()[j]);
            values.put(FORMATION_Y + Integer.toString(j + 1), formation.getYList()[j]);
        }
        db.update(TABLE_FORMATION, values, FORMATION_NAME2 + " = ?", new String[]{formation.getFormationName()});
    }

    /**
     * Inserts unconditionally; existFormation is not consulted here.
     */
    public void createFormation(Formation formation) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(FORMATION_NAME2, formation.getFormationName());
        values.put(PLAYER_CNT,formation.getPlayerCnt());

        for (int j = 0; j < formation.getXList().length; j++) {
            values.put(FORMATION_X + Integer.toString(j + 1), formation.getXList()[j]);
            values.put(FORMATION_Y + Integer.toString(j + 1), formation.getYList()[j]);
        }

        int formationId = (int)db.insert(TABLE_FORMATION, null, values);
        // The row id of the formation named 4-1-4-1 becomes the default that createTeam uses when
        // a team has formation 0.
        if(formation.getFormationName().equals("4-1-4-1")){
            setDefaultFormationId(formationId);
        }
    }

    /**
     * Inserts when no trimmed name matches, and otherwise rewrites coordinates through
     * updateFormation.
     */
    public void createFormationWithUpdate(Formation formation) {
        if(!existFormation(formation.getFormationName())) {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(FORMATION_NAME2, formation.getFormationName());
            values.put(PLAYER_CNT,formation.getPlayerCnt());

            for (int j = 0; j < formation.getXList().length; j++) {
                values.put(FORMATION_X + Integer.toString(j + 1), formation.getXList()[j]);
                values.put(FORMATION_Y + Integer.toString(j + 1), formation.getYList()[j]);
            }

            int formationId = (int)db.insert(TABLE_FORMATION, null, values);

            if(formation.getFormationName().equals("4-1-4-1")){
                setDefaultFormationId(formationId);
            }

        }else{
            updateFormation(formation);
        }
    }


    /**
     * Returns only 11-player formations, sorted by name, with null coordinate arrays. Use
     * getFormation for positions.
     */
    public List<Formation> getFormationList() {
        List<Formation> formationList = new ArrayList<Formation>();
        String selectQuery = "SELECT * FROM " + TABLE_FORMATION + " WHERE "+PLAYER_CNT+" = "+ 11 +" ORDER BY "+ FORMATION_NAME2 + " ASC";
        int formationId, playerCnt;
        String formationName;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                formationId = c.getInt(c.getColumnIndex(FORMATION_ID2));
                formationName = c.getString(c.getColumnIndex(FORMATION_NAME2));
                playerCnt =c.getInt(c.getColumnIndex(PLAYER_CNT));
                Formation formation = new Formation(formationId, formationName,playerCnt,null, null);
                formationList.add(formation);
            } while (c.moveToNext());
        }
        c.close();
        return formationList;
    }

    /**
     * Reads the formation with this id and its 11 coordinate pairs. The row must exist, because it
     * is read without a count check.
     */
    public Formation getFormation(int formationId) {
        int[] xList = new int[11];
        int[] yList = new int[11];
        String formationName;
        int playerCnt;

        String selectQuery = "SELECT * FROM "+TABLE_FORMATION+" WHERE "+ FORMATION_ID2 + " = "+ formationId;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if(c!=null)
            c.moveToFirst();


        formationName = c.getString(c.getColumnIndex(FORMATION_NAME2));
        playerCnt = c.getInt(c.getColumnIndex(PLAYER_CNT));
        for (int l = 0; l < xList.length; l++) {
            xList[l] = c.getInt(c.getColumnIndex(FORMATION_X + Integer.toString(l + 1)));
            yList[l] = c.getInt(c.getColumnIndex(FORMATION_Y + Integer.toString(l + 1)));
        }

        Formation formation = new Formation(formationId, formationName,playerCnt,xList, yList);
        c.close();
        return formation;
    }

    /**
     * Returns the first formation with this player count, whichever row SQLite yields first. Such
     * a row must exist.
     */
    public Formation getFormationByPlayerCnt(int playerCnt){
        int[] xList = new int[11];
        int[] yList = new int[11];
        String formationName;
        int formationId;

        String selectQuery = "SELECT * FROM "+TABLE_FORMATION+" WHERE "+ PLAYER_CNT + " = "+ playerCnt;

        Cursor c = getReadableDatabase().rawQuery(selectQuery, null);
        if(c!=null)
            c.moveToFirst();

        formationId = c.getInt(c.getColumnIndex(FORMATION_ID2));
        formationName = c.getString(c.getColumnIndex(FORMATION_NAME2));

        for (int l = 0; l < xList.length; l++) {
            xList[l] = c.getInt(c.getColumnIndex(FORMATION_X + Integer.toString(l + 1)));
            yList[l] = c.getInt(c.getColumnIndex(FORMATION_Y + Integer.toString(l + 1)));
        }

        Formation formation = new Formation(formationId, formationName,playerCnt,xList, yList);
        c.close();
        return formation;
    }

    /**
     * Looks up by the exact, untrimmed name. A matching row must exist.
     */
    public Formation getFormationByName(String formationName) {
        int[] xList = new int[11];
        int[] yList = new int[11];
        String formation_name;
        int formation_id, player_cnt;

        String selectQuery = "SELECT * FROM "+TABLE_FORMATION+" WHERE "+ FORMATION_NAME2 + " = ?";

        Cursor c = getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(formationName)});
        if(c!=null)
            c.moveToFirst();

        formation_id = c.getInt(c.getColumnIndex(FORMATION_ID2));
        formation_name = c.getString(c.getColumnIndex(FORMATION_NAME2));
        player_cnt = c.getInt(c.getColumnIndex(PLAYER_CNT));

        for (int l = 0; l < xList.length; l++) {
            xList[l] = c.getInt(c.getColumnIndex(FORMATION_X + Integer.toString(l + 1)));
            yList[l] = c.getInt(c.getColumnIndex(FORMATION_Y + Integer.toString(l + 1)));
        }

        Formation formation = new Formation(formation_id, formation_name,player_cnt,xList, yList);
        c.close();
        return formation;
    }

    /**
     * Returns the id of the first formation with this exact name. The row must exist.
     */
    public int getFormationIdByFormationName(String formationName){
        String selectQuery = "SELECT * FROM "+TABLE_FORMATION+" WHERE "+ FORMATION_NAME2 + " = ?";

        Cursor c = getReadableDatabase().rawQuery(selectQuery, new String[]{String.valueOf(formationName)});
        if(c!=null)
            c.moveToFirst();

        int formationId = c.getInt(c.getColumnIndex(FORMATION_ID2));
        c.close();
        return formationId;
    }

    /**
     * Removes all formations. The default-formation preference keeps its old id.
     */
    public void removeFormationList() {

        SQLiteDatabase db = this.getWritableDatabase();
        String resetDB = "DELETE FROM " + TABLE_FORMATION;
        db.execSQL(resetDB);

    }

    //Event Cup Start
    public int createEventCup(EventCup eventCup){

        // Inserts and opens a cup for a new league detail id and returns its row id. A known id
        // returns 0 and leaves the stored cup as it is.
        if(!isExistEventCup(eventCup.getShirtsGroupId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(LEAGUE_DETAIL_ID, eventCup.getShirtsGroupId());
            values.put(LEAGUE_DETAIL_NAME, eventCup.getShirtsGroupName());

            int eventCupId = (int) db.insert(TABLE_EVENT_CUP, null, values);

            // Opening sets cup_is_open to 1 on this row only. Other cups keep their flags unless
            // clearEventCup ran first.
            openEventCup(eventCupId);
            return eventCupId;
        }

        return 0;
    }

    /**
     * True when any cup row has this league detail id.
     */
    public boolean isExistEventCup(int leagueDetailId){
        String selectQuery = "SELECT * FROM " + TABLE_EVENT_CUP+" WHERE "+ LEAGUE_DETAIL_ID+" = "+leagueDetailId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        c.moveToFirst();
        return (c.getCount() > 0);
    }

    /**
     * Closes every cup by setting cup_is_open to 0 on all rows.
     */
    public void clearEventCup(){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CUP_IS_OPEN,0);
        db.update(TABLE_EVENT_CUP,values,null,null);

    }

    /**
     * Marks one cup open, by cup row id.
     */
    public void openEventCup(int eventCupId){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CUP_IS_OPEN,1);
        db.update(TABLE_EVENT_CUP,values,EVENT_CUP_ID +" = ?", new String[]{String.valueOf(eventCupId)});
    }

    /**
     * Returns every stored cup with its row id, group id and name.
     */
    public List<EventCup> getEventCupList(){

        SQLiteDatabase db  = this.getReadableDatabase();
        List<EventCup> eventCupList = new ArrayList<>();
        int eventCupId;
        String selectQuery = "SELECT * FROM "+TABLE_EVENT_CUP;
        Cursor c= db.rawQuery(selectQuery,null);

        if(c.moveToFirst()){
            do{
                eventCupId=c.getInt(c.getColumnIndex(EVENT_CUP_ID));
                int shirtsGroupId= c.getInt(c.getColumnIndex(LEAGUE_DETAIL_ID));
                String shirtsGroupName = c.getString(c.getColumnIndex(LEAGUE_DETAIL_NAME));
                EventCup eventCup = new EventCup();
                eventCup.setEventCup(eventCupId,shirtsGroupId,shirtsGroupName);
                eventCupList.add(eventCup);

            }while(c.moveToNext());
        }
        c.close();

        return eventCupList;
    }

    /**
     * Returns the first cup for this group id, or an EventCup with no fields set when none
     * matches.
     */
    public EventCup getEventCupByShirtsGroupId(int shirtsGroupId){

        SQLiteDatabase db   = this.getReadableDatabase();
        EventCup eventCup = new EventCup();

        String selectQuery = "SELECT * FROM "+TABLE_EVENT_CUP+" WHERE "+ LEAGUE_DETAIL_ID +" = "+shirtsGroupId;
        Cursor c = db.rawQuery(selectQuery,null);

        if(c!=null){
            c.moveToFirst();
        }

        if(c.getCount()>0) {
            int eventCupId = c.getInt(c.getColumnIndex(EVENT_CUP_ID));
            String shirtsGroupName = c.getString(c.getColumnIndex(LEAGUE_DETAIL_NAME));

            eventCup.setEventCup(eventCupId,shirtsGroupId,shirtsGroupName);
        }

        return eventCup;
    }

    // Event Team Start
    public int createEventTeam(EventTeam eventTeam){

        // Inserts the event team and returns its row id, or returns 0 when isExistEventTeam
        // reports the team as stored.
        if(!isExistEventTeam(eventTeam.getShirtsGroupId(),eventTeam.getTeamId())) {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(LEAGUE_DETAIL_ID, eventTeam.getShirtsGroupId());
            values.put(TEAM_ID2, eventTeam.getTeamId());
            values.put(TEAM_NM, eventTeam.getTeamName());
            values.put(TEAM_MEMO, eventTeam.getTeamMemo());
            values.put(FORMATION_NAME, eventTeam.getFormationName());

            return (int) db.insert(TABLE_EVENT_TEAM, null, values);
        }

        return 0;
    }

    public boolean isExistEventTeam(int shirtsGroupId, int teamId){

        // The lookup filters on team id alone. The shirtsGroupId argument plays no part in the
        // query.
        String selectQuery = "SELECT * FROM " + TABLE_EVENT_TEAM+" WHERE "+ TEAM_ID2+" = "+teamId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        c.moveToFirst();
        boolean exists = c.getCount() > 0;
        c.close();
        return exists;
    }

    /**
     * Selects the event teams whose league_detail_id equals the argument, the same column that
     * getEventTeamListByShirtsGroupId filters on.
     */
    public List<EventTeam> getEventTeamListByEventCupId(int eventCupId){

        SQLiteDatabase db = this.getReadableDatabase();
        List<EventTeam> eventTeamList =new ArrayList<>();
        int eventTeamId,teamId,shirtsGroupId;
        String teamName, teamMemo,formationName;

        String selectQuery = "SELECT * FROM "+TABLE_EVENT_TEAM+" WHERE "+LEAGUE_DETAIL_ID+" = "+eventCupId;

        Cursor c = db.rawQuery(selectQuery,null);
        if(c.moveToFirst()){
            do{
                eventTeamId = c.getInt(c.getColumnIndex(EVENT_TEAM_ID));
                shirtsGroupId = c.getInt(c.getColumnIndex(LEAGUE_DETAIL_ID));
                teamId = c.getInt(c.getColumnIndex(TEAM_ID2));
                teamName=c.getString(c.getColumnIndex(TEAM_NM));
                teamMemo=c.getString(c.getColumnIndex(TEAM_MEMO));
                formationName=c.getString(c.getColumnIndex(FORMATION_NAME));

                EventTeam eventTeam = new EventTeam();
                eventTeam.setEventTeam(eventTeamId,shirtsGroupId,teamId,teamName,teamMemo,formationName);
                eventTeamList.add(eventTeam);

            }while(c.moveToNext());
        }

        return eventTeamList;
    }

    /**
     * Returns the event teams stored under one group id, in the order SQLite yields the rows.
     */
    public List<EventTeam> getEventTeamListByShirtsGroupId(int shirtsGroupId){

        SQLiteDatabase db = this.getReadableDatabase();
        List<EventTeam> eventTeamList =new ArrayList<>();
        int eventTeamId,teamId;
        String teamName, teamMemo,formationName;

        String selectQuery = "SELECT * FROM "+TABLE_EVENT_TEAM+" WHERE "+LEAGUE_DETAIL_ID+" = "+shirtsGroupId;

        Cursor c = db.rawQuery(selectQuery,null);
        if(c.moveToFirst()){
            do{
                eventTeamId = c.getInt(c.getColumnIndex(EVENT_TEAM_ID));

                teamId = c.getInt(c.getColumnIndex(TEAM_ID2));
                teamName=c.getString(c.getColumnIndex(TEAM_NM));
                teamMemo=c.getString(c.getColumnIndex(TEAM_MEMO));
                formationName=c.getString(c.getColumnIndex(FORMATION_NAME));

                EventTeam eventTeam = new EventTeam();
                eventTeam.setEventTeam(eventTeamId,shirtsGroupId,teamId,teamName,teamMemo,formationName);
                eventTeamList.add(eventTeam);

            }while(c.moveToNext());
        }
        c.close();

        return eventTeamList;
    }

    /**
     * Reads from the event team table, not the user team table. It returns an empty EventTeam when
     * the id is unknown.
     */
    public EventTeam getTeamByTeamId(int teamId){

        SQLiteDatabase db= this.getReadableDatabase();
        EventTeam eventTeam = new EventTeam();

        String selectQuery = "SELECT * FROM "+TABLE_EVENT_TEAM+" WHERE "+TEAM_ID2+" = "+teamId;
        Cursor c= db.rawQuery(selectQuery,null);
        c.moveToFirst();
        if(c.getCount()>0){
            int eventTeamId = c.getInt(c.getColumnIndex(EVENT_TEAM_ID));
            String teamName = c.getString(c.getColumnIndex(TEAM_NM));
            int shirtsGroupId =c.getInt(c.getColumnIndex(LEAGUE_DETAIL_ID));
            String teamMemo = c.getString(c.getColumnIndex(TEAM_MEMO));
            String formationName = c.getString(c.getColumnIndex(FORMATION_NAME));

            eventTeam.setEventTeam(eventTeamId,shirtsGroupId,teamId,teamName,teamMemo,formationName);

        }

        return eventTeam;
    }

    /**
     * Returns the stored event team's name, or null when no event team has this id.
     */
    public String getTeamNameByTeamId(int teamId){

        SQLiteDatabase db= this.getReadableDatabase();
        String selectQuery = "SELECT * FROM "+TABLE_EVENT_TEAM+" WHERE "+TEAM_ID2+" = "+teamId;
        Cursor c= db.rawQuery(selectQuery,null);
        c.moveToFirst();
        if(c.getCount()>0){
            return c.getString(c.getColumnIndex(TEAM_NM));
        }else{
            return null;
        }
    }

    // Event Player Start
    public void createEventPlayerList(String groupName,List<EventPlayer> eventPlayerList){

        // Replaces a group's players only when the stored count differs. For example, 23 stored
        // and 23 incoming writes nothing even if names changed, while 22 stored and 23 incoming
        // clears the group and inserts all 23.
        if(getEventPlayerCountByGroupName(groupName)!=eventPlayerList.size()) {
            clearEventPlayer(groupName);
            for(int i=0; i<eventPlayerList.size();i++){
                createEventPlayer(groupName, eventPlayerList.get(i));
            }
        }
    }

    /**
     * Deletes every event player with this group label.
     */
    public void clearEventPlayer(String groupName){

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_EVENT_PLAYER,EVENT_CUP_GROUP_NAME+ " =?",new String[]{String.valueOf(groupName)});

    }

    /**
     * Inserts one event player under the group label and returns its row id.
     */
    public int createEventPlayer(String groupName,EventPlayer eventPlayer) {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(TEAM_ID2, eventPlayer.getTeamId());
            values.put(EVENT_TEAM_ID, eventPlayer.getEventTeamId());
            values.put(EVENT_CUP_GROUP_NAME,groupName);
            values.put(PLAYER_FULL_NAME,eventPlayer.getPlayerFullName());
            values.put(PLAYER_NM, eventPlayer.getPlayerName());
            values.put(CLUB_NAME, eventPlayer.getClubName());
            values.put(PLAYER_POSITION, eventPlayer.getPlayerPosition());
            values.put(PLAYER_BN, eventPlayer.getPlayerBN());
            values.put(LOCATION_ID, eventPlayer.getLocationId());
            values.put(IS_CAPTAIN,eventPlayer.getIsCaptain());

            return (int)db.insert(TABLE_EVENT_PLAYER,null,values);

    }


    /**
     * Counts event players whose team id matches, by reading the cursor count.
     */
    public int getEventPlayerCount(int teamId){
        String selectQuery = "SELECT * FROM " +TABLE_EVENT_PLAYER +" WHERE "+TEAM_ID2+" = "+teamId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        return c.getCount();
    }

    /**
     * The group label is bound as a parameter. createEventPlayerList compares this count with the
     * incoming list size.
     */
    public int getEventPlayerCountByGroupName(String groupName){
        String selectQuery = "SELECT * FROM " +TABLE_EVENT_PLAYER +" WHERE "+EVENT_CUP_GROUP_NAME+" = ?";
        Cursor c = getReadableDatabase().rawQuery(selectQuery,new String[]{String.valueOf(groupName)});
        return c.getCount();
    }

    /**
     * Returns every event player of one team, each carrying the team id taken from the argument.
     */
    public List<EventPlayer> getEventPlayerListByTeamId(int teamId){

        SQLiteDatabase db = this.getReadableDatabase();
        List<EventPlayer> eventPlayerList = new ArrayList<>();
        int eventPlayerId,eventTeamId;
        String playerFullName,playerName,clubName,position,backNumber;
        int locationId,isCaptain;

        String selectQuery = "SELECT * FROM "+TABLE_EVENT_PLAYER+" WHERE "+TEAM_ID2+" = "+teamId;

        Cursor c = db.rawQuery(selectQuery,null);
        if(c.moveToFirst()){
            do{
                eventPlayerId = c.getInt(c.getColumnIndex(EVENT_PLAYER_ID));
                eventTeamId = c.getInt(c.getColumnIndex(EVENT_TEAM_ID));
                playerFullName = c.getString(c.getColumnIndex(PLAYER_FULL_NAME));
                playerName=c.getString(c.getColumnIndex(PLAYER_NM));
                clubName=c.getString(c.getColumnIndex(CLUB_NAME));
                position=c.getString(c.getColumnIndex(PLAYER_POSITION));
                backNumber=c.getString(c.getColumnIndex(PLAYER_BN));
                locationId=c.getInt(c.getColumnIndex(LOCATION_ID));
                isCaptain=c.getInt(c.getColumnIndex(IS_CAPTAIN));

                EventPlayer eventPlayer = new EventPlayer();
                eventPlayer.setEventPlayer(eventPlayerId,eventTeamId,teamId,playerFullName,playerName,clubName,position,backNumber,locationId,isCaptain);
                eventPlayerList.add(eventPlayer);

            }while(c.moveToNext());
        }

        c.close();
        return eventPlayerList;
    }


    /**
     * Returns the event players linked to one event team row, in the order SQLite yields them.
     */
    public List<EventPlayer> getEventPlayerListByEventTeamId(int eventTeamId){

        SQLiteDatabase db = this.getReadableDatabase();
        List<EventPlayer> eventPlayerList = new ArrayList<>();
        int eventPlayerId,teamId;
        String playerFullName,playerName,clubName,position,backNumber;
        int locationId,isCaptain;

        String selectQuery = "SELECT * FROM "+TABLE_EVENT_PLAYER+" WHERE "+EVENT_TEAM_ID+" = "+eventTeamId;

        Cursor c = db.rawQuery(selectQuery,null);
        if(c.moveToFirst()){
            do{
                eventPlayerId = c.getInt(c.getColumnIndex(EVENT_PLAYER_ID));

                teamId =c.getInt(c.getColumnIndex(TEAM_ID2));
                playerFullName = c.getString(c.getColumnIndex(PLAYER_FULL_NAME));
                playerName=c.getString(c.getColumnIndex(PLAYER_NM));
                clubName=c.getString(c.getColumnIndex(CLUB_NAME));
                position=c.getString(c.getColumnIndex(PLAYER_POSITION));
                backNumber=c.getString(c.getColumnIndex(PLAYER_BN));
                locationId=c.getInt(c.getColumnIndex(LOCATION_ID));
                isCaptain=c.getInt(c.getColumnIndex(IS_CAPTAIN));

                EventPlayer eventPlayer = new EventPlayer();
                eventPlayer.setEventPlayer(eventPlayerId,eventTeamId,teamId,playerFullName,playerName,clubName,position,backNumber,locationId,isCaptain);
                eventPlayerList.add(eventPlayer);

            }while(c.moveToNext());
        }

        return eventPlayerList;
    }

    /**
     * Adds a link from the new user team to its cup's group id and name. Nothing prevents a second
     * row for the same team.
     */
    public void createCreatedEventTeam(EventCup eventCup,Team team){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CREATED_EVENT_TEAM_ID,team.getTeamId());
        values.put(CREATED_EVENT_TEAM_NAME,team.getTeamName());
        values.put(CREATED_EVENT_CUP_ID, eventCup.getShirtsGroupId());
        values.put(CREATED_EVENT_CUP_NAME, eventCup.getShirtsGroupName());

        db.insert(TABLE_CREATED_EVENT_TEAM,null,values);
    }

    /**
     * True when any link row exists for this user team.
     */
    public boolean isCreatedEventTeam(int teamId){
        String selectQuery = "SELECT * FROM " + TABLE_CREATED_EVENT_TEAM+" WHERE "+ CREATED_EVENT_TEAM_ID+" = "+teamId;
        Cursor c = getReadableDatabase().rawQuery(selectQuery,null);
        if(c!=null)
            c.moveToFirst();
        return (c.getCount() > 0);
    }

    public Team getCreatedEventTeam(int teamId){

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM "+TABLE_CREATED_EVENT_TEAM+" WHERE "+CREATED_EVENT_TEAM_ID+" = "+teamId;

        Cursor c= db.rawQuery(selectQuery,null);
        Team team = new Team();
        // Every matching row overwrites the same Team, so the last row wins. With no match, the
        // Team keeps its defaults.
        if(c.moveToFirst()){
            do{

                team.setTeamName(c.getString(c.getColumnIndex(CREATED_EVENT_TEAM_NAME)));
                team.setCupName(c.getString(c.getColumnIndex(CREATED_EVENT_CUP_NAME)));
                team.setCupId(c.getInt(c.getColumnIndex(CREATED_EVENT_CUP_ID)));

            }while(c.moveToNext());
        }

        return team;
    }


    /**
     * Pref Functions
     */
    public void setSportsStadiumVersion(int version){
        // Version numbers default to 0 when never stored.
        editor.putInt(SPORTS_STADIUM_VERSION,version);
        editor.commit();
    }

    public int getSportsStadiumVersion(){
        return pref.getInt(SPORTS_STADIUM_VERSION,0);
    }

    public void setStadiumVersion(int version){
        editor.putInt(STADIUM_VERSION,version);
        editor.commit();
    }

    public int getStadiumVersion(){
        return pref.getInt(STADIUM_VERSION,0);
    }

    public void setFormationVersion(int version){
        editor.putInt(FORMATION_VERSION,version);
        editor.commit();
    }

    public int getFormationVersion(){
        return pref.getInt(FORMATION_VERSION,0);
    }

    public void setDefaultClientShirtsId(int clientShirtsId){
        editor.putInt(DEFAULT_CLIENT_SHIRTS_ID,clientShirtsId);
        editor.commit();
    }

    public int getDefaultClientShirtsId(){
        // Falls back to 1 until createShirtsGroup stores the first shirt of group -1.
        // getShirtsByClientShirtsId treats 1 specially.
        return pref.getInt(DEFAULT_CLIENT_SHIRTS_ID,1);
    }


    /**
     * Stores the id, then raises the recency counter and stamps the new value onto that team. For
     * example, with the counter at 4, selecting team 7 leaves the counter at 5 and team 7's
     * position at 5.
     */
    public void setCurrentTeamId(int currentTeamId){
        editor.putInt(CURRENT_TEAM_ID,currentTeamId);
        editor.commit();

        // The counter must be raised before it is read, so the team gets the new value rather than
        // the old one.
        setCurrentPosition();
        updateTeamPosition(currentTeamId,getCurrentPosition());
    }

    public int getCurrentTeamId(){
        return pref.getInt(CURRENT_TEAM_ID,0);
    }

    /**
     * Reads the counter and stores it plus one. It starts from 0, so the first selection stores 1.
     */
    public void setCurrentPosition(){
        editor.putInt(TEAM_CURRENT_POSITION,getCurrentPosition()+1);
        editor.commit();
    }

    public int getCurrentPosition(){
        return pref.getInt(TEAM_CURRENT_POSITION,0);
    }

    /**
     * Writes the recency stamp for one team. getTeamListWithOutCurrentTeamVersionTwo orders by
     * this column.
     */
    public void updateTeamPosition(int teamId, int teamCurrentPosition){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(POSITION_IN_TEAM_LIST,teamCurrentPosition);

        db.update(TABLE_TEAM,values,TEAM_ID2 + " = ?",
                new String[]{String.valueOf(teamId)});
    }

    public void setIsSubscribe(boolean isSubscribe){
        editor.putBoolean(IS_SUBSCRIBE,isSubscribe);
        editor.commit();
    }
    public boolean getIsSubscribe(){
        // Subscription defaults to true until something stores false.
        return pref.getBoolean(IS_SUBSCRIBE,true);
    }

    /**
     * Creates the channel name on first call and stores it, so later calls return the same value.
     */
    public String getPushChannel(){
        String pushChannel = pref.getString(PUSH_CHANNEL,null);
        if(pushChannel==null){
            // Math.random() is in [0,1), so the suffix is a digit from 0 to 9. For example, 0.734
            // gives "ch_new_item_7".
            pushChannel ="ch_new_item_"+((int)(Math.random()*10));
            setPushChannel(pushChannel);
        }
        return pushChannel;
    }

    public void setPushChannel(String pushChannel){
        editor.putString(PUSH_CHANNEL,pushChannel);
        editor.commit();
    }
    //first launch
    public boolean getIsFirstLaunch(){
        // Defaults to true. This class only reads the key and writes nothing under it.
        return pref.getBoolean(IS_FIRST_LAUNCH,true); // 기본값 true
    }


    public boolean isNewFormation(){
        return pref.getBoolean(IS_NEW_FORMATION,false);
    }

    public void setIsNewFormation(){
        editor.putBoolean(IS_NEW_FORMATION,true);
        editor.commit();
    }

    //컬러 유니폼 존재 여부
    public boolean isExistColorShirts(){
        return pref.getBoolean(IS_EXIST_SHIRTS,false);
    }

    public void setExistColorShirts(){
        editor.putBoolean(IS_EXIST_SHIRTS,true);
        editor.commit();
    }

    public void setIsFirstClick(){
        // Stores false, so after the first click getIsFirstClick returns false instead of its
        // default true.
        editor.putBoolean(IS_FIRST_CLICK,false);
        editor.commit();
    }

    public boolean getIsFirstClick(){
        return pref.getBoolean(IS_FIRST_CLICK,true);
    }

    /**
     * The connect flags follow the same pattern: the default is true, and each setter stores false
     * once.
     */
    public void setIsFirstConnect(){
        editor.putBoolean(IS_FIRST_CONNECT,false);
        editor.commit();
    }
    public boolean getIsFirstConnect(){
        return pref.getBoolean(IS_FIRST_CONNECT,true);
    }
    public void setIsSecondConnect(){
        editor.putBoolean(IS_SECOND_CONNECT,false);
        editor.commit();
    }
    public boolean getIsSecondConnect(){
        return pref.getBoolean(IS_SECOND_CONNECT,true);
    }
    public void setIsThirdConnect(){
        editor.putBoolean(IS_THIRD_CONNECT,false);
        editor.commit();
    }
    public boolean getIsThirdConnect(){
        return pref.getBoolean(IS_THIRD_CONNECT,true);
    }
    public void setFirstConnectTime(){
        // Records the current time in milliseconds since the epoch. The getter returns 0 until
        // this runs.
        editor.putLong(FIRST_CONNECT_TIME,System.currentTimeMillis());
        editor.commit();
    }

    public long getFirstConnectTime(){
        return pref.getLong(FIRST_CONNECT_TIME,0);
    }

    public void setSecondConnectTime(){
        editor.putLong(SECOND_CONNECT_TIME,System.currentTimeMillis());
        editor.commit();
    }

    public long getSecondConnectTime(){
        return pref.getLong(SECOND_CONNECT_TIME,0);
    }

    public void setThirdConnectTime(){
        editor.putLong(THIRD_CONNECT_TIME,System.currentTimeMillis());
        editor.commit();
    }

    public long getThirdConnectTime(){
        return pref.getLong(THIRD_CONNECT_TIME,0);
    }

    public void setKnowFunction(int type){

        // Maps the type to its key. A type without a match maps to the empty string, and the flag
        // is then stored under that key.
        String key = type==TYPE_MOVE?MOVE_FUNCTION:
                type==TYPE_CHANGE_STADIUM?CHANGE_STADIUM_FUNCTION:
                        type==TYPE_CHANGE_UNIFORM?CHANGE_UNIFORM_FUNCTION:
                                type==TYPE_DOWNLOAD?DOWNLOAD_FUNCTION:
                                        type==TYPE_PHOTO_MAIN?PHOTO_FUNCTION_MAIN:
                                                type==TYPE_PHOTO_PLAYER?PHOTO_FUNCTION_PLAYER:
                                                        type==TYPE_SHARE_MAIN?SHARE_FUNCTION_MAIN:
                                                                type==TYPE_SHARE_VERSUS?SHARE_FUNCTION_VERSUS:
                                                                        type==TYPE_SQUAD?SQUAD_FUNCTION:
                                                                                type==TYPE_VERSUS?VERSUS_FUNCTION: "";
        editor.putBoolean(key,true);
        editor.commit();
    }

    // 처음 조회 시 false를 반환하고 이후엔 true로 기록
    public boolean getKnowFunction(int type){
        String key = type==TYPE_MOVE?MOVE_FUNCTION:
                type==TYPE_CHANGE_STADIUM?CHANGE_STADIUM_FUNCTION:
                        type==TYPE_CHANGE_UNIFORM?CHANGE_UNIFORM_FUNCTION:
                                type==TYPE_DOWNLOAD?DOWNLOAD_FUNCTION:
                                        type==TYPE_PHOTO_MAIN?PHOTO_FUNCTION_MAIN:
                                                type==TYPE_PHOTO_PLAYER?PHOTO_FUNCTION_PLAYER:
                                                        type==TYPE_SHARE_MAIN?SHARE_FUNCTION_MAIN:
                                                                type==TYPE_SHARE_VERSUS?SHARE_FUNCTION_VERSUS:
                                                                        type==TYPE_SQUAD?SQUAD_FUNCTION:
                                                                                type==TYPE_VERSUS?VERSUS_FUNCTION: "";

        // The first call for a type returns false and marks it known, so every later call returns
        // true.
        boolean result = pref.getBoolean(key,false);


        // The flag is written only when it was false, so repeated calls do not commit again.
        if (!result) setKnowFunction(type);

        return result;
    }

    public void setUseFunction(int type){

        String key = type==TYPE_MOVE?MOVE_FUNCTION:
                type==TYPE_CHANGE_STADIUM?CHANGE_STADIUM_FUNCTION:
                        type==TYPE_CHANGE_UNIFORM?CHANGE_UNIFORM_FUNCTION:
                                type==TYPE_DOWNLOAD?DOWNLOAD_FUNCTION:
                                        type==TYPE_PHOTO_MAIN?PHOTO_FUNCTION_MAIN:
                                                type==TYPE_PHOTO_PLAYER?PHOTO_FUNCTION_PLAYER:
                                                        type==TYPE_SHARE_MAIN?SHARE_FUNCTION_MAIN:
                                                                type==TYPE_SHARE_VERSUS?SHARE_FUNCTION_VERSUS:
                                                                        type==TYPE_SQUAD?SQUAD_FUNCTION:
                                                                                type==TYPE_VERSUS?VERSUS_FUNCTION: "";

        // The use flag sits under the base key with _use appended. For example, TYPE_SQUAD uses
        // "squad_function_use".
        String useKey = key.concat("_use");

        editor.putBoolean(useKey,true);
        editor.commit();
    }

    public boolean getUseFunction(int type){
        String key = type==TYPE_MOVE?MOVE_FUNCTION:
                type==TYPE_CHANGE_STADIUM?CHANGE_STADIUM_FUNCTION:
                        type==TYPE_CHANGE_UNIFORM?CHANGE_UNIFORM_FUNCTION:
                                type==TYPE_DOWNLOAD?DOWNLOAD_FUNCTION:
                                        type==TYPE_PHOTO_MAIN?PHOTO_FUNCTION_MAIN:
                                                type==TYPE_PHOTO_PLAYER?PHOTO_FUNCTION_PLAYER:
                                                        type==TYPE_SHARE_MAIN?SHARE_FUNCTION_MAIN:
                                                                type==TYPE_SHARE_VERSUS?SHARE_FUNCTION_VERSUS:
                                                                        type==TYPE_SQUAD?SQUAD_FUNCTION:
                                                                                type==TYPE_VERSUS?VERSUS_FUNCTION: "";
        String useKey = key.concat("_use");

        boolean result = pref.getBoolean(useKey,false);
        // Like getKnowFunction, the first call returns false and records the use, and later calls
        // return true.
        if(!result) setUseFunction(type);

        return result;
    }

    public void setIsImportPlayerTutorial(){
        editor.putBoolean(IS_IMPORT_PLAYER_TUTORIAL,true);
        editor.commit();
    }

    public boolean getIsImportPlayerTutorial(){
        return pref.getBoolean(IS_IMPORT_PLAYER_TUTORIAL,false);
    }

    public void setIsPurchaseAds(){
        editor.putBoolean(IS_PURCHASE_ADS,true);
        editor.commit();
    }

    public boolean getIsPurchaseAds(){
        return pref.getBoolean(IS_PURCHASE_ADS,false);
    }

    public void setIsPurchaseWatermark(){
        editor.putBoolean(IS_PURCHASE_WATERMARK,true);
        editor.commit();
    }

    public boolean getIsPurchaseWaterMark(){
        return pref.getBoolean(IS_PURCHASE_WATERMARK,false);
    }

    public void setLastShirtsGroupId(int lastShirtsGroupId){
        editor.putInt(LAST_LEAGUE_DETAIL_ID,lastShirtsGroupId);
        editor.commit();
    }

    public int getLastShirtsGroupId(){
        // Returns 0 when no shirts group was stored.
        return pref.getInt(LAST_LEAGUE_DETAIL_ID,0);
    }

    public void setIsHowToUse(){
        editor.putBoolean(IS_HOW_TO_USE,true);
        editor.commit();
    }

    public boolean getIsHowToUse(){
        return pref.getBoolean(IS_HOW_TO_USE,false);
    }

    public void setIsEventTeam(){
        // IS_EVENT_TEAM serves as a preference key here. Once set, the flag reads true.
        editor.putBoolean(IS_EVENT_TEAM,true);
        editor.commit();
    }

    public boolean getIsEventTeam(){
        return pref.getBoolean(IS_EVENT_TEAM,false);
    }


    public void setDefaultFormationId(int formationId){
        editor.putInt(DEFAULT_FORMATION_ID,formationId);
        editor.commit();
    }

    public int getDefaultFormationId(){
        // Falls back to 1 until the 4-1-4-1 formation is inserted and its row id is stored.
        return pref.getInt(DEFAULT_FORMATION_ID,1);
    }

    public void setIsPopupShow(boolean isPopup){
        // Both popup values are stored, unlike the one-way flags above. The default is false.
        editor.putBoolean(IS_POPUP,isPopup);
        editor.commit();
    }

    public boolean getIsPopupShow(){
        return pref.getBoolean(IS_POPUP,false);
    }

    /**
     * Stores either value. The default is false until it is set.
     */
    public void setIsReplacePlayerName(boolean isReplacePlayerName){
        editor.putBoolean(IS_REPLACE_PLAYER_NAME,isReplacePlayerName);
        editor.commit();
    }

    public boolean getIsReplacePlayerName(){
        return pref.getBoolean(IS_REPLACE_PLAYER_NAME,false);
    }
}
