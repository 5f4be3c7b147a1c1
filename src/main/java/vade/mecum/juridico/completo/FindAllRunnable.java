package vade.mecum.juridico.completo;

/**
 * Highlights all matches of the current search term, trimmed, in the first web view.
 */
final class FindAllRunnable implements Runnable {

  private maincontent.JsInterface jsInterface;

  FindAllRunnable(maincontent.JsInterface jsInterface) {
    this.jsInterface = jsInterface;
  }

  @Override
  public final void run() {
    jsInterface.mainContent.webViews[0].findAll(jsInterface.mainContent.lines[jsInterface.mainContent.currentLine].trim());
  }
}
