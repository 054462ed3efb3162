/*
 * Feeds a list view one row per SessionData, showing the session's date, its total score and the
 * highest score possible for its shot count. getView reuses rows the list hands back and inflates
 * a new row, with the app fonts applied, only when none is given.
 */
package com.app.shootingscore;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class LazyAdapter extends BaseAdapter {
   
	private Activity activity;
    private ArrayList<SessionData> dataList;
    /**
     * Static, and replaced by each new adapter with the inflater of that adapter's activity.
     */
    private static LayoutInflater inflater = null;
 
    public LazyAdapter(Activity activity, ArrayList<SessionData> dataList) {
        this.activity = activity;
        this.dataList = dataList;
        inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    public int getCount() {
        return dataList.size();
    }
 
    public Object getItem(int position) {
        return dataList.get(position);
    }
 
    /**
     * Ids are list positions, not stored session ids.
     */
    public long getItemId(int position) {
        return position;
    }
     
    public View getView(int position, View convertView, ViewGroup parent) 
    {
        View vi=convertView;
        
        if(convertView == null)
        {
        	vi = inflater.inflate(R.layout.list_row, null);
        	Utils.overrideFonts(activity.getApplicationContext(), vi); 
        	
        }
        
        SessionData data = dataList.get( position );
        
        //Setting date value
        TextView date = (TextView)vi.findViewById(R.id.date);
        date.setText(data.getFormattedDate());
       
        //Setting total score value
        TextView totalScore = (TextView)vi.findViewById(R.id.totalscore); 
        totalScore.setText(data.getTotalScore().toString());
        
        TextView outof = (TextView)vi.findViewById(R.id.outof); 
        // Ten points per shot: a 40-shot session reads out of 400.
        Integer outofValue = data.totalShots * 10;
        outof.setText(outofValue.toString());
        
        return vi;
    }
}
