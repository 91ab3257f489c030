/*
 * Background keyword search that fills the main list. onPreExecute shows a wait message,
 * loadKeyWords queries the local database or the online source off the UI thread, and showResults
 * installs a new WordsListAdapter. Cancellation, a null or empty keyword, or any failure yields
 * null, which clears the current list instead of replacing it.
 */
package com.qualelia;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import com.utils.Utils;

import java.util.ArrayList;

public class DownloadKeyWords extends AsyncTask<Void, Void, ArrayList<DmtWord_Keywords>> {
	String keyword;
	TextView statusView;
	ListView listView;
	Context context;
    boolean fromLocalDb = true;
	
	public DownloadKeyWords(Context context, ListView listView, String keyword
			, TextView statusView, boolean fromLocalDb){
		this.context = context;
		this.listView = listView;
		this.keyword = keyword;
		this.statusView = statusView;
        this.fromLocalDb = fromLocalDb;
	}

	@Override
	protected ArrayList<DmtWord_Keywords> doInBackground(Void... params) {
		return loadKeyWords(params);
	}
	
	@Override
	protected void onPreExecute() {
	
		statusView.setText("Wait...");
	}
	
	@Override
	protected void onPostExecute(ArrayList<DmtWord_Keywords> result) {
		showResults(result);
	}

	protected ArrayList<DmtWord_Keywords> loadKeyWords(Void... params) {
		if(isCancelled()){
			return null;
		}
		if(keyword == null){
			return null;
		}
		if(keyword.length() <= 0){
			return null;
		}
		
		try{
            if(fromLocalDb){
                return Utils.GetKeyWordsFromLocalDB(keyword, context);
            } else {
                return Utils.GetKeyWords(keyword, context);
            }
		} catch(Throwable e){
			return null;
		}		
	}

	protected void showResults(ArrayList<DmtWord_Keywords> words) {
	
		if(this.isCancelled()){
			return;
		}
		// The cast assumes the list already holds a WordsListAdapter, which MainActivity installs
		// in onCreate. Clearing shownWords empties the view because it is the same list the
		// ArrayAdapter displays.
		if(words == null){
			this.statusView.setText("");
			WordsListAdapter adapter = (WordsListAdapter) listView.getAdapter();			
			adapter.shownWords.clear();
			adapter.notifyDataSetChanged();
			return;
		}

        WordsListAdapter adapter = new WordsListAdapter(context,
				R.layout.wordslist_row, words);
		listView.setAdapter(adapter);
		statusView.setText("");
	}

}
