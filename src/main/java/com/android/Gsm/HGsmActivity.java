/*
 * Main screen: onCreate stores the context, list and progress dialog in static fields that the
 * feed task and adapters read, sets up a category spinner and list clicks, then starts mainThread
 * on the feed URL when a network is connected or shows dialog 0 otherwise. Choosing a category
 * swaps the list adapter for one backed by changeView.getList, and tapping a row copies that
 * article's title, content, link and cache index into an Intent for ArticleActivity. onDestroy
 * empties both static article lists.
 */
package com.android.Gsm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public class HGsmActivity extends Activity {

	public URL url;
	public static boolean isEndThread = true;
	public static ProgressDialog dialog;
	public static InputStream f;
	public static myAdapter myarrayAdapter;
	public static ListView listView;
	/**
	 * Application context set first in onCreate; Article.getImage and the feed task's toast and
	 * adapter use it, so they need onCreate to have run.
	 */
	public static Context context;
	public static ProgressBar pbWheel;
	public myAdapter changeAdapter;
	public Spinner spinner;
	
	
	
	private static final int HELLO_ID = 1;
NotificationManager mNotificationManager;
public ConnectivityManager connManager;

@Override
protected void onPause() {
	super.onPause();
}

@Override
protected void onDestroy() {
	super.onDestroy();
	// The static lists outlive the activity; without clearing, a relaunch in the same process
	// would append a second copy of the feed to the cache.
	changeView.article.clear();
	cacheArticle.articleCache.clear();
}

@Override
protected Dialog onCreateDialog(int id) {
    AlertDialog dialog = null;
    // Only id 0 builds a dialog; any other id returns null. Its OK button finishes the activity,
    // since nothing can load without a network.
    switch(id) {
    case 0:
    	 AlertDialog.Builder dl = new AlertDialog.Builder(this);
         dl.setTitle("Brak dostępnych sieci");
         dl.setMessage("Połącz się z siecią określoną w ustawieniach i spróbuj ponownie.");
         dl.setNeutralButton("OK", new DialogInterface.OnClickListener() {
 		
 			@Override
 			public void onClick(DialogInterface dialog, int which) {
 				finish();
 			
 			}
 		});
         dialog = dl.create();
         
         
        
    }
   return dialog;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
    
	// item1 opens the site with ACTION_VIEW and item2 offers a send chooser with plain text and
	// one recipient; any other item still returns true.
	switch (item.getItemId()) {
    case R.id.item1: 
    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://portal.example/"));
	startActivity(i);
	break;
    case R.id.item2:
    	String[] s = {"info@portal.example",""};
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_EMAIL, s);
       this.startActivity(Intent.createChooser(intent, ""));

    }
    return true;	    
}


	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu, menu);
    return true;
	}
	
	
    private boolean isOnline() {
    	
    	
        // Online means the mobile or the Wi-Fi network reports connected. A device without one of
        // these radios has no info for it.
        NetworkInfo mobile = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.isConnected())||
        		(wifi != null && wifi.isConnected());
    }
    
    
    public void onCreate(Bundle savedInstanceState) {
    
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        context = this.getApplicationContext();
     
        final ImageView img = (ImageView)findViewById(R.id.test_image);
        listView = (ListView)findViewById(R.id.list);
        img.setImageResource(R.drawable.test);
        pbWheel = (ProgressBar)findViewById(R.id.pbWheel);
        
        // Created before the task starts; mainThread shows it in onPreExecute and cancels it in
        // onPostExecute.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Ładowanie. Proszę czekać.");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); 

        // Must be set before isOnline runs, which reads it.
        connManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE); 
 
 
		spinner = (Spinner) findViewById(R.id.spinner);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
		        this, R.array.category_array, android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		spinner.setAdapter(adapter);
		
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				// For the all-categories label getList returns the cache list itself; for any
				// other label it refills and returns the shared filtered list.
				String SpinnerChoice=spinner.getItemAtPosition(position).toString();
				
				changeAdapter = new myAdapter(HGsmActivity.this.getApplicationContext(),
							R.layout.items, changeView.getList(SpinnerChoice));
				HGsmActivity.this.listView.invalidateViews(); 		
				listView.setAdapter(changeAdapter);		
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
								
			}
		});
		
		// The filtered list is tried first; when it lacks index pos, for example after the
		// all-categories choice where getList has just cleared it, get throws and the same pos is
		// read from the full cache, so row 3 opens articleCache.get(3).
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
			
				 try {
	                    Intent myIntent = new Intent(getApplicationContext(), ArticleActivity.class);
	                    myIntent.putExtra("articleTitle", changeView.article.get(pos).getTitle());
	                    myIntent.putExtra("articleContent", changeView.article.get(pos).getDescription());
	                    myIntent.putExtra("articleUrl", changeView.article.get(pos).getLink());
	                    // Passes the article's index in articleCache. ArticleActivity looks up the
	                    // image there.
	                    myIntent.putExtra("bitmap", changeView.article.get(pos).position);
	                    HGsmActivity.this.startActivity(myIntent);
	                			   		
			 }
				 catch (Exception e) {
					 // filtered list not populated: fall back to the full cache
					 Intent myIntent = new Intent(getApplicationContext(), ArticleActivity.class);
	                    myIntent.putExtra("articleTitle", cacheArticle.articleCache.get(pos).getTitle());
	                    myIntent.putExtra("articleContent", cacheArticle.articleCache.get(pos).getDescription());
	                    myIntent.putExtra("articleUrl", cacheArticle.articleCache.get(pos).getLink());
	                    myIntent.putExtra("bitmap", cacheArticle.articleCache.get(pos).position);
	                    HGsmActivity.this.startActivity(myIntent);
				}
			}
		});
 
		// When neither network is connected, dialog 0 appears and nothing is fetched.
		if(isOnline()){
			try {
				// The task opens the stream into the static f off the UI thread, where network
				// I/O is not allowed, and parses it.
				url = new URL("http://portal.example/feed?format=xml");
				new mainThread().execute(url);
			
			}		
			catch (Exception e) {
			 e.printStackTrace();
			 Toast.makeText(getApplicationContext(), "Plik rss nie mógł zostać przeczytany.",Toast.LENGTH_LONG).show();
		}		
    }
        else showDialog(0);
    }
}
