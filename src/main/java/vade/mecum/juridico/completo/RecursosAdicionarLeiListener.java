package vade.mecum.juridico.completo;

// Listener de botão do dialog de Recursos Adicionais
final class RecursosAdicionarLeiListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  // Construtor
  RecursosAdicionarLeiListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    // Opens the add-law dialog on top of this one. The Recursos dialog is not dismissed here.
    dialog.mainIndex.showAddLawDialog();
  }
}
