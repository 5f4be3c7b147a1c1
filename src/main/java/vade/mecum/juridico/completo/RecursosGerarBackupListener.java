package vade.mecum.juridico.completo;

// Listener para a opção Gerar Backup
final class RecursosGerarBackupListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  // Construtor
  RecursosGerarBackupListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    // Attached to the Gerar Backup button. It opens the backup dialog without dismissing the
    // Recursos dialog.
    dialog.mainIndex.showBackupDialog();
  }
}
