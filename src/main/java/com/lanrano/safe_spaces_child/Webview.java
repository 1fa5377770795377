/*
 * Shows a bundled HTML page picked by the "file" and "pos" intent extras, loading asset page
 * file_pos.html and titling the action bar from a per-topic title array indexed by pos. A custom
 * WebViewClient catches link navigation: it hides the progress bar, and on the emergency page
 * turns tel: links into call intents, while every clicked link is consumed without loading. Page
 * scripts call back through a JavaScript object named htmlActivity, which opens two other
 * activities. Back first steps through WebView history, and any action bar item closes the screen.
 */
package com.lanrano.safe_spaces_child;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

public class Webview extends Activity {
	WebView myWebView;
	ProgressBar progressBar;
	/**
	 * Topic key from the "file" extra; it selects the title and the page prefix, and myWebClient
	 * reads it to decide whether tel: links are acted on.
	 */
	String file;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		getActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8F2A8B")));	

		myWebView = findViewById(R.id.webView1);
		progressBar = findViewById(R.id.progressBar1);
		Intent intent = getIntent();
		file = intent.getStringExtra("file");
		// Defaults to 0 when the extra is absent; it both indexes the topic's title array and
		// forms the page name, so it must stay below that array's length.
		int i = intent.getIntExtra("pos", 0);
		String homeTitles[] = { "Introduction", "Cruelty to Married Woman",
				"Domestic Violence", "Dowry Harassment",
				"Other Offences(Acid Attack)" };
		
		String publicTitles[] = { "Introduction", "Sexual Assault", "Stalking", "Trafficking","Child Marriage"};
		String parentTitles[]={"Presentation and Laws", "Speaking with the child","Dealing with Perpetrator","Rights and Responsibilities","Get Support"};
		String schoolTitles[]={"Presentation and Laws", "Speaking with the child","Dealing with Perpetrator","Responsibilities","Get Support"};
		String doctorTitles[]={"Presentation and Laws ", "Speaking with the child","Guidelines and Protocols","Team Approach"};
		String policeTitles[]={"Presentation and Laws ", "Speaking with Reporting Adult","Steps within 24 Hrs","Recording Statement","Crime Investigation","Responsibilities "};
		String lawyerTitles[]={"Presentation and  Laws ", "Speaking with the child or Care Giver","Responsibilities "};
		String mediaTitles[]={"Presentation and  Laws ", "Speaking with Caregivers","Speaking with Stakeholders "," Reporting"};
		
		// Single-page topics get a fixed title, the rest look up pos, e.g. file "police" with pos
		// 2 gives "Steps within 24 Hrs". An unmatched key leaves the title unchanged.
		if (file.equals("violence_home")) {
		setTitle(homeTitles[i]);}
		else if (file.equals("violence_public"))
			setTitle(publicTitles[i]);
		else if (file.equals("violence_work"))
			setTitle("Violence at Workplace");
		else if (file.equals("violence_cyber"))
			setTitle("Violence in Cyberspace");
		else if (file.equals("legal_index"))
			setTitle("Legal Terms Index");
		else if (file.equals("emergency"))
			setTitle("Emergency Numbers");
		else if (file.equals("parent"))
			setTitle(parentTitles[i]);
		else if (file.equals("school"))
			setTitle(schoolTitles[i]);
		else if (file.equals("doctor"))
			setTitle(doctorTitles[i]);
		else if (file.equals("police"))
			setTitle(policeTitles[i]);
		else if (file.equals("lawyer"))
			setTitle(lawyerTitles[i]);
		else if (file.equals("media"))
			setTitle(mediaTitles[i]);
		
			// Example: "police" and 2 give police_2.html; pos is appended even for single-page
			// topics, so violence_work with the default 0 loads violence_work_0.html.
			String page = file + "_" + i + ".html";
		
		myWebView.setWebViewClient(new myWebClient());
		
		myWebView.loadUrl("file:///android_asset/" + page);
		myWebView.getSettings().setJavaScriptEnabled(true);
		
		myWebView.getSettings().setAllowFileAccess(true);
		myWebView.getSettings().setAllowContentAccess(true);
		myWebView.getSettings().setAllowFileAccessFromFileURLs(true);
		myWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.getSettings().setDisplayZoomControls(false);

		// Page scripts reach this object as htmlActivity; only methods marked @JavascriptInterface
		// can be called from them.
		myWebView.addJavascriptInterface(new MyJavaScriptInterface(this),	"htmlActivity");

	}

	public class MyJavaScriptInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		MyJavaScriptInterface(Context c) {
			mContext = c;
		}
		@JavascriptInterface
		// This annotation is required in Jelly Bean and later API level
		public void TestMethod() {

			// Uses the enclosing activity rather than mContext to build and start the intent.
			Intent i = new Intent(Webview.this, TabsViewPagerFragmentActivity.class);
			startActivity(i);	

		}		
		
		
		@JavascriptInterface
		public void TestMethod1() {
			Intent intent=new Intent(Webview.this,SampleCirclesWithListener.class);
		// Passes a fixed pos of 5 to the opened activity.
		intent.putExtra("pos",5);
			startActivity(intent);

		}
		

	}
	public class myWebClient extends WebViewClient 
	{  	

	     @Override
	     public void onPageStarted(WebView view, String url, Bitmap favicon)
	     {
	        super.onPageStarted(view, url, favicon);
	     }       
	     
	     // Only tel: links on the emergency page are acted on; all navigation is consumed here.
	     @Override
	 	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	      
	    	 	progressBar.setVisibility(View.INVISIBLE);
	    	 	// A URL that contains tel: but does not start with it shows a toast instead of
	    	 	// dialing; other URLs, or any URL on non-emergency pages, fall through untouched.
	    	 	if(file.equals("emergency") && url.contains("tel:")){
	    	 	if(url.startsWith("tel:")){
	    		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
	    		startActivity(intent);
	    	 	}
	    	 	else
	    	 	{
	    	 		progressBar.setVisibility(View.INVISIBLE);
	    	 		Toast.makeText(Webview.this, "No feature is available", Toast.LENGTH_LONG).show();
	    	 		
	    	 	}
	    	 	}
	    	
	        	// Returning true stops the WebView from loading any clicked URL itself, so
	        	// ordinary links never navigate.
	        	return true;	     
	     
	 } 	     
	    public void onPageFinished(WebView view, String url)
	    {
	        super.onPageFinished(view, url);
	        // GONE, unlike INVISIBLE, also frees the bar's layout space once the page has loaded.
	        progressBar.setVisibility(View.GONE);
	    }
	}
	
	@Override
	public void onBackPressed() {
		if (myWebView.canGoBack()) {
			myWebView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Finishes for any selected item, including the home-as-up arrow enabled in onCreate.
		finish();
		return super.onOptionsItemSelected(item);
	}
}
