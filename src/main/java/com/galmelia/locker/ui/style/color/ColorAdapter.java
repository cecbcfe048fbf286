/*
 * Shows an array of colours as grid cells and turns a tap into a style change. Each cell's
 * background is set from its array position. Tapping a cell saves that position under style_color
 * and posts a 1003 ColorEvent carrying the colour. StyleActivity applies the colour at once and
 * restores it from the index next time.
 */
package com.galmelia.locker.ui.style.color;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galmelia.locker.R;
import com.galmelia.locker.data.event.ColorEvent;
import com.galmelia.locker.util.PrefsUtils;
import com.galmelia.locker.widget.EqualTextView;

import org.greenrobot.eventbus.EventBus;

public class ColorAdapter extends RecyclerView.Adapter{

    int[] colors;
    Context context;
    /**
     * 创建子项
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * 填充子项值
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ColorViewHolder instances.
        bindItem((ColorViewHolder)holder, position);

    }

    public ColorAdapter(Context context, int[] colors){
        this.context = context;
        this.colors = colors;
    }

    public ColorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_style_color, parent, false);
        return new ColorViewHolder(itemView);
    }


    public void bindItem(ColorViewHolder holder, int position) {

        holder.colorView.setBackgroundColor(colors[position]);
    }

    @Override
    public int getItemCount() {
        // There is one cell per colour, so an empty array gives an empty grid.
        return colors.length;
    }

    class ColorViewHolder extends RecyclerView.ViewHolder{
        EqualTextView colorView;
        public ColorViewHolder(View itemView) {
            super(itemView);
            colorView = (EqualTextView) itemView.findViewById(R.id.style_color_item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time,
                    // because the holder is reused for other positions as the list scrolls.
                    int position = getPosition();
                    // The index is saved, not the colour, so StyleActivity's table must keep this
                    // array's order.
                    PrefsUtils.put(context,"style_color",position);
                    EventBus.getDefault().post(new ColorEvent(1003,colors[position]));
                }
            });
        }
    }
}
