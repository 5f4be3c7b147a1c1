/*
 * Key handler on the text search field that repeats SearchTextClickListener's steps, so pressing
 * Enter and tapping the button give the same list.
 */
package vade.mecum.juridico.completo;

import android.view.KeyEvent;
import android.view.View;

final class SearchTextKeyListener implements View.OnKeyListener {
    private mainindex activity;
    SearchTextKeyListener(mainindex activity){ this.activity = activity; }

    @Override
    public final boolean onKey(final View v, int keyCode, KeyEvent event){
        // Same steps as SearchTextClickListener, on Enter ACTION_DOWN only; returning false
        // leaves the key event unconsumed.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
            this.activity.hideKeyboard();
            this.activity.readSearchField();
            this.activity.searchTitle = "";
            this.activity.refreshLawList(false);
        }
        return false;
    }
}
