/*
 * Holds one stadium group of background images: its name, remote image and icon urls, local icon
 * paths, price, purchase id and flags. setStadiumGroup loads the server fields, and
 * setStadiumGroupForDatabase loads the id, name and local icon paths. Both write the id and the
 * name, so the later call decides those two. The selection and new-item flags change only through
 * their own setters, and every field is a String, int or boolean, so instances serialize whole.
 */
package com.welledor.lineup11.model;

import java.io.Serializable;

/*
    SystemStadium  테이블 모델
*/
public class StadiumGroup implements Serializable {

    int stadium_group_id;
    String stadium_group_nm;
    String pic_url;         // 이미지 파일 S3 주소값
    String icon_url;        // 아이콘 이미지 파일 S3 주소
    String icon_over_url;   // 아이콘 Over 이미지 파일 S3 주소
    String icon_path;       // 아이콘 이미지 파일 핸드폰 내부 url 주소
    String icon_over_path;  // 아이콘 이미지 파일 핸드폰 내부 over url 주소
    String price;           // 가격
    int is_charged;         //  0 = 스타디움 구매 안함, 1= 구매
    int is_new;             // 0 = 새로운아이템 아님, 1 = 새로운 아이템
    int is_open;            // 0 = 확정되지 않음, 1 = 오픈되었음
    String google_inapp_id; // 구글 결제 id
    int rand_stadium_id;    // 그룹안에서 랜덤으로 첫번째 사진

    /**
     * Starts false, and no bulk setter touches it, so reloading the group keeps the current
     * selection.
     */
    boolean is_icon_selected = false;


    public String getGoogleInAppId(){ return this.google_inapp_id; }
    public String getIconOverPath(){ return this.icon_over_path; }
    public String getIconOverUrl(){ return this.icon_over_url; }
    public String getIconPath(){ return this.icon_path; }
    public String getIconUrl(){ return this.icon_url; }
    public int getIsCharged() {return this.is_charged; }
    public boolean getIsIconSelected(){ return this.is_icon_selected; }
    public int getIsNew(){ return this.is_new; }
    public int getIsOpen(){ return this.is_open; }
    public String getPicUrl(){ return this.pic_url; }
    public int getRandStadiumId(){ return this.rand_stadium_id; }
    public int getStadiumGroupId(){ return this.stadium_group_id; }
    public String getStadiumGroupName(){ return this.stadium_group_nm; }
    /**
     * Returns the price string as stored; nothing here formats it or handles currency.
     */
    public String getStadiumGroupPrice(){ return this.price; }

    public void setIconOverPath(String icon_over_path){ this.icon_over_path = icon_over_path; }
    public void setIconPath(String icon_path){ this.icon_path = icon_path; }
    public void setIsIconSelected(boolean is_icon_selected){ this.is_icon_selected = is_icon_selected; }
    public void setIsNew(int is_new){ this.is_new = is_new; }

    /**
     * Sets neither is_new nor the local icon paths, so those keep their earlier values when the
     * server fields are reloaded.
     */
    public void setStadiumGroup(int stadium_group_id, String stadium_group_nm, String google_inapp_id, int is_open, int is_charged, int rand_stadium_id, String pic_url, String price, String icon_url, String icon_over_url) {
        this.stadium_group_id = stadium_group_id;
        this.stadium_group_nm = stadium_group_nm;
        this.google_inapp_id = google_inapp_id;
        this.is_open = is_open;
        this.is_charged = is_charged;
        this.rand_stadium_id = rand_stadium_id;
        this.pic_url = pic_url;
        this.price = price;
        this.icon_url = icon_url;
        this.icon_over_url = icon_over_url;
    }

    /**
     * Leaves urls, price, flags and rand_stadium_id unchanged.
     */
    public void setStadiumGroupForDatabase(int stadium_group_id, String stadium_group_nm, String icon_path, String icon_over_path) {
        this.stadium_group_id = stadium_group_id;
        this.stadium_group_nm = stadium_group_nm;
        this.icon_path = icon_path;
        this.icon_over_path = icon_over_path;
    }


}
