/*
 * Flips the stored exibirBarraDeNotificacoes flag when the button is pressed, then closes the
 * top-bars dialog. It finishes mainindex and starts a fresh instance so the screen is rebuilt with
 * the new setting.
 */
package vade.mecum.juridico.completo;

// Listener do botão Ocultar/Exibir a Barra de Notificações do Android
final class BarrasNotificacaoListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.BarrasTopoDialog dialog;

  BarrasNotificacaoListener(vade.mecum.juridico.completo.BarrasTopoDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // Fecha o dialog
    dialog.cancel();

    // Carrega/Salva preferências
    dialog.mainindex.preferences = dialog.mainindex.
      getSharedPreferences("PreferenciasEbook", android.content.Context.MODE_PRIVATE);
    // A new editor is taken from the preferences just reloaded, so it writes to the same
    // "PreferenciasEbook" file that was read.
    dialog.mainindex.editor = dialog.mainindex.preferences.edit();

    // Inverte a preferência atual
    if (dialog.mainindex.preferences.getBoolean("exibirBarraDeNotificacoes", true))
    {
      // An unset key reads as true, so the first press always stores false and hides the bar.
      dialog.mainindex.editor.putBoolean("exibirBarraDeNotificacoes", false);
    }
    else
    {
      dialog.mainindex.editor.putBoolean("exibirBarraDeNotificacoes", true);
    }

    // commit writes synchronously, so the new value is on disk before the activity is restarted
    // below.
    dialog.mainindex.editor.commit();

    // Recarrega a activity
    dialog.mainindex.finish();
    android.content.Intent intent = new android.content.Intent();
    intent.setClass(dialog.mainindex, vade.mecum.juridico.completo.mainindex.class);
    // The new instance is started from the finishing activity with request code 0.
    dialog.mainindex.startActivityForResult(intent, 0);
  }
}
