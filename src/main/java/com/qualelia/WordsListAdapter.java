/*
 * List adapter that draws each keyword result as one row of Utils.getDescr text, black for
 * ordinary entries and red for id -1. shownWords is the same list handed to ArrayAdapter.
 * DownloadKeyWords can therefore clear it and call notifyDataSetChanged to empty the view, and
 * MainActivity reads it through GetData to map a tapped position back to a word.
 */
package com.qualelia;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.utils.Utils;

import java.util.ArrayList;
import java.util.Comparator;

public class WordsListAdapter extends ArrayAdapter<DmtWord_Keywords> implements Filterable {
    static class DmtHolder  {
    	TextView textView;    	
    }

    private int[] colors = new int[] { 0xFFFFFFCB, 0xFFCCFF9A };
    private int color_selected = Color.rgb(155, 155, 155);
    
    int layoutResId;
    Context context;
    ArrayList<DmtWord_Keywords> allWords = null;
    ArrayList<DmtWord_Keywords> shownWords = null;
	LayoutInflater inflater = null;
	DmtWordFilter filter = null;
    /**
     * Row index last tapped, set by MainActivity; -1 means none.
     */
    public int selected_position = -1;
    
    String lastSort = "";      

    public WordsListAdapter(Context context, int layoutResourceId,
        ArrayList<DmtWord_Keywords> data  ) {
        super(context, layoutResourceId, data );                      
        layoutResId = layoutResourceId;
        this.context = context;
        shownWords = data;
        // The context must be an Activity, since the inflater comes from it; an application
        // context would fail this cast.
        inflater = ((Activity) this.context).getLayoutInflater();
    }

    public ArrayList<DmtWord_Keywords> GetData(){
    	return shownWords;
    }
    
	@Override
	public Filter getFilter() {
		if (filter == null){
			filter = new DmtWordFilter();
		}
		return filter;
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        DmtHolder holder = null;
 
        // Rows are recycled: a row is inflated and its TextView cached in the tag once, then
        // reused by later calls that pass it back as convertView.
        if(row == null)
        {	
            row = inflater.inflate(layoutResId, parent, false);

            holder = new DmtHolder();
            holder.textView = (TextView)row.findViewById(R.id.txtKeyWord);
            row.setTag(holder);
        }
        else
        {
            holder = (DmtHolder)row.getTag();
        }
        if(shownWords.size() > 0){
            holder.textView.setText( Utils.getDescr( shownWords.get(position) ) );
            holder.textView.setTextColor(Color.BLACK);
        }
        
        if( shownWords.get(position)._id == -1){
        	holder.textView.setTextColor(Color.RED);
        }
        
      return row;
    }
    
	@Override
	public void sort(Comparator<? super DmtWord_Keywords> comparator) {		

		// Only a comparator equal to DmtWord.COMPARE_BY_KEYWORD is recorded in lastSort; any other
		// comparator leaves the previous value, and the sort proceeds either way.
		if(comparator.equals(DmtWord.COMPARE_BY_KEYWORD)){
			lastSort = "COMPARE_BY_KEYWORD";			
		};		

		super.sort(comparator);
	}
	    
   private class DmtWordFilter extends Filter
   {
     @Override
     protected FilterResults performFiltering(CharSequence prefix)
     {
         FilterResults results = new FilterResults();
         return results;
     }

     @Override
     protected void publishResults(CharSequence constraint, FilterResults results)
     {
     }
   }
   
}
