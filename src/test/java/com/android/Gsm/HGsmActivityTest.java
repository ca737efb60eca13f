/*
 * Drives the whole app under Robolectric against a local PortalServer that serves the example
 * folder through the JVM's http proxy settings. Each test starts the launcher activity through
 * PortalStart.launch, which returns only once the feed task has closed its dialog, and then reads
 * the static list view, the spinner, cacheArticle.articleCache and the intents the activity
 * started. The tests cover the opening screen, the listed feed, the handling of no network and of
 * an unreadable feed, category filtering, opening an article, the options menu and a repeated
 * start. The helpers below assume start has run, because they read main and HGsmActivity.listView.
 */
package com.android.Gsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.android.Gsm.PortalStart.text;
import static com.android.Gsm.PortalStart.thumbnail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Menu;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

/** The app started from its launcher, reading the example feed from the stand-in portal. */
@RunWith(RobolectricTestRunner.class)
public class HGsmActivityTest {

	/**
	 * The feed's three item titles in feed order; each index is also the item's position in
	 * cacheArticle.articleCache.
	 */
	static final String[] TITLES = {"Nowy telefon z dużym ekranem", "Aplikacja do nawigacji bez sieci",
			"Telefon dla seniora z aplikacją SOS"};

	/**
	 * An empty folder: a server given it answers 404 to every path, the feed included.
	 */
	@Rule
	public TemporaryFolder emptyPortal = new TemporaryFolder();

	PortalServer portal;
	ActivityController<? extends HGsmActivity> main;

	@Before
	public void serveExample() throws Exception {
		// The row date is rendered in the default zone, so fixing it to UTC keeps the expected
		// text in listsTheFeedInOrderWithDateAndThumbnail the same on any machine.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		portal = new PortalServer(new File("stubs/example"));
		portal.useAsProxy();
	}

	@After
	public void close() {
		// main stays null when a test fails before start; the activity is torn down before the
		// server it reads from stops.
		if (main != null) main.pause().stop().destroy();
		portal.stop();
	}

	HGsmActivity start() throws Exception {
		main = PortalStart.launch();
		return main.get();
	}

