/*
 * Holds one event team row: team ids, name, memo, formation name and the shirts group the team
 * wears, all set together by setEventTeam.
 */
package com.welledor.lineup11.model;

/*
    EventTeam 테이블 모델
*/
public class EventTeam {
    int event_team_id;          // 팀 이벤트 고유번호
    int league_detail_id;       // 유니폼 그룹 고유번호
    int team_id;                // 원본(티코드) 팀 고유번호
    String team_name;           // 팀 이름입니다
    String team_memo;           // 팀의 세부 정보입니다
    String formation_name;      // 팀의 포메이션명입니다

    public int getEventTeamId(){ return this.event_team_id; }
    public String getFormationName(){ return this.formation_name; }
    /**
     * Returns the stored league_detail_id, which is the second setEventTeam argument. Shirts-group
     * lookups and league detail lookups therefore share one key.
     */
    public int getShirtsGroupId(){ return this.league_detail_id; }
    public int getTeamId(){ return this.team_id; }
    public String getTeamMemo(){ return this.team_memo; }
    public String getTeamName(){ return this.team_name; }

    public void setEventTeam(int event_team_id, int league_detail_id, int team_id, String team_name, String team_memo, String formation_name){
        this.event_team_id = event_team_id;
        this.league_detail_id = league_detail_id;
        this.team_id = team_id;
        this.team_name = team_name;
        this.team_memo = team_memo;
        this.formation_name = formation_name;
    }

}
