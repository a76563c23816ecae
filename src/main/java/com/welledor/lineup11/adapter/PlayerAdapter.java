/*
 * Shows the current team's players, minus one chosen player, as rows with a shirt image, a name, a
 * substitution icon and section labels, and reports a tapped row's player id and sub flag to one
 * listener. The constructor loads the player list, and refresh later reloads it in place. Refresh
 * also sets one goalkeeper flag that decides the shirt path for every row. A label appears only on
 * the first row and where a sub row is followed by a non-sub row, so the labels match the grouping
 * only when subs come first in the list.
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

import java.io.File;
import java.util.List;

public class PlayerAdapter extends BaseAdapter {
    private Context mContext;
    private List<Player> playerList;
    private LayoutInflater mInflater;
    private OnPlayerClickListener mClickListener;
    private DatabaseHandler db;
    /**
     * Set by refresh and read in getView. When true, every row shows its goalkeeper shirt path,
     * not just one player's row.
     */
    boolean is_gk = false;

    public PlayerAdapter(Context context) {
        db = AppController.getDatabase();
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list starts with player id 0, so no one is left out. Refresh later passes the slot's
        // current player.
        playerList = db.getPlayerListWithoutCurrentPlayer(db.getCurrentTeamId(), 0);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Clears and refills the same list object the constructor got, so that list must accept clear
     * and addAll. It then notifies the view, so every visible row is rebound with the new is_gk
     * value.
     */
    public void refresh(final int player_id, boolean is_gk) {
        this.is_gk = is_gk;
        playerList.clear();
        playerList.addAll(db.getPlayerListWithoutCurrentPlayer(db.getCurrentTeamId(), player_id));

        notifyDataSetChanged();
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
        // Ids are positions, so they change whenever refresh reorders or shortens the list.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi = view;

        final Player player = getItem(position);

        ViewHolder holder;
        // A row is inflated only when there is no view to recycle. Its child views are cached in a
        // ViewHolder tag, so recycled rows skip the lookups.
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
        if (is_gk) {
            datapath = shirts.getGkPath();
        }
        // getIdentifier returns 0 when no drawable has that name. The path is then tried as a
        // file. If no such file exists, the ImageView is cleared, so a recycled row shows no
        // other player's shirt.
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

        // Example: with rows A (sub), B (sub) and C (not sub), A shows the substitution label, B
        // hides its label and C shows the more-squad label. Each branch sets visibility every time
        // because a recycled row may still show an old label.
        if (position == 0) {
            // set section label
            holder.txvSection.setVisibility(View.VISIBLE);
            if (player.getIsSub() == 1) {
                holder.txvSection.setText(mContext.getResources().getString(R.string.substitution));
            } else {
                holder.txvSection.setText(mContext.getResources().getString(R.string.more_squad));
            }
        } else {
            Player prevPlayer = getItem(position-1);
            if (prevPlayer.getIsSub() == 1 && player.getIsSub() == 0) {
                holder.txvSection.setVisibility(View.VISIBLE);
                holder.txvSection.setText(mContext.getResources().getString(R.string.more_squad));
            } else {
                holder.txvSection.setVisibility(View.GONE);
            }
        }

        // Copied into finals for the anonymous listener. A new listener is set on each bind, so a
        // recycled row reports the player it now shows.
        final int player_id = player.getPlayerId();
        final int is_sub = player.getIsSub();
        holder.linParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(player_id, is_sub);
                }
            }
        });

        return vi;
    }

    public void setOnPlayerClickListener(OnPlayerClickListener listener) {
        mClickListener = listener;
    }

    /**
     * is_sub is passed as the player's stored int, the same value compared with 1 and 0 above.
     */
    public interface OnPlayerClickListener {
        void onClick(int player_id, int is_sub);
    }

    public class ViewHolder {
        ImageView imvShirts;
        LinearLayout linParent;
        TextView txvName;
        TextView txvSection;
        ImageView imvSub;
    }
}
