package com.apps.punjabistatus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.util.Date;

public class UpdateTask extends AsyncTask<String, Integer, String>{

	final MainActivity activity;
	
	public UpdateTask(MainActivity activity){
		this.activity = activity;
	}
	
	
	@Override
	protected void onPreExecute(){
		activity.progressDialog.show();
	}
	
	 @Override
     protected String doInBackground(String... params) {
         return checkForUpdates(params);
     }

     // Executed after the background work is completed
     @Override
     protected void onPostExecute(String result) {
         finishUpdate(result);
     }
     
     
     
     
     protected String checkForUpdates(String... s){
			activity.dbHelper = new StatusDbHelper(activity.getBaseContext());
			activity.dbHelper.open();
			
			// Offline, statuses are not loaded and the stored time stays unchanged.
			if(activity.internetChecker.isConnected()){
				Date date = new Date(System.currentTimeMillis());
				activity.lastUpdateTime = date.getTime();
				
				SharedPreferences statusPrefs = activity.getSharedPreferences("statusPrefs",Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = statusPrefs.edit();				
				// A missing key reads as 0, so the first run always passes the one-day check
				// (86400000 ms is 24 hours).
				long lastUpdate = statusPrefs.getLong("dateUpdate", 0);
				
				// Update at most once a day
				if((activity.lastUpdateTime - lastUpdate)>86400000){
					// The time is committed and the statuses replaced only when a list arrives, so a
					// failed or "0" fetch keeps them and is tried again on the next start.
					String result = activity.dbHelper.fetchUpdate();
					if(!"0".equals(result)){
						editor.putLong("dateUpdate", activity.lastUpdateTime);
						editor.commit();
						activity.dbHelper.clear();
						activity.applyUpdate(result);
						}
					activity.dbHelper.close();
				}

				activity.loadStatuses();

			}else{
				Log.d("TAG_NAME","No internet");
			}
			// finishUpdate ignores this value.
			return "yes";
		}
     
	protected void finishUpdate(String result){
		activity.onUpdateFinished();
	}
}
