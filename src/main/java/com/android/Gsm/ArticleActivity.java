/*
 * Shows one article from its Intent extras: a bold title, HTML content, and an image taken from
 * the shared article cache by index. Tapping the image or the button opens the article URL through
 * ACTION_VIEW.
 */
package com.android.Gsm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ArticleActivity extends Activity {

	String boldTitle;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.article);
	        
	        TextView articleTitle = (TextView)findViewById(R.id.articleTitle);
	        ImageView imageView = (ImageView)findViewById(R.id.articleImage);
	        TextView articleContent = (TextView)findViewById(R.id.articleContent);
	        Button btnArticleUrl = (Button)findViewById(R.id.btnOpenArticleUrl); 
	        
	        final Intent intent = getIntent();
	        // The title is wrapped in bold tags and rendered through Html.fromHtml; a missing
	        // extra becomes the text null through string concatenation.
	        boldTitle = "<b>"+intent.getStringExtra("articleTitle")+"</b>";
	        articleTitle.setText(Html.fromHtml(boldTitle));
			// The "bitmap" extra is an index into cacheArticle.articleCache, not an image. It must
			// be a valid index there, or get throws. It defaults to 0.
			int pos = intent.getIntExtra("bitmap", 0);
			imageView.setImageBitmap(cacheArticle.articleCache.get(pos).bitmap);
	        // The content extra is rendered as HTML, so feed markup shows as styled text.
	        articleContent.setText(Html.fromHtml(intent.getStringExtra("articleContent")));
	    	
	        
	        imageView.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					// The URL is read from the Intent at click time, so both listeners open the
					// same address.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("articleUrl")));
					startActivity(i);
				}
			});
	        
			
					
			
			btnArticleUrl.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse(intent.getStringExtra("articleUrl")));
					startActivity(j);
				}
			});
	    }
}
