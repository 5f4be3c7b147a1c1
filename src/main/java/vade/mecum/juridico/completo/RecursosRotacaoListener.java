package vade.mecum.juridico.completo;

// Listener para a opção Rotação
final class RecursosRotacaoListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  // Construtor
  RecursosRotacaoListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    // Locks or frees the screen rotation (mainindex.toggleRotationLock); the Recursos dialog stays open.
    dialog.mainIndex.toggleRotationLock();
  }
}
