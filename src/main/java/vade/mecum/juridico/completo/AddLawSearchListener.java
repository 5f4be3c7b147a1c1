/*
 * Dialog button listener that keeps the index activity. It cancels the dialog it belongs to and
 * then asks that activity to show its search dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class AddLawSearchListener implements DialogInterface.OnClickListener {
    private mainindex activity;
    AddLawSearchListener(mainindex activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        // Closes this dialog before opening the search dialog.
        dialog.cancel();
        this.activity.showSearchDialog();
    }
}
