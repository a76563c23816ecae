/*
 * Describes a formation by id, name, player count and per-slot x and y coordinates. The arrays are
 * stored by reference, so later changes to the caller's array show up here. setXList and setYList
 * replace an array whole.
 */
package com.welledor.lineup11.model;

public class Formation {
    int formation_id;
    String formation_name;
    int player_cnt;
    int [] xList;
    int [] yList;

    public Formation(int formation_id, String formation_name, int player_cnt, int [] xList, int [] yList) {
        this.formation_id = formation_id;
        this.formation_name = formation_name;
        this.player_cnt = player_cnt;
        this.xList = xList;
        this.yList = yList;
    }

    public int getFormationId(){ return this.formation_id; }
    public String getFormationName(){ return this.formation_name; }
    public int getPlayerCnt(){ return this.player_cnt; }
    public int[] getXList() { return this.xList; }
    public int[] getYList() { return this.yList; }

    public void setXList(int [] xList) { this.xList = xList; }
    public void setYList(int [] yList) { this.yList = yList; }
}
