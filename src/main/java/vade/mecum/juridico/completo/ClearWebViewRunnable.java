/*
 * Empties the first web view. It swaps in a plain WebViewClient, loads an empty HTML page, clears
 * the cache including disk files, and clears the view. Finally it requests garbage collection.
 */
package vade.mecum.juridico.completo;

import android.webkit.WebViewClient;

final class ClearWebViewRunnable implements Runnable {

  private maincontent.JsInterface jsInterface;

  ClearWebViewRunnable(maincontent.JsInterface jsInterface) {
    this.jsInterface = jsInterface;
  }

  @Override
  public final void run() {
    jsInterface.mainContent.webViews[0].setWebViewClient(new WebViewClient());
    jsInterface.mainContent.webViews[0].loadDataWithBaseURL("", "", "text/html", "UTF-8", null);
    jsInterface.mainContent.webViews[0].clearCache(true);
    jsInterface.mainContent.webViews[0].clearView();
    System.gc();
  }
}
