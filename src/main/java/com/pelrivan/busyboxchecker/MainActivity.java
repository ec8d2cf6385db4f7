/*
 * Shows whether BusyBox and su are present on the device and whether root access is granted. It
 * colours each result label green or red and appends the result to the label's layout text.
 * onCreate wires three views to store pages and a help dialog, then calls the checker class
 * several times, and each call asks RootTools afresh. When a binary is present and root is
 * granted, a command is queued on a root shell, and each output line is appended to an info label
 * as it arrives. Finally it logs which software was found to Firebase Analytics, and the options
 * menu opens the about screen.
 */
package com.pelrivan.busyboxchecker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.stericson.RootShell.RootShell;
import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Command;
import com.stericson.RootShell.execution.Shell;
import com.stericson.RootTools.RootTools;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class MainActivity extends Activity {
	/**
	 * Result labels. onCreate appends to their layout text, so each label's XML text is the prefix
	 * before ": YES", ": NO", a path or command output.
	 */
	TextView busyA, SUa, SUp, busyP, SUacces, SUinfo,
			BBinfo, promote, device, id;
	Button getbusy,whatis;
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * These are ARGB colors with full alpha.
	 */
	private static final int GREEN = 0xFF00FF00;
	private static final int RED = 0xFFFF0000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_new);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

		// Built with no extra options, so the banner gets a default ad request.
		AdView mAdView = (AdView) findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		mAdView.loadAd(adRequest);

		busyA = (TextView) findViewById(R.id.busycheckview);
		SUacces = (TextView) findViewById(R.id.AccesgivenOutput);
		SUa = (TextView) findViewById(R.id.sucheckview);
		busyP = (TextView) findViewById(R.id.busypath);
		SUp = (TextView) findViewById(R.id.supath);
		promote = (TextView) findViewById(R.id.Promote);
		BBinfo = (TextView) findViewById(R.id.BBinfo);
		SUinfo = (TextView) findViewById(R.id.SUinfo);
		whatis = (Button) findViewById(R.id.Whatisbutton);
		getbusy = (Button) findViewById(R.id.getButton);

		// Opens the BusyBox store page. The button is disabled below once BusyBox is found, so it
		// stays usable only when the check fails.
		getbusy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Uri marketUri = Uri.parse("market://details?id=stericson.busybox");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);
			}

		});
		whatis.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				alertbox(R.string.whatisbusy, R.string.uitleg);

			}
		});
		// Logs the PromoClicked event first, then opens the store page named by the market URI.
		promote.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Bundle params2 = new Bundle();
				params2.putString("PromoClicked", "true");
				mFirebaseAnalytics.logEvent("PromoClicked", params2);
				Uri marketUri = Uri
						.parse("market://details?id=com.pelrivan.busyboxcheckerpro");
				Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
				startActivity(marketIntent);

			}
		});
		// Each checker call queries RootTools again rather than reusing an earlier result, so one
		// onCreate runs the same detection several times.
		if (checker.checkBusy()) {

			busyA.setTextColor(GREEN);

			busyA.setText(busyA.getText() + ": YES");
			getbusy.setEnabled(false);

		} else {
			busyA.setTextColor(RED);
			busyA.setText(busyA.getText() + ": NO");
		}
		if (checker.checkSU()) {

			SUa.setTextColor(GREEN);

			SUa.setText(SUa.getText() + ": YES");

		} else {

			SUa.setTextColor(RED);
			SUa.setText(SUa.getText() + ": NO");
		}
		if (checker.checkAcces()) {

			SUacces.setTextColor(GREEN);

			SUacces.setText(SUacces.getText() + ": YES");

		} else {

			SUacces.setTextColor(RED);
			SUacces.setText(SUacces.getText() + ": NO");
		}
		if (checker.checkSU()) {

			// findBinary is consulted only after checkSU succeeds, and the path it returns is
			// shown as is.
			SUp.setText(SUp.getText() + ": " + RootTools.findBinary("su"));

		} else {

			SUp.setText(SUp.getText() + ": NOT FOUND");
			SUp.setTextColor(RED);
		}
		if (checker.checkBusy()) {

			// Shows the directory rather than the binary. File.getParent drops the last path
			// element, so /system/xbin/busybox becomes /system/xbin/ once the slash is added.
			busyP.setText(busyP.getText() + ": " + new File(RootTools.findBinary("busybox")).getParent() + "/");

		} else {

			busyP.setText(busyP.getText() + ": NOT FOUND");
			busyP.setTextColor(RED);
		}

		// Version output needs both the binary and granted root access; otherwise the label reads
		// Not found.
		if (checker.checkBusy() && checker.checkAcces()) {

			// Command id 0. head -1 keeps only the first line of BusyBox's output, and each
			// arriving line is appended to BBinfo. The terminated and completed callbacks do
			// nothing, so a failed run leaves only the layout text.
			Command command = new Command(0, "busybox | head -1") {
				@Override
				public void commandOutput(int id, String line) {
					super.commandOutput(id, line);
					BBinfo.setText(BBinfo.getText() + line);

				}

				@Override
				public void commandTerminated(int id, String reason) {

				}

				@Override
				public void commandCompleted(int id, int exitcode) {

				}
			};
			try {
				// getShell(true) asks for a root shell. On an IO failure, timeout or denial, the
				// stack trace is printed and the label stays unchanged.
				Shell shell = RootShell.getShell(true);
				shell.add(command);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (RootDeniedException e) {
				e.printStackTrace();
			}
		} else {
			BBinfo.setText(BBinfo.getText() + "Not found");

		}

		if (checker.checkSU() && checker.checkAcces()) {

			// Same pattern as the BusyBox block: the first line of su's help text goes into
			// SUinfo.
			Command command = new Command(0, "su --help | head -1") {
				@Override
				public void commandOutput(int id, String line) {
					super.commandOutput(id, line);
					SUinfo.setText(SUinfo.getText() + line);

				}

				@Override
				public void commandTerminated(int id, String reason) {

				}

				@Override
				public void commandCompleted(int id, int exitcode) {

				}
			};
			try {
				Shell shell = RootShell.getShell(true);
				shell.add(command);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TimeoutException e) {
				e.printStackTrace();
			} catch (RootDeniedException e) {
				e.printStackTrace();
			}
		} else {
			SUinfo.setText(SUinfo.getText() + "Not found");
		}
		// Computed once more for the InstalledSoftware event, whose values are the strings true or
		// false.
		final boolean busyInstalled = checker.checkBusy();
		final boolean SuInstalled = checker.checkSU();

		Bundle params = new Bundle();
		params.putString("BusyBoxInstalled", Boolean.toString(busyInstalled));
		params.putString("SuInstalled", Boolean.toString(SuInstalled));
		mFirebaseAnalytics.logEvent("InstalledSoftware", params);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Single item with no id; onOptionsItemSelected doesn't check which item was chosen.
		menu.add("About");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any selected item opens the about screen and is reported as handled.
		startActivity(new Intent(this, about.class));
		return true;
	}

	/**
	 * The first argument is the title string resource and the second is the message. The cancel
	 * button's empty listener just closes the dialog, and setCancelable also allows closing with
	 * back.
	 */
	protected void alertbox(int whatisbusy, int uitleg) {

		new AlertDialog.Builder(this).setMessage(uitleg)
				.setTitle(whatisbusy).setIcon(R.drawable.ic_launcher)
				.setCancelable(true)
				.setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int sumthin) {
					}
				}).show();

	}
}
