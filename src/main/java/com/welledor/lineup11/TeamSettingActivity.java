/*
 * Lets the user create a team lineup or edit an existing one: name, sub-name, formation, player
 * count and a goalkeeper on/off switch. onCreate reads team_id and is_last_team from the launching
 * intent, then builds a new Team from database defaults or loads the stored one. defaultSetting
 * must run before setting, because it looks up the views that setting fills from the team.
 * Formation, player count and delete go through DialogActivity. onActivityResult writes those
 * choices into the shared team and sets change flags. The Done handler reads the flags to pick
 * which database write to run, then either opens MainActivity or returns RESULT_OK to the caller.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Formation;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.utils.Resize;

public class TeamSettingActivity extends Activity{

	/**
	 * Request codes passed to startActivityForResult so that onActivityResult can tell which
	 * DialogActivity reply it received.
	 */
	private final static int REQUEST_FORMATION = 1;
	private final static int REQUEST_PLAYER_CNT = 2;
	private final static int REQUEST_DELETE = 3;

	/**
	 * 0 means a new team. Any other value is the id of a stored team, and it makes Done update
	 * that team instead of creating one.
	 */
	int team_id;
	/**
	 * When true, Done starts MainActivity instead of handing a result back to the caller.
	 */
	boolean is_last_team = false;
	LinearLayout linParent, linGk;
	TextView txvTitle, txvFormation, txvPlayerCnt, txvGk, txvDone, txvDelete;
	EditText edtTitle, edtSubTitle;
	DatabaseHandler db;
	Resize re;
	/**
	 * Cleared while the Done handler saves, so a second tap during that work does not save twice.
	 */
	private boolean isClickable = true;
	

	/**
	 * Working copy changed by the dialogs and by Done; it is written to the database only when
	 * Done is clicked.
	 */
	Team team;
	
	/**
	 * Set in onActivityResult. Done checks the player count first, so if both flags are set only
	 * updateTeamWithPlayerCnt runs.
	 */
	boolean player_cnt_changed = false;
	boolean formation_changed = false;

	// Firebase Analytics
	FirebaseAnalytics mFirebaseAnalytics;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_team_setting);

		db = AppController.getDatabase();	
		re = new Resize();
		
		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
		Intent intent = getIntent();
		is_last_team = intent.getBooleanExtra("is_last_team", false);
		team_id = intent.getIntExtra("team_id", 0);
		// A new team starts from the database's default formation id and default client shirts id,
		// with empty name fields.
		if(team_id == 0){
			int formation_id = db.getDefaultFormationId();
			int shirts_id = db.getDefaultClientShirtsId();
			team = new Team(0, "", "", "", shirts_id, 1, formation_id, 11, true);
		} else {
			team = db.getTeam(team_id);
		}
		
		defaultSetting();
		setting();

	}
	
	public void defaultSetting(){
		
		linParent = (LinearLayout)findViewById(R.id.lin_parent);
		txvTitle = (TextView)findViewById(R.id.txv_title);
		edtTitle = (EditText)findViewById(R.id.edt_title);
		edtSubTitle = (EditText)findViewById(R.id.edt_sub_title);
		txvFormation = (TextView)findViewById(R.id.txv_formation);
		txvPlayerCnt = (TextView)findViewById(R.id.txv_player_count);
		linGk = (LinearLayout) findViewById(R.id.lin_gk);
		txvGk = (TextView)findViewById(R.id.txv_gk);
		txvDone = (TextView)findViewById(R.id.txv_done);
		txvDelete = (TextView)findViewById(R.id.txv_delete);
		
		txvFormation.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TeamSettingActivity.this, DialogActivity.class);
				intent.putExtra("type", DialogActivity.DIALOG_TYPE_FORMATION);
				startActivityForResult(intent, REQUEST_FORMATION);									
			}
		});
		
		txvPlayerCnt.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TeamSettingActivity.this, DialogActivity.class);
				intent.putExtra("type", DialogActivity.DIALOG_TYPE_PLAYER_CNT);
				// Passes the current count so the dialog can start from it.
				intent.putExtra("player_cnt", team.getPlayerCnt());
				startActivityForResult(intent, REQUEST_PLAYER_CNT);						
			}
		});
		
		linGk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until Done, the goalkeeper state lives only in this label's text, so the toggle
				// compares it with the on string.
				if(txvGk.getText().toString().equals(getResources().getString(R.string.on)) ){
					txvGk.setText(getResources().getString(R.string.off));
					txvGk.setTextColor(getResources().getColor(R.color.gk_off));
				} else {
					txvGk.setText(getResources().getString(R.string.on));
					txvGk.setTextColor(getResources().getColor(R.color.gk_on));
				}				
			}
		});
		
		txvDelete.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TeamSettingActivity.this, DialogActivity.class);
				intent.putExtra("type", DialogActivity.DIALOG_TYPE_DELETE);
				startActivityForResult(intent, REQUEST_DELETE);
			}
		});
		
		txvDone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isClickable){
					isClickable = false;
					team.setTeamName(edtTitle.getText().toString());
					team.setTeamSubName(edtSubTitle.getText().toString());
					// Reads the goalkeeper choice back from the label text, because no separate
					// field holds it.
					if(txvGk.getText().toString().equals(getResources().getString(R.string.on))){
						team.setIsGk(true);
					} else {
						team.setIsGk(false);
					}
					if(team_id == 0){
						db.createTeam(team);
					} else {
						// Exactly one update runs. A player count change wins over a formation
						// change, and plain updateTeam is used when no dialog returned a choice.
						if(player_cnt_changed)  db.updateTeamWithPlayerCnt(team);
						else if(formation_changed)  db.updateTeamWithFormation(team);
						else db.updateTeam(team);
						
					}
					
					if(is_last_team){
						Intent intent = new Intent(TeamSettingActivity.this, MainActivity.class);
						startActivity(intent);
						finish();
					} else {
						Intent intent = new Intent();
						setResult(RESULT_OK, intent);
						finish();
					}
					isClickable = true;					
					
				} 
								
			}
		});

		edtTitle.setSelectAllOnFocus(true);
		edtSubTitle.setSelectAllOnFocus(true);
		
		// For a team that already has a name, focus moves to the title label and the soft keyboard
		// stays hidden, so the name field does not open it.
		if(team.getTeamName() != null && !team.getTeamName().equals("")) hideKeyboard();


	}
	
	/**
	 * Makes the title label focusable so it can take focus away from the edit fields, then asks
	 * the window to keep the soft keyboard hidden.
	 */
	public void hideKeyboard(){
		txvTitle.setFocusable(true);
		txvTitle.setFocusableInTouchMode(true);
		txvTitle.requestFocus();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	public void setting(){
		// The team stores only a formation id, so the formation is looked up here to show its
		// name.
		Formation formation = db.getFormation(team.getFormationId());
		edtTitle.setText(team.getTeamName());
		edtSubTitle.setText(team.getTeamSubName());
		txvFormation.setText(formation.getFormationName());
		// The count is joined directly to the players string resource, for example 11 followed by
		// that text.
		txvPlayerCnt.setText(team.getPlayerCnt() + getResources().getString(R.string.players));
		if(team.isGk()){
			txvGk.setText(getResources().getString(R.string.on));
			txvGk.setTextColor(getResources().getColor(R.color.gk_on));
		}else{
			txvGk.setText(getResources().getString(R.string.off));
			txvGk.setTextColor(getResources().getColor(R.color.gk_off));
		}
		
		// Delete is hidden for a new team because nothing is stored yet.
		if(team_id==0){
			txvDelete.setVisibility(View.GONE);
			txvTitle.setText(getResources().getString(R.string.new_lineup));
		} else {
			txvDelete.setVisibility(View.VISIBLE);
			txvTitle.setText(getResources().getString(R.string.edit_lineup));
		}
	}



	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// A cancelled dialog leaves the team and the flags unchanged.
		if (resultCode == Activity.RESULT_OK) {
			
			if(requestCode == REQUEST_FORMATION){
				// The dialog returns the id as the key string and the display text as the value.
				// Integer.parseInt throws on a key that is not numeric.
				String key = intent.getStringExtra("key");
				String value = intent.getStringExtra("value");
				txvFormation.setText(value);
				team.setFormationId(Integer.parseInt(key));
				formation_changed = true;
			} 
			else if(requestCode == REQUEST_PLAYER_CNT){
				String key = intent.getStringExtra("key");
				String value = intent.getStringExtra("value");
				txvPlayerCnt.setText(value);
				team.setPlayerCnt(Integer.parseInt(key));
				player_cnt_changed = true;
			} 
			else if(requestCode == REQUEST_DELETE){
				// The boolean from deleteTeam is passed back to the caller as the is_last_team
				// extra.
				boolean result = db.deleteTeam(team.getTeamId());
				Intent newIntent = new Intent();
				newIntent.putExtra("is_last_team", result);
				setResult(RESULT_OK, newIntent);
				finish();
			}
		} 
	}

}
