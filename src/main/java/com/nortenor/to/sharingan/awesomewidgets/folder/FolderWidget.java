/*
 * Home-screen widget provider that, on each update, redraws every instance with the image resource
 * stored for it in WidgetDatabase. A tap that opens WidgetConfigActivity is attached only when
 * WidgetRegistry lists more than one widget. The other callbacks just defer to AppWidgetProvider.
 */
package com.nortenor.to.sharingan.awesomewidgets.folder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.fenterix.ads.WidgetConfigActivity;
import com.fenterix.ads.WidgetRegistry;
import com.fenterix.ads.WidgetDatabase;

public class FolderWidget extends AppWidgetProvider {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);

		ComponentName thisWidget = new ComponentName(context,
				FolderWidget.class);
		int countWidget = WidgetRegistry.getWidgets(context).size();
		// The ids passed in are replaced by all ids bound to this provider, so every instance is
		// refreshed, not only those named in the broadcast.
		appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
		// update the widget from ids
		WidgetDatabase database = WidgetDatabase.getInstance(context
				.getApplicationContext());
		for (int widgetId : appWidgetIds) {
			RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
					R.layout.widgetfolderlayout);
			// The database is opened and closed around each lookup, and close() runs once after
			// the loop.
			database.openDatabase();
			int widgetResId = database.getResourceId(widgetId);
			database.closeDatabase();
			remoteViews.setImageViewResource(R.id.widgetimage, widgetResId);
			// countWidget is read once before the loop; with one or zero registered widgets, no
			// click action is set.
			if(countWidget > 1){
				Intent intent = new Intent(context, WidgetConfigActivity.class);
				intent.putExtra("id", widgetId);
				intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
				// Using widgetId as the request code keeps each widget's PendingIntent separate.
				// Intents that differ only in extras would otherwise share one PendingIntent, and
				// FLAG_UPDATE_CURRENT would leave every widget carrying the last "id".
				PendingIntent pendingIntent = PendingIntent.getActivity(context,widgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				remoteViews.setOnClickPendingIntent(R.id.widgetimage, pendingIntent);
			}
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
		}
		database.close();
	}

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}
}
