/*
 * Click handler on the RecursosAdicionaisDialog; like the other Recursos buttons it holds only the
 * dialog and reaches the main index through the dialog's field, so each click uses whatever
 * mainIndex the dialog holds at that moment.
 */
package vade.mecum.juridico.completo;

// Listener de botão do dialog de Recursos Adicionais: fecha o dialog e recarrega a lista de leis
final class RecursosRecarregarListaListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  RecursosRecarregarListaListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // The dialog is dismissed first, then the law list is refreshed with false. The dialog's
    // mainindex must already be set.
    dialog.dismiss();
    dialog.mainIndex.refreshLawList(false);
  }
}
