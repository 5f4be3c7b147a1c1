/*
 * Runs a javascript: URL in the first WebView that replaces the page's z function with an empty
 * one.
 */
package vade.mecum.juridico.completo;

final class DisableJsFunctionRunnable implements Runnable {
  private maincontent activity;
  DisableJsFunctionRunnable(maincontent parent) {
    this.activity = parent;
  }
  public final void run() {
    activity.webViews[0].loadUrl("javascript:{z = function (){};}");
  }
}
