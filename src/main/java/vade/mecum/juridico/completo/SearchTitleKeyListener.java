/*
 * Key handler on the title field and the counterpart of SearchTextKeyListener: this one sets
 * searchTitle and empties searchText, while the text listeners empty searchTitle, so the two
 * filters never combine.
 */
package vade.mecum.juridico.completo;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter in the title field runs a title search, without the unlock key check.
 */
final class SearchTitleKeyListener implements View.OnKeyListener {
    private mainindex activity;
    SearchTitleKeyListener(mainindex activity){ this.activity = activity; }

    @Override
    public final boolean onKey(final View v, int keyCode, KeyEvent event){
        // Only ACTION_DOWN is handled, so one key press refreshes once.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)){
            this.activity.hideKeyboard();
            this.activity.searchTitle = this.activity.searchTitleEdit.getText().toString();
            // Clears the text term so only the title filter applies; for example, typing a title
            // drops an earlier text search.
            this.activity.searchText = "";
            this.activity.refreshLawList(false);
        }
        // Returns false so the Enter event is not consumed.
        return false;
    }
}
