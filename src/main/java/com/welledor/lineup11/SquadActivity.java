package com.welledor.lineup11;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welledor.lineup11.adapter.PlayerListAdapter;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;

/**
 * The current team's whole squad. A tap on a row edits that player, the row's delete icon removes
 * him, and "import" copies another team's players into this team. When anything changed, the
 * screen returns RESULT_OK so MainActivity redraws the pitch.
 */
public class SquadActivity extends AppCompatActivity {
    private static final int REQUEST_PLAYER_SETTING = 1;
    private static final int REQUEST_IMPORT_TEAM = 2;

    DatabaseHandler db;
    ListView listView;
    TextView txvImport;
    PlayerListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_squad);

        db = AppController.getDatabase();

        listView = (ListView) findViewById(R.id.listView);
        adapter = new PlayerListAdapter(getApplicationContext());
        listView.setAdapter(adapter);
        adapter.setOnPlayerClickListener(new PlayerListAdapter.OnPlayerClickListener() {
            @Override
            public void onClick(int player_id, boolean is_delete) {
                if (is_delete) {
                    db.deletePlayer(player_id);
                    setChanged();
                } else {
                    Intent intent = new Intent(SquadActivity.this, PlayerSettingActivity.class);
                    intent.putExtra("type", Player.TYPE_SETTING);
                    intent.putExtra("player_id", player_id);
                    startActivityForResult(intent, REQUEST_PLAYER_SETTING);
                }
            }
        });

        txvImport = (TextView) findViewById(R.id.txv_import);
        txvImport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DialogActivity type 7 lists the other teams; its "key" is the chosen team's id.
                Intent intent = new Intent(SquadActivity.this, DialogActivity.class);
                intent.putExtra("type", DialogActivity.DIALOG_TYPE_IMPORT_TEAM);
                startActivityForResult(intent, REQUEST_IMPORT_TEAM);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMPORT_TEAM) {
            db.importPlayerList(Integer.parseInt(data.getStringExtra("key")));
        }
        setChanged();
    }

    /**
     * Redraws the list, which reads the database afresh, and marks the squad as changed for the
     * caller.
     */
    private void setChanged() {
        adapter.notifyDataSetChanged();
        setResult(RESULT_OK);
    }
}
