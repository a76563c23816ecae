/*
 * Binds each stadium group to a row holding one icon, whose background switches between a normal
 * and a highlighted bitmap through the view's selected state. getView also records which row holds
 * the selected group in before_position. It attaches a touch listener that tells a tap from a drag
 * by a 10-pixel threshold. On a tap it passes the group id, before_position and the tapped
 * position to the registered listener, so the caller can move the highlight. The gesture fields
 * are one set for the whole adapter, shared by every row's listener.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.welledor.lineup11.R;
import com.welledor.lineup11.model.StadiumGroup;
import com.welledor.lineup11.utils.BitmapMaker;

import java.util.List;

public class StadiumNavAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<StadiumGroup> stadiumGroupList;
    OnStadiumGroupIconClickListener listener;

    /**
     * Position of the row whose group was flagged selected the last time getView bound such a row;
     * it is reported as the "before" position on a tap.
     */
    int before_position;
    float before_x;
    float before_y;
    float after_x;
    float after_y;
    boolean is_move;
    public StadiumNavAdapter(Context context, List<StadiumGroup> stadiumGroupList) {
        mContext = context;
        mInflater = (LayoutInflater)mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);

        this.stadiumGroupList = stadiumGroupList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        final StadiumGroup stadiumGroup = getItem(position);

        if(convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.row_nav_shirts, null);
            viewHolder.imvStadium = (ImageView) convertView.findViewById(R.id.imv_shirts);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        int id = stadiumGroup.getStadiumGroupId();
        BitmapMaker bitmapMaker = new BitmapMaker(mContext);
        Bitmap bitmap = bitmapMaker.getBitmapNew(id, stadiumGroup.getIconPath());
        Bitmap bitmap_over = bitmapMaker.getBitmapNew(id, stadiumGroup.getIconOverPath());
        StateListDrawable states = new StateListDrawable();

        // StateListDrawable uses the first entry whose states match, and the empty set matches
        // every state, so the selected entry must be added first or it would never show.
        states.addState(new int[]{ android.R.attr.state_selected }, getDrawableFromBitmap(bitmap_over));
        states.addState(new int[]{ }, getDrawableFromBitmap(bitmap));
        viewHolder.imvStadium.setBackground(states);

        // icon점등
        if(stadiumGroup.getIsIconSelected())
            before_position = position;
        viewHolder.imvStadium.setSelected(stadiumGroup.getIsIconSelected());

        viewHolder.imvStadium.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // No break here: DOWN runs on into the MOVE branch, which reads the same
                        // point, so the distance is 0 and is_move stays false.
                        before_x = event.getRawX();
                        before_y = event.getRawY();
                        is_move = false;

                    case MotionEvent.ACTION_MOVE:
                        after_x = event.getRawX();
                        after_y = event.getRawY();

                        int tmpx = (int)(before_x-after_x);
                        int tmpy = (int)(before_y-after_y);
                        if (tmpx < 0) tmpx *= -1;
                        if (tmpy < 0) tmpy *= -1;
                        // Either axis past 10 pixels marks a drag; e.g. a finger going from x=100
                        // to x=115 gives tmpx=15, so the later UP sends no click.
                        if (tmpx > 10 || tmpy > 10) {
                            is_move = true;
                        }

                        break;

                    case MotionEvent.ACTION_UP:
                        if(!is_move) {
                            if (listener != null)
                                listener.onClick(stadiumGroup.getStadiumGroupId(), before_position, position);
                        }

                }

                // Returning true consumes the DOWN, which this view needs in order to receive the
                // MOVE and UP of the same gesture.
                return true;
            }
        });




        return convertView;
    }


    class ViewHolder{
        ImageView imvStadium;
    }
    public Drawable getDrawableFromBitmap(Bitmap bitmap) {
        return new BitmapDrawable(mContext.getResources(), bitmap);
    }
    public void setOnStadiumGroupIconClickListener(OnStadiumGroupIconClickListener listener) {
        this.listener = listener;
    }
    public interface OnStadiumGroupIconClickListener {
        void onClick(int stadiumGroupId, int before_position, int after_position);
    }
}
