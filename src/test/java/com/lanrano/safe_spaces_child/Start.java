package com.lanrano.safe_spaces_child;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts Webview under Robolectric for -Dfile and -Dpos and prints its title, page and the page's text. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// -Dpos defaults to 0.
		Webview webview = WebviewTest.start(System.getProperty("file"), Integer.getInteger("pos", 0));
		String page = shadowOf(webview.myWebView).getLastLoadedUrl();
		System.out.println(webview.getTitle() + "\n" + page + "\n"
				+ new String(webview.getAssets().open(page.substring(22)).readAllBytes()));
	}
}
