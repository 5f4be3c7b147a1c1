/*
 * Cancel handler for a mainindex dialog. A click only cancels the dialog and calls nothing on the
 * activity.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Cancelar do dialog Excluir a Lei
final class ExcluirLeiCancelarListener implements DialogInterface.OnClickListener
{
  ExcluirLeiCancelarListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The mainindex argument is not kept. This click only cancels the dialog.
    dialog.cancel();
  }
}
