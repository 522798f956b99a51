/*
 * Shows status lines from a local SQLite table in a list. applyUpdate stores each line of a result
 * through dbHelper's writable database, loadStatuses copies all rows into a new adapter, and
 * onUpdateFinished displays it, so loadStatuses must run before onUpdateFinished.
 */
package com.apps.punjabistatus;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;

public class MainActivity extends ListActivity{

	ProgressDialog progressDialog;
	StatusDbHelper dbHelper;
	InternetChecker internetChecker;
	long lastUpdateTime;
	ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		progressDialog = new ProgressDialog(this);
		internetChecker = new InternetChecker();
		new UpdateTask(this).execute();
	}

	void applyUpdate(String result){
		// Each newline-separated piece becomes one row, so "a\nb" inserts two rows, and an empty
		// result still inserts one empty row.
		for(String line : result.split("\n")){
			dbHelper.db.execSQL("INSERT INTO status (text) VALUES (?)", new Object[]{line});
		}
	}

	void loadStatuses(){
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		Cursor c = dbHelper.getReadableDatabase().rawQuery("SELECT text FROM status", null);
		while(c.moveToNext()){
			adapter.add(c.getString(0));
		}
		c.close();
	}

	void onUpdateFinished(){
		setListAdapter(adapter);
		progressDialog.dismiss();
	}

	class InternetChecker{
		boolean isConnected(){
			NetworkInfo info = ((ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// False when no network is active.
			return info != null && info.isConnected();
		}
	}
}
