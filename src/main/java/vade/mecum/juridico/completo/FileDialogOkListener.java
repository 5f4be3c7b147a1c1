/*
 * Returns the FileDialog's chosen file to its caller: the path goes into the dialog's own intent
 * under "RESULT_PATH", the result is RESULT_OK, and the dialog finishes.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class FileDialogOkListener implements View.OnClickListener {
    private FileDialog dialog;
    FileDialogOkListener(FileDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void onClick(final View v) {
        // With nothing selected the click does nothing and the dialog stays open.
        if (this.dialog.selectedFile != null) {
            Intent sdCardUriData = this.dialog.getIntent();
            sdCardUriData.putExtra("RESULT_PATH", this.dialog.selectedFile.getPath());
            this.dialog.setResult(Activity.RESULT_OK,sdCardUriData);
            this.dialog.finish();
        }
    }
}
