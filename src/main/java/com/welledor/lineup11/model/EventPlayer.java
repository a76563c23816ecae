/*
 * Holds one event player row for a lineup: ids, names, club, position, back number, pitch location
 * and captain flag. Every field is package-private and is filled in one call to setEventPlayer,
 * and the getters only read the fields back. Until that call, an instance holds default zeros and
 * nulls.
 */
package com.welledor.lineup11.model;

/*
    EventPlayer 테이블 모델 값
*/
public class EventPlayer {
    int event_player_id;        // 선수 이벤트 고유번호입니다
    int event_team_id;          // 팀 이벤트 고유번호입니다
    int team_id;                // 원본(티코드) 팀 고유번호입니다
    String player_full_name;    // 선수 풀네임입니다
    String player_name;         // 선수 이름입니다
    String club_name;           // 선수 소속 팀입니다
    String player_position;     // 선수 포지션입니다
    String player_bn;           // 선수 등번호입니다
    int location_id;            // 클라이언트 라인업(포메이션) 위치입니다
    int is_captain;             // 선수 캡틴 여부입니다

    public String getClubName(){ return this.club_name; }
    public int getEventPlayerId(){ return this.event_player_id; }
    public int getEventTeamId(){ return this.event_team_id; }
    public int getIsCaptain(){ return this.is_captain; }
    public int getLocationId(){ return this.location_id; }
    public String getPlayerBN(){ return this.player_bn; }
    public String getPlayerFullName(){ return this.player_full_name; }
    public String getPlayerName(){ return this.player_name; }
    public String getPlayerPosition(){ return this.player_position; }
    public int getTeamId(){ return this.team_id; }

    /**
     * Arguments map one-to-one onto the fields in declaration order. Several neighbouring
     * arguments share a type, so a swapped pair still compiles, for example player_full_name and
     * player_name.
     */
    public void setEventPlayer(int event_player_id, int event_team_id, int team_id, String player_full_name, String player_name, String club_name, String player_position, String player_bn, int location_id, int is_captain) {
        this.event_player_id = event_player_id;
        this.event_team_id = event_team_id;
        this.team_id = team_id;
        this.player_full_name = player_full_name;
        this.player_name = player_name;
        this.club_name = club_name;
        this.player_position = player_position;
        this.player_bn = player_bn;
        this.location_id = location_id;
        this.is_captain = is_captain;
    }

}
