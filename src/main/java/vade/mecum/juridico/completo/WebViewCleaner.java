/*
 * UI-thread task that empties the annotation dialog's first WebView: it swaps in a plain
 * WebViewClient, loads an empty page, clears its cache and view, then asks for garbage collection.
 */
package vade.mecum.juridico.completo;

import android.webkit.WebViewClient;

final class WebViewCleaner implements Runnable
{
	private EditAnnotationClickListener screen;
	
	WebViewCleaner(EditAnnotationClickListener s)
	{
		this.screen = s;
	}
	
	@Override
	public final void run()
	{
		screen.dialog.webHolder.webViews[0].setWebViewClient(new WebViewClient());
		screen.dialog.webHolder.webViews[0].loadDataWithBaseURL("", "", "text/html", "UTF-8", null);
		screen.dialog.webHolder.webViews[0].clearCache(true);
		screen.dialog.webHolder.webViews[0].clearView();
		System.gc();
	}
}
