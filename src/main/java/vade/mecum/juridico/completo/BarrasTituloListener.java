/*
 * Flips the stored exibirBarraDeTitulo flag when the button is pressed and closes the top-bars
 * dialog. It then restarts mainindex so the title bar appears or disappears on the rebuilt screen.
 */
package vade.mecum.juridico.completo;

// Listener do botão Ocultar/Exibir a Barra de Título
final class BarrasTituloListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.BarrasTopoDialog dialog;

  BarrasTituloListener(vade.mecum.juridico.completo.BarrasTopoDialog dialogToBe)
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
    dialog.mainindex.editor = dialog.mainindex.preferences.edit();

    // Inverte a preferência atual
    if (dialog.mainindex.preferences.getBoolean("exibirBarraDeTitulo", true))
    {
      // The default is true, so while the key is unset a press stores false and hides the title
      // bar.
      dialog.mainindex.editor.putBoolean("exibirBarraDeTitulo", false);
    }
    else
    {
      dialog.mainindex.editor.putBoolean("exibirBarraDeTitulo", true);
    }

    // The write is synchronous, so the restarted activity reads the inverted value.
    dialog.mainindex.editor.commit();

    // Recarrega a activity
    dialog.mainindex.finish();
    android.content.Intent intent = new android.content.Intent();
    intent.setClass(dialog.mainindex, vade.mecum.juridico.completo.mainindex.class);
    // finish runs first, so the old screen leaves the stack and only the new instance remains.
    dialog.mainindex.startActivityForResult(intent, 0);
  }
}
