/*
 * Binds a list of Stadium items to rows that each show one picture, fetched over the network
 * through the app-wide Volley ImageLoader. Rows are recycled through a ViewHolder stored in the
 * view's tag, and a row's position serves as its id.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.Stadium;
import com.welledor.lineup11.ui.FadeInNetworkImageView;

import java.util.List;

public class StadiumDetailAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<Stadium> stadiumList;

    ImageLoader imageLoader;

    public StadiumDetailAdapter(Context context, List<Stadium> list) {
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        stadiumList = list;
        // The shared loader from AppController, so every row's request goes through the same
        // loader.
        imageLoader = AppController.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return stadiumList.size();
    }

    @Override
    public Stadium getItem(int position) {
        return stadiumList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Stadium stadium = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the list attaches the returned row itself.
            convertView = mInflater.inflate(R.layout.row_stadium_detail, null);

            holder = new ViewHolder();
            holder.imvStadiumDetail = (FadeInNetworkImageView) convertView.findViewById(R.id.imv_stadium_detail);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The stadium's path is appended straight to a fixed base prefix, so a path such as
        // "/a.jpg" supplies its own separator.
        String picUrl = "http://cdn.app-assets.example" + stadium.getPicUrl();
        holder.imvStadiumDetail.setImageUrl(picUrl, imageLoader);

        return convertView;
    }

    public class ViewHolder {
        FadeInNetworkImageView imvStadiumDetail;
    }

}
