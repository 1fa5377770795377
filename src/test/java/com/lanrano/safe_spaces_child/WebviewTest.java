/*
 * Robolectric tests that launch the Webview activity with "file" and "pos" extras and check its
 * behaviour through shadows rather than a real browser. Each test builds the activity with start,
 * pulls the installed WebViewClient with client, then calls the client's callbacks, key handlers
 * or the script bridge directly and asserts on the loaded URL, started intents, toasts and
 * finishing state.
 */
package com.lanrano.safe_spaces_child;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebViewClient;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
	/**
	 * setup() takes the activity through create, start and resume, so the page has already been
	 * loaded when the activity is returned.
	 */
	static Webview start(String file, int pos) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webview.class);
		intent.putExtra("file", file).putExtra("pos", pos);
		return Robolectric.buildActivity(Webview.class, intent).setup().get();
	}

	/**
	 * Tests invoke this client's callbacks by hand because no real page loading happens under
	 * Robolectric.
	 */
	static WebViewClient client(Webview webview) {
		return shadowOf(webview.myWebView).getWebViewClient();
	}

	@Test
	public void opensPageWithTitleAndHidesSpinnerWhenDone() {
		Webview webview = start("violence_home", 2);
		assertEquals("Domestic Violence", webview.getTitle());
		// The asset name is the file extra, an underscore and the position, so "violence_home"
		// with 2 gives violence_home_2.html.
		assertEquals("file:///android_asset/violence_home_2.html", shadowOf(webview.myWebView).getLastLoadedUrl());
		assertEquals("Emergency Numbers", start("emergency", 0).getTitle());
		client(webview).onPageFinished(webview.myWebView, "file:///android_asset/violence_home_2.html");
		assertEquals(View.GONE, webview.progressBar.getVisibility());
	}

	@Test
	public void dialsTelLinksOnlyOnEmergencyPage() throws Exception {
		Webview webview = start("emergency", 0);
		// The number is read from the page asset itself, so the test follows whatever number the
		// page contains.
		Matcher link = Pattern.compile("tel:[0-9]+").matcher(new String(webview.getAssets().open("emergency_0.html").readAllBytes()));
		assertTrue(link.find());
		String tel = link.group();
		assertTrue(client(webview).shouldOverrideUrlLoading(webview.myWebView, tel));
		Intent call = shadowOf(webview).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse(tel), call.getData());
		// The URL is still consumed, but it shows a toast instead of dialling.
		assertTrue(client(webview).shouldOverrideUrlLoading(webview.myWebView, "http://x/" + tel));
		assertEquals("No feature is available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(webview).getNextStartedActivity());
		Webview other = start("parent", 0);
		// The same link on another page is consumed without starting any activity.
		assertTrue(client(other).shouldOverrideUrlLoading(other.myWebView, tel));
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void backKeyGoesBackInHistoryThenLeavesAndUpItemLeaves() {
		Webview webview = start("police", 3);
		// Two history entries make the first back press go back inside the WebView; the test
		// expects the second press to finish instead.
		shadowOf(webview.myWebView).pushEntryToHistory("file:///android_asset/police_2.html");
		shadowOf(webview.myWebView).pushEntryToHistory("file:///android_asset/police_3.html");
		webview.onBackPressed();
		assertEquals(1, shadowOf(webview.myWebView).getGoBackInvocations());
		assertFalse(webview.isFinishing());
		webview.onBackPressed();
		assertTrue(webview.isFinishing());
		Webview up = start("lawyer", 1);
		up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(up.isFinishing());
	}

	@Test
	public void pageScriptOpensOtherScreens() {
		Webview webview = start("media", 0);
		// The bridge is looked up by the name that page script uses.
		Webview.MyJavaScriptInterface script = (Webview.MyJavaScriptInterface) shadowOf(webview.myWebView).getJavascriptInterface("htmlActivity");
		script.TestMethod();
		assertEquals(TabsViewPagerFragmentActivity.class.getName(), shadowOf(webview).getNextStartedActivity().getComponent().getClassName());
		script.TestMethod1();
		Intent circles = shadowOf(webview).getNextStartedActivity();
		assertEquals(SampleCirclesWithListener.class.getName(), circles.getComponent().getClassName());
		// The default of 0 means the 5 can only come from the extra.
		assertEquals(5, circles.getIntExtra("pos", 0));
	}
}
