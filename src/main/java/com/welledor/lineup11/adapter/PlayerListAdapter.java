/*
 * Lists all players of the current team with a shirt image, a name and a delete icon, reading
 * straight from the database with no cached list. Each getCount and getItem call runs a fresh
 * query, so the rows follow database changes as soon as notifyDataSetChanged is called. A row tap
 * and a delete tap go to the same listener, told apart by a boolean.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.model.Sip;
import com.welledor.lineup11.ui.CircleImageView;

import java.io.File;

public class PlayerListAdapter extends BaseAdapter {
    Context mContext;
    LayoutInflater mInflater;
    DatabaseHandler db;
    OnPlayerClickListener clickListener;

    public PlayerListAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        db = AppController.getDatabase();
    }

    @Override
    public int getCount() {
        // Queries the whole team list just to count it. getView then queries again through getItem
        // for each bound row.
        return db.getPlayerList(db.getCurrentTeamId()).size();
    }

    @Override
    public Player getItem(int position) {
        return db.getPlayerList(db.getCurrentTeamId()).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi = view;

        final Player player = getItem(position);

        ViewHolder holder;
        if (vi == null) {
            holder = new ViewHolder();
            vi = mInflater.inflate(R.layout.row_player_list, null);
            holder.linParent = vi.findViewById(R.id.lin_parent);
            holder.imvShirts = vi.findViewById(R.id.imv_shirts);
            holder.txvName = vi.findViewById(R.id.txv_name);
            holder.imvDelete = vi.findViewById(R.id.imv_delete);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // delete
        holder.imvDelete.setColorFilter(Color.parseColor("#33000000"));
        // name
        holder.txvName.setText(player.getPlayerName());
        // player Image
        Shirts shirts = db.getShirtsByClientShirtsId(player.getClientShirtsId());
        String datapath = shirts.getFieldPath();
        final int player_id = player.getPlayerId();
        // A player with a Sip whose location id is 0 gets the goalkeeper shirt. With no Sip, or
        // any other location, the field shirt stays.
        Sip sip = db.getSipByPlayerId(player_id);
        if (sip != null) {
            if (sip.getLocationId() == 0) {
                datapath = shirts.getGkPath();
            }
        }
        // A name that is not a drawable is tried as a file path. If the file is missing, the image
        // is cleared.
        int imageResource = mContext.getResources().getIdentifier(datapath, "drawable", mContext.getPackageName());

        if (imageResource != 0) {
            Glide.with(mContext).load(imageResource).into(holder.imvShirts);
        } else {
            File file = new File(datapath);
            if (file.exists()) {
                Glide.with(mContext).load(file).diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop().into(holder.imvShirts);
            } else {
                Glide.with(mContext).clear(holder.imvShirts);
            }
        }

        // click listener
        holder.linParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(player_id, false);
                }
            }
        });

        holder.imvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(player_id, true);
                }
            }
        });

        return vi;
    }

    /**
     * Only one listener is kept, and a later call replaces it. Passing null stops all callbacks,
     * since each click checks for null.
     */
    public void setOnPlayerClickListener(OnPlayerClickListener listener) {
        clickListener = listener;
    }

    public interface OnPlayerClickListener {
        void onClick(int player_id, boolean is_delete);
    }

    /**
     * imvShirts is a CircleImageView, so the view with that id in row_player_list must be of that
     * type, or the generic findViewById cast fails when it is assigned.
     */
    class ViewHolder {
        CircleImageView imvShirts;
        LinearLayout linParent;
        TextView txvName;
        ImageView imvDelete;
    }
}
