/*
 * Shows a list of teams, taking each row's data from the database handler's team list. getCount
 * and getItem call that list method again on every call, and the adapter holds no list of its own.
 * Each row shows the team name, a sub-name that is hidden when it is null or empty, and a shirt
 * image found through the team's shirt record. A row click passes the team id to the listener set
 * with setTeamClickListener, and does nothing if no listener is set.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Team;
import com.welledor.lineup11.ui.CircleImageView;

import java.io.File;

/**
 * List adapter of teams
 */
public class TeamAdapter extends BaseAdapter {
    private DatabaseHandler db = AppController.getDatabase();
    private Context mContext;
    private LayoutInflater mInflater;
    private TeamClickListener mClickListener;
    int inSampleSize = 8;

    public TeamAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return db.getTeamListWithOutCurrentTeamVersionTwo().size();
    }

    @Override
    public Team getItem(int position) {
        // The list is fetched again for each item, so a position stays valid only while the list
        // still matches the count returned by getCount.
        return db.getTeamListWithOutCurrentTeamVersionTwo().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // The team is looked up before the view is inflated or reused, because every field bound
        // below comes from it.
        final Team team = getItem(position);

        // New rows store their child views in a ViewHolder kept in the view's tag, so reused rows
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = mInflater.inflate(R.layout.row_team, null);

            holder.txvName = (TextView) convertView.findViewById(R.id.txv_name);
            holder.txvSubName = (TextView) convertView.findViewById(R.id.txv_sub_name);
            holder.imvShirts = (CircleImageView) convertView.findViewById(R.id.imv_shirts);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String path = db.getShirtsByClientShirtsId(team.getClientShirtsId()).getFieldPath();

        // the shirt path is either a drawable resource name or a file path
        int id = mContext.getResources().getIdentifier(path, "drawable", mContext.getPackageName());

        // getIdentifier returns 0 when no drawable has that name, so a nonzero id means a bundled
        // resource; any other value is treated as a file path.
        if (id != 0) {
            Glide
                    .with(mContext)
                    .load(id)
                    .into(holder.imvShirts);
        } else {
            File imgFile = new File(path);

            if (imgFile.exists()) {
                Glide
                        .with(mContext)
                        .load(imgFile)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .circleCrop()
                        .into(holder.imvShirts);
            } else {
                // Clears the image when neither source exists, so a reused row does not keep the
                // previous team's shirt.
                Glide.with(mContext).clear(holder.imvShirts);
            }
        }

        holder.txvName.setText(team.getTeamName());

        // Uses GONE rather than INVISIBLE, so an empty sub-name takes up no space in the row.
        if (team.getTeamSubName() != null && !team.getTeamSubName().equals("")) {
            holder.txvSubName.setVisibility(View.VISIBLE);
            holder.txvSubName.setText(team.getTeamSubName());
        } else {
            holder.txvSubName.setVisibility(View.GONE);
        }

        // Copies the id into a final local so the anonymous listener can use it. The listener is
        // set again on every bind, because a reused row would otherwise report the previous team's
        // id.
        final int team_id = team.getTeamId();

        // click listening for team items
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the click happens, so one set after the row is bound
                // still gets the click.
                if (mClickListener != null) {
                    mClickListener.onClick(team_id);
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {
        TextView txvName;
        TextView txvSubName;
        CircleImageView imvShirts;
    }

    public void setTeamClickListener(TeamClickListener listener) {
        this.mClickListener = listener;
    }

    public interface TeamClickListener {
        void onClick(int team_id);
    }
}
