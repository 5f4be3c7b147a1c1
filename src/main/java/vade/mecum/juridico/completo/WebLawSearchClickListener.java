/*
 * Click handler for the reader's law-search button. searchLawOnWeb opens the dialog where a law's
 * name or page address is typed.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class WebLawSearchClickListener implements View.OnClickListener {

    private maincontent activity;


    WebLawSearchClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {
        // Delegates entirely to the activity.
        activity.searchLawOnWeb();
    }
}
