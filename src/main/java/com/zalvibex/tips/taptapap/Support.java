/*
 * Contact screen that lets the user pick a message kind with three radio buttons, type a body and
 * pass both to an email app through a chooser. The chosen kind and the body text are kept in the
 * private "contact" preferences. LoadData restores them on create, after the views are looked up.
 * The back-key dialog either saves the current input or resets it to a Problem subject with an
 * empty body, then calls AboutGroup.group.back(). An interstitial ad starts loading on create and
 * is shown, if ready, when onBackPressed finishes the activity.
 */
package com.zalvibex.tips.taptapap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Support extends Activity {
RadioButton problem, suggestion, question;
EditText body;
Button send;
private InterstitialAd interstitialAd;

protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.contact);

// Loading starts at creation; onBackPressed shows the ad only if this load has finished by then.
interstitialAd = new InterstitialAd(this);
interstitialAd.setAdUnitId(getString(R.string.interstitial_id));
AdRequest adRequest = new AdRequest.Builder().build();
interstitialAd.loadAd(adRequest);


problem=(RadioButton)findViewById(R.id.problem);
suggestion=(RadioButton)findViewById(R.id.suggestion);
question=(RadioButton)findViewById(R.id.question);
body=(EditText)findViewById(R.id.body);
send=(Button)findViewById(R.id.send);


// Must run after the findViewById calls above, because it writes into the radio buttons and the
// body field.
LoadData();

send.setOnClickListener(new View.OnClickListener() {

@Override
public void onClick(View v) {
Intent emailIntent =
new Intent(android.content.Intent.ACTION_SEND);
emailIntent.setType("plain/text");
emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {Constant.EMAIL});
// The prefix follows the first checked button in the order problem, suggestion, question; with
// none checked it stays empty, so the subject is just the app title.
String s="";
if(problem.isChecked())
{
s="Problem : ";
}
else
if(suggestion.isChecked())
{
s="Suggestion : ";
}
else
if(question.isChecked())
{
s="Question : ";
}
emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, s+"Ebook Template App for Android");
emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body.getText().toString()+"\n\n"+" Sent from my Android");
// The chooser lets the user pick which app sends the message; the typed body gets a blank line and
// a signature appended.
startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), 100);
}
});

}

@Override 
public boolean onKeyDown(int keyCode, KeyEvent event) 
{
// Only the back key is intercepted here; returning true marks it as handled, and the dialog's
// buttons decide what happens next.
if(keyCode==KeyEvent.KEYCODE_BACK)
    {

// The dialog is built on the parent activity's context rather than on this activity.
new AlertDialog.Builder(this.getParent())
.setIcon(android.R.drawable.ic_dialog_alert)
.setTitle("Save Data")
.setMessage("Do you want to keep data?")
.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

public void onClick(DialogInterface dialog, int which) {
Toast.makeText(Support.this, "Info Saved", Toast.LENGTH_SHORT).show();
SaveData();
AboutGroup.group.back();


}

})
.setNegativeButton("No", new DialogInterface.OnClickListener() {

public void onClick(DialogInterface dialog, int which) {
Toast.makeText(Support.this, "Info Discarded", Toast.LENGTH_SHORT).show();
SaveDataEmpty();
AboutGroup.group.back(); 




}

})


.show();

return(true);
    }
return super.onKeyDown(keyCode, event);
}

public void SaveData()
    {
SharedPreferences sp = this.getSharedPreferences(
"contact", Context.MODE_PRIVATE
);

SharedPreferences.Editor spe = sp.edit(); 
String s="";
// Stores the bare word without the colon used in the email subject; LoadData matches these exact
// strings.
if(problem.isChecked())
s="Problem";
else 
if(suggestion.isChecked())
s="Suggestion";
else
if(question.isChecked()) 
s="Question";  


spe.putString("subject",s);
spe.putString("body",body.getText().toString());

spe.commit();   


}





    public void SaveDataEmpty()
{
SharedPreferences sp = this.getSharedPreferences(
"contact", Context.MODE_PRIVATE
);

SharedPreferences.Editor spe = sp.edit(); 

 // Resetting to "Problem" rather than an empty string means the next LoadData checks the problem
 // button.
 spe.putString("subject","Problem");
spe.putString("body","");

spe.commit();   
}








public void LoadData()
{

SharedPreferences sp = this.getSharedPreferences(
"contact", Context.MODE_PRIVATE
);
// With no saved entry, the default "" matches none of the three words, so no button is checked and
// the body is set empty.
String r= sp.getString("subject","");
if(r.contentEquals("Problem"))
problem.setChecked(true);
else
if(r.contentEquals("Suggestion"))
suggestion.setChecked(true);
else
if(r.contentEquals("Question"))
question.setChecked(true);

body.setText(sp.getString("body",""));

}
@Override
public void onBackPressed() {
// Both branches finish the activity; the ad appears first only if its load completed.
if (interstitialAd.isLoaded()) {
interstitialAd.show();
finish(); 
}
else
finish();
}


}
