/*
 * Holds one player status row (id, type code and resource name), all three set together by
 * setPlayerStatus and otherwise read-only.
 */
package com.welledor.lineup11.model;

public class PlayerStatus {
    int player_status_id;
    int player_status_type;     // 1: 관심선수, 2: 매치업선수
    String player_status_res_name;

    public int getPlayerStatusId(){ return this.player_status_id; }
    public String getPlayerStatusResName(){ return this.player_status_res_name; }
    public int getPlayerStatusType(){ return this.player_status_type; }

    public void setPlayerStatus(int player_status_id, int player_status_type, String player_status_res_name){
        this.player_status_id = player_status_id;
        this.player_status_type = player_status_type;
        this.player_status_res_name = player_status_res_name;
    }

}
