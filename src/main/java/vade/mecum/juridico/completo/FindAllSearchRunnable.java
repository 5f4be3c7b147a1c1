/*
 * Highlights every match of prefix plus number in the first WebView; FindButtonClickListener posts
 * it when a new term replaces the last search.
 */
package vade.mecum.juridico.completo;

final class FindAllSearchRunnable implements Runnable {
  private FindButtonClickListener parent;
  FindAllSearchRunnable(FindButtonClickListener parent, final String pref, final String suf) {
    this.parent = parent;
    this.pref = pref;
    this.suf = suf;
  }
  private final String pref;
  private final String suf;
  public final void run() {
    parent.activity.webViews[0].findAll(new StringBuilder().append(pref).append(suf).toString());
  }
}
