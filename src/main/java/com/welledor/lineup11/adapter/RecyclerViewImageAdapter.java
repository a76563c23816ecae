/*
 * Binds a list of ContentData items to image cells in a RecyclerView and reports the tapped item's
 * image resource id to one listener. Each cell loads its image from a drawable of that name, or
 * else from a file. Only files in group 0 get a circle crop. updateData swaps in a new list and
 * redraws every cell.
 */
package com.welledor.lineup11.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welledor.lineup11.R;
import com.welledor.lineup11.model.ContentData;
import com.welledor.lineup11.utils.Resize;

import java.io.File;
import java.util.List;

public class RecyclerViewImageAdapter extends RecyclerView.Adapter<RecyclerViewImageAdapter.ViewHolder> {
    private List<ContentData> contentData;
    private OnItemClickListener listener;
    int photo_size = 120;
    Resize resize;

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives NO_POSITION when the holder is not bound to an
                    // item, such as during removal. The early return keeps the list from being
                    // indexed with it.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    int imageResId = contentData.get(position).getImageResId();
                    // Only the first item, and only when it is in group 0, sends 0 in place of its
                    // own resource id. For example, position 0 in group 0 sends 0, while position
                    // 0 in group 1 or position 1 in group 0 sends its stored id.
                    if (contentData.get(position).getImageGroupId() == 0 && position == 0) {
                        imageResId = 0;
                    }
                    if (listener != null && position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(v, imageResId);
                    }
                }
            });
        }
    }

    public RecyclerViewImageAdapter(List<ContentData> contentData) {
        this.contentData = contentData;
        this.resize = new Resize();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.v2_image_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.imageView.getContext();
        String datapath = contentData.get(position).getImagePath();
        int image_group = contentData.get(position).getImageGroupId();
        // A result of 0 means no drawable has that name. If the file is missing too, the image is
        // cleared.
        int imageResource = context.getResources().getIdentifier(datapath, "drawable", context.getPackageName());

        if (imageResource != 0){
            Glide.with(context).load(imageResource).into(holder.imageView);
        } else {
            File file = new File(datapath);
            if (file.exists()) {

                RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
                // Drawables are never cropped. Only file images of group 0 get circleCrop on top
                // of full disk caching.
                if (image_group == 0) {
                    requestOptions = requestOptions.circleCrop();
                }
                Glide.with(context).load(file).apply(requestOptions).into(holder.imageView);
            } else {
                Glide.with(context).clear(holder.imageView);
            }
        }

    }

    @Override
    public int getItemCount() {
        return contentData.size();
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show at the next bind.
     * It then rebinds every cell with a full notifyDataSetChanged.
     */
    public void updateData(List<ContentData> data) {
        this.contentData = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int resource_id);
    }
}
