/*
 * Holds one shirts-in-pitch row that links a lineup location to its x and y coordinates, team and
 * player. setShirtsInPitch fills all six fields. The three single setters then move the slot or
 * change its player without altering the row ids.
 */
package com.welledor.lineup11.model;

/*
    Sip 라인업 위치 테이블 값
*/
public class Sip {
    int shirts_in_pitch_id;
    int location_id;
    int location_x;
    int location_y;
    int team_id;
    int player_id;

    public int getLocationId(){ return this.location_id; }
    public int getLocationX(){ return this.location_x; }
    public int getLocationY(){ return this.location_y; }
    public int getPlayerId(){ return this.player_id; }
    public int getShirtsInPitchId(){ return this.shirts_in_pitch_id; }
    public int getTeamId(){ return this.team_id; }

    public void setLocationX(int location_x){ this.location_x = location_x; }
    public void setLocationY(int location_y){ this.location_y = location_y; }
    public void setPlayerId(int player_id){ this.player_id = player_id; }

    /**
     * Argument order matches field order, with location_x before location_y.
     */
    public void setShirtsInPitch(int shirts_in_pitch_id, int location_id, int location_x, int location_y, int team_id, int player_id) {
        this.shirts_in_pitch_id = shirts_in_pitch_id;
        this.location_id = location_id;
        this.location_x = location_x;
        this.location_y = location_y;
        this.team_id = team_id;
        this.player_id = player_id;
    }
}
