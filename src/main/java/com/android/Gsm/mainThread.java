package com.android.Gsm;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class mainThread extends AsyncTask<URL, Integer, Void>{
	public static List<Article> article = new ArrayList<Article>();
	ProgressDialog p;
int licz;
	boolean failed;
	public mainThread(){
		
		licz=0;
	}
	
  
	@Override
    protected void onPreExecute() { 
    	super.onPreExecute();
    
    	HGsmActivity.dialog.show();
    		
    }
	
	@Override
	protected Void doInBackground(URL... params) {
		try{
			SAXParserFactory saxFac = SAXParserFactory.newInstance(); 
			saxFac.setNamespaceAware(true);
			SAXParser sax = saxFac.newSAXParser();
			myHandler handler = new myHandler();
			
			// Opens the feed URL that HGsmActivity passed to execute() and parses it.
			HGsmActivity.f = params[0].openStream();
			sax.parse(HGsmActivity.f, handler);
			article = handler.getList();
			
			for(Article iter : article){
				
				iter.setDate();
				// Matches the cache index only when articleCache was empty at the start, which
				// onDestroy ensures.
				iter.position = licz;
				// Downloads run one after another on the background thread. A null result makes
				// Article.getImage fall back to the icon.
				iter.bitmap = new ImageDownloader(iter.imageLink).getImage(60, 60);
								
				licz++;        
				
        }
	
	return null;
	
	}catch (Exception e){
		e.printStackTrace();
		failed = true;
	}
	return null;
}
	@Override
    protected void onPostExecute(Void result) {
    	super.onPostExecute(result);
    	
    	HGsmActivity.isEndThread =true;
    	if(failed) Toast.makeText(HGsmActivity.context, "Plik rss nie mógł zostać przeczytany.",Toast.LENGTH_LONG).show();
    	// Runs on the UI thread, so the lists can be touched here. Filling the cache from the
    	// background thread changed it under a ListView that the spinner had already given it to.
    	cacheArticle.articleCache.addAll(article);
    	HGsmActivity.myarrayAdapter  = new myAdapter(HGsmActivity.context,
				R.layout.items,article); 
    	
    	HGsmActivity.listView.setAdapter(HGsmActivity.myarrayAdapter);
            	
    	HGsmActivity.dialog.cancel();}
	
	}
