/*
 * Switches the list order to alphabetical: it saves "ordemLista" in the private
 * "PreferenciasEbook" preferences and restarts the main screen so the setting applies.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

final class SortAlphabeticListener implements DialogInterface.OnClickListener {
    private mainindex activity;
    SortAlphabeticListener(mainindex activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        // Preferences and editor are fetched again, so the write does not depend on the activity's
        // earlier instances.
        this.activity.preferences = this.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
        this.activity.editor = this.activity.preferences.edit();
        this.activity.editor.putString("ordemLista", "alfabetica"); // Order type.
        // commit is synchronous, so the new order is stored before finish runs.
        this.activity.editor.commit();
        // The current activity finishes and a fresh mainindex starts, which reads the saved order.
        Intent reload = new Intent();
        reload.setClass(this.activity, mainindex.class);
        this.activity.finish();
        this.activity.startActivityForResult(reload, 0);
    }
}
