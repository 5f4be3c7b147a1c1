/*
 * Confirm button of mainindex's move-law-back prompt. It holds the mainindex and the chapter id
 * given at construction, and asks mainindex.voltarLeiParaListaPrincipalAcao to move that chapter.
 * It then replaces the screen with a new mainindex and confirms the move with a toast.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

// Listener do botão Mover do dialog Mover esta Lei de volta para a Lista de Leis
final class VoltarLeiParaListaConfirmListener implements DialogInterface.OnClickListener
{
  private vade.mecum.juridico.completo.mainindex mainindex;
  private final String capitulo;

  VoltarLeiParaListaConfirmListener(vade.mecum.juridico.completo.mainindex mainindexToBe, String capituloToBe)
  {
    mainindex = mainindexToBe;
    capitulo = capituloToBe;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id)
  {
    // The move runs first, before the dialog closes and the activity is restarted.
    mainindex.voltarLeiParaListaPrincipalAcao(capitulo);

    // Fecha o dialog
    dialog.cancel();

    // Recarrega a mainindex, de modo a retornar à tela principal já com a lei movida
    android.content.Intent intent = new android.content.Intent();

    intent.setClass(mainindex, vade.mecum.juridico.completo.mainindex.class);

    // Finishing and starting in the same click replaces the screen with a new mainindex that
    // already shows the moved law.
    mainindex.finish();
    mainindex.startActivityForResult(intent, 0);

    // Exibe uma notificação (Toast) informativa
    android.widget.Toast.makeText(mainindex, "A lei foi movida com sucesso.", android.widget.Toast.LENGTH_LONG).show();
  }
}
