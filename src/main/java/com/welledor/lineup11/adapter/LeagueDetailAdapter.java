/*
 * List adapter for ShirtsGroup rows. Each row shows a network image, the group name, a price label
 * and a "new" icon next to the name, and a tap passes the whole ShirtsGroup to an
 * OnShirtsGroupClickListener. Rows are recycled through a ViewHolder stored in the view tag. Every
 * bind sets the price colors and the name drawable in both states, so a reused row never keeps the
 * last group's styling.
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
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.ui.FadeInNetworkImageView;

import java.util.List;

public class LeagueDetailAdapter extends BaseAdapter {
	
	ImageLoader imageLoader;
	private Context mContext;
	private List<ShirtsGroup> ShirtsGroupList;
	private LayoutInflater mInflater;
	OnShirtsGroupClickListener l;

	public LeagueDetailAdapter(Context context, List<ShirtsGroup> list) {
		mContext = context;
		ShirtsGroupList = list;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = AppController.getInstance().getImageLoader();
	}

	class ViewHolder {
		TextView txvShirtsGroupName, txvShirtsGroupPrice;
		FadeInNetworkImageView imvShirtsGroup;
	}

	public int getCount() {
		return ShirtsGroupList.size();
	}

	public ShirtsGroup getItem(int i) {
		return ShirtsGroupList.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {
		
		final ShirtsGroup shirtsGroup = getItem(position);

		View v = convertView;
		ViewHolder holder;

		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.row_league_detail, null);

			holder.txvShirtsGroupName = (TextView)v.findViewById(R.id.txv_league_detail_name);
			holder.imvShirtsGroup = (FadeInNetworkImageView)v.findViewById(R.id.imv_league_detail);
			holder.txvShirtsGroupPrice = (TextView)v.findViewById(R.id.txv_league_detail_price);
						
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		// The image address is a fixed host prefix followed by the group's field URL path, loaded
		// through the shared Volley ImageLoader.
		String url = "http://cdn.shirts.example" + shirtsGroup.getFieldUrl();
		holder.imvShirtsGroup.setImageUrl(url, imageLoader);
		
		holder.txvShirtsGroupName.setText(shirtsGroup.getShirtsGroupName());
		// The price text is shown exactly as stored. The same string also decides the label colors
		// below.
		holder.txvShirtsGroupPrice.setText(shirtsGroup.getPrice());
		// Any price other than the free string resource and "-" gets navy text on yellow. Those
		// two values get white text on green. For example, "-" falls to the green branch.
		if(!shirtsGroup.getPrice().equals(mContext.getResources().getString(R.string.free)) && !shirtsGroup.getPrice().equals("-") ){
			holder.txvShirtsGroupPrice.setTextColor(mContext.getResources().getColor(R.color.navy));
			holder.txvShirtsGroupPrice.setBackgroundResource(R.color.yellow);
		} else {
			holder.txvShirtsGroupPrice.setTextColor(mContext.getResources().getColor(R.color.white));
			holder.txvShirtsGroupPrice.setBackgroundResource(R.color.green);
		}

		
		// new 표시
		if(shirtsGroup.getIsNew() == 1){
			// With isNew equal to 1, the new icon is drawn at the right end of the name text;
			// passing all zeros clears any icon left from a recycled row.
			holder.txvShirtsGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_new, 0);
		} else {
			holder.txvShirtsGroupName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}

		// 버튼 클릭 처리
		v.setOnClickListener(new OnClickListener(){
			public void onClick(View v){			
				 l.onClick(shirtsGroup);		
			}
			
		});
		
		return v;
	}
	
	public void setOnShirtsGroupClickListener(OnShirtsGroupClickListener l){
		this.l = l;
	}
	
    public interface OnShirtsGroupClickListener{
    	public void onClick(ShirtsGroup g);
    }
	

}
