/*
 * Screen that shows the full description of one keyword. onCreate reads the word id and the
 * data-source flag from the launching intent, wires the back button, requests a banner ad and
 * starts DownloadWordDescription. That task shows a progress dialog and fetches the entry from the
 * local database or the online source in the background. It then dismisses the dialog and fills
 * the keyword and description views, or shows a "Not found" toast when the fetch returns null or
 * throws.
 */
package com.qualelia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.utils.Utils;

import java.io.UnsupportedEncodingException;

public class KeyWordDescription extends Activity {
	
	Context appContext;
	int wordId;
    boolean fromLocalDb;
    ImageButton backButton = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.keyworddescription);
		
		appContext = this.getBaseContext();
		
		Intent intent = getIntent();
		// These extras come from MainActivity. Without "Id" the word id falls back to 0, and a
		// missing flag selects the online source.
		wordId = intent.getIntExtra("Id", 0);
        fromLocalDb = intent.getBooleanExtra("FromLocalDB", false);

        backButton = (ImageButton) findViewById(R.id.btnBack);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // added for AdMob

        try{
            // A missing ad view or a failed ad request is swallowed here, so the description still
            // loads.
            AdView mAdView = (AdView) findViewById(R.id.adview);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch(Exception e){

        }

        // end of added for AdMob

		DownloadWordDescription downloadTask = new DownloadWordDescription();
		downloadTask.execute();

	}

	public class DownloadWordDescription extends AsyncTask<Void, Void, DmtWord>{
		/**
		 * The dialog is built when the task is constructed in onCreate, so it is bound to this
		 * activity's window.
		 */
		private ProgressDialog dialog = new ProgressDialog( KeyWordDescription.this);
		
	    public DownloadWordDescription() {
	     
	    }
		
		@Override
		protected DmtWord doInBackground(Void... params) {
			return loadDescription(params);
		}

		@Override
		protected void onPostExecute(final DmtWord dmtWord) {

			showDescription(dmtWord);

		}
		
        @Override
        protected void onPreExecute() {
            this.dialog.setMessage( "Please wait..");
            this.dialog.show();
        }

        protected DmtWord loadDescription(Void... params) {
			try {
                if(fromLocalDb){
                    return Utils.GetWordDescriptionFromLocalDB(wordId, appContext);
                } else {
                    return Utils.GetWordDescription(wordId, appContext);
                }
			} catch (Throwable e) {
				return null;
			}			
		}
		
		protected void showDescription(DmtWord dmtWord) {
			
			// The dialog is dismissed before the null check, so it closes on both the found and
			// the not-found paths.
			if (dialog.isShowing()) {
			    dialog.dismiss();
			}

			if(dmtWord != null){
					TextView tvKeyWord = (TextView) findViewById(R.id.tvKeyWord);
					tvKeyWord.setText(dmtWord.KeyWord);
					TextView tv = (TextView) findViewById(R.id.tvKeyWordDescription);
                try {
                    if(fromLocalDb){
                        tv.setText( new String(dmtWord.Description.getBytes("UTF-8")));
                    } else {
                        tv.setText(dmtWord.Description);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else {
				Toast.makeText(appContext, "Not found !!!", Toast.LENGTH_LONG).show();
			}
		}
		
	}   
}
