package vade.mecum.juridico.completo;

// Listener para a opção Exibir/Ocultar Barras no Topo da Tela
final class RecursosBarrasTopoListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  RecursosBarrasTopoListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // Dismissed before the top-bars dialog is shown, so only one dialog from this menu is on
    // screen.
    dialog.dismiss();
    dialog.mainIndex.showTopBarsDialog();
  }
}
