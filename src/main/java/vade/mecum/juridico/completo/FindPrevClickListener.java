/*
 * Handles the "previous match" button of the in-text search. It mirrors
 * FindNavigationClickListener but steps backward. When a search is active and the field text
 * equals lastSearchTerm, it moves to the previous match. Otherwise it records the field text,
 * highlights all of its matches, turns search mode on, and calls setFindIsUp(true) on the first
 * web view by reflection.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

final class FindPrevClickListener implements View.OnClickListener {

    maincontent activity;


    FindPrevClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {

        // The keyboard is hidden on every click, before either branch runs.
        activity.hideKeyboard();

        if (activity.searchActive) {

            // The terms are compared trimmed and ignoring case. For example, "CPC" against " cpc "
            // steps backward, while "CPC" against "CPP" starts a fresh search on "CPP".
            String novoValor = activity.lastSearchTerm.trim();
            String valorAntigo = activity.searchField.getText().toString().trim();

            if (novoValor.equalsIgnoreCase(valorAntigo)) {
                activity.runOnUiThread(new FindPrevRunnable(this));
            } else {

                // The new term is recorded here, so a second click with the same text moves
                // backward instead of searching again.
                activity.lastSearchTerm = activity.searchField.getText().toString().trim();

                // Because onClick runs on the UI thread, this runnable executes immediately,
                // before search mode is switched on.
                activity.runOnUiThread(new FindAllAfterPrevRunnable(this));

                activity.setSearchMode(true);

                // Any failure to find or invoke the method is ignored. The highlighted matches and
                // search mode remain in effect.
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

            // No active search yet: highlight every match, recording the term. Only later clicks
            // move backward.
            activity.lastSearchTerm = activity.searchField.getText().toString().trim();
            activity.runOnUiThread(new FindAllNewPrevRunnable(this));

            // Search mode is switched on even when the field is empty, since the text is not
            // checked here.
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
