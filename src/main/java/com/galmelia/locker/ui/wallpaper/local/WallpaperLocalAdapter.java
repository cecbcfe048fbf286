/*
 * Shows each stored bitmap as a grid cell and marks the selected cell. In delete mode it shows a
 * delete button on every cell except the first. Clicks do not change the data here: a delete posts
 * a DeleteEvent for the fragment to act on. A cell click moves the selection, saves the chosen key
 * to preferences and posts a SelectEvent. The list is the fragment's own instance, so each
 * notifyDataSetChanged redraws from its current contents.
 */
package com.galmelia.locker.ui.wallpaper.local;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmelia.locker.R;
import com.galmelia.locker.data.entity.Bit;
import com.galmelia.locker.data.event.DeleteEvent;
import com.galmelia.locker.data.event.SelectEvent;
import com.galmelia.locker.util.PrefsUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WallpaperLocalAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Shared with the fragment, which removes rows from it directly.
     */
    List<Bit> bits;

    boolean deleteMode = false;

    int selectedPosition = 0;

    public WallpaperLocalAdapter(Context context, List<Bit> bits) {
        this.context = context;
        this.bits = bits;
    }

    public LocalViewHolder createLocalViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_wallpaper_local, null);
        return new LocalViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((LocalViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLocalViewHolder(parent, viewType);
    }

    public void bindItem(final LocalViewHolder viewHolder, final int position) {
        Bit bit = bits.get(position);
        viewHolder.image.setImageBitmap(bit.getBitmap());
        viewHolder.selectButton.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        // Row 0 never gets a delete button, so the first row cannot be deleted from this grid.
        viewHolder.deleteButton.setVisibility(position != 0 && deleteMode ? View.VISIBLE : View.GONE);
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is fixed when the row is bound, while selectedPosition is read from the
                // field at click time. Every change calls notifyDataSetChanged, which rebinds the
                // rows with current positions.
                EventBus.getDefault().post(new DeleteEvent(1006, position, selectedPosition));
            }
        });


        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the cell that is already selected does nothing, so there is no repeated
                // SelectEvent or preference write.
                if (selectedPosition != position) {
                    setSelectedPosition(position);
                    PrefsUtils.put(context, "set_wallpaper_complete", true);
                    PrefsUtils.put(context, "identification", bits.get(position).getKey());
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        return bits.size();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        this.notifyDataSetChanged();
    }

    /**
     * Redraws all rows so only one checkmark shows, then posts the new index to the fragment, also
     * when the fragment itself set it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        this.notifyDataSetChanged();

        EventBus.getDefault().post(new SelectEvent(1007, selectedPosition));
    }


    /**
     * Caches the cell's three image views so binding does not look them up again.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        ImageView selectButton;
        ImageView image;
        View rootView;

        public LocalViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.image = (ImageView) itemView.findViewById(R.id.item_local_image);
            this.deleteButton = (ImageView) itemView.findViewById(R.id.item_local_delete);
            this.selectButton = (ImageView) itemView.findViewById(R.id.item_local_select);
        }
    }
}
