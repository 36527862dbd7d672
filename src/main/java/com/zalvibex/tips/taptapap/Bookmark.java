/*
 * Lists the bookmarked articles stored in bookmark.json, the url-to-title JSON object that
 * Articles writes, and opens Articles for a tapped row. onCreate parses the file and treats any
 * read or parse failure as no bookmarks. It splits the keys and values into the article and heads
 * arrays and hands heads to CAdapter, which draws one rounded row per title. An interstitial is
 * loaded on creation and shown on back press if ready. The list is built only in onCreate.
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

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Bookmark extends  Activity
{
TextView txtTitle;
private InterstitialAd interstitialAd;
/**
 * Takes its titles from the enclosing activity's heads array, both in the super call and in
 * getView, so heads must be filled before the adapter is constructed; the items argument is not
 * read.
 */
public class CAdapter extends ArrayAdapter<String>
    
    {
    Context context;
    public CAdapter(Context context, int resourceId,String[] items)
    {
    super(context,R.layout.row,heads);
    this.context=context;

     }
    //conver view 
    public View getView(int position, View convertView, ViewGroup parent) 
    {

       LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View row=inflater.inflate(R.layout.row, parent,false);
        TextView txtname=(TextView)row.findViewById(R.id.name);

    
        txtname.setText(heads[position]);
        LinearLayout ll=(LinearLayout)row.findViewById(R.id.ll);
       // Example: with three titles, row 0 gets the rounded top, row 2 the rounded bottom and row
       // 1 keeps the layout default; with one title only the position-0 branch runs.
       if(position==0)
        {
        	ll.setBackgroundResource(R.drawable.ic_graphic_round_top);
        }
        else if (position==heads.length-1)
        {
        	ll.setBackgroundResource(R.drawable.ic_graphic_round_bottom);
        }
       
   
        return row;
    
    
    }
    
    }

	JSONObject  jObject = null;
	
	/**
	 * Static scratch lists, cleared on every onCreate and then copied into the article and heads
	 * arrays.
	 */
	static List<String> listarticle= new ArrayList<String>();
		static List<String> listheads= new ArrayList<String>();
		 String article[];
		  String heads[];
@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
    setContentView(R.layout.list);

    interstitialAd = new InterstitialAd(this);
	interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
	AdRequest interAds = new AdRequest.Builder().build();
	
	interstitialAd.loadAd(interAds);
    
	txtTitle = (TextView) findViewById(R.id.title);
	txtTitle.setText("Bookmark");

				String filePath = getFilesDir().getPath() + "/bookmark.json";
				
					try {

						File f = new File(filePath);
						FileInputStream fis = new FileInputStream(f);

						// Create a MappedByteBuffer
						String data = "";
						try {
							FileChannel fc = fis.getChannel();
							MappedByteBuffer bb = fc.map(
									FileChannel.MapMode.READ_ONLY, 0, fc.size());
							data = Charset.defaultCharset().decode(bb)
									.toString();
						} finally {
							fis.close();
						}
						// A missing file or bad JSON falls to the catch and leaves jObject null.
						jObject = new JSONObject(data);
					} catch (Exception e) {
						jObject = null;
					}
				// no bookmark file yet: show an empty list
				if (jObject == null) {
					jObject = new JSONObject();
				}
				
				// JSONObject's key iteration order sets the order of rows in the list.
				Iterator<String> iter = jObject.keys();
				article=null;
				heads=null;
				listarticle.clear();
				listheads.clear();
		
				// The click handler relies on article[i] and heads[i] coming from the same key.
				while (iter.hasNext()) {
					String key = iter.next();
					listarticle.add(key.toString());
					try {
						Object value = jObject.get(key);
						listheads.add(value.toString());
						

					} catch (JSONException e) {
						
					}
				}
				
				article = listarticle.toArray(new String[listarticle.size()]);
				heads=listheads.toArray(new String[listheads.size()]);
	ListView list=(ListView)findViewById(R.id.mylist);
				//fill the heads into list
				if(heads!=null)
				list.setAdapter(new CAdapter(this,R.layout.row, heads));
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				
						// Articles reads both the "title" and "url" extras, so both must be set.
						Intent intent=new Intent(Bookmark.this,Articles.class);
						intent.putExtra("title", heads[position]);
						intent.putExtra("url", article[position]);
						startActivity(intent);
					}
				});
			
}

@Override
public void onBackPressed()
{

   // Same as AboutUS: the ad is shown only if loaded, and the activity finishes either way.
   if (interstitialAd.isLoaded()) {
	interstitialAd.show();
	finish();
   } 
   else
   {
	   finish();
   }

}


}
