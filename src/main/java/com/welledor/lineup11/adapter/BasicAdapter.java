/*
 * List adapter that shows each BasicItem's value as one row and passes taps, with the item's key
 * and value, to an optional CustomClickListener. Rows are reused: a ViewHolder stored in each
 * view's tag holds the title view, so findViewById runs only when a row is first inflated.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welledor.lineup11.R;
import com.welledor.lineup11.model.BasicItem;

import java.util.List;

public class BasicAdapter extends BaseAdapter {
		
	Context mContext;
	LayoutInflater mInflater;
	List<BasicItem> items;
	CustomClickListener listener;

	public BasicAdapter(Context context, List<BasicItem> items) {
		mContext = context;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
	}

	class ViewHolder {		
		TextView txvTitle, txvSummary;
		CheckBox checkBox;		
	}

	public int getCount() {
		return items.size();
	}

	public BasicItem getItem(int i) {
		return items.get(i);
	}

	/**
	 * The row position is used as the item id.
	 */
	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View convertView,
			ViewGroup parent) {

		final BasicItem item = getItem(position);

		View v = convertView;
		ViewHolder holder;

		// Inflates only when no recycled view is offered; a reused view already carries its holder
		// in the tag.
		if (v == null) {
			holder = new ViewHolder();
			v = mInflater.inflate(R.layout.row_basic2, null);

			holder.txvTitle = (TextView)v.findViewById(R.id.txv_title);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.txvTitle.setText(item.getValue());
		// A new click listener is set on every bind, so a recycled row reports the item it
		// currently shows.
		v.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {			
				// The listener is read when the row is tapped, so one set after rows are shown
				// still applies; with none set, taps do nothing.
				if(listener != null) listener.onClick(item.getKey(), item.getValue());
			}		
		});
		
		return v;
	}
	
	public void setCustomOnClickListener(CustomClickListener l){
		listener = l;
	}
	
	public interface CustomClickListener{
		public void onClick(String key, String value);
	}


}
