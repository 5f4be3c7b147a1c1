/*
 * Handler bound to an OpcoesLeiDialog that uses the dialog both as the thing to close and as the
 * source of the law name and the mainIndex used for deletion.
 */
package vade.mecum.juridico.completo;

// Listener do segundo botão do dialog de opções da lei
final class OpcoesLeiExcluirListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.OpcoesLeiDialog dialog;

  OpcoesLeiExcluirListener(vade.mecum.juridico.completo.OpcoesLeiDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    dialog.dismiss();

    // Calls deleteLaw with the law name only. The stored position is not passed.
    dialog.mainIndex.deleteLaw(dialog.nomeLei);
  }
}
