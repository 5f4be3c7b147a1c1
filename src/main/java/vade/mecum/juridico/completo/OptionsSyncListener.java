/*
 * Closes the options dialog, then asks its owning mainindex to refresh the law list with true.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class OptionsSyncListener implements View.OnClickListener {
    private RecursosAdicionaisDialog dialog;

    OptionsSyncListener(RecursosAdicionaisDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
        this.dialog.mainIndex.refreshLawList(true);
    }
}
