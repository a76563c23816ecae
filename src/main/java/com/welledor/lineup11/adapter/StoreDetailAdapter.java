/*
 * Shows a list of shirts as rows of one square image each, using the layout id passed to the
 * constructor, which must contain imv_shirts. Every bind resets the image size, minimum row height
 * and padding through Resize, with extra bottom padding on the last row.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.welledor.lineup11.R;
import com.welledor.lineup11.model.Shirts;
import com.welledor.lineup11.utils.Resize;

import java.util.List;

public class StoreDetailAdapter extends ArrayAdapter<Shirts> {

    private Context mContext;
    private int mLayout;
    private LayoutInflater mInflater;
    private List<Shirts> shirtsList;
    private Resize re = new Resize();

    public StoreDetailAdapter(Context context, int resource, List<Shirts> objects) {
        super(context, resource, objects);
        mContext = context;
        mLayout = resource;
        shirtsList = objects;
        mInflater = (LayoutInflater)mContext.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public int getCount() {
        return super.getCount();
    }
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if(convertView == null) {
            convertView = mInflater.inflate(mLayout, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView)convertView.findViewById(R.id.imv_shirts);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        Shirts item = shirtsList.get(position);
        // Sizes are written on every bind, so a recycled row gets them too; the row minimum is the
        // 172 image plus 40.
        viewHolder.imageView.getLayoutParams().width = re.size(172);
        viewHolder.imageView.getLayoutParams().height = re.size(172);
        convertView.setMinimumHeight(re.size(172+40));
        // Both branches set all padding because rows are recycled: a former last row reused
        // elsewhere would otherwise keep its 100 bottom padding.
        if(position==shirtsList.size()-1){
            convertView.setPadding(0, re.size(80), 0, re.size(100));
        } else {
            convertView.setPadding(0, re.size(80), 0, 0);
        }
        return convertView;
    }

    public class ViewHolder{
        ImageView imageView;
    }
}
