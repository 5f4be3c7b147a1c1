package vade.mecum.juridico.completo;

/**
 * Moves forward to the next match of the current find in the first WebView.
 */
final class FindNextRunnable2 implements Runnable {
  private FindButtonClickListener parent;
  FindNextRunnable2(FindButtonClickListener parent) {
    this.parent = parent;
  }
  public final void run() {
    parent.activity.webViews[0].findNext(true);
  }
}
