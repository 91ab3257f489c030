/*
 * Main search screen: the user types in a search box and, after a half-second pause, a
 * DownloadKeyWords task fills the list with matching keywords from either a local database or an
 * online source. Tapping a row opens KeyWordDescription for that word's id and passes along which
 * source is in use. The source is decided once in onCreate by checking the local database. The
 * text listener and click handler read isOffline only when they fire, so they see that value even
 * though they are registered before it is set. Back presses ask for confirmation before finishing.
 */
package com.qualelia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.database.DataPath;
import com.database.DatabaseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.utils.Utils;

import java.util.ArrayList;

public class MainActivity extends Activity {

	WordsListAdapter adapter = null;

	/**
	 * Refreshed from the current adapter on each click, since every completed search installs a
	 * new adapter with its own list.
	 */
	ArrayList<DmtWord_Keywords> words = null;
	protected ListView listView;
	/**
	 * Handler used to delay searches. It is created while the activity is constructed, so its
	 * callbacks run on the UI thread.
	 */
	Handler handler = new Handler();

	TextView waitView;
	LinearLayout ratingLayout = null;
	Context context = null;
	
    private EditText mInputSearch;

	private ListView lv;
    /**
     * True when the local database check passes. Searches and descriptions then use the local
     * database; otherwise they use the online source.
     */
    boolean isOffline = false;

    private void doExit() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit ?")
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                finish();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                            }
                        }).create();
        // The title set after create() still shows, because builder.show() builds a fresh dialog
        // from the builder.
        builder.setTitle("Number Series Solver Online");
        builder.show();
        return;
    }

    public void onBackPressed(){
        doExit();
    }

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context= getApplicationContext();
	
		setContentView(R.layout.main);

        try{
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
        } catch(Exception e){

        }

 		listView = (ListView) findViewById(R.id.listViewWords);
		listView.setTextFilterEnabled(true);
		words = new ArrayList<DmtWord_Keywords>();
		adapter = new WordsListAdapter(this,
				R.layout.wordslist_row, words);
		adapter.getFilter().filter("");
		listView.setAdapter(adapter);

		waitView = (TextView) findViewById(R.id.tvWait);				
		
		lv = (ListView) findViewById(R.id.listViewWords);
		lv.setClickable(true);
		lv.setFocusable(true);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int selected_Position, long id) {
				
				
				WordsListAdapter wordsListAdapter = 
						(WordsListAdapter) listView.getAdapter();	
				
				words = wordsListAdapter.GetData();

                wordsListAdapter.selected_position = selected_Position;
 				view.setSelected(true);
				// Rows with a negative id, such as the -1 entries the adapter draws in red, open
				// nothing.
				int wordId = words.get(selected_Position)._id;
				if(wordId >= 0){					
					Intent intent = new Intent(getApplicationContext(), KeyWordDescription.class);
					intent.putExtra("Id", wordId);
                    intent.putExtra("FromLocalDB", isOffline);
					startActivity(intent);
				}
			}
		});

		ratingLayout = (LinearLayout) findViewById(R.id.linerRating);
		if(ratingLayout != null){		
			ratingLayout.setOnClickListener(new View.OnClickListener() {

		            @Override
		            public void onClick(View view) {
		            	try{
	                        // Any exception from starting the viewer, such as no app being able to
	                        // open the link, is swallowed.
	                        if (Utils.isNetworkAvailable(context)) {
			            		startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse(Utils.mApplicationPaath)));
		                    } else {
		                        Toast.makeText(getBaseContext(), "Can't Connect to the Internet !!!", Toast.LENGTH_LONG).show(); 
		                    }
		            	} catch(Exception exc){
		            		
		            	}

		            }
		    });
		}


        mInputSearch = (EditText) findViewById(R.id.inputSearch);

// added for search
        mInputSearch.addTextChangedListener(new TextWatcher() {

            DownloadKeyWords downloadTask;
            Runnable runnable;

            @Override
            public void afterTextChanged(Editable arg0) {
            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(final CharSequence text, int arg1, int arg2, int arg3) {
                // With no connection the online lookup ignores the keystroke; the local database
                // still searches. A search already scheduled by an earlier keystroke still runs.
                if(!isOffline && !Utils.isNetworkAvailable(context)){
                    Toast.makeText(getBaseContext(), "Can't Connect to the Internet !!!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Debounce: each keystroke drops the pending search and cancels a running one,
                // then schedules a new search 500 ms later. Typing "a" then "b" 200 ms apart
                // removes the "a" runnable before it fires, so only one search, for "ab", runs 500
                // ms after the second key.
                if(runnable != null){
                    handler.removeCallbacks(runnable);
                }
                if( this.downloadTask != null){
                    downloadTask.cancel(true);
                }
                runnable = new Runnable(){

                    @Override
                    public void run() {
       					// The task gets the activity itself rather than the application context,
       					// because WordsListAdapter casts its context to Activity.
       					downloadTask = new DownloadKeyWords(MainActivity.this,
                                listView, text.toString(), 
                                waitView, isOffline);
       					
       					downloadTask.execute();                       
                    }	
                };
                
                handler.postDelayed(runnable , 500);
             }
         });


        // Check local DB
        DatabaseHandler.getInstance(context, DataPath.getDbPath(context), true);
        // This is set after the listeners are registered, but they read it only when an event
        // arrives on the UI thread after onCreate returns.
        isOffline = DatabaseHandler.checkDataBase(DataPath.getDbPath(context));

        if(isOffline){
            // Only the offline case is recorded; nothing is written when the online source is
            // used.
            Utils.setOfflineStatus("ISOFFLINE", getApplicationContext());
        }

        // added for AdMob ----------------------------------------------------------------------------
        try{
            AdView mAdView = (AdView) findViewById(R.id.adview);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch(Exception e){

        }
        // end of added for AdMob

	}

	public void onResume() {
		super.onResume();
	}

}
