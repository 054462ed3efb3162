/*
 * Static view helpers: two depth-first walks that set a typeface or a text size on every TextView
 * under a view, and a short date label such as "Mar 5".
 */
package com.app.shootingscore;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Date;

public class Utils {

    public static void overrideFonts(final Context context, final View v) {
        // The typeface is created outside the try, so a missing font asset throws to the caller;
        // each recursive call creates it again.
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Lifestyle Rounded M54.ttf"); 
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(tf);
            }
        } catch (Exception e) {
            // An exception is caught at the level where it happens, so the parent's loop goes on
            // with the remaining children.
            e.printStackTrace();
        }
    }
    
    /**
     * The size is in scaled pixels, the unit used by TextView.setTextSize(float).
     */
    public static void overrideTextSize(final Context context, final View v, final float size) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideTextSize(context, child, size);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTextSize(size);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static String customFormattedDate(final Date date) {
    	// Uses the zero-based month and the day of month in local time: 5 March gives month 2, so
    	// the label is "Mar 5".
    	return new StringBuilder().append(getMonth(date.getMonth())).append(" ").append(date.getDate()).toString();
    }
    
    /**
     * Maps 0 to 11 to short English month names; any other value falls through to the "Jan"
     * default.
     */
    public static String getMonth(int month) {
    	String monthName = "Jan";
    	
    	if(month == 0){
    		monthName = "Jan";
    	}
    	else if(month == 1){
    		monthName = "Feb";
    	}
    	else if(month == 2){
    		monthName = "Mar";
    	}
    	else if(month == 3){
    		monthName = "Apr";
    	}
    	else if(month == 4){
    		monthName = "May";
    	}
    	else if(month == 5){
    		monthName = "Jun";
    	}
    	else if(month == 6){
    		monthName = "Jul";
    	}
    	else if(month == 7){
    		monthName = "Aug";
    	}
    	else if(month == 8){
    		monthName = "Sep";
    	}
    	else if(month == 9){
    		monthName = "Oct";
    	}
    	else if(month == 10){
    		monthName = "Nov";
    	}
    	else if(month == 11){
    		monthName = "Dec";
    	}
    	
		return monthName;
	}
}
