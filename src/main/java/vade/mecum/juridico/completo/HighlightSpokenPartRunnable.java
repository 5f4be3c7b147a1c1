/*
 * Runnable built from maincontent.JsInterface that runs findAll in the first WebView.
 */
package vade.mecum.juridico.completo;

/**
 * Highlights, in the reader, every match of the piece the device's engine is saying, trimmed.
 */
final class HighlightSpokenPartRunnable implements Runnable {

  private maincontent.JsInterface jsInterface;

  HighlightSpokenPartRunnable(maincontent.JsInterface jsInterface) {
    this.jsInterface = jsInterface;
  }

  @Override
  public final void run() {
    // lines and currentLine are read when the runnable runs, not when it is posted, so it uses the
    // line that is current at that moment.
    jsInterface.mainContent.webViews[0].findAll(jsInterface.mainContent.lines[jsInterface.mainContent.currentLine].trim());
  }
}
