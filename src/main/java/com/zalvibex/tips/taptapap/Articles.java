/*
 * Displays one bundled article, named by the "url" and "title" intent extras, and lets the user
 * share or bookmark it. onCreate reads the asset as plain text for sharing, then shows either a
 * PDF viewer for urls ending in "pdf" or a WebView whose links go through the OpenWith confirm
 * dialog. The share fields are URL-encoded into static strings that the Facebook and Twitter
 * intents use. Bookmarks live in bookmark.json in the app's files directory as a JSON object that
 * maps article url to title. checkBookmark loads that file into jObject and sets isBookmarked;
 * toggleBookmark flips the entry according to that flag and rewrites the file.
 */
package com.zalvibex.tips.taptapap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.qoppa.android.pdf.PDFException;
import com.qoppa.android.pdfProcess.PDFDocument;
import com.qoppa.viewer.QPDFViewerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class Articles extends Activity
{

	  ImageView share;
	  ProgressBar loading;
	/**
	 * url_shr and img_shr start from Constant; title_shr comes from the intent and body_shr from
	 * the asset text.
	 */
	String url,url_shr=Constant.URL_SHARE,img_shr=Constant.IMG_SHARE, title_shr,body_shr;
	/**
	 * Static, so they are shared by every Articles instance. Each one is overwritten only when its
	 * source is non-empty, so a skipped field keeps the value left by an earlier article.
	 */
	public static String body_share = "", img_share = "", title_share = "", url_share = "";
	AdView adView;
	ImageView imgbookmark;
	static int[] urlArray;
	/**
	 * 1 when the current url is a key in the bookmark file, else 0; static, set by both tasks and
	 * passed to toggleBookmark.
	 */
	static int isBookmarked;
	String[] Carticle = Constant.ARTICLE_URLS;
	/**
	 * Parsed bookmark.json, or null when the file is missing or unreadable; filled on
	 * checkBookmark's background thread and later read and changed by toggleBookmark.
	 */
	JSONObject  jObject = null;
	static String[] titleArray;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.article);
		adView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
	
		adView.loadAd(adRequest);

		imgbookmark = (ImageView) findViewById(R.id.imgbookmark);
		share = (ImageView) findViewById(R.id.share);
		loading = (ProgressBar) findViewById(R.id.loading);
		// The intent must carry "url" and "title" extras; without extras getExtras() returns null
		// and this line throws.
		url = getIntent().getExtras().getString("url");
		((TextView) findViewById(R.id.title)).setText(getIntent().getExtras().getString("title"));
		
		try {
	        // Stripping the asset prefix turns the url into a path relative to the assets folder;
	        // an asset that cannot be opened becomes a RuntimeException that ends onCreate.
	        InputStream is = getAssets().open(url.replace("file:///android_asset/",""));
	        // available() sets the buffer size and a single read fills it; the bytes are decoded
	        // with the platform default charset.
	        int size = is.available();
	        byte[] buffer = new byte[size];
	        is.read(buffer);
	        is.close();
	        body_shr = new String(buffer);
	    } catch (IOException ex) {
	        throw new RuntimeException(ex);
	    }
		// Removes HTML markup so the SMS body and the share summary carry plain text.
		body_shr=Html.fromHtml(body_shr).toString();
		if(url.endsWith("pdf"))
		{
		QPDFViewerView	viewer = new QPDFViewerView(this);
		viewer.setActivity(this);
		setContentView(viewer);

			InputStream s = null;
		
				try {
					// Opens the pdf asset that the url names. A parse or read failure is
					// only logged and leaves the viewer empty.
					s = getResources().getAssets().open(url.replace("file:///android_asset/",""));
					PDFDocument doc = new PDFDocument(s, null);
				
					viewer.setDocument(doc);
				}
				 catch (PDFException e) {
					
					e.printStackTrace();
				}
				catch (IOException e) {
					
					e.printStackTrace();
				}

		
		}
		else
		{
		WebView	webview = (WebView) findViewById(R.id.webview);
		
		WebSettings webSettings = webview.getSettings();
	
		webSettings.setJavaScriptEnabled(true);
		// Makes UTF-8 the fallback encoding for pages that do not declare their own.
		webSettings.setDefaultTextEncodingName("utf-8");
		// As in AboutUS, returning true routes every tapped link through the OpenWith dialog
		// instead of loading it here.
		webview.setWebViewClient(new WebViewClient(){
		        @Override
		        public boolean shouldOverrideUrlLoading(WebView view, String url){
		            OpenWith(url);
		            return true;
		        }
		    });
		webSettings.setPluginState(WebSettings.PluginState.ON);
	
			
		
			webview.loadUrl(url);

		
		
		}
	
		title_shr = getIntent().getExtras().getString("title");
		
		// A null title throws inside this try and is swallowed silently, so the url and image
		// fields are not re-encoded on that pass.
		try 
		{
			  
				if (body_shr.equals("") != true)
				body_share = URLEncoder.encode(body_shr, "UTF-8");
			 
			if (title_shr.equals("") != true)
				title_share = URLEncoder.encode(title_shr, "UTF-8");
			if (url_shr.equals("") != true)
				url_share = URLEncoder.encode(url_shr, "UTF-8");
			
			if (img_shr.equals("") != true)
				img_share = URLEncoder.encode(img_shr, "UTF-8");
			
		} 
		catch (Exception e) 
		{
			
		}
		
		// The ids 1 to 3 are what onItemClick matches on; the pos argument is not used.
		final ActionItem facebook = new ActionItem(1, "Share via Facebook");
		 final ActionItem twitter = new ActionItem(2, "Share via Twitter");
		 final ActionItem sms = new ActionItem(3, "Share via SMS");

		final QuickAction quickAction = new QuickAction(this, LinearLayout.VERTICAL);

		// add action items into QuickAction
		quickAction.addActionItem(facebook);
		quickAction.addActionItem(twitter);
		quickAction.addActionItem(sms);

		// Set listener for action item clicked
		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {
						// Here we can filter which action item was clicked with
						// pos or actionId parameter
						if (actionId == 1) {
							// The bracketed query keys (%5B and %5D are percent-encoded [ and ])
							// carry the title, summary, url and first image, each already
							// URL-encoded above.
							Intent in = new Intent(Intent.ACTION_VIEW);
							in.setData(Uri
									.parse("https://www.facebook.com/sharer/sharer.php?"
											+ "s="
											+ "100"
											+ "&"
											+ "p%5Btitle%5D="
											+ title_share
											+ "&"
											+ "p%5Bsummary%5D="
											+ body_share
											+ "&"
											+ "p%5Burl%5D="
											+ url_share
											+ "&"
											+ "p%5Bimages%5D%5B0%5D="
											+ img_share + "&"));
							startActivity(in);
						} 
						else if (actionId == 2) {
							// The url parameter is left empty; the encoded body goes in as the
							// tweet text.
							Intent in = new Intent(Intent.ACTION_VIEW);
							in.setData(Uri
									.parse("https://twitter.com/intent/tweet?url="
											+ "&text=" + body_share));
							startActivity(in);
						}
						else if (actionId == 3) {
							// Passes the raw body_shr, not the encoded copy, as sms_body; the MIME
							// type directs the intent to the SMS/MMS app.
							Intent smsInt = new Intent(Intent.ACTION_VIEW);
							smsInt.putExtra("sms_body", body_shr);
							smsInt.setType("vnd.android-dir/mms-sms");
							startActivity(smsInt);
						} 
					}
					
				});

		quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {

			}
		});

		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				quickAction.show(v);
			}
		});

		// Both tasks hide imgbookmark while they run, so the bookmark cannot be toggled before
		// isBookmarked is known.
		new checkBookmark().execute();
		imgbookmark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The current state picks the action: 0 adds the bookmark, 1 removes it.
				new toggleBookmark().execute(Articles.isBookmarked);
			}
		});

	}

	void OpenWith(String url) 
	   {
	   Log.d("url",url);
	   String url_substr = url.substring(22);
	   Log.d("url substr",url_substr);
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
	/**
	 * The "\\A" delimiter matches only at the start of the input, so next() returns the whole
	 * stream as one token; an empty stream throws NoSuchElementException and "" is returned
	 * instead.
	 */
	String convertStreamToString(java.io.InputStream is) {
	    try {
	        return new java.util.Scanner(is).useDelimiter("\\A").next();
	    } catch (java.util.NoSuchElementException e) {
	        return "";
	    }
	}

	public class checkBookmark extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			if (!loading.isShown()) {
				loading.setVisibility(View.VISIBLE);
				imgbookmark.setVisibility(View.GONE);
			}
		}

		@Override
		protected Void doInBackground(Void... unsued) {

			String filePath = getFilesDir().getPath() + "/bookmark.json";
		
			try {

				File f = new File(filePath);
				FileInputStream fis = new FileInputStream(f);

				// Create a MappedByteBuffer
				String data = "";
				try {
					FileChannel fc = fis.getChannel();
					// Maps the whole file read-only and decodes it with the default charset in one
					// step.
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY,
							0, fc.size());
					data = Charset.defaultCharset().decode(bb).toString();
				} finally {
					fis.close();
				}
				// Any failure here, including a missing file, an empty file or malformed JSON,
				// leaves jObject null.
				jObject = new JSONObject(data);
			} catch (Exception e) {
				jObject = null;
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void unused) {
			imgbookmark.setImageResource(R.drawable.fav);
			Articles.isBookmarked = 0;
			try {
				String getval = jObject.getString(url);
				if (getval != null) {
					imgbookmark.setImageResource(R.drawable.faved);
					Articles.isBookmarked = 1;
				}
			} catch (Exception e) {

			}
			loading.setVisibility(View.GONE);
			imgbookmark.setVisibility(View.VISIBLE);
		}
	}

	public class toggleBookmark extends AsyncTask<Integer, Void, Void> {
		@Override
		protected void onPreExecute() {
			if (!loading.isShown()) {
				loading.setVisibility(View.VISIBLE);
				imgbookmark.setVisibility(View.GONE);
			}
		}

		@Override
		protected Void doInBackground(Integer... arg) {

			int bookmarked = arg[0];

			// Adding creates an empty object first when none was loaded, then maps url to title.
			if (bookmarked == 0) {
				try {
					if (jObject == null) {
						jObject = new JSONObject();
					}
					jObject.put(url, title_shr);
					isBookmarked = 1;
				} catch (JSONException e) {
					
				}
			}
			else {
				jObject.remove(url);
				isBookmarked =0;
			}
			// Rewrites the whole file from jObject; IOExceptions are ignored, so the icon follows
			// isBookmarked even if the write failed.
			try {
				FileWriter file = new FileWriter(getFilesDir().getPath()
						+ "/bookmark.json");
				file.write(jObject.toString());
				file.flush();
				file.close();
			
			} catch (IOException e) {
				
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			imgbookmark.setImageResource(R.drawable.fav);
			if (isBookmarked == 1) {
				imgbookmark.setImageResource(R.drawable.faved);
			}
			loading.setVisibility(View.GONE);
			imgbookmark.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		
		// Releases the banner ad before the activity is torn down.
		if (adView != null) {

			adView.destroy();
		}
		super.onDestroy();
	}

	

}
