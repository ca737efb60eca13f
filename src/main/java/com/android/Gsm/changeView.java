/*
 * Filters cached articles by category into one shared static list that getList clears and refills
 * on every call; the all-categories label gets the cache list itself instead.
 */
package com.android.Gsm;

import java.util.ArrayList;
import java.util.List;

public class changeView {
	
		
	public static List<Article> article = new ArrayList<Article>();	
	public String cat;
	
	public List<Article> temp= new ArrayList<Article>();


	public static List<Article> getList(String s){
		
		article.clear();
		if(!s.equals("Wszystkie kategorie")){
					for(Article iter : cacheArticle.articleCache){
				
						for(int i=0;i<20;i++){
						
				if(s.equals(iter.category[i])){
					article.add(iter);
					break;
				}
					}
			}

		
		return article;
		}
	
		else return cacheArticle.articleCache;
	}
}
