/*
 * Shows a fixed web page in a WebView built in code and used as the whole content view.
 */
package com.welravio.ymapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class Policy extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView wv = new WebView(this);
		wv.loadUrl("https://www.google.com/");
		setContentView(wv);
	}
	
	
	
}
