/*
 * Starts an in-text search when Enter is pressed in the search field. On each Enter key-down it
 * hides the keyboard, records the trimmed field text as lastSearchTerm, highlights every match in
 * the first web view, turns search mode on, and calls setFindIsUp(true) by reflection. Unlike the
 * arrow buttons, it always starts a fresh search and never steps between matches.
 */
package vade.mecum.juridico.completo;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import java.lang.reflect.Method;

final class SearchKeyListener implements View.OnKeyListener {

    maincontent activity;


    SearchKeyListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-down event of Enter triggers a search, so a single press runs one search
        // rather than one for the down and one for the up.
        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                keyCode == KeyEvent.KEYCODE_ENTER) {

            activity.hideKeyboard();

            activity.lastSearchTerm = activity.searchField.getText().toString().trim();

            activity.runOnUiThread(new SearchRunnable(this));

            activity.setSearchMode(true);

            // If the method is absent or the call throws, the exception is ignored and the
            // highlighted matches remain.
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

            // The event is never consumed, so Enter is still passed on to the field's other
            // handling.
            return false;
        }

        return false;
    }
}
