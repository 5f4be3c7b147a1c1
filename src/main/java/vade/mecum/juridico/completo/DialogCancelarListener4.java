package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do DialogCancelar4
final class DialogCancelarListener4 implements DialogInterface.OnClickListener
{
  // Construtor
  DialogCancelarListener4(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {}

  // Listener
  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is unused. The click only cancels.
    dialog.cancel();
  }
}
