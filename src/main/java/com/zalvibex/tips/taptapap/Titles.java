/*
 * List screen that shows each entry of Constant.ARTICLE_TITLES and opens Articles with the tapped
 * title and the URL at the same index of Constant.ARTICLE_URLS. Both arrays are read by position,
 * so the URL array must be at least as long as the titles array. CAdapter draws each row from the
 * outer heads array and rounds the first and last rows. An interstitial loaded on create is shown
 * on back if it is ready.
 */
package com.zalvibex.tips.taptapap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Titles extends Activity {
	private InterstitialAd interstitialAd;
	String heads[]; 
	String article[];
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		interstitialAd = new InterstitialAd(this);
		  interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
		  AdRequest adRequest = new AdRequest.Builder().build();
		  interstitialAd.loadAd(adRequest);
		  article=Constant.ARTICLE_URLS; 
		  heads=Constant.ARTICLE_TITLES;
		  
		  
		 ListView l=(ListView)findViewById(R.id.mylist); 
		 l.setAdapter(new CAdapter(this,R.layout.row,heads)); 
		 l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			 
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent i=new Intent(Titles.this,Articles.class); 
				// The same position indexes both arrays, so each title pairs with the URL in the
				// same slot.
				i.putExtra("title", heads[position]); 
				
				i.putExtra("url", article[position]);
				startActivity(i);
				 
			}
		});
		
		
	}
	public class CAdapter extends ArrayAdapter<String>
	{
		Context ctx;
		public CAdapter(Context context, int textViewResourceId,
				String[] objects) {
			// The item count comes from heads, which getView also reads by position.
			super(context, R.layout.row, heads);
			this.ctx=context;
		}
		/**
		 * Each call inflates a row from R.layout.row and fills its text from heads[position].
		 */
		public View getView(int position, View convertView, ViewGroup parent)
		{
			LayoutInflater inf=(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View row=inf.inflate(R.layout.row,parent,false); 
			TextView tv=(TextView)row.findViewById(R.id.name); 
			tv.setText(heads[position]); 
			// With five titles, row 0 gets the rounded-top drawable, row 4 gets the rounded-bottom
			// one, and rows 1 to 3 keep the layout's background. With a single title only the top
			// rounding applies, since the first test wins.
			LinearLayout ll=(LinearLayout)row.findViewById(R.id.ll);
			// round the first and last rows of the list
			if(position==0)
				ll.setBackgroundResource(R.drawable.ic_graphic_round_top);
			else if(position==heads.length-1)
				ll.setBackgroundResource(R.drawable.ic_graphic_round_bottom);
			
			
			return row;
			
		}
	}
	@Override
	public void onBackPressed() {
	// Back always finishes the activity; the interstitial is shown first only when it has loaded.
	if (interstitialAd.isLoaded()) {
	interstitialAd.show();
	finish(); 
	}
	else
	finish();
	}
}
