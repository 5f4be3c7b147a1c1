package vade.mecum.juridico.completo;

// Listener para a opção Exibir/Ocultar Barras no Topo da Tela
final class RecursosBarrasTopoListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  // Construtor
  RecursosBarrasTopoListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    // Dismissed before the top-bars dialog is shown, so only one dialog from this menu is on
    // screen.
    dialog.dismiss();
    dialog.mainIndex.showTopBarsDialog();
  }
}
