/*
 * Runs when an update pass over all laws ends. It closes the progress dialog, resets the update
 * position, and shows a summary alert built from the saved list of updated titles. It then clears
 * that saved list so the next run starts empty. The alert's button goes to
 * UpdateCompleteOkListener, which frees a rotation lock taken for the update.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;

final class UpdateCompleteRunnable implements Runnable {
    mainindex activity;
    UpdateCompleteRunnable(mainindex activity){ this.activity = activity; }

    @Override
    public final void run(){
        // Dismissed only when showing, so calling this with the dialog already closed does not
        // dismiss it again.
        if(this.activity.progressDialog.isShowing())
            this.activity.progressDialog.dismiss();
        // The run is over: the update position goes back to 0.
        this.activity.indiceLeiAtual = 0;
        // Exibe mensagem
        String titulosLeisAtualizadas = this.activity.preferences.getString("titulosLeisQueForamAtualizadas", "");
        AlertDialog.Builder deleteViewedHistoryAlert = new AlertDialog.Builder(this.activity);
        // Default text saying everything was already current; it is used when the saved titles are
        // null, empty or only whitespace.
        String advisory = "Ap\u00f3s consultar as fontes de todas leis da sua app, foi poss\u00edvel verificar que todas elas j\u00e1 se encontravam atualizadas e n\u00e3o foi necess\u00e1ria nenhuma atualiza\u00e7\u00e3o nesse momento.";
        if((titulosLeisAtualizadas != null) && (!titulosLeisAtualizadas.trim().equalsIgnoreCase(""))){
            String advisory1 = "Todas as leis foram atualizadas com sucesso. No caso das leis nas quais foram " +
                    "encontradas atualiza\u00e7\u00f5es, as suas marca\u00e7\u00f5es e anota\u00e7\u00f5es podem aparecer em trechos diferentes da lei," +
                    " pr\u00f3ximos aos trechos originais. Nestes casos, por favor, " +
                    "mova-as para os lugares originais. Para mover as suas anota\u00e7\u00f5es e marca\u00e7\u00f5es em bloco, " +
                    "acesse o menu de op\u00e7\u00f5es e clique em \"Mover todas as marca\u00e7\u00f5es e anota\u00e7\u00f5es mais para cima ou mais para baixo no texto da lei\"." +
                    "\n\n";
            // The fixed notice about moved highlights and notes ends with two newlines, so the
            // updated titles follow as their own paragraph.
            advisory = advisory1 + titulosLeisAtualizadas;
        }
        // The text is placed in the view returned by AppUtils.createScrollableText instead of
        // being given to setMessage.
        deleteViewedHistoryAlert.setView(AppUtils.createScrollableText(advisory, this.activity));
        // Not cancelable, so back or an outside touch cannot skip UpdateCompleteOkListener's
        // rotation unlock.
        deleteViewedHistoryAlert.setCancelable(false)
                .setPositiveButton("Continuar", new UpdateCompleteOkListener(this));
        AlertDialog finishUpdateAlertDialog = deleteViewedHistoryAlert.create();
        finishUpdateAlertDialog.show();
        // Cleared after the text was read and the alert shown, so a later pass with no updates
        // shows the default message.
        this.activity.editor.putString("titulosLeisQueForamAtualizadas", "");
        this.activity.editor.commit();
    }
}
