/*
 * Click handler in RecursosAdicionaisDialog that reaches the activity through the dialog's
 * mainIndex field and calls toggleRotationLock there.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class IndexRotationLockListener implements View.OnClickListener {
    private RecursosAdicionaisDialog dialog;
    IndexRotationLockListener(RecursosAdicionaisDialog dialog){ this.dialog = dialog; }

    @Override
    public final void onClick(final View v) {
        // Calls toggleRotationLock on the main index without dismissing this dialog itself.
        this.dialog.mainIndex.toggleRotationLock();
    }
}
