/*
 * Stores one image resource id per widget id in a single SQLite table, behind one app-wide helper.
 * openDatabase must run before saveResourceId or getResourceId, because both use the handle it
 * sets, and closeDatabase drops that handle again. All of these methods synchronize on the single
 * instance, so calls from different threads take turns.
 */
package com.fenterix.ads;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The image each widget shows, by widget id. Callers open the database before a read or write and
 * close it afterwards.
 */
public final class WidgetDatabase extends SQLiteOpenHelper {
	private static WidgetDatabase instance;
	private final Context context;
	private SQLiteDatabase database;

	private WidgetDatabase(Context context) {
		super(context, "widgets.db", null, 1);
		this.context = context;
	}

	public static synchronized WidgetDatabase getInstance(Context context) {
		if (instance == null) {
			// Keeping the application context means the singleton does not hold an activity alive.
			instance = new WidgetDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// With widget_id as the primary key there is at most one row per widget, and the
		// CONFLICT_REPLACE insert relies on that.
		db.execSQL("CREATE TABLE widgets (widget_id INTEGER PRIMARY KEY, resource_id INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public synchronized void openDatabase() {
		database = getWritableDatabase();
	}

	public synchronized void closeDatabase() {
		if (database != null) {
			database.close();
			database = null;
		}
	}

	public synchronized void saveResourceId(int widgetId, int resourceId) {
		ContentValues values = new ContentValues();
		values.put("widget_id", widgetId);
		values.put("resource_id", resourceId);
		// A second save for the same widget replaces its row: saving 7 → A and then 7 → B leaves
		// only 7 → B.
		database.insertWithOnConflict("widgets", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * A widget with nothing saved gets the registry's first image.
	 */
	public synchronized int getResourceId(int widgetId) {
		Cursor cursor = database.rawQuery("SELECT resource_id FROM widgets WHERE widget_id = ?",
				new String[] { String.valueOf(widgetId) });
		try {
			if (cursor.moveToFirst()) {
				return cursor.getInt(0);
			}
		} finally {
			cursor.close();
		}
		// Reached only when no row matched, after the cursor is already closed. If widget_images
		// is empty, get(0) throws IndexOutOfBoundsException.
		return WidgetRegistry.getWidgets(context).get(0);
	}
}
