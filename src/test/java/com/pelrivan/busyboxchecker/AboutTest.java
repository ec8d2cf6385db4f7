/*
 * Robolectric tests for the about screen. Each test clicks one view and checks the intent the
 * activity starts next. The promo and website views must send ACTION_VIEW with the expected data,
 * and the go-back view must target MainActivity.
 */
package com.pelrivan.busyboxchecker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
	/**
	 * Each call builds and sets up a fresh activity, so tests share no state. The result is the
	 * next intent the activity's shadow recorded as started.
	 */
	private Intent click(int id) {
		about activity = Robolectric.buildActivity(about.class).setup().get();
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void promo2OpensProPage() {
		Intent intent = click(R.id.promo2);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.pelrivan.busyboxcheckerpro", intent.getDataString());
	}

	@Test
	public void websiteOpensBrowser() {
		Intent intent = click(R.id.website);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.appmaker.example", intent.getDataString());
	}

	@Test
	public void goBackStartsMainActivity() {
		assertEquals(MainActivity.class.getName(), click(R.id.GoBack).getComponent().getClassName());
	}
}
