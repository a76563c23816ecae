/*
 * Holds one league row (group id, league id, name, open flag and icon url), set together by
 * setLeague, plus a separate new-item flag.
 */
package com.welledor.lineup11.model;

/*
    LeagueTeam 테이블 모델
*/
public class League {

    private String icon_url;
    private int is_open;
    private int league_group_id;
    private int league_id;
    private String league_nm;
    /**
     * Starts at 0. setLeague leaves it untouched, so only setIsNew changes it.
     */
    private int is_new = 0;

    public String getIconUrl(){ return this.icon_url; }
    public int getIsNew(){ return this.is_new; }
    public int getIsOpen(){ return this.is_open; }
    public int getLeagueGroupId(){ return this.league_group_id; }
    public int getLeagueId(){ return this.league_id; }
    public String getLeagueName(){ return this.league_nm; }

    public void setIsNew(int is_new){ this.is_new = is_new; }
    /**
     * Overwrites all five row fields on each call, so an instance can be refilled from another row
     * and still keep its is_new value.
     */
    public void setLeague(int league_group_id, int league_id, String league_nm, int is_open, String icon_url) {
        this.league_group_id = league_group_id;
        this.league_id = league_id;
        this.league_nm = league_nm;
        this.is_open = is_open;
        this.icon_url = icon_url;
    }

}
