package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do DialogCancelar
final class DialogCancelarListener implements DialogInterface.OnClickListener
{
  // Construtor
  DialogCancelarListener(vade.mecum.juridico.completo.mainindex.MyJavaScriptInterfaceAtualizaLeisMainIndex javaScriptInterface)
  {}

  // Listener
  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The constructor argument is ignored. The click only cancels, which also fires any cancel
    // listener set on the dialog.
    dialog.cancel();
  }
}
