/*
 * List adapter for Shirts entries. Each row shows a shirt image, loaded through the app-wide
 * Volley ImageLoader into a FadeInNetworkImageView, and the team name. A tap passes the row's
 * Shirts object to an optional OnEventShirtsClickListener. Recycled rows keep their views in a
 * ViewHolder stored in the tag.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.ui.FadeInNetworkImageView;

import java.util.List;

public class EventTeamAdapter extends BaseAdapter {
	
	ImageLoader imageLoader;
	Context mContext;
	LayoutInflater mInflater;
	List<Shirts> shirtsList;
	OnEventShirtsClickListener l;

	public EventTeamAdapter(Context context, List<Shirts> shirtsList) {
		mContext = context;
		this.shirtsList = shirtsList;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One shared ImageLoader from AppController serves every row.
		imageLoader = AppController.getInstance().getImageLoader();
	}

	public class ViewHolder {
		FadeInNetworkImageView imvShirts;
		TextView txvName;
	}

	public int getCount() {
		return shirtsList.size();
	}

	public Shirts getItem(int i) {
		return shirtsList.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		
		final Shirts shirts = getItem(position);

		View v = convertView;
		ViewHolder holder = null;

		if (v == null) {
			v = mInflater.inflate(R.layout.row_event_team, null);
			holder = new ViewHolder();

			holder.imvShirts = (FadeInNetworkImageView)v.findViewById(R.id.imv_shirts);
			holder.txvName = (TextView)v.findViewById(R.id.txv_team_name);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// The image address is a fixed host prefix followed by the shirt's field URL path.
		String url = "http://cdn.shirts.example" + shirts.getFieldUrl();
		holder.imvShirts.setImageUrl(url, imageLoader);
		holder.txvName.setText(shirts.getTeamName());
				
		// Set again on every bind so a recycled row passes the Shirts it now shows.
		v.setOnClickListener(new OnClickListener(){
			public void onClick(View v){			
				// The listener is read when the row is tapped; with none set, the tap is ignored.
				if(l!= null){					
					l.onClick(shirts);
				}
						
			}
			
		});


		return v;
	}
	
	public void setOnEventShirtsClickListener(OnEventShirtsClickListener l){
		this.l = l;
	}
	
    public interface OnEventShirtsClickListener{
    	public void onClick(Shirts shirts);
    }
	

}
