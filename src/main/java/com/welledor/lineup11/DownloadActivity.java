/*
 * Work moves in a chain: onCreate picks the group and calls the matching list request, its
 * response queues every image with addFile, and startDownload fetches one file at a time. Each
 * onDownloadComplete advances downloaded_cnt and calls startDownload again, which calls saveGroup
 * once every queued file is done. urlList, fileList and downloaded_cnt are the shared state of
 * this chain, and any error callback ends it by closing the screen.
 */
package com.welledor.lineup11;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welledor.lineup11.download.DefaultRetryPolicy;
import com.welledor.lineup11.download.DownloadManager;
import com.welledor.lineup11.download.DownloadStatusListener;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.model.StadiumGroup;
import com.welledor.lineup11.utils.Resize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity without a title bar. Gets one group, "ShirtsGroup" or "stadiumGroup": it asks the
 * content server for the group's items, downloads their images and the group's icons under the
 * app's files while it shows the progress, and then stores the group with those file paths and
 * returns RESULT_OK. If anything fails it closes with no result and the database is unchanged.
 */
public class DownloadActivity extends Activity implements DownloadStatusListener {

	Resize re;
	LinearLayout linProgress;
	TextView txvProgressTitle;
	TextView txvProgress;
	ProgressBar pb;
	/**
	 * Overall percent from 0 to 100, as computed by showProgress.
	 */
	int progress = 0;
	/**
	 * For shirts this holds the shirts group id; it is sent to the server as "league_detail_id"
	 * and stored with each shirt.
	 */
	int league_detail_id;
	DatabaseHandler db;
	String season;
	String shirts_group_name;
	List<Shirts> shirtsList;
	ShirtsGroup shirtsGroup;
	StadiumGroup stadiumGroup;
	List<Stadium> stadiumList;
	DownloadManager downloadManager;
	/**
	 * The images to fetch, in order, and the files they go to.
	 */
	List<String> urlList = new ArrayList<>();
	/**
	 * Parallel to urlList: entry i is where the file from urlList entry i is saved.
	 */
	List<File> fileList = new ArrayList<>();
	/**
	 * Count of finished files, which is also the index of the next file to fetch.
	 */
	int downloaded_cnt = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_download);

		linProgress = (LinearLayout) findViewById(R.id.lin_progress);
		txvProgressTitle = (TextView) findViewById(R.id.txv_progress_title);
		txvProgress = (TextView) findViewById(R.id.txv_progress);
		pb = (ProgressBar) findViewById(R.id.pb);
		db = AppController.getDatabase();
		downloadManager = new DownloadManager();

		shirtsGroup = (ShirtsGroup) getIntent().getSerializableExtra("ShirtsGroup");
		stadiumGroup = (StadiumGroup) getIntent().getSerializableExtra("stadiumGroup");
		// Without a shirts group a stadium group extra is required; with neither,
		// getStadiumGroupName is called on null.
		if (shirtsGroup != null) {
			league_detail_id = shirtsGroup.getShirtsGroupId();
			season = shirtsGroup.getSeason();
			shirts_group_name = shirtsGroup.getShirtsGroupName();
			txvProgressTitle.setText(shirts_group_name);
			getShirtsList();
		} else {
			txvProgressTitle.setText(stadiumGroup.getStadiumGroupName());
			getStadiumList();
		}
	}

	public void getShirtsList() {
		Map<String, String> params = new HashMap<>();
		params.put("league_detail_id", String.valueOf(league_detail_id));
		params.put("season", String.valueOf(season));
		StoreActivity2.post("http://app-server.example/api/shirts/shirts_list", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONArray result = new JSONObject(response).getJSONArray("result");
					shirtsList = new ArrayList<>();
					// The two group icons are queued first, then two images per shirt, so n shirts
					// give 2 + 2n files; for 3 shirts that is 8.
					addFile("http://cdn.shirts.example", shirtsGroup.getIconUrl());
					addFile("http://cdn.shirts.example", shirtsGroup.getIconOverUrl());
					for (int i = 0; i < result.length(); i++) {
						JSONObject json = result.getJSONObject(i);
						Shirts shirts = new Shirts();
						shirts.setShirtsForList(league_detail_id, json.getInt("shirts_id"),
								json.getString("field_url"), json.getString("gk_url"));
						shirtsList.add(shirts);
						addFile("http://cdn.shirts.example", shirts.getFieldUrl());
						addFile("http://cdn.shirts.example", shirts.getGkUrl());
					}
					startDownload();
				} catch (JSONException e) {
					e.printStackTrace();
					// A malformed reply closes the screen before any download starts.
					finish();
				}
			}
		}, finishOnError);
	}

	public void getStadiumList() {
		Map<String, String> params = new HashMap<>();
		params.put("stadium_group_id", String.valueOf(stadiumGroup.getStadiumGroupId()));
		StoreActivity2.post("http://app-server.example/api/stadium/stadium_list", params, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					JSONArray result = new JSONObject(response).getJSONArray("result");
					stadiumList = new ArrayList<>();
					// Each stadium adds two files, its picture and the matching "_vs" image, after
					// the two group icons.
					addFile("http://cdn.app-assets.example", stadiumGroup.getIconUrl());
					addFile("http://cdn.app-assets.example", stadiumGroup.getIconOverUrl());
					for (int i = 0; i < result.length(); i++) {
						JSONObject json = result.getJSONObject(i);
						Stadium stadium = new Stadium();
						stadium.setStadiumForDatabase(json.getInt("stadium_id"), json.getString("title_color"),
								json.getString("name_color"), json.getString("nav_color"),
								json.getString("nav_bottom_color"), json.getString("share_color"),
								json.getString("share_txt"), json.getInt("Aboard_type"), json.getString("icon_color"),
								json.getInt("logo_type"), stadiumGroup.getStadiumGroupId(), null,
								json.getInt("Aboard_type2"), json.getString("sub_color"), json.getString("sub_txt_color"));
						stadium.setPicUrl(json.getString("pic_url"));
						stadiumList.add(stadium);
						addFile("http://cdn.app-assets.example", stadium.getPicUrl());
						// The versus screen shows the ground "<name>_vs.png" beside the picture.
						addFile("http://cdn.app-assets.example", vsName(stadium.getPicUrl()));
					}
					startDownload();
				} catch (JSONException e) {
					e.printStackTrace();
					finish();
				}
			}
		}, finishOnError);
	}

	Response.ErrorListener finishOnError = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			finish();
		}
	};

	/**
	 * Downloads from the host followed by the path, and saves to that same path under the app's
	 * files, so one path gives both the address and the local file.
	 */
	void addFile(String host, String url) {
		urlList.add(host + url);
		fileList.add(getFile(url));
	}

	/**
	 * A file keeps the path it has on its host, under the app's files.
	 */
	File getFile(String url) {
		return new File(getFilesDir(), url);
	}

	/**
	 * Replaces the last four characters with "_vs.png", for example "/img/park.png" becomes
	 * "/img/park_vs.png". A path shorter than four characters makes substring throw.
	 */
	static String vsName(String path) {
		return path.substring(0, path.length() - 4) + "_vs.png";
	}

	/**
	 * Files are fetched one after another; each one's completion starts the next.
	 */
	void startDownload() {
		if (downloaded_cnt < urlList.size()) {
			// DefaultRetryPolicy governs retries inside the download manager; only after those
			// does onDownloadFailed end the whole job.
			downloadManager.add(urlList.get(downloaded_cnt), fileList.get(downloaded_cnt), new DefaultRetryPolicy(), this);
		} else {
			saveGroup();
		}
	}

	@Override
	public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
		// Finished files count 100 each plus the current file's percent. With 4 files and the
		// second at 50%: (1 * 100 + 50) / 4 = 37.
		showProgress(downloaded_cnt * 100 + progress);
	}

	@Override
	public void onDownloadComplete(int id) {
		// The count must rise before startDownload so that the next index is fetched, or saveGroup
		// is reached after the last file.
		downloaded_cnt++;
		showProgress(downloaded_cnt * 100);
		startDownload();
	}

	@Override
	public void onDownloadFailed(int id, int errorCode, String errorMessage) {
		finish();
	}

	void showProgress(int total) {
		// urlList is never empty here because both icons are queued before any download starts, so
		// the division cannot be by zero.
		progress = total / urlList.size();
		pb.setProgress(progress);
		txvProgress.setText(progress + "%");
	}

	void saveGroup() {
		// The URLs are swapped for the local file paths computed by getFile, the same mapping used
		// when the files were queued, and only then is the group written to the database.
		if (shirtsGroup != null) {
			shirtsGroup.setIconPath(getFile(shirtsGroup.getIconUrl()).getPath());
			shirtsGroup.setIconOverPath(getFile(shirtsGroup.getIconOverUrl()).getPath());
			for (Shirts shirts : shirtsList) {
				shirts.setShirtsForDatabase(shirts.getShirtsId(), league_detail_id,
						getFile(shirts.getFieldUrl()).getPath(), getFile(shirts.getGkUrl()).getPath());
			}
			db.createShirtsGroup(shirtsGroup, shirtsList);
		} else {
			stadiumGroup.setIconPath(getFile(stadiumGroup.getIconUrl()).getPath());
			stadiumGroup.setIconOverPath(getFile(stadiumGroup.getIconOverUrl()).getPath());
			for (Stadium stadium : stadiumList) {
				stadium.setPicPath(getFile(stadium.getPicUrl()).getPath());
			}
			db.updateStadiumGroup(stadiumGroup, stadiumList);
		}
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onDestroy() {
		// Runs on every close, including the error paths that call finish().
		downloadManager.release();
		super.onDestroy();
	}


}
