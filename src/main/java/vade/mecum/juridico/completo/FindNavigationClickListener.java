/*
 * Handles the "next match" button of the in-text search. When a search is active and the field
 * still holds the last term, it steps to the next match. Otherwise it records the field text as
 * lastSearchTerm, highlights all of its matches, turns search mode on, and calls setFindIsUp(true)
 * on the first web view. The runnables it posts read the search field and web view through this
 * listener's activity field.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

final class FindNavigationClickListener implements View.OnClickListener {

    maincontent activity;


    FindNavigationClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {

        // The keyboard is hidden before searching on every click, whichever branch runs.
        activity.hideKeyboard();

        if (activity.searchActive) {

            // The terms are compared trimmed and case-insensitively. For example, a last term
            // "Art" and a field " art " count as equal, so the click moves forward; a field "lei"
            // starts a new search instead.
            String novoValor = activity.lastSearchTerm.trim();
            String valorAntigo = activity.searchField.getText().toString().trim();

            if (novoValor.equalsIgnoreCase(valorAntigo)) {
                activity.runOnUiThread(new FindNextRunnable(this));
            } else {

                // The new term is stored before findAll runs, so the next click with unchanged
                // text takes the findNext branch.
                activity.lastSearchTerm = activity.searchField.getText().toString().trim();

                // Because onClick runs on the UI thread, runOnUiThread executes this runnable at
                // once, before setSearchMode is called.
                activity.runOnUiThread(new FindAllAfterSearchRunnable(this));

                activity.setSearchMode(true);

                // If no method with this name exists or the call throws, the exception is ignored.
                // The matches already found stay highlighted.
                try {
                    // Call WebView's hidden setFindIsUp(true) through reflection
                    Method[] methods = WebView.class.getDeclaredMethods();

                    for (Method m : methods) {

                        if (m.getName().equals("setFindIsUp")) {
                            m.setAccessible(true);
                            m.invoke(activity.webViews[0], true);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
            }
        } else {

            // No active search yet: highlight every match of the field text, recording the term
            // so that the next click steps forward.
            activity.lastSearchTerm = activity.searchField.getText().toString().trim();
            activity.runOnUiThread(new FindAllNewSearchRunnable(this));

            // This call is made on every new search, whether or not the reflective call that
            // follows succeeds.
            activity.setSearchMode(true);

            try {
                // Call WebView's hidden setFindIsUp(true) through reflection
                Method[] methods = WebView.class.getDeclaredMethods();

                for (Method m : methods) {

                    if (m.getName().equals("setFindIsUp")) {
                        m.setAccessible(true);
                        m.invoke(activity.webViews[0], true);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
