/*
 * Click handler on the RecursosAdicionaisDialog that reaches mainindex through the dialog's
 * mainIndex field, so that field must be set before the button is pressed.
 */
package vade.mecum.juridico.completo;

// Listener de botão do dialog de Recursos Adicionais
final class RecursosAdicionarLeiListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  RecursosAdicionarLeiListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // Opens the add-law dialog on top of this one. The Recursos dialog is not dismissed here.
    dialog.mainIndex.showAddLawDialog();
  }
}
