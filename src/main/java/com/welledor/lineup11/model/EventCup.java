/*
 * Holds one event cup row, made of its id and a linked league detail id and name. The getters
 * expose those two under shirts-group names, and setEventCup fills all three fields at once.
 */
package com.welledor.lineup11.model;

public class EventCup {
    int event_cup_id;
    int league_detail_id;
    String league_detail_name;

    public int getEventCupId(){ return this.event_cup_id; }
    public int getShirtsGroupId(){ return this.league_detail_id; }
    public String getShirtsGroupName(){ return this.league_detail_name; }

    public void setEventCup(int event_cup_id, int league_detail_id, String league_detail_name){
        this.event_cup_id = event_cup_id;
        this.league_detail_id = league_detail_id;
        this.league_detail_name = league_detail_name;
    }


}
