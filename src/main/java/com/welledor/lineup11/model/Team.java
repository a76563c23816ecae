/*
 * Holds one team's settings as plain fields: names, manager, the ids of its shirts, stadium and
 * formation, the player count and a goalkeeper flag. The cup id, cup name and list position are
 * extra fields that only their setters fill. Getters and setters read and write the fields
 * directly with no checks. The fields have package access, so classes in the same package can also
 * change them without the setters.
 */
package com.welledor.lineup11.model;

public class Team {

	int team_id;
	String team_name;
	String team_sub_name;
	String manager_name;
	int client_shirts_id;
	int stadium_id;
	int formation_id;
	int player_cnt;
	boolean is_gk;


	/**
	 * The nine-argument constructor does not set cup_id or cup_name, so they stay 0 and null until
	 * setCupId and setCupName are called.
	 */
	int cup_id;
	String cup_name;

	public Team() {
	}

	public Team(int team_id, String team_name, String team_sub_name,
				String manager_name, int client_shirts_id, int stadium_id,
				int formation_id, int player_cnt, boolean is_gk) {
		this.team_id = team_id;
		this.team_name = team_name;
		this.team_sub_name = team_sub_name;
		this.manager_name = manager_name;
		this.client_shirts_id = client_shirts_id;
		this.stadium_id = stadium_id;
		this.formation_id = formation_id;
		this.player_cnt = player_cnt;
		this.is_gk = is_gk;
	}

	public int getClientShirtsId() {
		return client_shirts_id;
	}

	public int getCupId() {
		return cup_id;
	}

	public String getCupName() {
		return cup_name;
	}

	public int getFormationId() {
		return formation_id;
	}

	/**
	 * Returns the goalkeeper flag as a number (true gives 1, false gives 0). isGk returns the same
	 * field as a boolean.
	 */
	public int getIsGk() {
		return is_gk ? 1 : 0;
	}

	public String getManagerName() {
		return manager_name;
	}

	public int getPlayerCnt() {
		return player_cnt;
	}

	public int getStadiumId() {
		return stadium_id;
	}

	public int getTeamId() {
		return team_id;
	}

	/**
	 * Starts at 0 in both constructors and changes only through setTeamListPosition.
	 */
	int team_list_position;

	public int getTeamListPosition() {
		return team_list_position;
	}

	public String getTeamName() {
		return team_name;
	}

	public String getTeamSubName() {
		return team_sub_name;
	}

	public boolean isGk() {
		return is_gk;
	}

	public void setClientShirtsId(int client_shirts_id) {
		this.client_shirts_id = client_shirts_id;
	}

	public void setCupId(int cup_id) {
		this.cup_id = cup_id;
	}

	public void setCupName(String cup_name) {
		this.cup_name = cup_name;
	}

	public void setFormationId(int formation_id) {
		this.formation_id = formation_id;
	}

	public void setIsGk(boolean is_gk) {
		this.is_gk = is_gk;
	}

	public void setManagerName(String manager_name) {
		this.manager_name = manager_name;
	}

	public void setPlayerCnt(int player_cnt) {
		this.player_cnt = player_cnt;
	}

	public void setStadiumId(int stadium_id) {
		this.stadium_id = stadium_id;
	}

	public void setTeamId(int team_id) {
		this.team_id = team_id;
	}

	public void setTeamListPosition(int team_list_position) {
		this.team_list_position = team_list_position;
	}

	public void setTeamName(String team_name) {
		this.team_name = team_name;
	}

	public void setTeamSubName(String team_sub_name) {
		this.team_sub_name = team_sub_name;
	}
}
