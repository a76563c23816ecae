/*
 * Lists the players on the current team's bench, loaded from the app database, as rows of shirt
 * image, name and remove button. While the bench holds fewer than 14 players, row 0 is an add slot
 * and player rows are shifted down by one. Both notifyDataSetChanged variants reload the list from
 * the database before redrawing. The boolean variant also sets is_sports, which switches shirt
 * images to an enlarged circular view. Row taps and remove taps go to one listener with the player
 * id and a remove flag.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.welledor.lineup11.AppController;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.DatabaseHandler;
import com.welledor.lineup11.model.Player;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.ui.BottomCropImageView;
import com.welledor.lineup11.utils.BitmapLoader;
import com.welledor.lineup11.utils.Resize;

import java.util.List;

public class SubAdapter extends BaseAdapter {
    List<Player> playerList;
    LayoutInflater mInflater;
    Context mContext;

    ImageLoader imageLoader;
    Resize re;
    DatabaseHandler db;
    /**
     * Set only through notifyDataSetChanged(boolean), and kept by the plain variant until the next
     * such call.
     */
    boolean is_sports = false;
    public SubAdapter(Context context) {
        mContext = context;
        mInflater = (LayoutInflater)mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        imageLoader = AppController.getInstance().getImageLoader();
        db = AppController.getDatabase();
        // Player list fetched from the database at construction for the current team id.
        playerList = db.getPlayerListInBench(db.getCurrentTeamId());
        re = new Resize();

    }

    /**
     * The list is cleared and refilled in place, so the adapter keeps the same list object.
     */
    public void notifyDataSetChanged(){
        playerList.clear();
        playerList.addAll(db.getPlayerListInBench(db.getCurrentTeamId()));
        super.notifyDataSetChanged();
    }

    public void notifyDataSetChanged(boolean is_sports){
        playerList.clear();
        playerList.addAll(db.getPlayerListInBench(db.getCurrentTeamId()));
        this.is_sports = is_sports;
        super.notifyDataSetChanged();
    }

    // one extra slot for the "add" button while the bench is not full
    @Override
    public int getCount() {
        // Example: 10 players give 11 rows; 14 or more give exactly that many rows.
        int size = playerList.size();
        if(size<14)
            return size+1;
        else
            return size;
    }

    @Override
    public Player getItem(int position) {
        // Takes a list index, not a row position; getView converts the position first.
        return playerList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.row_bench_padding, null);
            viewHolder.imvPlayer = (BottomCropImageView)convertView.findViewById(R.id.imv_player);
            viewHolder.txvName = (TextView)convertView.findViewById(R.id.txv_name);
            viewHolder.imvRemove = (ImageView)convertView.findViewById(R.id.imv_remove);
            viewHolder.imvPlayerCircle = (ImageView)convertView.findViewById(R.id.imv_player_circle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        // Sizes are reset on every bind, which also returns the circle to 111 after a recycled row
        // was enlarged to 144 in sports mode.
        viewHolder.txvName.getLayoutParams().height = re.size(100);
        viewHolder.imvPlayer.getLayoutParams().width = re.size(144);
        viewHolder.imvPlayer.getLayoutParams().height = re.size(111);
        viewHolder.imvPlayerCircle.getLayoutParams().width = re.size(111);
        viewHolder.imvPlayerCircle.getLayoutParams().height = re.size(111);
        viewHolder.imvRemove.getLayoutParams().width = re.size(56);
        viewHolder.imvRemove.getLayoutParams().height = re.size(56);
        final int p_id;


        if(position==0&&playerList.size()<14){
            viewHolder.imvPlayer.setVisibility(View.GONE);
            viewHolder.txvName.setVisibility(View.INVISIBLE);
            viewHolder.imvPlayerCircle.setVisibility(View.VISIBLE);
            viewHolder.imvPlayerCircle.setImageResource(R.drawable.img_sub_plus);
            viewHolder.imvRemove.setVisibility(View.GONE);
            p_id = 0;
        }else {
            int index;
            // For whole numbers, <=13 matches the add-slot test above; e.g. with 5 players row 3
            // shows player 2, and with 14 players row 3 shows player 3.
            if(playerList.size()<=13)
                index = position - 1;
            else
                index = position;


            viewHolder.imvRemove.setVisibility(View.VISIBLE);
            viewHolder.txvName.setVisibility(View.VISIBLE);
            Log.d("positionn", ""+position);
            Player player = getItem(index);
            p_id = player.getPlayerId();
            // Shirt looked up from the database on every bind by the player's client shirts id.
            Shirts shirts = db.getShirtsByClientShirtsId(player.getClientShirtsId());
            int shirtsGroupId = shirts.getShirtsGroupId();
            String path = shirts.getFieldPath();

            viewHolder.txvName.setText(player.getPlayerName());

            ImageView imvTarget;

            // Group 0 always uses the plain circle; otherwise sports mode uses a 144 circle, and
            // the default uses the bottom-cropped image.
            if (shirtsGroupId == 0) {
                viewHolder.imvPlayer.setVisibility(View.GONE);
                viewHolder.imvPlayerCircle.setVisibility(View.VISIBLE);
                imvTarget = viewHolder.imvPlayerCircle;
            }else if(is_sports){
                viewHolder.imvPlayer.setVisibility(View.GONE);
                viewHolder.imvPlayerCircle.setVisibility(View.VISIBLE);
                imvTarget = viewHolder.imvPlayerCircle;
                viewHolder.imvPlayerCircle.getLayoutParams().width = re.size(144);
                viewHolder.imvPlayerCircle.getLayoutParams().height = re.size(144);
            }
            else{
                viewHolder.imvPlayer.setVisibility(View.VISIBLE);
                viewHolder.imvPlayer.crop();
                viewHolder.imvPlayerCircle.setVisibility(View.GONE);
                imvTarget = viewHolder.imvPlayer;
            }

            BitmapLoader loader = new BitmapLoader(mContext);
            loader.loadBitmap(imvTarget,
                    shirtsGroupId,
                    path,
                    1);

        }

        // Listeners are replaced on every bind since views are recycled; the field is used without
        // a null check, so setOnBenchClickListener must run before any row is clicked.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A tap on the add slot arrives as (0, false).
                listener.onClick(p_id, false);
            }
        });

        viewHolder.imvRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The remove icon is hidden on the add slot, so this only fires for a player.
                listener.onClick(p_id, true);
            }
        });
        return convertView;
    }

    class ViewHolder{
        BottomCropImageView imvPlayer;
        ImageView imvRemove;
        ImageView imvPlayerCircle;
        TextView txvName;
    }

    OnBenchClickListener listener;
    public void setOnBenchClickListener(OnBenchClickListener listener){
        this.listener = listener;
    }
    public interface OnBenchClickListener{
        /**
         * player_id is 0 for the add slot.
         */
        void onClick(int player_id, boolean is_remove);
    }
}
