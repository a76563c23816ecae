package com.welledor.lineup11;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.StadiumGroup;
import com.welledor.lineup11.utils.Resize;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    FirebaseAnalytics mFirebaseAnalytics;

    DatabaseHandler db;
    private static final int REQUEST_TEAM_CREATE = 1;

    /**
     * These counts set how many numbered shirt codes are generated, starting from 1.
     */
    int shirts_color_size = 112;
    int shirts_bibs_size = 13;

    /**
     * These are compared with versions stored in the database. Raising one makes the matching
     * defaults be written again on the next launch.
     */
    public int current_stadium_version = 2;
    public int current_sports_version = 2;
    int current_formation_version = 1;

    // Default player positions for formations
    int shirts_size = 468;
    /**
     * X positions are offsets from 468, the same value as shirts_size, so each line is symmetric
     * about it. For example, df3 gives 228, 468 and 708.
     */
    int df3_1_x = 468 - 240;
    int df3_2_x = 468;
    int df3_3_x = 468 + 240;
    int df3_y = 640;
    /**
     * For a back four, the outer pair sits at y 640 and the inner pair sits lower at 680.
     */
    int df4_1_x = 468 - 400;
    int df4_2_x = 468 - 160;
    int df4_3_x = 468 + 160;
    int df4_4_x = 468 + 400;
    int df4_1_y = 640;
    int df4_2_y = 680;
    int df5_1_x = 468 - 400;
    int df5_2_x = 468 - 200;
    int df5_3_x = 468;
    int df5_4_x = 468 + 200;
    int df5_5_x = 468 + 400;
    int df5_1_y = 600;
    int df5_2_y = 680;
    int gk_x = 468;
    int gk_y = 840;
    int dmf2_1_x = 468 - 160;
    int dmf2_2_x = 468 + 160;
    int dmf2_y = 440;
    int dmf2_y_2 = 480;
    int dmf1_1_x = 468;
    int dmf1_1_y = 560;
    int dmf1_2_y = 520;
    int amf1_1_x = 468;
    int amf1_1_y = 400;
    int amf1_1_y_2 = 360;
    int amf2_1_x = 468 - 160;
    int amf2_2_x = 468 + 160;
    int amf2_y = 400;
    int amf3_1_x = 468 - 320;
    int amf3_2_x = 468;
    int amf3_3_x = 468 + 320;
    int amf3_1_y = 360;
    int amf3_2_y = 400;
    int amf3_3_y = 360;
    int amf4_1_x = 468 - 360;
    int amf4_2_x = 468 - 160;
    int amf4_3_x = 468 + 160;
    int amf4_4_x = 468 + 360;
    int amf4_1_y = 400;
    int amf4_2_y = 240;
    int amf4_2_y_2 = 400;
    int amf4_3_y = 240;
    int amf4_3_y_2 = 400;
    int amf4_4_y = 400;
    int fw1_x = 468;
    int fw1_y = 200;
    int fw1_y_2 = 240;
    int fw2_1_x = 468 - 120;
    int fw2_2_x = 468 + 120;
    int fw2_y = 200;
    int fw3_1_x = 468 - 240;
    int fw3_2_x = 468;
    int fw3_3_x = 468 + 240;
    int fw3_1_y = 240;
    int fw3_2_y = 200;
    int fw3_3_y = 240;
    /**
     * These repeat offsets used above: 160 and 440 match dmf2, 120 and 200 match fw2, and 360
     * matches the amf4 outer offset and the amf3 wing height.
     */
    int dmf_with_two_x = 160;
    int dmf_with_two_y = 440;
    int amf_with_three_x = 360;
    int amf_with_three_y = 360;
    int fw_with_two_x = 120;
    int fw_with_two_y = 200;

    Resize re;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        re = new Resize();

        db = AppController.getDatabase();
        // Default data is written on a worker thread, so the UI thread is not blocked. Navigation
        // waits for onPostExecute, so the next screen only opens after every default has been
        // written.
        new DefaultSetTask().execute();
    }

    /**
     * This runs on the DefaultSetTask worker thread, not the UI thread.
     */
    public void setDefaultItem(){
        setFormation();
        createEventCup();
        createDefaultShirts();
        createDefaultStadium();
    }

    public void createDefaultShirts(){
        ShirtsGroup shirtsGroup_color = new ShirtsGroup();
        shirtsGroup_color.setShirtsGroupForDatabase(0,-1,"color_icon_n","color_icon_a");
        List<Shirts> shirtsList_color = new ArrayList<>();

        for(int i=0 ; i<shirts_color_size ; i++) {
            Shirts shirts = new Shirts();
            // Codes run "color1_0"/"color1_1" through "color112_0"/"color112_1". The group id -1
            // must match the group built above.
            shirts.setShirtsForDatabase(0,-1,"color"+Integer.toString(i+1)+"_0","color"+Integer.toString(i+1)+"_1");
            shirtsList_color.add(shirts);
        }
        // Unlike the stadium groups, the shirt groups are passed to the database on every launch
        // with no version check.
        db.createShirtsGroup(shirtsGroup_color,shirtsList_color);

        ShirtsGroup shirtsGroup_bib = new ShirtsGroup();
        shirtsGroup_bib.setShirtsGroupForDatabase(0,-2,"bibs_icon_n","bibs_icon_a");
        List<Shirts> shirtsList_bib = new ArrayList<>();

        for(int i=0 ; i<shirts_bibs_size ; i++) {
            Shirts shirts = new Shirts();
            // Codes run "bibs1_0"/"bibs1_1" through "bibs13_0"/"bibs13_1", under group id -2.
            shirts.setShirtsForDatabase(0,-2,"bibs"+Integer.toString(i+1)+"_0","bibs"+Integer.toString(i+1)+"_1");
            shirtsList_bib.add(shirts);
        }
        db.createShirtsGroup(shirtsGroup_bib,shirtsList_bib);

        ShirtsGroup shirtsGroup_photo = new ShirtsGroup();
        shirtsGroup_photo.setShirtsGroupForDatabase(0, 0, "ic_shirts_photo_n","ic_shirts_photo_f");
        List<Shirts> shirtsList_photo = new ArrayList<>();

        // The photo group always holds exactly one entry, and it uses the same image for both of
        // its names.
        Shirts shirts = new Shirts();
        shirts.setShirtsForDatabase(0,0,"img_addphoto","img_addphoto");
        shirtsList_photo.add(shirts);
        db.createShirtsGroup(shirtsGroup_photo,shirtsList_photo);


    }

    public void createDefaultStadium(){

        StadiumGroup stadiumGroup_basic = new StadiumGroup();
        stadiumGroup_basic.setStadiumGroupForDatabase(-1, "default", "stadium_basic_icon_n", "stadium_basic_icon_a");
        List<Stadium> stadiumList_basic = new ArrayList<>();

        try{
            JSONArray j1 = new JSONArray("[" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#215939\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#304635\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#8D3939\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":2,\"sub_color\":\"#763232\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#D6D9DD\",\"sub_txt_color\":\"#1F373D\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#D6D9DD\",\"sub_txt_color\":\"#1F373D\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#1A3442\",\"nav_bottom_color\":\"#1F4053\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F5F5F5\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#344455\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#EDE5D5\",\"share_color\":\"#B59767\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#344455\",\"logo_type\":1,\"sub_color\":\"#304644\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#215939\",\"sub_txt_color\":\"#FFFFFF\"},\n" +
                    "{\"title_color\":\"#32405e\",\"name_color\":\"#ffffff\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#d9433c\",\"share_txt\":\"#ffffff\",\"Aboard_type\":1,\"icon_color\":\"#343D5B\",\"logo_type\":1,\"sub_color\":\"#215939\",\"sub_txt_color\":\"#FFFFFF\"}]");

            for(int i=0 ; i<j1.length() ; i++) {
                JSONObject jsonData = j1.getJSONObject(i);
                String title_color = jsonData.getString("title_color");
                String name_color = jsonData.getString("name_color");
                String nav_color = jsonData.getString("nav_color");
                String nav_bottom_color = jsonData.getString("nav_bottom_color");
                String share_color = jsonData.getString("share_color");
                String share_txt = jsonData.getString("share_txt");
                int Aboard_type = jsonData.getInt("Aboard_type");
                String icon_color = jsonData.getString("icon_color");
                int logo_type = jsonData.getInt("logo_type");
                // Codes run "stadium_basic1" to "stadium_basic10" by array position, so reordering
                // or inserting entries changes which colors a stored code gets.
                String code_str = "stadium_basic"+Integer.toString(i+1);
                String sub_color = jsonData.getString("sub_color");
                String sub_txt_color = jsonData.getString("sub_txt_color");

                Stadium stadium = new Stadium();
                // The group id -1 must match the id given to stadiumGroup_basic, or the entries
                // land outside that group.
                stadium.setStadiumForDatabase(0,title_color,name_color,nav_color,nav_bottom_color,share_color,share_txt,Aboard_type,icon_color,logo_type,-1,code_str,101,sub_color,sub_txt_color);
                stadiumList_basic.add(stadium);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }

        // The basic stadium group is rewritten only when the stored version is below
        // current_stadium_version, so raising that constant is what pushes a changed list to
        // existing installs. The version is stored after the write, so a write that throws leaves
        // the old version and the update runs again on the next launch.
        if(db.getStadiumVersion()<current_stadium_version) {
            db.updateStadiumGroup(stadiumGroup_basic,stadiumList_basic);
            db.setStadiumVersion(current_stadium_version);
            // This reads the group -1 list back after the version has been stored.
            for(int i=0 ; i<db.getStadiumList(-1).size() ; i++){
                Stadium stadium_temp = db.getStadiumList(-1).get(i);
            }
        }



        StadiumGroup stadiumGroup_sports = new StadiumGroup();
        stadiumGroup_sports.setStadiumGroupForDatabase(-2, "sports", "ic_stadium_sports_n", "ic_stadium_sports_f");
        List<Stadium> stadiumList_sports = new ArrayList<>();
        try{
            JSONArray j1 = new JSONArray("[" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#47B65E\",\"nav_bottom_color\":\"#435943\",\"share_color\":\"#F9D253\",\"share_txt\":\"#435943\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#47B65E\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#F9D253\",\"share_txt\":\"#343D5B\",\"Aboard_type\":3,\"icon_color\":\"#343D5B\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#343D5B\",\"nav_color\":\"#ffffff\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#AA4453\",\"share_txt\":\"#ffffff\",\"Aboard_type\":3,\"icon_color\":\"#AA4453\",\"logo_type\":2,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#343D5B\",\"nav_color\":\"#D9433C\",\"nav_bottom_color\":\"#1C3852\",\"share_color\":\"#ffffff\",\"share_txt\":\"#D9433C\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":3,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#2F497D\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#F9D253\",\"share_txt\":\"#2F497D\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#E8C164\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#DA5D57\",\"share_txt\":\"#ffffff\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#ffffff\",\"nav_color\":\"#213E61\",\"nav_bottom_color\":\"#eeeeee\",\"share_color\":\"#F9D253\",\"share_txt\":\"#213E61\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":1,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"},\n" +
                    "{\"title_color\":\"#ffffff\",\"name_color\":\"#383838\",\"nav_color\":\"#383838\",\"nav_bottom_color\":\"#292929\",\"share_color\":\"#ffffff\",\"share_txt\":\"#383838\",\"Aboard_type\":3,\"icon_color\":\"#ffffff\",\"logo_type\":3,\"sub_color\":\"#F1EFEB\",\"sub_txt_color\":\"#343D5B\"}]");

            for(int i=0 ; i<j1.length() ; i++) {
                JSONObject jsonData = j1.getJSONObject(i);
                String title_color = jsonData.getString("title_color");
                String name_color = jsonData.getString("name_color");
                String nav_color = jsonData.getString("nav_color");
                String nav_bottom_color = jsonData.getString("nav_bottom_color");
                String share_color = jsonData.getString("share_color");
                String share_txt = jsonData.getString("share_txt");
                int Aboard_type = jsonData.getInt("Aboard_type");
                String icon_color = jsonData.getString("icon_color");
                int logo_type = jsonData.getInt("logo_type");
                // The "0" is a fixed prefix, not padding: entry 8 gets "stadium_sports_08", but a
                // tenth entry would get "stadium_sports_010".
                String code_str = "stadium_sports_"+"0"+Integer.toString(i+1);
                String sub_color = jsonData.getString("sub_color");
                String sub_txt_color = jsonData.getString("sub_txt_color");

                Stadium stadium = new Stadium();
                // The group id -2 must match the id given to stadiumGroup_sports.
                stadium.setStadiumForDatabase(0,title_color,name_color,nav_color,nav_bottom_color,share_color,share_txt,Aboard_type,icon_color,logo_type,-2,code_str,0,sub_color,sub_txt_color);
                stadiumList_sports.add(stadium);
            }
        } catch (JSONException e){
            e.printStackTrace();
        }

        // The sports group has its own version counter, separate from the basic one, so either
        // group can be refreshed without touching the other.
        if(db.getSportsStadiumVersion()<current_sports_version){
            db.updateStadiumGroup(stadiumGroup_sports,stadiumList_sports);
            db.setSportsStadiumVersion(current_sports_version);
        }

    }

    /**
     * doInBackground does the database work, and onPostExecute runs back on the main thread to
     * choose the next screen.
     */
    public class DefaultSetTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            setDefaultItem();
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            // With no saved team, the user is sent to team setup first. Otherwise the app opens
            // the main screen.
            if(!db.isExistTeam()) goTeamSetting();
            else goMain();
        }
    }

}
