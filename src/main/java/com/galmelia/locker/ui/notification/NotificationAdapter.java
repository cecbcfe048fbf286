/*
 * Renders grouped status-bar notifications as RecyclerView rows, one row per inner list in groups.
 * The constructor keeps the caller's list of groups and getItemCount reports its size. The
 * framework's create and bind calls are forwarded to createHolder and bindHolder, which inflate
 * the row layout and fill its NotificationHolder views. Each row shows the title, text and large
 * icon of the group's last entry and the post time of its first entry.
 */
package com.galmelia.locker.ui.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmelia.locker.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class NotificationAdapter extends RecyclerView.Adapter {
	/**
	 * The outer list holds one row per group; each inner list must be non-empty because bindHolder
	 * reads both its first and its last entry.
	 */
	ArrayList<ArrayList<StatusBarNotification>> groups;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((NotificationHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public NotificationAdapter(ArrayList<ArrayList<StatusBarNotification>> groups) {
		this.groups = groups;
	}

	public NotificationHolder createHolder(ViewGroup parent, int viewType) {
		View root = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.adapter_notification, parent, false);
		return new NotificationHolder(root);
	}

	public void bindHolder(NotificationHolder holder, int position) {
		ArrayList<StatusBarNotification> group = groups.get(position);
		// The last entry of the group supplies the icon, title and text.
		Notification notification = group.get(group.size() - 1).getNotification();
		Bundle extras = notification.extras;
		holder.iconView.setImageBitmap(notification.largeIcon);
		// Only the first row shows its top line.
		holder.lineView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
		holder.titleView.setText(extras.getCharSequence(Notification.EXTRA_TITLE));
		holder.contentView.setText(extras.getCharSequence(Notification.EXTRA_TEXT));
		Calendar calendar = Calendar.getInstance();
		// The time comes from the group's first entry, unlike the text above.
		calendar.setTime(new Date(groups.get(position).get(0).getPostTime()));
		// The hour is unpadded and the minute is padded to two digits: a post at 09:05 shows as
		// 9:05, and one at 14:30 shows as 14:30.
		holder.timeView.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":"
				+ (calendar.get(Calendar.MINUTE) < 10 ? ("0" + calendar.get(Calendar.MINUTE)) :
				calendar.get(Calendar.MINUTE)));
	}

	@Override
	public int getItemCount() {
		return groups.size();
	}

	class NotificationHolder extends RecyclerView.ViewHolder {
		View lineView;
		ImageView iconView;
		TextView titleView;
		TextView contentView;
		TextView timeView;

		public NotificationHolder(View view) {
			super(view);
			lineView = view.findViewById(R.id.item_line_top);
			iconView = (ImageView) view.findViewById(R.id.notification_icon);
			titleView = (TextView) view.findViewById(R.id.notification_title);
			contentView = (TextView) view.findViewById(R.id.notification_content);
			timeView = (TextView) view.findViewById(R.id.notification_time);
		}
	}
}
