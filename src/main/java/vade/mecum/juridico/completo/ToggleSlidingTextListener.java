/*
 * Flips the stored exibirNomesDeslizantes setting, which counts as true when absent. It then
 * restarts maincontent with empty title and desc extras and request code 0.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class ToggleSlidingTextListener implements View.OnClickListener {

    private ReaderOptionsDialog dialog;

    ToggleSlidingTextListener(ReaderOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The options dialog is closed before the activity that owns it is finished.
        dialog.cancel();
        // Preferences and editor are fetched again, so the flip starts from the stored value and
        // is written through a fresh editor.
        dialog.activity.preferences = dialog.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
        dialog.activity.editor = dialog.activity.preferences.edit();
        if (dialog.activity.preferences.getBoolean("exibirNomesDeslizantes", true)) {
            dialog.activity.editor.putBoolean("exibirNomesDeslizantes", false);
        } else {
            dialog.activity.editor.putBoolean("exibirNomesDeslizantes", true);
        }
        // The commit is synchronous and comes before finish(), so the value is stored before the
        // new instance starts.
        dialog.activity.editor.commit();
        dialog.activity.finish();
        Intent nomeClasse = new Intent();
        nomeClasse.setClass(dialog.activity, maincontent.class);
        Bundle data = new Bundle();
        data.putString("title", "");
        data.putString("desc", "");
        // Carries the open law's number across the restart as a decimal string.
        data.putString("date", Integer.valueOf(maincontent.currentLaw).toString());
        nomeClasse.putExtras(data);
        dialog.activity.startActivityForResult(nomeClasse, 0);
    }
}
