/*
 * Opens the reading color-scheme dialog, unless the current law is stored as a shared law. In that
 * case the click goes to handleSharedLaw instead. Otherwise it refreshes the activity's
 * preferences and editor, inflates the dialog layout, and gives each of the three buttons a mode
 * listener. Each mode listener receives this object and the dialog.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

final class ColorSchemeClickListener implements View.OnClickListener {

    /**
     * The three mode listeners reach the activity's editor, preferences, web view and colors
     * through this field.
     */
    final maincontent activity;


    ColorSchemeClickListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(View arg0) {

        // The default "" never equals the marker below, so a law with no stored value always gets
        // the color dialog.
        String nomeArquivoUserLaw = activity.preferences.getString("urlLeiUsuario" + maincontent.currentLaw, "");

        if (nomeArquivoUserLaw.equalsIgnoreCase("ERA UMA LEI COMPARTILHADA")) {
            activity.handleSharedLaw();
        } else {

            // The mode listeners later write through this editor and commit it, so it must be set
            // before any button can be clicked.
            activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
            activity.editor = activity.preferences.edit();

            LayoutInflater inflater = LayoutInflater.from(activity);
            View dialogView = inflater.inflate(R.layout.esquema_de_cores, null);

            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("Esquema de Cores");
            dialog.setView(dialogView);

            // The dialog is created before the buttons are wired, so each mode listener can hold
            // this reference and dismiss the dialog once a mode is chosen.
            final AlertDialog colorHelperDialog = dialog.create();

            // NORMAL
            Button normalMode = (Button) dialogView.findViewById(R.id.botaoModoNormal);
            normalMode.setText("Normal");
            normalMode.setEnabled(true);
            normalMode.setOnClickListener(new NormalModeClickListener(this, colorHelperDialog));

            // REST
            Button restMode = (Button) dialogView.findViewById(R.id.botaoModoDescanso);
            restMode.setText("Descanso");
            restMode.setEnabled(true);
            restMode.setOnClickListener(new RestModeClickListener(this, colorHelperDialog));

            // NIGHT
            Button nightMode = (Button) dialogView.findViewById(R.id.botaoModoNoturno);
            nightMode.setText("Modo Noturno");
            nightMode.setEnabled(true);
            nightMode.setOnClickListener(new NightModeClickListener(this, colorHelperDialog));

            colorHelperDialog.show();
        }
    }
}
