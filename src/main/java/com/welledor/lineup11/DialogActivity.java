/*
 * Shows one of several small dialog screens, chosen by the "type" extra in onCreate, and reports
 * the user's choice back to the calling screen through setResult before closing. The list,
 * confirm, picture, team-name and manager modes each set their own layout and hand their answer
 * back as intent extras. The remove-ads and remove-watermark modes open a BillingProcessor, show
 * the product's price and record a completed purchase in the database. The fields db, type and the
 * billing fields are shared by these modes, and onActivityResult and onDestroy pass events on to
 * the billing processor only when one was created.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welledor.lineup11.adapter.BasicAdapter;
import com.welledor.lineup11.inapp.BillingProcessor;
import com.welledor.lineup11.inapp.SkuDetails;
import com.welledor.lineup11.inapp.TransactionDetails;
import com.welledor.lineup11.model.BasicItem;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Formation;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.utils.Constants;
import com.welledor.lineup11.utils.Resize;

import java.util.ArrayList;
import java.util.List;

public class DialogActivity extends Activity {

	DatabaseHandler db;
	Resize re;

	/**
	 * The dialog mode read from the "type" extra; DIALOG_TYPE_NORMAL when the extra is absent.
	 */
	private int type = 0;
	/**
	 * Current player count passed in by the caller; only read in the player-count list mode, where
	 * it picks the row to scroll to.
	 */
	private int player_cnt = 0;
	public static final int DIALOG_TYPE_NORMAL = 0;
	public static final int DIALOG_TYPE_FORMATION = 1;
	public static final int DIALOG_TYPE_PLAYER_CNT = 2;
	public static final int DIALOG_TYPE_DELETE = 3;
	public static final int DIALOG_TYPE_CONTACT = 4;
	public static final int DIALOG_TYPE_HOW_TO_USE = 5;
	public static final int DIALOG_TYPE_PICTURE = 6;
	public static final int DIALOG_TYPE_IMPORT_TEAM = 7;
	public static final int DIALOG_TYPE_REMOVE_ADS = 8;
	public static final int DIALOG_TYPE_REMOVE_WATERMARK = 9;
	public static final int DIALOG_TYPE_VS = 10;
	public static final int DIALOG_TYPE_VS_TEAM = 11;
	public static final int DIALOG_TYPE_VS_REDOWNLOAD = 12;
	public static final int DIALOG_TYPE_MANAGER = 13;

	//In - App purchase
	BillingProcessor bp;
	/**
	 * Product id sent to the billing processor; set to remove_ads or remove_watermark by
	 * dialogRemoveAds.
	 */
	String google_inapp_id;
	/**
	 * Price text from the store listing, filled in by the delayed lookup in dialogRemoveAds.
	 */
	String price;
	String remove_ads = "remove_ads";
	String remove_watermark = "remove_watermark";
	TextView txvPurchase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window feature must be requested before any setContentView call in the dialog
		// builders below, or the request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		db = AppController.getDatabase();
		re = new Resize();

		Intent intent = getIntent();
		type = intent.getIntExtra("type", DIALOG_TYPE_NORMAL);

		// Each mode builds its own layout; DIALOG_TYPE_VS shares the list dialog with the import
		// mode and gets the same team list.
		if (type == DIALOG_TYPE_FORMATION
				|| type == DIALOG_TYPE_PLAYER_CNT
				|| type == DIALOG_TYPE_IMPORT_TEAM) {
			dialogListView();
		} else if (type == DIALOG_TYPE_DELETE || type == DIALOG_TYPE_VS_REDOWNLOAD) {
			dialogDelete();
		} else if (type == DIALOG_TYPE_HOW_TO_USE) {
			dialogHowToUse();
		} else if (type == DIALOG_TYPE_PICTURE) {
			dialogPicture();
		} else if (type == DIALOG_TYPE_REMOVE_ADS || type == DIALOG_TYPE_REMOVE_WATERMARK) {
			dialogRemoveAds();
		} else if (type == DIALOG_TYPE_VS_TEAM) {
			dialogVsTeam();
		} else if (type == DIALOG_TYPE_MANAGER) {
			dialogManagerName();
		} else if (type == DIALOG_TYPE_VS) {
			dialogListView();
		}

	}

	/**
	 * Fills one ListView with key/value rows and returns the tapped row as "key" and "value"
	 * extras. For formations the key is the formation id, for player counts it is the count, and
	 * for teams it is the team id, always as a string.
	 */
	public void dialogListView() {
		setContentView(R.layout.dialog_listview);

		ListView listView = (ListView) findViewById(R.id.listView);

		// Adding items to listview
		List<BasicItem> list = new ArrayList<BasicItem>();

		if (type == DIALOG_TYPE_FORMATION) {
			List<Formation> formationList;
			formationList = db.getFormationList();
			for (int i = 0; i < formationList.size(); i++) {
				Formation formation = formationList.get(i);
				list.add(new BasicItem(Integer.toString(formation.getFormationId()), formation.getFormationName()));
			}

		} else if (type == DIALOG_TYPE_PLAYER_CNT) {
			int[] player_cnt_list = Constants.player_cnt_list;
			// Defaults to 0 when the caller gives no count, which makes the scroll below target
			// row 19.
			player_cnt = getIntent().getIntExtra("player_cnt", 0);

			for (int i = 0; i < player_cnt_list.length; i++) {
				list.add(new BasicItem(Integer.toString(player_cnt_list[i]), player_cnt_list[i]
						+ getResources().getString(R.string.players)));
			}

		} else if (type == DIALOG_TYPE_IMPORT_TEAM || type == DIALOG_TYPE_VS) {
			// For team lists the plain title bar is hidden and replaced by a text title naming the
			// action.
			View viewTitle = findViewById(R.id.view_title);
			TextView txvTitle = (TextView) findViewById(R.id.txv_title);

			if (type == DIALOG_TYPE_IMPORT_TEAM) {
				txvTitle.setText(getResources().getString(R.string.import_squad));
			} else {
				txvTitle.setText(getResources().getString(R.string.choose_opponents));
			}
			viewTitle.setVisibility(View.GONE);
			txvTitle.setVisibility(View.VISIBLE);

			List<Team> teamList;
			teamList = db.getTeamList();

			for (int i = 0; i < teamList.size(); i++) {
				// The current team is left out, so a team cannot be imported into itself or picked
				// as its own opponent.
				int currentTeamId = db.getCurrentTeamId();
				Team team = teamList.get(i);
				if (team.getTeamId() == currentTeamId) {
					continue;
				}
				list.add(new BasicItem(team.getTeamId() + "", team.getTeamName()));
			}
		}


		// Assign adapter to ListView
		BasicAdapter adapter = new BasicAdapter(getApplicationContext(), list);
		listView.setAdapter(adapter);
		adapter.setCustomOnClickListener(new BasicAdapter.CustomClickListener() {
			@Override
			public void onClick(String key, String value) {
				Intent intent = new Intent();
				intent.putExtra("key", key);
				intent.putExtra("value", value);
				// The calling screen reads "key" and "value" from this intent in its
				// onActivityResult.
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		if (type == DIALOG_TYPE_PLAYER_CNT) {
			// Scrolls so that row (19 - player_cnt) is at the top; for example player_cnt 11 puts
			// row 8 first.
			listView.setSelection(19 - player_cnt);
		}

	}

	/**
	 * Yes/no confirmation, shared by delete and re-download; only the title and summary texts
	 * differ.
	 */
	public void dialogDelete() {

		setContentView(R.layout.dialog_delete);

		String title = "";
		String message = "";
		if (type == DIALOG_TYPE_DELETE) {
			title = getResources().getString(R.string.delete_title);
			message = getResources().getString(R.string.delete_summary);
		} else if (type == DIALOG_TYPE_VS_REDOWNLOAD) {
			title = getResources().getString(R.string.redownload_title);
			message = getResources().getString(R.string.redownload_summary);
		}
		TextView txvTitle = (TextView) findViewById(R.id.txv_dialog_del_title);
		TextView txvSummary = (TextView) findViewById(R.id.txv_dialog_del_summary);
		txvTitle.setText(title);
		txvSummary.setText(message);

		TextView txvOk = (TextView) findViewById(R.id.txv_dialog_del_ok);
		TextView txvCancel = (TextView) findViewById(R.id.txv_dialog_del_cancel);


		txvOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// OK carries no extras: RESULT_OK alone is the answer.
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		txvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closing without setResult leaves the default RESULT_CANCELED.
				finish();
			}
		});
	}

	public void dialogHowToUse() {

		setContentView(R.layout.dialog_how_to_use);

		TextView txvGotIt = (TextView) findViewById(R.id.txv_got_it);
		txvGotIt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// The flag is stored as soon as the guide is shown, not when "got it" is tapped.
		db.setIsHowToUse();
	}

	public void dialogPicture() {

		setContentView(R.layout.dialog_picture);

		// The picture chooser fills the whole screen, so a tap on the parent layout anywhere
		// outside the two choices dismisses it.
		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		RelativeLayout linTotal = (RelativeLayout) findViewById(R.id.parent);
		linTotal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		TextView txvGellery = (TextView) findViewById(R.id.txv_gallery);
		TextView txvTakePhoto = (TextView) findViewById(R.id.txv_take_photo);

		txvGellery.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				// "is_gallery" tells the caller which source to open: true for the gallery, false
				// for the camera.
				intent.putExtra("is_gallery", true);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		txvTakePhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("is_gallery", false);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Purchase screen for one of two products, picked by type. The BillingProcessor must exist
	 * before the buttons can be tapped, because both click handlers call bp.purchase.
	 */
	public void dialogRemoveAds() {

		setContentView(R.layout.dialog_remove_ads);

		Intent intent = getIntent();
		type = intent.getIntExtra("type", DIALOG_TYPE_NORMAL);

		ImageView imvAds = (ImageView) findViewById(R.id.imv_ads);
		txvPurchase = (TextView) findViewById(R.id.txv_purchase);
		TextView txvRestore = (TextView) findViewById(R.id.txv_restore);

		db = AppController.getDatabase();
		bp = new BillingProcessor(this, "YOUR_GOOGLE_PLAY_LICENSE_KEY",
				new BillingProcessor.IBillingHandler() {
					@Override
					public void onProductPurchased(String productId, TransactionDetails details) {

						// The purchase is stored under the flag of the product this dialog was
						// opened for; the dialog then closes without a result.
						if (type == DIALOG_TYPE_REMOVE_ADS) {
							db.setIsPurchaseAds();
						} else if (type == DIALOG_TYPE_REMOVE_WATERMARK) {
							db.setIsPurchaseWatermark();
						}
						finish();
					}

					@Override
					public void onBillingError(int i, Throwable throwable) {
						// Any billing error closes the dialog and records nothing.
						finish();
					}

					@Override
					public void onBillingInitialized() {

					}

					@Override
					public void onPurchaseHistoryRestored() {

					}
				});

		if (type == DIALOG_TYPE_REMOVE_ADS) {
			google_inapp_id = remove_ads;
			imvAds.setImageResource(R.drawable.img_removeads);
			// A dark button marks a product already bought, a red one a product still for sale.
			if (db.getIsPurchaseAds()) {
				txvPurchase.setBackgroundResource(R.drawable.btn_navy_dark);
			} else {
				txvPurchase.setBackgroundResource(R.drawable.btn_red);
			}
		} else if (type == DIALOG_TYPE_REMOVE_WATERMARK) {
			google_inapp_id = remove_watermark;
			imvAds.setImageResource(R.drawable.img_removewm);
			if (db.getIsPurchaseWaterMark()) {
				txvPurchase.setBackgroundResource(R.drawable.btn_navy_dark);
			} else {
				txvPurchase.setBackgroundResource(R.drawable.btn_red);
			}
		}

		txvPurchase.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bp.purchase(DialogActivity.this, google_inapp_id);
			}
		});

		txvRestore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				bp.purchase(DialogActivity.this, google_inapp_id);
			}
		});

		Handler handler = new Handler();
		// After 200 ms the store listing is read; if it is not available yet the button keeps its
		// layout text and no price is shown.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				SkuDetails skuDetails = bp.getPurchaseListingDetails(google_inapp_id);
				if (skuDetails != null) {
					price = skuDetails.getPriceText();
					String strGet = getResources().getString(R.string.get);
					// For example a price text of "$1.99" gives "<get> - $1.99", using the
					// localized "get" string.
					txvPurchase.setText(strGet + " - " + price);
				}
			}
		}, 200);


	}

	/**
	 * Reuses the versus-team layout with the name field hidden; the memo field holds the manager's
	 * name and is returned as the "manager_name" extra.
	 */
	public void dialogManagerName() {

		String manager_name = getIntent().getStringExtra("manager_name");

		setContentView(R.layout.dialog_vs_team_name);

		TextView txvTitle = (TextView) findViewById(R.id.txv_title);
		final EditText edtTeamName = (EditText) findViewById(R.id.edt_team_name);
		final EditText edtMemo = (EditText) findViewById(R.id.edt_team_memo);
		TextView txvSave = (TextView) findViewById(R.id.txv_save);

		txvTitle.setText(R.string.manager);
		edtTeamName.setVisibility(View.GONE);
		edtMemo.setHint(R.string.hint_manager_name);

		// A missing "manager_name" extra gives null, which leaves the field empty.
		edtMemo.setText(manager_name);
		edtMemo.requestFocus();

		edtMemo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// keyEvent may be null for IME actions, so it is checked before its key code is
				// read. Both Done and Enter save; any other action returns false and is left to
				// the default handling.
				if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					Intent intent = new Intent();
					intent.putExtra("manager_name", edtMemo.getText().toString());
					setResult(Activity.RESULT_OK, intent);
					finish();
					return true;
				}
				return false;
			}
		});

		txvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("manager_name", edtMemo.getText().toString());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

	}

	/**
	 * Edits an opponent's name and memo, prefilled from the "team_name" and "team_memo" extras.
	 * The Save button and the Done or Enter key on the memo field return both values in the same
	 * way.
	 */
	public void dialogVsTeam() {

		Intent intent = getIntent();

		String team_name = intent.getStringExtra("team_name");
		String team_memo = intent.getStringExtra("team_memo");

		setContentView(R.layout.dialog_vs_team_name);

		final EditText edtTeamName = (EditText) findViewById(R.id.edt_team_name);
		final EditText edtTeamMemo = (EditText) findViewById(R.id.edt_team_memo);
		TextView txvSave = (TextView) findViewById(R.id.txv_save);

		edtTeamName.setText(team_name);
		edtTeamMemo.setText(team_memo);

		txvSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.putExtra("team_name", edtTeamName.getText().toString());
				intent.putExtra("team_memo", edtTeamMemo.getText().toString());
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		edtTeamMemo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					Intent intent = new Intent();
					intent.putExtra("team_name", edtTeamName.getText().toString());
					intent.putExtra("team_memo", edtTeamMemo.getText().toString());
					setResult(Activity.RESULT_OK, intent);
					finish();
					return true;
				}
				return false;
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go to the billing processor first and reach the superclass only when it does not
		// handle them; when no processor exists they are not passed on.
		if (bp != null) {
			if (!bp.handleActivityResult(requestCode, resultCode, data))
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		if (bp != null) {
			// Only the purchase modes create bp, so it is released only for those dialogs.
			bp.release();
		}
		super.onDestroy();
	}
}
