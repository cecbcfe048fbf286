/*
 * Renders a list of Line entries as grid cells. Each cell shows an image loaded by Glide from the
 * entry's icon URL and its download count as text. Tapping a cell opens DetailActivity with the
 * whole list and the tapped position packed in a Bundle. The adapter keeps the list reference it
 * was given, so items the owner appends appear once the owner notifies a change.
 */
package com.galmelia.locker.ui.wallpaper.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Line;
import com.galmelia.locker.ui.detail.DetailActivity;

import java.io.Serializable;
import java.util.List;

public class LineAdapter extends RecyclerView.Adapter<LineAdapter.LineViewHolder> {

    Activity   activity;
    List<Line> lines;

    public LineAdapter(Activity activity, List<Line> lines) {
        this.activity = activity;
        this.lines = lines;
    }

    @Override
    public LineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_wallpaper_line, parent, false);
        return new LineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LineViewHolder holder, int position) {
        Line line = lines.get(position);
        // DiskCacheStrategy.ALL keeps both the fetched source and the resized image on disk, so
        // rebinding a recycled cell can avoid a new download.
        Glide.with(activity)
                .load(line.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
        // Appending an empty string makes setText receive text. A bare int would instead be read
        // by setText as a resource id.
        holder.downloadText.setText(line.getDownloads()+"");
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    class LineViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView downloadText;

        public LineViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.item_wallpaper_line_img);
            downloadText = (TextView) itemView.findViewById(R.id.item_wallpaper_line_download);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, DetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast requires the list's runtime type to be Serializable. The whole list
                    // goes into the Bundle under key, and that Bundle is stored as an extra also
                    // named key.
                    bundle.putSerializable("key", (Serializable) lines);
                    // Gives DetailActivity the tapped holder's position at click time, so it can
                    // start at that entry of the list.
                    bundle.putInt("position",getPosition());
                    intent.putExtra("key",bundle);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
