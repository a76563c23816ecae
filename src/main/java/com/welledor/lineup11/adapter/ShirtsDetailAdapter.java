/*
 * Lists the Shirts the caller passes in, each row showing a network image fetched through the
 * ImageLoader from AppController, and hands the tapped Shirts object to one listener. The list is
 * held as given, with no way to replace it. Changes must be made to that list and followed by
 * notifyDataSetChanged.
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
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.ui.FadeInNetworkImageView;

import java.util.List;

public class ShirtsDetailAdapter extends BaseAdapter {
    Context mContext;
    List<Shirts> shirtsList;
    LayoutInflater mInflater;
    ImageLoader imageLoader;
    OnEventShirtsClickListener listener;

    public ShirtsDetailAdapter(Context context, List<Shirts> list) {
        mContext = context;
        shirtsList = list;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = AppController.getInstance().getImageLoader();
    }

    @Override
    public int getCount() {
        return shirtsList.size();
    }

    @Override
    public Shirts getItem(int position) {
        return shirtsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View vi = view;

        final Shirts shirts = getItem(position);

        ViewHolder holder;
        if (vi == null) {
            vi = mInflater.inflate(R.layout.row_shirts_detail, null);

            holder = new ViewHolder();
            holder.imvShirts = vi.findViewById(R.id.imv_shirts);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // The field URL is appended with no separator added, so it must begin with the path
        // separator to form a valid address.
        String shirtUrl = "http://cdn.shirts.example" + shirts.getFieldUrl();
        holder.imvShirts.setImageUrl(shirtUrl, imageLoader);

        // The listener is set on the whole row at each bind and captures that bind's Shirts, so a
        // recycled row reports the shirts it now shows.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(shirts);
                }
            }
        });
        return vi;
    }

    public class ViewHolder {
        FadeInNetworkImageView imvShirts;
    }

    public void setOnEventShirtsClickListener(OnEventShirtsClickListener listener) {
        this.listener = listener;
    }

    public interface OnEventShirtsClickListener {
        void onClick(Shirts shirts);
    }
}
