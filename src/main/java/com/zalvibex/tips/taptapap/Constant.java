/*
 * Holds the fixed asset urls, titles and share settings that the activities read.
 */
package com.zalvibex.tips.taptapap;

public class Constant {

	// Article url should be follow this rule : // for local file use
	// "file:///android_asset/yourarticle.html"
	public static final String[] ARTICLE_URLS = {
			"file:///android_asset/Tips One.html",
			"file:///android_asset/Tips Two.html",
			"file:///android_asset/Tips Three.html",
			"file:///android_asset/Tips Four.html",
			"file:///android_asset/Tips Five.html"};

	/**
	 * Five titles, the same count as ARTICLE_URLS.
	 */
	public static final String[] ARTICLE_TITLES = { "Getting Started", "Guide One",
		"Guide Two","Guide Three","Guide Four"}; 

	/**
	 * Loaded by AboutUS into its WebView.
	 */
	public static final String ABOUT = "file:///android_asset/about.txt";

	/**
	 * Seeds Articles' url_shr; like IMG_SHARE, it is URL-encoded for the Facebook share link only
	 * when non-empty.
	 */
	public static final String URL_SHARE = "";

	public static final String IMG_SHARE = "";
	
	public static final String EMAIL = "";

}
