/*
 * Binds stadium groups to rows that show a network picture, a name and a price, and reports a
 * tapped row's group to a registered listener. The price label is styled by its text: a price
 * equal to the localized free string or to "-" gets white on green, and any other price gets navy
 * on yellow. Rows are recycled through a ViewHolder tag, so each bind sets the text, colors and
 * click handler again.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.StadiumGroup;
import com.welledor.lineup11.ui.FadeInNetworkImageView;

import java.util.List;

public class StadiumGroupAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<StadiumGroup> stadiumGroupList;

    ImageLoader imageLoader;

    /**
     * Optional, because clicks check it for null before calling it.
     */
    OnStadiumGroupClickListener stadiumGroupClickListener;

    public StadiumGroupAdapter(Context context, List<StadiumGroup> list) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        stadiumGroupList = list;
        imageLoader = AppController.getInstance().getImageLoader();
    }


    @Override
    public int getCount() {
        return stadiumGroupList.size();
    }

    @Override
    public StadiumGroup getItem(int position) {
        return stadiumGroupList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final StadiumGroup stadiumGroup = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.row_stadium_group, null);

            holder = new ViewHolder();
            holder.imvStadiumGroup = (FadeInNetworkImageView) convertView.findViewById(R.id.imv_stadium_group);
            holder.txvStadiumGroupName = (TextView) convertView.findViewById(R.id.txv_stadium_group_name);
            holder.txvStadiumGroupPrice = (TextView) convertView.findViewById(R.id.txv_stadium_group_price);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }

        // The group's path is appended directly to a fixed base prefix.
        String picUrl = "http://cdn.app-assets.example" + stadiumGroup.getPicUrl();
        holder.imvStadiumGroup.setImageUrl(picUrl, imageLoader);
        holder.txvStadiumGroupName.setText(stadiumGroup.getStadiumGroupName());
        holder.txvStadiumGroupPrice.setText(stadiumGroup.getStadiumGroupPrice());

        // The price must not be null, because equals is called on it. It is compared with the
        // localized free text, so it has to use the same wording as the device language.
        if (stadiumGroup.getStadiumGroupPrice().equals(mContext.getResources().getString(R.string.free))
                || stadiumGroup.getStadiumGroupPrice().equals("-")) {

            // Each branch sets both text color and background, so a recycled row never keeps the
            // previous item's style.
            holder.txvStadiumGroupPrice.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.txvStadiumGroupPrice.setBackgroundResource(R.color.green);

        } else {
            holder.txvStadiumGroupPrice.setTextColor(mContext.getResources().getColor(R.color.navy));
            holder.txvStadiumGroupPrice.setBackgroundResource(R.color.yellow);

        }

        stadiumGroup.getIsNew();


        // A new listener on every bind captures this row's group and replaces the handler left by
        // any earlier item on a recycled view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stadiumGroupClickListener != null) {
                    stadiumGroupClickListener.onClick(stadiumGroup);
                }
            }
        });

        return convertView;

    }

    // 클릭 이벤트를 위한 인터페이스 정의
    public interface OnStadiumGroupClickListener {
        /**
         * Receives the group of the tapped row.
         */
        void onClick(StadiumGroup stadiumGroup);
    }

    // 리스너 객체를 전달하는 메서드
    public void setOnStadiumGroupClickListener(OnStadiumGroupClickListener listener) {
        this.stadiumGroupClickListener = listener;
    }

    public class ViewHolder {

        FadeInNetworkImageView imvStadiumGroup;
        TextView txvStadiumGroupName;
        TextView txvStadiumGroupPrice;


    }
}
