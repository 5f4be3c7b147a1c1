package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class UpdateCompleteOkListener implements DialogInterface.OnClickListener{
    private UpdateCompleteRunnable updateRunnable;
    UpdateCompleteOkListener(UpdateCompleteRunnable updateRunnable){
        this.updateRunnable = updateRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        // Only when rotationLockedByUpdate is set: free the rotation and clear the flag, so this happens once.
        if (this.updateRunnable.activity.rotationLockedByUpdate) {
            this.updateRunnable.activity.toggleRotationLock();
            this.updateRunnable.activity.rotationLockedByUpdate = false;
        }
    }
}
