/*
 * Robolectric tests for the main screen: each test starts MainActivity and reads view texts,
 * colours, enabled state, started intents and log entries. The binary search path comes from the
 * roottools.path system property. startWith points that property at a temporary folder of failing
 * scripts, and the @After hook clears it, so other tests search the machine's real PATH. Ad
 * requests and analytics events are checked through ShadowLog by their tags.
 */
package com.pelrivan.busyboxchecker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The property is JVM-wide, so it is cleared after each test to keep one test's folder from
	 * reaching the next.
	 */
	@After
	public void clearSearchPath() {
		System.clearProperty("roottools.path");
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Only the named scripts, each failing, stand on the search path. */
	private static MainActivity startWith(String... names) throws Exception {
		// A new folder per call; with no names it stays empty, so no binary is found at all.
		File dir = Files.createTempDirectory("bin").toFile();
		for (String name : names) {
			// Each script prints nothing and exits with 1, so su -c "id -u" never yields "0" and
			// root is refused.
			Files.writeString(new File(dir, name).toPath(), "#!/bin/sh\nexit 1\n");
			// findBinary accepts only files that can execute, so without this the script would
			// count as missing.
			new File(dir, name).setExecutable(true);
		}
		// Set before start(), because the tests read the results straight after setup.
		System.setProperty("roottools.path", dir.getPath());
		return start();
	}

	private static String text(MainActivity activity, int id) {
		return activity.<TextView>findViewById(id).getText().toString();
	}

	private static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).toString();
	}

	@Test
	public void startShowsTheDevicesTools() {
		// No property is set here, so the search uses the PATH of the machine running the test.
		// These YES values therefore expect busybox and an su that reports uid 0 there.
		MainActivity activity = start();
		assertTrue(log("AdView").contains("loadAd"));
		assertEquals("BusyBox installed: YES", text(activity, R.id.busycheckview));
		assertEquals("su installed: YES", text(activity, R.id.sucheckview));
		assertEquals("Root access given: YES", text(activity, R.id.AccesgivenOutput));
		assertTrue(text(activity, R.id.BBinfo).startsWith("BusyBox info: BusyBox v"));
		assertFalse(text(activity, R.id.SUinfo).contains("Not found"));
		assertFalse(activity.findViewById(R.id.getButton).isEnabled());
		assertTrue(log("FirebaseAnalytics").contains("InstalledSoftware Bundle[{BusyBoxInstalled=true, SuInstalled=true}]"));
	}

	@Test
	public void missingToolsShowNoInRed() throws Exception {
		MainActivity activity = startWith();
		assertEquals("BusyBox installed: NO", text(activity, R.id.busycheckview));
		// 0xFFFF0000 is opaque red in ARGB.
		assertEquals(0xFFFF0000, activity.<TextView>findViewById(R.id.busycheckview).getCurrentTextColor());
		assertEquals("su installed: NO", text(activity, R.id.sucheckview));
		assertEquals("Root access given: NO", text(activity, R.id.AccesgivenOutput));
		assertEquals("su path: NOT FOUND", text(activity, R.id.supath));
		assertEquals("BusyBox info: Not found", text(activity, R.id.BBinfo));
		assertEquals("su info: Not found", text(activity, R.id.SUinfo));
		assertTrue(activity.findViewById(R.id.getButton).isEnabled());
		assertTrue(log("FirebaseAnalytics").contains("BusyBoxInstalled=false, SuInstalled=false"));
	}

	@Test
	public void suThatRefusesGivesNoAccess() throws Exception {
		// Both binaries are found on the path, but su's script reports no uid 0, so access is
		// denied.
		MainActivity activity = startWith("su", "busybox");
		assertEquals("Root access given: NO", text(activity, R.id.AccesgivenOutput));
		assertEquals("BusyBox info: Not found", text(activity, R.id.BBinfo));
		String dir = System.getProperty("roottools.path");
		assertEquals("su path: " + dir + "/su", text(activity, R.id.supath));
		// The BusyBox path is the folder with a trailing slash, while the su path names the file
		// itself.
		assertEquals("BusyBox path: " + dir + "/", text(activity, R.id.busypath));
	}

	@Test
	public void getBusyBoxOpensItsStorePage() {
		MainActivity activity = start();
		activity.findViewById(R.id.getButton).performClick();
		assertEquals("market://details?id=stericson.busybox", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void whatIsBusyBoxOpensDialogThatDismisses() {
		start().findViewById(R.id.Whatisbutton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("What is BusyBox?", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("BusyBox bundles"));
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The button's dismissal reaches the dialog as a message on the main looper, so the looper
		// is idled before isShowing is checked.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void promoteLogsClickAndOpensProPage() {
		MainActivity activity = start();
		activity.findViewById(R.id.Promote).performClick();
		assertTrue(log("FirebaseAnalytics").contains("PromoClicked"));
		assertEquals("market://details?id=com.pelrivan.busyboxcheckerpro", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void aboutMenuItemOpensAbout() {
		MainActivity activity = start();
		// No real options menu opens in this test, so a RoboMenu is built and handed to both menu
		// callbacks directly.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals("About", menu.getItem(0).getTitle());
		activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals(about.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
