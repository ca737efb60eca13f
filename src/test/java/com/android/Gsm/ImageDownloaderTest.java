/*
 * Checks ImageDownloader against the example folder served through PortalServer: changeText
 * replaces a size suffix in an image URL with the 177x177 one, shell finds an article page's
 * picture and gives null for a page without one, and getImage gives null when the image gets a
 * 404.
 */
package com.android.Gsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.net.URL;

import org.junit.Test;

import portal.PortalServer;

public class ImageDownloaderTest {

	@Test
	public void changeTextAsksForThe177x177Variant() {
		assertEquals("http://portal.example/images/telefon-177x177.png",
				ImageDownloader.changeText("http://portal.example/images/telefon-120x90.png"));
		// A path whose name has no size suffix before the extension is returned unchanged.
		assertEquals("http://portal.example/images-2026/telefon.png",
				ImageDownloader.changeText("http://portal.example/images-2026/telefon.png"));
	}

	@Test
	public void shellFindsThePictureInAnArticlePageAndGetImageGivesNullFor404() throws Exception {
		PortalServer portal = new PortalServer(new File("stubs/example"));
		portal.useAsProxy();
		try {
			assertEquals(new URL("http://portal.example/images/telefon-177x177.png"),
					new ImageDownloader("http://portal.example/artykuly/telefon.html").shell());
			// The feed is XML with no article picture, so shell finds nothing.
			assertNull(new ImageDownloader("http://portal.example/feed").shell());
			assertNull(new ImageDownloader("http://portal.example/images/senior-120x90.png").getImage(60, 60));
		} finally {
			portal.stop();
		}
	}
}
