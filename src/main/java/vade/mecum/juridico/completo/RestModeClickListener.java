/*
 * Applies the rest color scheme, with black text on gray. It writes reading mode 1. It either
 * clears all filtered-view flags, if any is on, or stores the web view's scroll offsets and zoom
 * percentage for the current law. It commits once, closes the scheme dialog, sets the activity's
 * colors, and starts ChapterLoadTask to reload the content with the new colors.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;

final class RestModeClickListener implements View.OnClickListener {

    /**
     * This listener holds the activity, whose preferences and editor were refreshed when the
     * scheme dialog was opened.
     */
    private ColorSchemeClickListener schemeListener;

    /**
     * This is the scheme dialog, closed after the choice is saved.
     */
    private final AlertDialog dialog;


    RestModeClickListener(ColorSchemeClickListener listener, AlertDialog dialog) {
        this.schemeListener = listener;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View v) {

        // This write is only buffered until the commit below, so the reads that follow return
        // stored values unaffected by it.
        schemeListener.activity.editor.putInt("modoLeitura", 1);

        boolean estouMostrandoApenasAnotacoesMarcacoes = schemeListener.activity.preferences.getBoolean("estouMostrandoApenasAnotacoesMarcacoes", false);
        boolean estouMostrandoApenasMarcacoes = schemeListener.activity.preferences.getBoolean("estouMostrandoApenasMarcacoes", false);
        boolean estouMostrandoApenasAnotacoes = schemeListener.activity.preferences.getBoolean("estouMostrandoApenasAnotacoes", false);

        // When any filtered view is on, every filter flag is turned off so the reload shows the
        // full law, and no position is saved in that case.
        if (estouMostrandoApenasAnotacoesMarcacoes || estouMostrandoApenasMarcacoes || estouMostrandoApenasAnotacoes) {

            schemeListener.activity.editor.putBoolean("cliqueiEmMostrarApenasAnotacoesMarcacoesOuLeiCompleta", false);
            schemeListener.activity.editor.putBoolean("estouMostrandoApenasAnotacoesMarcacoes", false);
            schemeListener.activity.editor.putBoolean("estouMostrandoApenasMarcacoes", false);
            schemeListener.activity.editor.putBoolean("estouMostrandoApenasAnotacoes", false);
        } else {
            schemeListener.activity.editor.putInt("xCap" + maincontent.currentLaw, schemeListener.activity.webViews[0].getScrollX());
            schemeListener.activity.editor.putInt("yCap" + maincontent.currentLaw, schemeListener.activity.webViews[0].getScrollY());

            // The zoom is saved as a percentage. For example, a scale of 2.0 is stored as 200.0
            // under zoomLevelCap plus the current law.
            float fatorDeZoom = schemeListener.activity.webViews[0].getScale() * 100.0f;
            schemeListener.activity.editor.putFloat("zoomLevelCap" + maincontent.currentLaw, fatorDeZoom);
        }

        // The mode and either the reset flags or the saved position are persisted together here.
        schemeListener.activity.editor.commit();

        // Errors while dismissing are ignored, so the new scheme is still applied and loaded.
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }

        ProgressDialog progressDialog = new ProgressDialog(schemeListener.activity);

        // These fields are set on the activity, and the same values are passed to the task.
        schemeListener.activity.backgroundColor = "#AAAAAA";
        schemeListener.activity.textColor = "#000000";

        new ChapterLoadTask(schemeListener.activity, progressDialog,
                schemeListener.activity, schemeListener.activity.textColor, schemeListener.activity.backgroundColor).execute();
    }
}
