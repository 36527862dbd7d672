/*
 * Shows the about page from a bundled asset in a WebView and loads an interstitial ad when the
 * screen is created. Taps on links in the page never navigate inside the WebView; each one goes to
 * OpenWith. OpenWith rewrites the link and asks the user before handing it to a browser through an
 * ACTION_VIEW intent. On back press the interstitial is shown if it has finished loading, then
 * AboutGroup.group.back() runs and the activity finishes; otherwise the activity only finishes.
 */
package com.zalvibex.tips.taptapap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AboutUS extends Activity {
	/**
	 * Created and loaded in onCreate, checked in onBackPressed; loading is asynchronous, so
	 * isLoaded can still be false if the user leaves quickly.
	 */
	private InterstitialAd interstitialAd;

   @SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
    	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
		

		// The ad request starts before the page loads so the interstitial has the whole visit to
		// become ready.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		AdRequest interAds = new AdRequest.Builder().build();
		
		interstitialAd.loadAd(interAds);
		
		  ((TextView) findViewById(R.id.title)).setText("About Us");    
		
	WebView	   webview= (WebView) findViewById(R.id.webview);
	
		WebSettings webSettings = webview.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// Returning true keeps the WebView from loading any link itself, so every tapped link ends
		// up in the OpenWith dialog.
		webview.setWebViewClient(new WebViewClient(){
		        @Override
		        public boolean shouldOverrideUrlLoading(WebView view, String url){
		            OpenWith(url);
		            return true;
		        }
		    });
		webSettings.setPluginState(WebSettings.PluginState.ON);
		
		// Constant.ABOUT is a local asset url, so the page loads from the APK and needs no
		// network.
		webview.loadUrl(Constant.ABOUT);

	}

   
   void OpenWith(String url) 
	   {
	   Log.d("url",url);
	   String url_substr = url.substring(22);
	   Log.d("url substr",url_substr);
	    // final so the anonymous Allow listener below can capture it.
	    final String furl;
	       if(!url_substr.startsWith("http"))
	         {
	            furl = "http://" +url_substr;

	            Log.d("url after",furl);
	         } 
	else
	{
	    furl=url_substr;
	   }
	   new AlertDialog.Builder(this)
	   .setIcon(android.R.drawable.ic_dialog_alert)
	   .setTitle("Open Link")
	   .setMessage("Do you want to allow Browser to open the link ?")
	   .setPositiveButton("Allow", new DialogInterface.OnClickListener() {

	      @Override
	       public void onClick(DialogInterface dialog, int which) {

	        Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(furl));
	           startActivity(myIntent); 
	      }

	   })
	   .setNegativeButton("No", new DialogInterface.OnClickListener() {

	      @Override
	      public void onClick(DialogInterface dialog, int which) {
	          dialog.dismiss();
	      }
	   })
	   .show();  
	   } 
   
  
   
   @Override
	public void onBackPressed()
   
   {

	 // The ad is shown only when already loaded; both branches finish the activity, so back always
	 // leaves the screen.
	 if (interstitialAd.isLoaded()) {
		 interstitialAd.show();
		 AboutGroup.group.back();
		  finish();
		} 
		else
		{
			finish();
		}
		
   }
   
 
}
