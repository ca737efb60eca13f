/*
 * Parses the example feed with myHandler as the app does, then checks the three items it collects:
 * their title, link, description with its markup kept as text, image link and categories. The
 * channel's own elements must not produce an item, and each category has to land on the item it
 * appears in.
 */
package com.android.Gsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;

public class MyHandlerTest {

	@Test
	public void channelTextIsNoItemAndCategoriesLandOnTheirItem() throws Exception {
		// parsed as mainThread parses the feed
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Set as in the app, since whether the parser reports namespace names changes what the
		// handler receives.
		factory.setNamespaceAware(true);
		myHandler handler = new myHandler();
		factory.newSAXParser().parse(new File("stubs/example/feed"), handler);
		List<Article> items = handler.getList();

		// Three items and not four: the channel's own title and link give no item.
		assertEquals(3, items.size());
		assertEquals("Nowy telefon z dużym ekranem", items.get(0).getTitle());
		assertEquals("http://portal.example/artykuly/telefon.html?id=1&src=rss", items.get(0).getLink());
		assertEquals("<p>Producent pokazał telefon z <b>6,7-calowym</b> ekranem.</p>", items.get(0).getDescription());
		assertEquals("http://portal.example/images/telefon-120x90.png", items.get(0).getImageLink());
		// category is a fixed-size array filled from slot 0, so copying one slot past the last
		// category and finding null there shows no other item's category has spilled into it.
		assertArrayEquals(new String[] {"Telefony", null}, Arrays.copyOf(items.get(0).category, 2));
		assertArrayEquals(new String[] {"Aplikacje", null}, Arrays.copyOf(items.get(1).category, 2));
		assertArrayEquals(new String[] {"Telefony", "Aplikacje", null}, Arrays.copyOf(items.get(2).category, 3));
	}
}
