package vade.mecum.juridico.completo;

// Listener para a opção Rotação
final class RecursosRotacaoListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  RecursosRotacaoListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // Locks or frees the screen rotation (mainindex.toggleRotationLock); the Recursos dialog stays open.
    dialog.mainIndex.toggleRotationLock();
  }
}
