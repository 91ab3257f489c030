package com.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the series database at one path. The database ships in the app's assets under
 * DataPath.DB_NAME and is copied to that path on request.
 */
public class DatabaseHandler {
	String path;

	private DatabaseHandler(String path){
		this.path = path;
	}

	/**
	 * With copyFromAssets, a missing database is first copied from the assets. A failed copy
	 * leaves no file, so checkDataBase then says false.
	 */
	public static DatabaseHandler getInstance(Context context, String path, boolean copyFromAssets){
		File file = new File(path);
		if(copyFromAssets && !file.exists()){
			file.getParentFile().mkdirs();
			try(InputStream in = context.getAssets().open(DataPath.DB_NAME);
				OutputStream out = new FileOutputStream(file)){
				byte[] buffer = new byte[8192];
				for(int count; (count = in.read(buffer)) > 0; ){
					out.write(buffer, 0, count);
				}
			} catch(IOException e){
				file.delete();
			}
		}
		return new DatabaseHandler(path);
	}

	public SQLiteDatabase openDataBase(){
		return SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
	}

	public static boolean checkDataBase(String path){
		try{
			new DatabaseHandler(path).openDataBase().close();
			return true;
		} catch(SQLiteException e){
			return false;
		}
	}
}
