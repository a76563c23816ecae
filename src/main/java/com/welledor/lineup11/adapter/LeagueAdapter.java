/*
 * List adapter for League rows. Each row shows an icon loaded with Glide, the league name and a
 * "new" badge. A tap passes the league's id and name to an optional OnShirtsGroupClickListener.
 * Rows are recycled through a ViewHolder kept in the view tag, so every visible property is set
 * again on each bind.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bumptech.glide.Glide;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.League;

import java.util.List;

public class LeagueAdapter extends BaseAdapter {

	ImageLoader imageLoader;
	Context mContext;
	LayoutInflater mInflater;
	List<League> leagueList;
	OnShirtsGroupClickListener l;

	public LeagueAdapter(Context context, List<League> leagueList) {
		mContext = context;
		this.leagueList = leagueList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = AppController.getInstance().getImageLoader();
	}

	class ViewHolder {
		TextView txvLeague;
		ImageView imvLeague, imvNew;
	}

	public int getCount() {
		return leagueList.size();
	}

	public League getItem(int i) {
		return leagueList.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		
		final League league = getItem(position);
		// The id and name are copied into final locals when the row is bound, so the click
		// callback receives the league this row shows.
		final int league_id = league.getLeagueId();
		final String league_nm = league.getLeagueName();

		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.row_league, null);

			holder.imvLeague = (ImageView)v.findViewById(R.id.imv_league);
			holder.txvLeague = (TextView)v.findViewById(R.id.txv_league);
			holder.imvNew = (ImageView) v.findViewById(R.id.imv_new);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		
		// Glide loads the icon from the fixed host prefix plus the league's icon path into the
		// row's image view, tied to the adapter's context.
		Glide.with(mContext)
		.load("http://cdn.shirts.example" + league.getIconUrl())
		.into(holder.imvLeague);
		

		holder.txvLeague.setText(league.getLeagueName());
		
		// new 처리
		if(league.getIsNew() == 1){
			// The badge shows only when isNew is exactly 1; any other value hides it. Both
			// branches set visibility, because a recycled row would otherwise keep the last
			// league's badge.
			holder.imvNew.setVisibility(View.VISIBLE);
		} else {
			holder.imvNew.setVisibility(View.GONE);
		}

		v.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {			
				// The listener is read when the row is tapped, so taps are ignored until one is
				// set.
				if(l!= null){
										
					l.onClick(league_id, league_nm);
				}
						
			}
			
		});
		
		return v;
	}
	
	public void setOnShirtsGroupClickListener(OnShirtsGroupClickListener l){
		this.l = l;
	}
	
	public interface OnShirtsGroupClickListener{
		public void onClick(int league_id, String league_nm);
	}


}
