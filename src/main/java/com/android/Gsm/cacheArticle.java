/*
 * Process-wide list of fetched articles; mainThread fills it and HGsmActivity.onDestroy clears it.
 */
package com.android.Gsm;

import java.util.ArrayList;
import java.util.List;

public class cacheArticle {

	public static List<Article> articleCache = new ArrayList<Article>();
	
}
