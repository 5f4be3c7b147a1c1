/*
 * Handler bound to an OpcoesLeiDialog, which doubles as the carrier of the chosen law and of the
 * mainIndex activity that edits it.
 */
package vade.mecum.juridico.completo;

// Listener do primeiro botão do dialog de opções da lei
final class OpcoesLeiAlterarListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.OpcoesLeiDialog dialog;

  OpcoesLeiAlterarListener(vade.mecum.juridico.completo.OpcoesLeiDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    dialog.dismiss();

    // Dismissed first. editLaw gets the name and position of the law last long-pressed.
    dialog.mainIndex.editLaw(dialog.nomeLei, dialog.posicao);
  }
}
