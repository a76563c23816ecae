/*
 * Holds one stadium theme: a background image, color strings for title, name, navigation bar,
 * share button, subtitles and icons, and effect types for icons and logo. setStadiumForDatabase
 * loads every display field at once. Its two forms differ only in whether client_stadium_id is
 * written, while setStadium loads only the group id and the remote image url. Colors are kept as
 * the given strings and nothing here parses them. The image is tracked twice, as pic_url for the
 * server copy and pic_path for the local file.
 */
package com.welledor.lineup11.model;

/*
    SystemStadium  테이블 모델
*/
public class Stadium {

    int stadium_id;         // 구장 고유번호
    String title_color;     // 메인타이들 색깔
    String name_color;  // 스타디움 이름 색깔
    String nav_color;   // 상단 바 전체 색깔
    String nav_bottom_color;// 상단 바 bottom 색깔
    String share_color;     // 저장버튼 색깔
    String share_txt_color; // 저장버튼 text 색깔
    int aboard_type;        // 추가 기능 아이콘들 이미지 효과 (1= 하얀색으로, 2= 검은색으로)
    String icon_color;      // 업로드 관련 아이콘들 색깔
    int logo_type;          // 로고 아이콘 이미지 효과
    int stadium_group_id;   // 배경 이미지 고유 번호
    String pic_url;         // 배경 이미지 url 주소
    String pic_path;        // 배경 이미지 모바일 내부 주소
    /**
     * Set by both database setters, or on its own through setAboardType2.
     */
    int aboard_type2;
    String sub_color;       // 선수 서브명 색깔
    String sub_txt_color;   // 선수 서브명 배경 색깔
    int client_stadium_id;  // 모바일 내부에 GTB_CLIENT_STADIUM 테이블 고유번호


    /**
     * getAboardType and getAboardType2 read two independent fields, and no setter derives one from
     * the other.
     */
    public int getAboardType(){ return this.aboard_type; }
    public int getAboardType2(){ return this.aboard_type2; }
    public int getClientStadiumId() { return this.client_stadium_id; }
    public int getLogoType(){ return this.logo_type; }
    public String getIconColor(){ return this.icon_color; }
    public String getNameColor(){ return this.name_color; }
    public String getNavBottomColor(){ return this.nav_bottom_color; }
    public String getNavColor(){ return this.nav_color; }
    public String getPicPath(){ return this.pic_path; }
    public String getPicUrl(){ return this.pic_url; }
    public String getShareColor(){ return this.share_color; }
    public String getShareTextColor(){ return this.share_txt_color; }
    public int getStadiumGroupId(){ return this.stadium_group_id; }
    public int getStadiumId(){ return this.stadium_id; }
    public String getSubColor(){ return this.sub_color; }
    public String getSubTextColor(){ return this.sub_txt_color; }
    public String getTitleColor(){ return this.title_color; }

    public void setAboardType2(int aboard_type2){ this.aboard_type2 = aboard_type2; }
    /**
     * pic_path and pic_url are independent fields, so setting one never clears the other.
     */
    public void setPicPath(String pic_path){ this.pic_path = pic_path; }
    public void setPicUrl(String pic_url){ this.pic_url = pic_url; }
    /**
     * Replaces the id alone; colors and the group id keep their values.
     */
    public void setStadiumId(int stadium_id){ this.stadium_id = stadium_id; }

    /**
     * Leaves every color, type and local path field untouched, so a partly loaded object can hold
     * values from different sources.
     */
    public void setStadium(int stadium_group_id, String pic_url) {
        this.stadium_group_id = stadium_group_id;
        this.pic_url = pic_url;
    }

    /**
     * Loads every field except pic_url, which only setStadium and setPicUrl write.
     */
    public void setStadiumForDatabase(int client_stadium_id, int stadium_id, String title_color, String name_color, String nav_color, String nav_bottom_color, String share_color, String share_txt_color, int aboard_type, String icon_color, int logo_type, int stadium_group_id, String pic_path, int aboard_type2, String sub_color, String sub_txt_color) {
        this.client_stadium_id = client_stadium_id;
        this.stadium_id = stadium_id;
        this.title_color = title_color;
        this.name_color = name_color;
        this.nav_color = nav_color;
        this.nav_bottom_color = nav_bottom_color;
        this.share_color = share_color;
        this.share_txt_color = share_txt_color;
        this.aboard_type = aboard_type;
        this.icon_color = icon_color;
        this.logo_type = logo_type;
        this.stadium_group_id = stadium_group_id;
        this.pic_path = pic_path;
        this.aboard_type2 = aboard_type2;
        this.sub_color = sub_color;
        this.sub_txt_color = sub_txt_color;
    }

    /**
     * Same as the sixteen-argument form, but client_stadium_id keeps its earlier value, which is 0
     * on a fresh instance.
     */
    public void setStadiumForDatabase(int stadium_id, String title_color, String name_color, String nav_color, String nav_bottom_color, String share_color, String share_txt_color, int aboard_type, String icon_color, int logo_type, int stadium_group_id, String pic_path, int aboard_type2, String sub_color, String sub_txt_color) {
        this.stadium_id = stadium_id;
        this.title_color = title_color;
        this.name_color = name_color;
        this.nav_color = nav_color;
        this.nav_bottom_color = nav_bottom_color;
        this.share_color = share_color;
        this.share_txt_color = share_txt_color;
        this.aboard_type = aboard_type;
        this.icon_color = icon_color;
        this.logo_type = logo_type;
        this.stadium_group_id = stadium_group_id;
        this.pic_path = pic_path;
        this.aboard_type2 = aboard_type2;
        this.sub_color = sub_color;
        this.sub_txt_color = sub_txt_color;
    }

}
