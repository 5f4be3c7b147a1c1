/*
 * Opens the options dialog, creating the RecursosAdicionaisDialog on the first click and showing
 * that same instance on later clicks.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class MenuOpenClickListener implements View.OnClickListener {
    private mainindex activity;
    MenuOpenClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        if(this.activity.optionsMenu == null)
            this.activity.optionsMenu = new RecursosAdicionaisDialog(this.activity, this.activity);
        this.activity.optionsMenu.show();
    }
}
