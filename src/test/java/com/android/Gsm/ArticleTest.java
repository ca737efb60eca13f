/*
 * Checks two behaviours of Article under Robolectric: a date string that setDate cannot turn into
 * a date leaves getDate null, and getImage gives the app icon when no bitmap is stored but scales
 * a stored bitmap to the size asked for.
 */
package com.android.Gsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

	@Test
	public void aDateThatDoesNotParseLeavesNoDate() {
		Article article = new Article();
		article.setDate("14.12.2026 09:30");
		article.setDate();
		assertNull(article.getDate());
	}

	@Test
	public void imageIsTheStoredBitmapAt60x60OrTheIcon() {
		// The icon below is decoded from this context's resources, so it is set before the first
		// getImage call.
		HGsmActivity.context = RuntimeEnvironment.getApplication();
		Article article = new Article();
		Bitmap icon = BitmapFactory.decodeResource(HGsmActivity.context.getResources(), R.drawable.icon);
		assertTrue(article.getImage(null, 60, 60).sameAs(icon));

		// A 120x90 bitmap is not square, so a 60x60 result shows the stored image is scaled to the
		// given size, not kept in proportion.
		article.bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		Bitmap image = article.getImage(null, 60, 60);
		assertEquals(60, image.getWidth());
		assertEquals(60, image.getHeight());
	}
}
