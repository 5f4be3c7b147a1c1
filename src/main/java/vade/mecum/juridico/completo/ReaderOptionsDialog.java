/*
 * Builds the tab bar options dialog from R.layout.reader_options and sets up its three buttons in
 * onCreate. Two buttons flip stored booleans that default to true, and each label is chosen from
 * the current value so it offers the opposite change. The third button clears the tabs. Each
 * listener is given this dialog and reaches the activity through it.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

final class ReaderOptionsDialog extends AlertDialog {

  /**
   * The button listeners read preferences and restart the screen through this activity.
   */
  maincontent activity;

  public ReaderOptionsDialog(maincontent parentActivity, Context context) {
    super(context);
    this.activity = parentActivity;
    setTitle("Opções da Barra de Abas");
    setView(getLayoutInflater().inflate(R.layout.reader_options, null));
    setCancelable(true);
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // An open additional resources panel is closed so the two dialogs are not shown together.
    if (activity.additionalResourcesDialog.isShowing()) {
      activity.additionalResourcesDialog.dismiss();
    }

    // Preferences are loaded again before the labels are chosen, so the labels follow the stored
    // values.
    activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);

    Button slideTextButton = (Button) findViewById(R.id.btnToggleSlideText);
    if (activity.preferences.getBoolean("exibirNomesDeslizantes", true)) {
      slideTextButton.setText("Desabilitar textos \"deslizantes\" na barra de abas");
    } else {
      slideTextButton.setText("Habilitar textos \"deslizantes\" na barra de abas");
    }
    slideTextButton.setOnClickListener(new ToggleSlidingTextListener(this));

    Button autoAddLawButton = (Button) findViewById(R.id.btnToggleAutoAddLaw);
    if (activity.preferences.getBoolean("adicionarLeiAutomaticamenteNaBarraDeAbas", true)) {
      autoAddLawButton.setText("Desabilitar a adição automática da lei na barra de abas");
    } else {
      autoAddLawButton.setText("Habilitar a adição automática da lei na barra de abas");
    }
    autoAddLawButton.setOnClickListener(new ToggleAutoAddLawListener(this));

    Button clearTabsButton = (Button) findViewById(R.id.btnClearTabs);
    clearTabsButton.setText("Remover todas as leis da Barra de Abas");
    clearTabsButton.setOnClickListener(new ClearTabsClickListener(this));
  }
}
