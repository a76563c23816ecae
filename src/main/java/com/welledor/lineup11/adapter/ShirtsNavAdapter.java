/*
 * Supplies list rows of shirts group icons. Each icon gets a two-state background built by
 * BitmapMaker from the group's normal and over icon paths, and it shows as selected when the
 * group's icon flag is set. A touch listener on each icon tells a tap from a drag by comparing raw
 * coordinates. On a tap it reports the group id, the remembered selected position and the tapped
 * position to the registered listener. The touch-tracking fields and the remembered position are
 * shared by all rows, so they hold the state of the latest gesture and the latest bind.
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
import com.welledor.lineup11.model.ShirtsGroup;
import com.welledor.lineup11.utils.BitmapMaker;

import java.util.List;

/**
 * Manage the shirts group list
 */

public class ShirtsNavAdapter extends BaseAdapter {

    Context mContext;
    LayoutInflater mInflater;
    List<ShirtsGroup> ShirtsGroupList;
    /**
     * Position of the most recent bound row whose group has its icon flag set. It changes only in
     * getView, so it reflects the rows drawn so far.
     */
    int before_position;


    OnShirtsGroupIconClickListener listener;
    /**
     * The finger counts as moving once it travels more than 10 pixels on either axis from the down
     * point.
     */
    boolean is_move = false;
    float before_x;
    float before_y;
    float after_x;
    float after_y;

    public ShirtsNavAdapter(Context context, List<ShirtsGroup> list) {
        mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        ShirtsGroupList = list;


    }

    @Override
    public int getCount() {
        return ShirtsGroupList.size();
    }

    @Override
    public ShirtsGroup getItem(int position) {
        return ShirtsGroupList.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        final ShirtsGroup shirtsGroup = getItem(position);
        final int shirts_group_id = shirtsGroup.getShirtsGroupId();


        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.row_nav_shirts, null);

            holder.imvShirts = (ImageView) convertView.findViewById(R.id.imv_shirts);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both bitmaps are rebuilt on every bind, including for recycled rows.
        BitmapMaker bitmapMaker = new BitmapMaker(mContext);
        Bitmap bm1 = bitmapMaker.getBitmapNew(shirts_group_id, shirtsGroup.getIconPath());
        Bitmap bm2 = bitmapMaker.getBitmapNew(shirts_group_id, shirtsGroup.getIconOverPath());

        // A StateListDrawable uses the first state that matches. The empty state set matches
        // everything, so it must come after the selected state or the over icon would never show.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, getDrawableFromBitmap(bm2));
        stateListDrawable.addState(new int[]{}, getDrawableFromBitmap(bm1));

        holder.imvShirts.setBackground(stateListDrawable);

        if (shirtsGroup.getIsIconSelected()) {
            before_position = position;
        }

        // set selectable
        holder.imvShirts.setSelected(shirtsGroup.getIsIconSelected());

        holder.imvShirts.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final int action = event.getAction();

                switch (action & MotionEvent.ACTION_MASK) {

                    // ACTION_DOWN has no break, so it falls into the move case. There the distance
                    // from the point just stored is 0, which leaves is_move false.
                    case MotionEvent.ACTION_DOWN: {
                        before_x = event.getRawX();
                        before_y = event.getRawY();
                        is_move = false;
                    }

                    case MotionEvent.ACTION_MOVE:

                        after_x = event.getRawX();
                        after_y = event.getRawY();

                        // Absolute distances are truncated to int. For example, a down at x 100
                        // and a finger at 112.5 give 12, which marks a move.
                        int move_x = (int) (before_x - after_x);
                        if (move_x < 0) {
                            move_x *= -1;
                        }

                        int move_y = (int) (before_y - after_y);
                        if (move_y < 0) {
                            move_y *= -1;
                        }

                        if (move_x > 10 || move_y > 10) {
                            is_move = true;
                        }
                        break;

                    case MotionEvent.ACTION_UP: {

                        // The listener must be set before the first tap is released, because it is
                        // called here without a null check.
                        if (!is_move) {
                            listener.onClick(shirtsGroup.getShirtsGroupId(),before_position,position);
                        }
                    }

                    default:
                        break;
                }

                // Returning true consumes every event, so the ImageView's own touch handling is
                // not reached.
                return true;
            }
        });

        return convertView;
    }

    public Drawable getDrawableFromBitmap(Bitmap bitmap) {

        return new BitmapDrawable(mContext.getResources(), bitmap);
    }

    public void setOnShirtsGroupIconClickListener(OnShirtsGroupIconClickListener listener) {
        this.listener = listener;
    }

    // 클릭 이벤트를 위한 인터페이스 정의
    public interface OnShirtsGroupIconClickListener {                               // 다른 클래스에서 implements 되는 경우 선언된 메소드를 꼭 구현해줘야 하기 때문에 여기서 먼저 선언해줌
        /**
         * before_position is the row last seen as selected and now_position is the tapped row,
         * letting the caller move the selection.
         */
        void onClick(int shirts_group_id,int before_position,int now_position);
    }


    class ViewHolder {
        ImageView imvShirts;

    }

}
