/*
 * Owns the single-column status table and fetches the raw text used to fill it. open must run
 * before clear, since clear uses the db field that open sets.
 */
package com.apps.punjabistatus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

public class StatusDbHelper extends SQLiteOpenHelper{

	static String url = "http://localhost:8000/statuses.txt";
	SQLiteDatabase db;

	public StatusDbHelper(Context context){
		super(context, "statuses", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL("CREATE TABLE status (text TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
	}

	public void open(){
		db = getWritableDatabase();
	}

	public void clear(){
		db.delete("status", null, null);
	}

	public String fetchUpdate(){
		try(InputStream in = new URL(url).openStream()){
			// The \A delimiter makes next return the whole stream as one token.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}catch(Exception e){
			// Any failure yields the string "0" rather than an exception.
			return "0";
		}
	}
}
