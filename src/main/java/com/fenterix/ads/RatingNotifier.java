/*
 * Posts one notification under a fixed id, so each call replaces the previous one. Tapping it
 * starts the given activity in a new task.
 */
package com.fenterix.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts the reminder notification that opens a given activity.
 */
public final class RatingNotifier {
	private static final String CHANNEL_ID = "reminder";
	private static final int NOTIFICATION_ID = 1;
	private final Context context;

	public RatingNotifier(Context context) {
		this.context = context;
	}

	public void showNotification(Class<?> activity, boolean ongoing) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		// From API 26 a notification needs a channel. Creating it again with the same id on every
		// call updates that channel rather than adding a second one.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent intent = new Intent(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent, which
		// carries the newest intent.
		PendingIntent open = PendingIntent.getActivity(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		// The app's own launcher icon serves as the small icon.
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.rate_title))
				.setContentIntent(open)
				.setAutoCancel(!ongoing)
				.setOngoing(ongoing);
		manager.notify(NOTIFICATION_ID, builder.build());
	}
}
