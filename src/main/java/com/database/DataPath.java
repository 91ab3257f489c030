package com.database;

import android.content.Context;

/**
 * Where the app keeps its series database.
 */
public class DataPath {
	public static final String DB_NAME = "series.db";

	public static String getDbPath(Context context){
		return context.getDatabasePath(DB_NAME).getPath();
	}
}
