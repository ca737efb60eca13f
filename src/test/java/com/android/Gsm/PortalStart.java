package com.android.Gsm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import portal.PortalServer;

/**
 * Starts the app as its users do, in Robolectric, with the stand-in portal serving the folder
 * given as -Dportal.dir (stubs/example by default), and prints what the main screen shows. Not a
 * test: the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalStart {

	@Test
	public void start() throws Exception {
		PortalServer portal = new PortalServer(new File(System.getProperty("portal.dir", "stubs/example")));
		portal.useAsProxy();
		try {
			HGsmActivity activity = launch().get();
			Adapter rows = HGsmActivity.listView.getAdapter();
			Bitmap icon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon);
			System.out.println("Articles:");
			for (int i = 0; i < rows.getCount(); i++) {
				View row = rows.getView(i, null, HGsmActivity.listView);
				System.out.println("  " + text(row, R.id.textView1) + " | " + text(row, R.id.textView2)
						+ " | " + (thumbnail(row).sameAs(icon) ? "app icon" : "downloaded image"));
			}
			System.out.println("Categories:");
			for (int i = 0; i < activity.spinner.getCount(); i++) {
				System.out.println("  " + activity.spinner.getItemAtPosition(i));
			}
		} finally {
			portal.stop();
		}
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static Bitmap thumbnail(View row) {
		return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.imageView1)).getDrawable()).getBitmap();
	}

	/** Starts the manifest's launcher activity and lets its feed task finish. */
	static ActivityController<? extends HGsmActivity> launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.android.Gsm");
		Class<? extends HGsmActivity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(HGsmActivity.class);
		ActivityController<? extends HGsmActivity> controller = Robolectric.buildActivity(launcher, intent).setup();
		finishFeed();
		return controller;
	}

	/** Runs the main looper until the feed task has cancelled its progress dialog. */
	static void finishFeed() throws InterruptedException {
		long end = System.currentTimeMillis() + 30000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (HGsmActivity.dialog != null && HGsmActivity.dialog.isShowing() && System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
