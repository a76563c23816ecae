/*
 * Holds one lineup player built from two row sources: client player rows (ids, names, shirts id,
 * status, substitute flag) and status resource rows (shirts bitmap, name color, league detail).
 * Each source has its own setPlayer overload. Both overloads write player_name, player_sub_name
 * and player_status_id, so whichever runs last decides those three values. Location and pitch
 * state change only through setLocationId and setIsInPitch.
 */
package com.welledor.lineup11.model;

import android.graphics.Bitmap;

public class Player {

    public static final int TYPE_SETTING = 1;
    public static final int TYPE_IN_PITCH = 2;
    public static final int TYPE_SUB = 3;

    /*
        client_on_list_player_sub DB 테이블 값들
    */
    int player_id;              // 선수 고유번호
    int team_id;                // 팀 고유번호 (C코드 value)
    String player_name;         // 선수별 표시할 이름 (이름 그대로)
    String player_sub_name;     // 선수별 표시할 이름 (성으로만 표시)
    int client_shirts_id;
    int player_status_id;
    int location_id;            // 라인업에서 넣었을시 TB_LOCATION _id 값
    int is_sub;

    /*
        client_player_status_res 테이블 값들
    */
    int name_color;
    int league_detail_id;
    /**
     * Keeps the same Bitmap object the caller passed, and nothing here copies or decodes it.
     */
    Bitmap shirts;

    /**
     * Starts false and changes only through setIsInPitch; neither setPlayer overload touches it.
     */
    boolean is_in_pitch = false;


    public int getClientShirtsId(){ return this.client_shirts_id; }
    public boolean getIsInPitch(){ return this.is_in_pitch; }
    public int getIsSub(){ return this.is_sub; }
    public int getLeagueDetailId(){ return this.league_detail_id; }
    public int getLocationId(){ return this.location_id; }
    public int getNameColor(){ return this.name_color; }
    public int getPlayerId(){ return this.player_id; }
    public String getPlayerName(){ return this.player_name; }
    public int getPlayerStatusId(){ return this.player_status_id; }
    public String getPlayerSubName(){ return this.player_sub_name; }
    public Bitmap getShirts(){ return this.shirts; }
    public int getTeamId(){ return this.team_id; }

    public void setClientShirtsId(int client_shirts_id){ this.client_shirts_id = client_shirts_id; }
    public void setIsInPitch(boolean is_in_pitch){ this.is_in_pitch = is_in_pitch; }
    public void setIsSub(int is_sub){ this.is_sub = is_sub; }
    public void setLocationId(int location_id){ this.location_id = location_id; }
    public void setPlayerId(int player_id){ this.player_id = player_id; }
    public void setPlayerName(String player_name){ this.player_name = player_name; }
    public void setPlayerSubName(String player_sub_name){ this.player_sub_name = player_sub_name; }
    public void setTeamId(int team_id){ this.team_id = team_id; }

    /**
     * Fills the display fields from a status resource row. player_id, team_id, client_shirts_id,
     * is_sub and location_id keep their earlier values.
     */
    public void setPlayer(Bitmap shirts, String player_name, String player_sub_name, int name_color, int player_status_id, int league_detail_id) {
        this.shirts = shirts;
        this.player_name = player_name;
        this.player_sub_name = player_sub_name;
        this.name_color = name_color;
        this.player_status_id = player_status_id;
        this.league_detail_id = league_detail_id;
    }

    /**
     * Fills the stored row fields. shirts, name_color, league_detail_id and location_id keep their
     * earlier values.
     */
    public void setPlayer(int player_id, int team_id, String player_name, String player_sub_name, int client_shirts_id, int player_status_id, int is_sub) {
        this.player_id = player_id;
        this.team_id = team_id;
        this.player_name = player_name;
        this.player_sub_name = player_sub_name;
        this.client_shirts_id = client_shirts_id;
        this.player_status_id = player_status_id;
        this.is_sub = is_sub;
    }
}
