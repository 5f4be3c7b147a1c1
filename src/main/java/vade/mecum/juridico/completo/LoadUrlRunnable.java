/*
 * The URL is fixed at construction, and each run hands it to loadUrl on maincontent's first web
 * view.
 */
package vade.mecum.juridico.completo;

final class LoadUrlRunnable implements Runnable {

  private maincontent.JsInterface jsInterface;
  private final String url;

  LoadUrlRunnable(maincontent.JsInterface jsInterface, String url) {
    this.jsInterface = jsInterface;
    this.url = url;
  }

  @Override
  public final void run() {
    jsInterface.mainContent.webViews[0].loadUrl(url);
  }
}
