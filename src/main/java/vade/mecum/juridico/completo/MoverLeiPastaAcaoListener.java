package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Mover Lei para uma Pasta - Ação
final class MoverLeiPastaAcaoListener implements DialogInterface.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;
  private final String capitulo;

  MoverLeiPastaAcaoListener(vade.mecum.juridico.completo.mainindex mainindexToBe, String capituloToBe)
  {
    mainindex = mainindexToBe;
    capitulo = capituloToBe;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // Marca a lei que está sendo movida para uma pasta
    mainindex.editor = mainindex.preferences.edit();

    // Nothing is moved here. The chapter and the pending flag stay stored in prefs for later
    // steps.
    mainindex.editor.putString("capituloLeiSendoMovidaParaPasta", capitulo);
    mainindex.editor.putBoolean("estouMovendoLeiParaPasta", true);

    // commit writes synchronously, before the dialog is cancelled.
    mainindex.editor.commit();

    // Fecha o dialog
    dialog.cancel();
  }
}
