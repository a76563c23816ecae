/*
 * Holds one uniform row, filled differently by context. The database setters store ids and local
 * file paths; setShirtsForEventTeam stores server urls, icons, season and purchase id;
 * setShirtsForList stores only ids and urls. Each setter writes a subset of fields and leaves the
 * rest untouched, so what the getters return depends on which setters ran. The team name is set
 * only through setTeamName.
 */
package com.welledor.lineup11.model;

/*
    Shirts 테이블 모델
*/
public class Shirts {
    int client_shirts_id;
    int shirts_id;          // 유니폼 고유번호
    int league_detail_id;   // 리그 세부 고유번호
    int team_id;            // 팀 고유번호
    String team_name;       // 팀 이름
    String season;          // 시즌이름
    String field_url;       // 필드 유니폼 S3서버 url 주소
    String gk_url;          // 골키퍼 유니폼 S3서버 url 주소
    String icon_url;        // 유니폼 생성화면에서 사용될 아이콘 url 주소
    String icon_over_url;   // 유니폼 생성화면에서 사용될 아이콘 마우스 over url 주소
    String field_path;      // 필드 유니폼 파일 로컬 경로
    String gk_path;         // 골키퍼 유니폼 파일 로컬 경로
    String google_inapp_id; // 구글 결제 아이디

    public int getClientShirtsId(){ return this.client_shirts_id; }
    public String getFieldPath(){ return this.field_path; }
    public String getFieldUrl(){ return this.field_url; }
    public String getGkPath(){ return this.gk_path; }
    public String getGkUrl(){ return this.gk_url; }
    public String getGoogleInAppId(){ return this.google_inapp_id; }
    public String getIconOverUrl(){ return this.icon_over_url; }
    public String getIconUrl(){ return this.icon_url; }
    public String getSeason(){ return this.season; }
    /**
     * Exposes league_detail_id under the shirts-group name that the other model classes use for
     * the same key.
     */
    public int getShirtsGroupId(){ return this.league_detail_id; }
    public int getShirtsId(){ return this.shirts_id; }
    public int getTeamId(){ return this.team_id; }
    public String getTeamName(){ return this.team_name; }

    public void setTeamName(String team_name){ this.team_name = team_name; }

    public void setShirtsForDatabase(int client_shirts_id, int shirts_id, int league_detail_id, String field_path, String gk_path) {
        this.client_shirts_id = client_shirts_id;
        this.shirts_id = shirts_id;
        this.league_detail_id = league_detail_id;
        this.field_path = field_path;
        this.gk_path = gk_path;
    }

    /**
     * Same as the five-argument form, but client_shirts_id keeps its earlier value, which is 0 on
     * a fresh instance.
     */
    public void setShirtsForDatabase(int shirts_id, int league_detail_id, String field_path, String gk_path) {
        this.shirts_id = shirts_id;
        this.league_detail_id = league_detail_id;
        this.field_path = field_path;
        this.gk_path = gk_path;
    }

    /**
     * league_detail_id comes first and shirts_id second here, the reverse of the order in both
     * database setters.
     */
    public void setShirtsForEventTeam(int league_detail_id, int shirts_id, String field_url, String gk_url, int team_id, String season, String icon_url, String icon_over_url, String google_inapp_id) {
        this.league_detail_id = league_detail_id;
        this.shirts_id = shirts_id;
        this.field_url = field_url;
        this.gk_url = gk_url;
        this.team_id = team_id;
        this.season = season;
        this.icon_url = icon_url;
        this.icon_over_url = icon_over_url;
        this.google_inapp_id = google_inapp_id;
    }

    /**
     * Writes only the ids and the two uniform urls; season, icons, team_id and purchase id keep
     * their earlier values.
     */
    public void setShirtsForList(int league_detail_id, int shirts_id, String field_url, String gk_url) {
        this.league_detail_id = league_detail_id;
        this.shirts_id = shirts_id;
        this.field_url = field_url;
        this.gk_url = gk_url;
    }

}
