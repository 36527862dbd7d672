/*
 * Root tab screen that initialises the StartApp SDK, shows its ad once, and then builds three tabs
 * whose contents are separate activities: ArticleGroup, AboutGroup and Bookmark. Tab order follows
 * the addTab calls.
 */
package com.zalvibex.tips.taptapap;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.widget.TabHost;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class TabHome extends TabActivity {
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab);

        // The SDK is initialised with the app id from resources before showAd is called.
        StartAppSDK.init(this, getString(R.string.startapp_id),true);
        StartAppAd.showAd(this);
        Resources res = getResources();
        TabHost tabHost = getTabHost();
        TabHost.TabSpec spec;
        Intent intent; 

        intent = new Intent().setClass(this, ArticleGroup.class);
        spec = tabHost.newTabSpec("Articles").setIndicator("Articles",res.getDrawable(R.drawable.articles)).setContent(intent);
        tabHost.addTab(spec);
        intent = new Intent().setClass(this, AboutGroup.class);
        spec = tabHost.newTabSpec("About").setIndicator("About",res.getDrawable(R.drawable.about)).setContent(intent);
        tabHost.addTab(spec);
        // Only this tab's intent carries FLAG_ACTIVITY_CLEAR_TOP; the other two use plain class
        // intents.
        intent = new Intent().setClass(this, Bookmark.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        spec = tabHost.newTabSpec("Bookmark").setIndicator("Bookmark",res.getDrawable(R.drawable.about)).setContent(intent);
        tabHost.addTab(spec);
        
        
         
        
        Log.d("Start","Setting tab 0 as default");
        // Index 0 is the Articles tab, because it was added first.
        tabHost.setCurrentTab(0);

    }

}
