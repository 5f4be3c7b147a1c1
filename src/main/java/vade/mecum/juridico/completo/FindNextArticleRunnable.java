/*
 * Runnable posted by FindButtonClickListener that steps through the matches of an earlier findAll
 * in the activity's first WebView.
 */
package vade.mecum.juridico.completo;

/**
 * Moves forward to the next match of the current find in the first WebView.
 */
final class FindNextArticleRunnable implements Runnable {
  private FindButtonClickListener parent;
  FindNextArticleRunnable(FindButtonClickListener parent) {
    this.parent = parent;
  }
  public final void run() {
    parent.activity.webViews[0].findNext(true);
  }
}