	ShadowConnectivityManager connections() {
		return shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/**
	 * Builds every row through the adapter and compares its first text view, so the row count and
	 * the order both have to match.
	 */
	void assertTitles(String... titles) {
		Adapter rows = HGsmActivity.listView.getAdapter();
		assertEquals(titles.length, rows.getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], text(rows.getView(i, null, HGsmActivity.listView), R.id.textView1));
		}
	}

	/**
	 * Selects the spinner item whose text equals category, then idles the main looper so the
	 * selection's listener has run before the caller reads the list.
	 */
	void select(String category) {
		Spinner spinner = main.get().spinner;
		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).equals(category)) spinner.setSelection(i);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks with a null view at the given row and returns the next intent the activity started,
	 * or null if none was started.
	 */
	Intent click(int position) {
		ListView list = HGsmActivity.listView;
		list.performItemClick(null, position, list.getItemIdAtPosition(position));
		return shadowOf(main.get()).getNextStartedActivity();
	}

	@Test
	public void mainScreenOpensWithHeaderSpinnerListAndLoadingDialog() throws Exception {
		HGsmActivity activity = start();
		ImageView header = activity.findViewById(R.id.test_image);
		assertEquals(R.drawable.test, shadowOf(header.getDrawable()).getCreatedFromResId());
		assertEquals("Wszystkie kategorie", activity.spinner.getSelectedItem());
		assertTrue(activity.findViewById(R.id.list) instanceof ListView);
		assertTrue(activity.findViewById(R.id.pbWheel) instanceof ProgressBar);
		// The message can still be read after dismissal, and launch waited for the dismissal, so
		// both checks hold together.
		assertEquals("Ładowanie. Proszę czekać.", shadowOf(HGsmActivity.dialog).getMessage());
		assertTrue(shadowOf(HGsmActivity.dialog).hasBeenDismissed());
	}

	@Test
	public void listsTheFeedInOrderWithDateAndThumbnail() throws Exception {
		HGsmActivity activity = start();
		assertTitles(TITLES);
		Adapter rows = HGsmActivity.listView.getAdapter();
		assertEquals("Ostatnia aktualizacja: 14-12-2026 godz. 08:30", text(rows.getView(0, null, null), R.id.textView2));
		Bitmap served = thumbnail(rows.getView(0, null, null));
		assertEquals(60, served.getWidth());
		// The row shows a 60-pixel thumbnail while the cache keeps the 177-pixel image that
		// ImageDownloader.changeText asks for.
		assertEquals(177, cacheArticle.articleCache.get(0).bitmap.getWidth());
		Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
		assertTrue(!served.sameAs(icon));
		// The third item's image path answers 404 (see ImageDownloaderTest), so its row falls back
		// to the app icon.
		assertTrue(thumbnail(rows.getView(2, null, null)).sameAs(icon));
		for (int i = 0; i < TITLES.length; i++) {
			assertEquals(i, cacheArticle.articleCache.get(i).position);
			assertEquals(TITLES[i], cacheArticle.articleCache.get(i).getTitle());
		}
	}

	@Test
	public void withoutNetworkTheDialogsOkClosesTheScreen() throws Exception {
		// Both the mobile and the wifi network are marked disconnected, so no network is available
		// when the activity starts.
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
			connections().setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		HGsmActivity activity = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Brak dostępnych sieci", shadowOf(dialog).getTitle().toString());
		// The dialog's neutral button closes the activity; idling runs the click's work before
		// isFinishing is checked.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aDeviceWithoutAMobileRadioLoadsTheFeedOverWifi() throws Exception {
		// A null info for the mobile type stands for a device with no mobile radio; a connected
		// wifi alone must be enough to load the feed.
		connections().setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		connections().setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		start();
		assertTitles(TITLES);
	}

	@Test
	public void aFeedThatCantBeReadGivesAToast() throws Exception {
		// Swaps in a server with nothing to serve, so the feed request gets a 404 and the app
		// reports it with a toast.
		portal.stop();
		portal = new PortalServer(emptyPortal.getRoot());
		portal.useAsProxy();
		start();
		assertEquals("Plik rss nie mógł zostać przeczytany.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aCategoryListsOnlyItsItems() throws Exception {
		start();
		select("Aplikacje");
		// The third item carries both categories, so it shows under Aplikacje and under Telefony.
		assertTitles(TITLES[1], TITLES[2]);
		select("Telefony");
		assertTitles(TITLES[0], TITLES[2]);
		select("Wszystkie kategorie");
		assertTitles(TITLES);
	}

	@Test
	public void aRowOpensItsArticleInTheFullAndTheFilteredList() throws Exception {
		start();
		// The bitmap extra is the item's index in the full list: in the filtered list below, row 0
		// is item 1, so the extra is 1, not 0.
		assertEquals(2, click(2).getIntExtra("bitmap", -1));
		select("Aplikacje");
		Intent opened = click(0);
		assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(TITLES[1], opened.getStringExtra("articleTitle"));
		assertEquals("http://portal.example/artykuly/nawigacja.html", opened.getStringExtra("articleUrl"));
		assertEquals(1, opened.getIntExtra("bitmap", -1));

		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, opened).setup().get();
		TextView title = article.findViewById(R.id.articleTitle);
		assertEquals(TITLES[1], title.getText().toString());
		assertEquals(Typeface.BOLD, ((Spanned) title.getText()).getSpans(0, 1, StyleSpan.class)[0].getStyle());
		assertEquals("Mapy działają także offline.", text(article.getWindow().getDecorView(), R.id.articleContent).trim());
		ImageView image = article.findViewById(R.id.articleImage);
		// The article screen shows the same bitmap as the cache entry named by the bitmap extra.
		assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().sameAs(cacheArticle.articleCache.get(1).bitmap));
	}

	@Test
	public void theButtonAndTheImageOpenTheArticlesPage() throws Exception {
		start();
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, click(0)).setup().get();
		// The button and the image both open the item's link with its query string unchanged.
		for (int id : new int[] {R.id.btnOpenArticleUrl, R.id.articleImage}) {
			article.findViewById(id).performClick();
			Intent view = shadowOf(article).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://portal.example/artykuly/telefon.html?id=1&src=rss", view.getDataString());
		}
	}

	@Test
	public void theMenuOpensThePortalAndAMailToItsAddress() throws Exception {
		HGsmActivity activity = start();
		// RoboMenu lets the activity fill a menu without a real window.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("Strona portalu", menu.findItem(R.id.item1).getTitle());
		activity.onOptionsItemSelected(menu.findItem(R.id.item1));
		Intent site = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("http://portal.example/", site.getDataString());

		activity.onOptionsItemSelected(menu.findItem(R.id.item2));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The address array sent with the mail intent has an empty second entry.
		assertArrayEquals(new String[] {"info@portal.example", ""}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	/**
	 * Starting twice must not add the feed's items to the cache again: the size stays three and
	 * positions stay the indexes.
	 */
	@Test
	public void aSecondStartListsEachItemOnce() throws Exception {
		start();
		main.pause().stop().destroy();
		start();
		assertTitles(TITLES);
		assertEquals(TITLES.length, cacheArticle.articleCache.size());
		assertEquals(2, cacheArticle.articleCache.get(2).position);
	}
}
