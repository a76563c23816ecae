/*
 * Holds one league detail row treated as a shirts group: server urls, local icon paths, price, and
 * purchase and open flags. setShirtsGroup loads the server fields and setShirtsGroupForDatabase
 * loads the ids and local icon paths. The single-field setters carry selection, new-item and price
 * state on top of those. Every field is a String, int or boolean, so instances can pass whole
 * through Java serialization.
 */
package com.welledor.lineup11.model;

import java.io.Serializable;

/*
    league_detail 테이블 모델
*/
public class ShirtsGroup implements Serializable {
    String field_url;
    String google_inapp_id;
    String icon_over_path;
    String icon_over_url;
    String icon_path;
    String icon_url;
    int is_charged;
    int is_open;
    int league_detail_id;
    String league_detail_nm;
    int league_id;
    String season;
    /**
     * Starts false and changes only through setIsIconSelected; neither bulk setter touches it.
     */
    boolean is_icon_selected = false;
    /**
     * Starts at 0 and changes only through setIsNew.
     */
    int is_new = 0;
    String price;

    public String getFieldUrl(){ return this.field_url; }
    public String getGoogleInappId(){ return this.google_inapp_id; }
    public String getIconOverPath(){ return this.icon_over_path; }
    public String getIconOverUrl(){ return this.icon_over_url; }
    public String getIconPath(){ return this.icon_path; }
    public String getIconUrl(){ return this.icon_url; }
    public int getIsCharged() {return this.is_charged; }
    public boolean getIsIconSelected(){ return this.is_icon_selected; }
    public int getIsNew(){ return this.is_new; }
    public int getIsOpen(){ return this.is_open; }
    public int getLeagueId(){ return this.league_id; }
    public String getPrice(){ return this.price; }
    public String getSeason(){ return this.season; }
    public int getShirtsGroupId(){ return this.league_detail_id; }
    public String getShirtsGroupName(){ return this.league_detail_nm; }

    public void setIconOverPath(String icon_over_path){ this.icon_over_path = icon_over_path; }
    public void setIconPath(String icon_path){ this.icon_path = icon_path; }
    public void setIsIconSelected(boolean is_icon_selected){ this.is_icon_selected = is_icon_selected; }
    public void setIsNew(int is_new){ this.is_new = is_new; }
    /**
     * Assigns the new price and also returns it, so the call can be used as an expression.
     */
    public String setPrice(String price){ return this.price = price; }

    public void setShirtsGroup(int league_id, int league_detail_id, String league_detail_nm, String season, String icon_url, String icon_over_url, String field_url, int is_charged, int is_open, String google_inapp_id , String price) {
        this.league_id = league_id;
        this.league_detail_id = league_detail_id;
        this.league_detail_nm = league_detail_nm;
        this.season = season;
        this.icon_url = icon_url;
        this.icon_over_url = icon_over_url;
        this.field_url = field_url;
        this.is_charged = is_charged;
        this.is_open = is_open;
        this.google_inapp_id = google_inapp_id;
        this.price = price;
    }

    /**
     * Writes only the ids and local icon paths. Name, urls, flags and price keep whatever
     * setShirtsGroup left, so calling both setters fills the whole object.
     */
    public void setShirtsGroupForDatabase(int league_id, int league_detail_id, String icon_path, String icon_over_path) {
        this.league_id = league_id;
        this.league_detail_id = league_detail_id;
        this.icon_path = icon_path;
        this.icon_over_path = icon_over_path;
    }

}
