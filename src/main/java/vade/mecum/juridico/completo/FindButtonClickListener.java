package vade.mecum.juridico.completo;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

/**
 * Search button handler: searches the first WebView for pref followed by the number typed in the
 * search field.
 */
final class FindButtonClickListener implements View.OnClickListener {
  maincontent activity;
  FindButtonClickListener(maincontent parent, String pref) {
    activity = parent;
    this.pref = pref;
  }

  private final String pref;
  public final void onClick (View v) {
    activity.hideKeyboard();
    String numSting = activity.searchField.getText().toString().trim();
    // Puts a dot before the last three characters, so "1234" becomes "1.234". Three characters or
    // fewer are left as is, and only one dot is ever added.
    if(numSting.trim().length() > 3) {
      numSting = numSting.substring(0,numSting.length()-3) + "." + numSting.substring(numSting.length()-3);
    }
    if(activity.searchActive) { //ja tem alguma string em busca que devemos comparar com a atual.
      // If the term matches the last search, ignoring case, this jumps to the next match instead
      // of running findAll again.
      if(activity.lastSearch.trim().equalsIgnoreCase(new StringBuilder().append(pref).append(numSting).toString())) {
        activity.runOnUiThread(new FindNextArticleRunnable(this));
      }
      else {
        // lastSearch is updated here so that pressing again with the same term advances instead of
        // restarting.
        activity.lastSearch = new StringBuilder().append(pref).append(numSting).toString();
        activity.runOnUiThread(new FindAllSearchRunnable(this, pref, numSting));
        activity.setSearchMode(true);
        Method[] metodos = null;

        // marks the WebView's find mode as open through its hidden setFindIsUp method
        try {
          // Any failure here is swallowed, and the findAll already posted still runs.
          metodos = WebView.class.getDeclaredMethods();
          int tam = metodos.length;
          for(int i=0; i<tam; i++) {
            final Method metodoTeste = metodos[i];
            if (metodoTeste.getName().equals("setFindIsUp")) {
              metodoTeste.setAccessible(true);
              metodoTeste.invoke(activity.webViews[0], true);
              break;
            }
          }
        } catch(Exception e) {
        }
      }
    }
    else {
      // First search: lastSearch is recorded too, so that pressing again with the same term advances.
      activity.lastSearch = new StringBuilder().append(pref).append(numSting).toString();
      activity.runOnUiThread(new FindAllNewArticleRunnable(this, pref, numSting));
      activity.setSearchMode(true);
      Method[] metodos = null;

      // marks the WebView's find mode as open through its hidden setFindIsUp method
      try {
        metodos = WebView.class.getDeclaredMethods();
        for(final Method metodoTeste : metodos) {
          if (metodoTeste.getName().equals("setFindIsUp")) {
            metodoTeste.setAccessible(true);
            metodoTeste.invoke(activity.webViews[0], true);
            break;
          }
        }
      } catch(Exception e) {
      }
    }
  }
}
