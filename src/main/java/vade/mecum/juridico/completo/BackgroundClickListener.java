/*
 * Click listener on the reader that chooses between two actions using the open law's stored
 * user-law entry. The key is urlLeiUsuario followed by the static maincontent.currentLaw, so it
 * follows whichever law is open at click time, not the one open when the listener was made. For
 * example, currentLaw 7 reads urlLeiUsuario7.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener {

    private maincontent activity;


    BackgroundClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View v) {

        // A missing key reads as empty. Empty never equals the marker, so it goes to
        // chooseBackground.
        String nomeArquivoUserLaw = activity.preferences.getString("urlLeiUsuario" + maincontent.currentLaw, "");

        // The marker is compared ignoring case. A marked law goes to handleSharedLaw instead.
        if (nomeArquivoUserLaw.equalsIgnoreCase("ERA UMA LEI COMPARTILHADA")) {
            activity.handleSharedLaw();
        } else {
            activity.chooseBackground();
        }
    }
}
