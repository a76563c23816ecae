/*
 * Shows the current team's players from getPlayerListWithoutIsSub as rows with a shirt image, a
 * name and a substitution icon, split by section labels into an in-pitch group and a more-squad
 * group. The constructor loads the list, and notifyDataSetChanged reloads it from the database, so
 * any notify call picks up new data. The shirt uses the goalkeeper path when the player's Sip has
 * location id 0. A row tap sends the player id and in-pitch flag to one listener.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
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

import java.io.File;
import java.util.List;

public class PlayerSubAdapter extends BaseAdapter {
    private Context mContext;
    private List<Player> playerList;
    private LayoutInflater mInflater;
    private OnPlayerSubClickListener mClickListener;
    private DatabaseHandler db;

    public PlayerSubAdapter(Context context) {
        db = AppController.getDatabase();
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        playerList = db.getPlayerListWithoutIsSub(db.getCurrentTeamId());
    }

    /**
     * Refills the list before calling super, so the count and items are current when the view asks
     * for them. The list object from the constructor is kept and must accept clear and addAll.
     */
    @Override
    public void notifyDataSetChanged() {
        playerList.clear();
        playerList.addAll(db.getPlayerListWithoutIsSub(db.getCurrentTeamId()));
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return playerList.size();
    }

    @Override
    public Player getItem(int position) {
        return playerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so ids are not stable across a reload.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi = view;

        final Player player = getItem(position);

        ViewHolder holder;
        // A row is inflated only when no view is recycled. The ViewHolder tag holds the child
        // views for reuse.
        if (vi == null) {
            holder = new ViewHolder();
            vi = mInflater.inflate(R.layout.row_player_sub, null);
            holder.linParent = vi.findViewById(R.id.lin_parent);
            holder.txvName = vi.findViewById(R.id.txv_name);
            holder.imvShirts = vi.findViewById(R.id.imv_shirts);
            holder.txvSection = vi.findViewById(R.id.txv_more_squad);
            holder.imvSub = vi.findViewById(R.id.imv_icon);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        Shirts shirts = db.getShirtsByClientShirtsId(player.getClientShirtsId());
        String datapath = shirts.getFieldPath();
        final int player_id = player.getPlayerId();
        // No Sip, or a location id other than 0, keeps the field shirt.
        Sip sip = db.getSipByPlayerId(player_id);
        if (sip != null) {
            if (sip.getLocationId() == 0) {
                datapath = shirts.getGkPath();
            }
        }
        // getIdentifier returns 0 when no drawable has that name, and the path is then tried as a
        // file. If no file exists, the ImageView is cleared.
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

        holder.txvName.setText(player.getPlayerName());
        holder.imvSub.setImageResource(R.drawable.ic_substitution);

        // Example: rows P (in pitch), Q (in pitch) and R (not in pitch) give P the in-pitch label,
        // Q no label and R the more-squad label. If the first row is not in pitch, it gets the
        // more-squad label and no later row gets one, since only an in-pitch to not-in-pitch step
        // adds a label.
        if (position == 0) {
            // change section label
            holder.txvSection.setVisibility(View.VISIBLE);
            if (player.getIsInPitch()) {
                holder.txvSection.setText(mContext.getResources().getString(R.string.in_pitch));
            } else {
                holder.txvSection.setText(mContext.getResources().getString(R.string.more_squad));
            }

        } else {
            Player prevPlayer = getItem(position-1);
            if (prevPlayer.getIsInPitch() && !player.getIsInPitch()) {
                holder.txvSection.setVisibility(View.VISIBLE);
                holder.txvSection.setText(mContext.getResources().getString(R.string.more_squad));
            } else {
                holder.txvSection.setVisibility(View.GONE);
            }
        }

        // Captured for the listener set on this bind. That listener replaces the recycled row's
        // listener, so it reports the current player.
        final boolean is_in_pitch = player.getIsInPitch();
        holder.linParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(player_id, is_in_pitch);
                }
            }
        });

        return vi;
    }

    public void setOnPlayerSubClickListener(OnPlayerSubClickListener listener) {
        mClickListener = listener;
    }

    public interface OnPlayerSubClickListener {
        void onClick(int player_id, boolean is_in_pitch);
    }

    public class ViewHolder {
        ImageView imvShirts;
        LinearLayout linParent;
        TextView txvName;
        TextView txvSection;
        ImageView imvSub;
    }
}
