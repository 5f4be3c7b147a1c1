package vade.mecum.juridico.completo;

import android.view.View;

// Filters lists to display only a certain text.
// This filter displays laws with a given text in the title only.
final class SumulasFilterClickListener implements View.OnClickListener {
    private mainindex activity;

    SumulasFilterClickListener(mainindex activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // Clears the text filter; the title value "Súmulas " includes a trailing space, kept as
        // written.
        this.activity.hideKeyboard(); this.activity.searchText = "";
        this.activity.searchTitle = "S\u00famulas ";
        this.activity.refreshLawList(false);
    }
}
