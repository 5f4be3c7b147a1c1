/*
 * Cancel handler for a mainindex dialog. Its click does nothing beyond cancelling, so no change
 * reaches the activity.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Cancelar do dialog Alterar a Lei
final class EditarCapituloCancelarListener implements DialogInterface.OnClickListener
{
  EditarCapituloCancelarListener(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is unused. This click only cancels the dialog.
    dialog.cancel();
  }
}
