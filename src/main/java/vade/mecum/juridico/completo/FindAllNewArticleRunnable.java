/*
 * Runnable that highlights every match of pref followed by suf in the first WebView of the
 * FindButtonClickListener's activity. Both parts are fixed when the runnable is built.
 */
package vade.mecum.juridico.completo;

/**
 * Same findAll as FindAllSearchRunnable, posted for the first search, when no search is active
 * yet.
 */
final class FindAllNewArticleRunnable implements Runnable {
  private FindButtonClickListener parent;
  FindAllNewArticleRunnable(FindButtonClickListener parent, final String pref, final String suf) {
    this.parent = parent;
    this.pref = pref;
    this.suf = suf;
  }
  private final String pref;
  private final String suf;
  public final void run() {
    // The parts are joined with nothing between them; for example, "Art. " and "5" search for
    // "Art. 5".
    parent.activity.webViews[0].findAll(new StringBuilder().append(pref).append(suf).toString());
  }
}
