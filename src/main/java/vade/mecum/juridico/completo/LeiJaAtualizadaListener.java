/*
 * Dialog button handler for the main index's law-update JavaScript interface; it holds no state,
 * so one instance can serve any dialog, and each click simply closes the dialog it is given.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Continuar do aviso de que a lei já está atualizada
final class LeiJaAtualizadaListener implements DialogInterface.OnClickListener
{
  LeiJaAtualizadaListener(vade.mecum.juridico.completo.mainindex.MyJavaScriptInterfaceAtualizaLeisMainIndex javaScriptInterface)
  {}

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is ignored. The click only cancels, which also fires any cancel
    // listener set on the dialog.
    dialog.cancel();
  }
}
