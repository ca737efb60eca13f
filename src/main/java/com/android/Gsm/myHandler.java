package com.android.Gsm;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class myHandler extends DefaultHandler {
	
	/**
	 * Counts title, link and description start tags across the whole document. The checks
	 * titleCount > 1 and descriptionCount > 1 skip the channel's own title and description that
	 * come before the items.
	 */
	public int titleCount, linkCount;
		int categoryIndex ;
		String st = "";
		
		public boolean isItem = false;
		public boolean isTitle = false;
		public boolean isDate = false;
		public boolean isImageLink = false;
		public int descriptionCount = 0;
		public boolean isLink = false;
		public boolean isDescription = false;
		public boolean endTitle = false;
		public boolean endDesc = false;
		public boolean isCategory = false;
	
		public List<Article> myList = new ArrayList<Article>(); 
		
		int licz ;
		
		public myHandler(){
			
		licz=0;
		}
		
		/**
		 * May be called several times for one text node. Characters are handled only inside an
		 * item.
		 */
		public void characters(char[] ch,int start,int length) throws SAXException {
			super.characters(ch, start, length);
			
			if(isItem){
				      
				
					if(isTitle && titleCount > 0){
					st+=new String(ch, start, length);				
					
					}
					
					// The Article is created on the first characters call after </title>, not in
					// endElement. Text must follow the title inside the item, and the title must
					// come first so that licz-1 is valid.
					if(endTitle && titleCount > 0){		
						
						Article art = new Article();							
						
						art.setTitle(st); 
						  
						myList.add(art);
						
						st = "";
						licz++;
						endTitle = false;
					}
					
				
											
					// st gathers every chunk of a split link and is reset at </link>.
					if(isLink && linkCount > 0){				
						
						st+=new String(ch, start, length);						
						myList.get(licz-1).setLink(st);
					}									
					if(isDescription && descriptionCount > 1){
					st+=new String(ch, start, length);					
					
					}
					if(endDesc && descriptionCount > 1){						
						myList.get(licz-1).setDescription(st);	
						st = "";						
						endDesc = false;
					}
					
					
					// Date takes only the first chunk, because its flag is cleared right after it.
					// The image link and a category gather every chunk until their end tag.
					if(isDate){
						st+=new String(ch, start, length);								
						
						myList.get(licz-1).setDate(st);
						st = "";
						isDate = false;
					}
					if(isImageLink){
						st+=new String(ch, start, length);								
						
						myList.get(licz-1).setImageLink(st);
					}
					if(isCategory){
						st+=new String(ch, start, length);									
						
						String[] categories = myList.get(licz-1).category;
						// Slots outside 0 to 19 are dropped. categoryIndex resets only at the end of
						// a description, so slots are counted from the previous description.
						if(categoryIndex >= 0 && categoryIndex < categories.length){
							categories[categoryIndex]=st;
						}
						
					}
				
				}
		}

		/**
		 * Title and description text is stored on the next characters call, prompted by endTitle
		 * or endDesc.
		 */
		public void endElement(String uri,String localName,String qName) throws SAXException {
			super.endElement(uri, localName, qName);
			
			if(localName.equalsIgnoreCase("title")  && titleCount > 1)
				{
				endTitle = true;
				}
			
			if(localName.equalsIgnoreCase("item")){
				isItem = false; 
			}
			if(localName.equalsIgnoreCase("title")){
				isTitle =false;
			}
			if(localName.equalsIgnoreCase("link")){
				
				isLink = false;
				st = "";
			}
			if(localName.equalsIgnoreCase("description")  && descriptionCount > 1){
				
				isDescription = false;
				endDesc = true;
				categoryIndex=0;
			}
			if(localName.equalsIgnoreCase("pubDate")){
				
				isDate = false;
			}
			if(localName.equalsIgnoreCase("imagelink")){
				
				isImageLink = false;
				st = "";
			}
			if(localName.equalsIgnoreCase("category")){
				categoryIndex++;
				isCategory = false;
				st = "";
			}
		}
		@Override
		public void startElement(String uri, String localName, String qName,
				Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			
			if(localName.equalsIgnoreCase("title")   ){
				isTitle = true;
				titleCount ++;
			}
			
			if(localName.equalsIgnoreCase("item"))
				
				isItem = true;
			if(localName.equalsIgnoreCase("link")){
				isLink = true;
				linkCount++;
			}
			if(localName.equalsIgnoreCase("description" )){
				isDescription = true;
				descriptionCount++;				
			}
			if(localName.equalsIgnoreCase("pubDate")){
				isDate = true;
			}
			if(localName.equalsIgnoreCase("imagelink")){
				isImageLink = true;
			}
			if(localName.equalsIgnoreCase("category")){
							
				isCategory = true;
				
			}
		}
		
		/**
		 * Returns the live list, not a copy.
		 */
		public List<Article> getList(){
			
			return myList;
		}
}
