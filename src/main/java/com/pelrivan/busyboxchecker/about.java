/*
 * Shows an about screen whose three clickable views open a store page, return to MainActivity, or
 * open a website. Each handler only fires an intent, and the screen keeps no state.
 */
package com.pelrivan.busyboxchecker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class about extends Activity {
TextView website, promo2;
Button goback;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.about);
    website = (TextView) findViewById(R.id.website);
    promo2 = (TextView) findViewById(R.id.promo2);
    goback = (Button) findViewById(R.id.GoBack);
    promo2.setOnClickListener(new View.OnClickListener()
	{
	
		@Override
		public void onClick(View arg0) {
			Uri marketUri = Uri.parse("market://details?id=com.pelrivan.busyboxcheckerpro");
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
			startActivity(marketIntent);
			
		}
	});
    goback.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Starts MainActivity as a new activity instead of finishing this one, so its onCreate
			// runs every root check again.
			Intent intent=new Intent(about.this, MainActivity.class);
			startActivity(intent);
			
		}
	});
	// Opens the site in whatever app handles ACTION_VIEW for an http URI.
	website.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appmaker.example"));
			startActivity(browserIntent);
			
		}
	});
}
}
