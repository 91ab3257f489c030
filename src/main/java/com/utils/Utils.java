/*
 * Answers series searches either from the bundled SQLite database or from the lookup server over
 * HTTP. Each row becomes a DmtWord_Keywords for lists, or a DmtWord for a description. Both search
 * paths end in orNoMatch, so a search never returns an empty list; when nothing matches, it
 * returns a marker row with id -1, which getDescr shows as its message. The server address is the
 * mutable static mServerPath, which read prefixes to every request path. The class also checks
 * connectivity and stores an offline status string in the default shared preferences.
 */
package com.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.database.DataPath;
import com.database.DatabaseHandler;
import com.qualelia.DmtWord;
import com.qualelia.DmtWord_Keywords;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Series lookups in the local database and on the online lookup server, and small app helpers.
 */
public class Utils {
	public static String mApplicationPaath = "market://details?id=com.qualelia";
	/** Base address of the online lookup server. */
	public static String mServerPath = "http://localhost:8080/";

	/**
	 * The column order here fixes the cursor indexes used below: getInt(0) is _id and getString(1)
	 * through getString(5) are _sequence to _operands, matching the order of the DmtWord_Keywords
	 * constructor arguments.
	 */
	static final String COLUMNS = "_id, _sequence, _smallexpr, _explanation, _nextnumber, _operands";

	public static boolean isNetworkAvailable(Context context){
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager.getActiveNetworkInfo();
		// No active network gives null, which counts as offline rather than failing.
		return network != null && network.isConnected();
	}

	public static void setOfflineStatus(String status, Context context){
		// apply writes in the background; the value is stored under the key OfflineStatus.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("OfflineStatus", status).apply();
	}

	/**
	 * The row text: sequence, next number and short expression. The -1 marker row shows its
	 * message, which it holds as its sequence.
	 */
	public static String getDescr(DmtWord_Keywords word){
		if(word._id == -1){
			return word._sequence;
		}
		// For example, _sequence "2, 4, 8", _nextnumber "16" and _smallexpr "2^n" give "2, 4, 8,
		// 16    (2^n)", with four spaces before the bracket.
		return word._sequence + ", " + word._nextnumber + "    (" + word._smallexpr + ")";
	}

	/** The series whose sequence contains keyword. */
	public static ArrayList<DmtWord_Keywords> GetKeyWordsFromLocalDB(String keyword, Context context){
		ArrayList<DmtWord_Keywords> words = new ArrayList<DmtWord_Keywords>();
		// Passing false skips the asset copy, so the database file must already exist at the app's
		// database path, or opening throws SQLiteException. The keyword is bound inside %...%, so
		// "1, 4" matches any sequence containing that substring, such as "1, 4, 10, 20, 35".
		// try-with-resources closes the cursor, then the database.
		try(SQLiteDatabase db = DatabaseHandler.getInstance(context, DataPath.getDbPath(context), false).openDataBase();
			Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM series WHERE _sequence LIKE ?",
					new String[]{ "%" + keyword + "%" })){
			while(cursor.moveToNext()){
				words.add(new DmtWord_Keywords(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4), cursor.getString(5)));
			}
		}
		return orNoMatch(words, keyword);
	}

	/** Null when no series has that id. */
	public static DmtWord GetWordDescriptionFromLocalDB(int id, Context context){
		try(SQLiteDatabase db = DatabaseHandler.getInstance(context, DataPath.getDbPath(context), false).openDataBase();
			Cursor cursor = db.rawQuery("SELECT _sequence, _explanation FROM series WHERE _id = ?",
					new String[]{ String.valueOf(id) })){
			// Only the first row is used.
			return cursor.moveToFirst() ? new DmtWord(cursor.getString(0), cursor.getString(1)) : null;
		}
	}

	/** The server's answer to search/KEYWORD: a JSON array of rows. */
	public static ArrayList<DmtWord_Keywords> GetKeyWords(String keyword, Context context) throws IOException, JSONException {
		// Uri.encode percent-escapes the keyword so commas and spaces survive in the path segment:
		// "1, 4" is sent as "1%2C%204".
		JSONArray rows = new JSONArray(read("search/" + Uri.encode(keyword)));
		ArrayList<DmtWord_Keywords> words = new ArrayList<DmtWord_Keywords>();
		for(int i = 0; i < rows.length(); i++){
			JSONObject row = rows.getJSONObject(i);
			// getInt and getString throw JSONException when a field is missing, so one bad row
			// fails the whole search.
			words.add(new DmtWord_Keywords(row.getInt("_id"), row.getString("_sequence"), row.getString("_smallexpr"),
					row.getString("_explanation"), row.getString("_nextnumber"), row.getString("_operands")));
		}
		return orNoMatch(words, keyword);
	}

	/** The server's answer to word/ID: one row; an unknown id answers 404, which throws here. */
	public static DmtWord GetWordDescription(int id, Context context) throws IOException, JSONException {
		JSONObject row = new JSONObject(read("word/" + id));
		return new DmtWord(row.getString("_sequence"), row.getString("_explanation"));
	}

	/**
	 * Mutates and returns the same list. The marker row keeps its message in the _sequence slot
	 * and empty strings elsewhere, which getDescr relies on.
	 */
	static ArrayList<DmtWord_Keywords> orNoMatch(ArrayList<DmtWord_Keywords> words, String keyword){
		if(words.isEmpty()){
			words.add(new DmtWord_Keywords(-1, "No series matches " + keyword, "", "", "", ""));
		}
		return words;
	}

	static String read(String path) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(mServerPath + path).openConnection();
		// The \A delimiter matches only at the start of input, so next() returns the whole body,
		// and an empty body gives "". getInputStream throws for error statuses such as 404, and
		// the finally block disconnects on both paths.
		try(Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")){
			return scanner.hasNext() ? scanner.next() : "";
		} finally {
			connection.disconnect();
		}
	}
}
