/* Stand-in for the ad service's banner: a plain View; a request only goes to the log. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		Log.i("AdView", "loadAd " + adRequest);
	}
}
