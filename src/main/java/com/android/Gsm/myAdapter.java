/*
 * Binds each Article to a row: a new RelativeLayout with the given layout inflated into it when no
 * view is recycled, otherwise the recycled view, then fills the date, the title and a 60x60 image.
 */
package com.android.Gsm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class myAdapter extends ArrayAdapter<Article> {
    
    
	/**
	 * Layout id inflated into each new row.
	 */
	private int resource;  
	
	
	
	@Override
	public void remove(Article object) {
		super.remove(object);
	}

	public myAdapter(Context context, int textViewResourceId,
            List<Article> objects) {
        super(context, textViewResourceId, objects);
        resource = textViewResourceId;
	}

    public View getView(int position, View convertView, ViewGroup parent) {
        Article article = getItem(position);
         
         String artTitle = article.getTitle();
         String artLink = article.getLink();
         // Formatted date, null until Article.setDate() has parsed it.
         String artDate = article.getDate();
         
        RelativeLayout feedView; 
        if(convertView == null){
            feedView = new RelativeLayout(getContext());
             LayoutInflater li;
             li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             li.inflate(resource, feedView, true);
        }else{
            // The cast holds because every row this adapter creates is a RelativeLayout.
            feedView = (RelativeLayout)convertView;
        }
         
        ImageView iv = (ImageView)feedView.findViewById(R.id.imageView1); 
        
        TextView txtDate = (TextView)feedView.findViewById(R.id.textView2);
        txtDate.setText(artDate);
        
        TextView txArtTitle = (TextView)feedView.findViewById(R.id.textView1);
        txArtTitle.setText(artTitle);
        txArtTitle.getHeight(); 
        
        // Scales on every bind; an article with no bitmap shows the app icon.
        iv.setImageBitmap(article.getImage(artLink, 60,60));
         
        return feedView;
   }
}
