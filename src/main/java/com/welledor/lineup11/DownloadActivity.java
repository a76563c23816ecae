package com.welledor.lineup11;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.utils.Resize;

import java.util.List;

/**
 * Activity without a title bar.
 */
public class DownloadActivity extends Activity {

	Resize re;
	LinearLayout linProgress;
	TextView txvProgressTitle;
	TextView txvProgress;
	ProgressBar pb;
	int progress = 0;
	int league_detail_id;
	DatabaseHandler db;
	String season;
	String shirts_group_name;
	List<Shirts> shirtsList;
	ShirtsGroup shirtsGroup;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must be called before any content view is set, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

	}


}
