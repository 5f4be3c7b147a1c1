/*
 * Menu button handler for the maincontent activity: it builds the activity's
 * AdditionalResourcesDialog lazily and keeps it in the activity's own field, so the same dialog
 * survives between clicks and between listener instances.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class MenuButtonClickListener implements View.OnClickListener {

    private maincontent activity;


    MenuButtonClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {

        // The dialog is created once, on the first click, and every later click shows the same
        // instance.
        if (activity.additionalResourcesDialog == null) {
            activity.additionalResourcesDialog = new AdditionalResourcesDialog(activity, activity);
        }

        activity.additionalResourcesDialog.show();
    }
}
