/*
 * Builds a thumbnail URL from an article's image link and downloads it: the constructor rewrites
 * the link with changeText, getImage opens the resulting URL and decodes it into a Bitmap, and
 * shell scans an HTML page for the first http link on or after a line containing a marker word.
 */
package com.android.Gsm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageDownloader{

	URL url;
	Bitmap bitmap;
	BitmapDrawable bitmapDrawable;
	URL imageUrl;
	
	int widthOrg;
    int heightOrg;  
	
	// Rewrites the image URL suffix after the last '-' to the 177x177 thumbnail variant
	public static String changeText(String s){
		
		String temp = new String();
		String pattern="177x177";
		
		int i;
		int flag=0;
		
		
		// Walks back from the end collecting the suffix after the last '-' in reverse; meeting a
		// '/' on the way sets flag. The loop stops at index 1.
		for(i=s.length()-1;i>0;i--){
			
			if(s.charAt(i)=='-')break;
			else temp+=s.charAt(i);
			if(s.charAt(i)=='/')flag=1;
		}
		
		
		StringBuffer b = new StringBuffer(temp); 
				
		// b.reverse() changes b in place, so with flag set both replace arguments are the same
		// text and s is unchanged. Otherwise photo-300x200.jpg gives the suffix 300x200.jpg, whose
		// last four characters .jpg follow the pattern, giving photo-177x177.jpg; the suffix needs
		// at least four characters.
		if(flag==1)s=s.replace(b.reverse().toString(),b.toString());					
		else s=s.replace(b.reverse().toString(),pattern+b.substring(b.length()-4, b.length()));
		System.out.println(b.toString());				
		return s;
	}
	
	public ImageDownloader(String surl) { 
		
    	try {
			surl = changeText(surl); 
    		url = new URL(surl);
	
		}  
    	catch (MalformedURLException e) {
			// On a malformed result url stays null.
			e.printStackTrace();		}
		
    }
	
	public URL shell(){
		
		InputStream is;
		try {
			is = url.openStream();
	        InputStreamReader r = new InputStreamReader(is);
	        BufferedReader in = new BufferedReader(r);
	        String line;
	        int flag = 0;
	        
	        while ((line = in.readLine()) != null) {
	         
	          Pattern pattern = Pattern.compile("postcontent");
	          Matcher sekwencja = pattern.matcher(line);
	          
	          if(sekwencja.find() || flag > 0){
	        	 flag++;
	        	  Pattern p = Pattern.compile("http:\\/\\/[a-zA-Z-.\\/0-9_]{0,200}");
	          Matcher matcher = p.matcher(line);	     
	          
	          if(matcher.find()){
	        	  imageUrl = new URL(matcher.group(0));
	        	  break;
	          }
	        }
	       }
	        in.close();
			
		} catch (IOException e) {

			e.printStackTrace();
		}
		
		return imageUrl;
		
	}
	
public Bitmap getImage(int width,int height){
          
        InputStream is;
		try {
			
			is = url.openStream();
	        
			FlushedInputStream fis = new FlushedInputStream(is);			  			
			bitmap = BitmapFactory.decodeStream(new BufferedInputStream(fis));
			is.close();
			
		}	
		catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		return bitmap;
	
	}
}
