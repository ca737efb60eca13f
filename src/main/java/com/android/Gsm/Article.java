/*
 * Holds one feed item: text fields, a Bitmap, its index in the article cache and up to 20 category
 * names. setDate() turns the raw publication date into the display string that getDate returns,
 * and getImage scales the stored bitmap for a list row.
 */
package com.android.Gsm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Article {
public String title;
public String link;
public String description;
public String cat;
public Bitmap bitmap;
public int position;
public String date;
public String dateformated;
public String imageLink; 
int widthOrg;
int heightOrg;
/**
 * Fixed 20 slots; unused ones stay null and never match in isCat, because equals against null is
 * false.
 */
public String[] category=new String[20];    
public Article (){
		
		}
	
public String getImageLink() {
	return imageLink;
}

public void setImageLink(String imageLink) {
	this.imageLink = imageLink;
}

public String getTitle() {
	return title;
}

public void setTitle(String title) {
	this.title = title;
}

public String getLink() {
	return link;
}

public void setLink(String link) {
	this.link = link;
}

public String getDescription() {
	return description;
}
public void setDescription(String description) {
		this.description = description;
}

public void setDate(String date){
	this.date = date;
}

/**
 * Returns the formatted value, not the raw one from setDate(String); it stays null until setDate()
 * parses successfully.
 */
public String getDate(){
	return this.dateformated;
}

public boolean isCat(String s){
	boolean is = false;
	
	for(int i =0;i<20;i++){
		
		if(s.equals(category[i])){
			is = true;
			break;
		}
	}
	return is;
}

/**
 * Scales bitmap to exactly width by height; a 120x90 bitmap asked for at 60x60 gets factors 0.5
 * and about 0.667. With no bitmap, getWidth throws and the app icon is returned unscaled.
 */
public Bitmap getImage(String imgUrl,int width,int height)
{
     float scaleWidth;
     float scaleHeight;
	 Matrix matrix;
	 Bitmap resized;
	 try
	 {
		 
	    {
	        widthOrg = bitmap.getWidth();     
	        heightOrg = bitmap.getHeight();
	
	        scaleWidth = ((float) width) / widthOrg;        
	        scaleHeight = ((float) height) / heightOrg;
	
	        // create a matrix for the manipulation
	        matrix = new Matrix();
	        matrix.postScale(scaleWidth, scaleHeight);
	
	        // recreate the new Bitmap
	         resized = Bitmap.createBitmap(bitmap, 0, 0, widthOrg, heightOrg, matrix, true); 
	
	        return resized;
	    }
	
	}
	catch (NullPointerException e) 
	{
		// no bitmap loaded: fall back to the app icon
		resized = BitmapFactory.decodeResource(HGsmActivity.context.getResources(), R.drawable.icon);
	    return  resized;	
	}

}
public void setDate(){
	
	SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss ZZZZZ", Locale.ENGLISH);
	SimpleDateFormat myFormatter = new SimpleDateFormat("'Ostatnia aktualizacja: 'dd-MM-yyyy 'godz.' HH:mm");
	
	try	{
		
		// A date that fails to parse leaves dateformated unchanged.
		Date dat = formatter.parse(date);
		
		dateformated = myFormatter.format(dat);		
	}
		catch(ParseException e){
		e.toString();
	}
}
}
