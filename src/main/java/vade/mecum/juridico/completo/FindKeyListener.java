/*
 * On Enter key-down in the search field, builds the term from the prefix and the typed number,
 * records it as lastSearch, highlights all matches on the UI thread and switches the activity into
 * search mode.
 */
package vade.mecum.juridico.completo;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

final class FindKeyListener implements View.OnKeyListener {
  maincontent activity;
  FindKeyListener(maincontent parent, String pref) {
    activity = parent;
    this.pref = pref;
  }
  private final String pref;
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    String numSting = activity.searchField.getText().toString().trim();
    // More than three characters get a dot before the last three, so "1234" becomes "1.234", while
    // "123" stays unchanged.
    if(numSting.trim().length() > 3) {
      numSting = numSting.substring(0,numSting.length()-3) + "." + numSting.substring(numSting.length()-3);
    }
    // Other keys and key-up events do nothing beyond the formatting above.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
      activity.hideKeyboard();
      activity.lastSearch = new StringBuilder().append(pref).append(numSting).toString();
      activity.runOnUiThread(new FindAllKeyRunnable(this, pref, numSting));
      activity.setSearchMode(true);
      Method[] metodos = null;
      // marks the WebView's find mode as open through its hidden setFindIsUp method
      try {
        {
          // setFindIsUp is found by name through reflection, and any exception is swallowed, so
          // the search itself still proceeds.
          metodos = WebView.class.getDeclaredMethods();
          for(final Method metodoTeste : metodos) {
            if (metodoTeste.getName().equals("setFindIsUp")) {
              metodoTeste.setAccessible(true);
              metodoTeste.invoke(activity.webViews[0], true);
              break;
            }
          }
        }
      } catch(Exception e) {
      }
    }
    // Returning false leaves every key unconsumed, so the field keeps its normal key handling.
    return false;
  }
}
