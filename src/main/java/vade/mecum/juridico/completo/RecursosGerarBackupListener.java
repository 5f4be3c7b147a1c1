/*
 * Handles the Gerar Backup button: on click it asks mainindex to show its backup dialog and leaves
 * the extra-features dialog open.
 */
package vade.mecum.juridico.completo;

// Listener para a opção Gerar Backup
final class RecursosGerarBackupListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  RecursosGerarBackupListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    dialog.mainIndex.showBackupDialog();
  }
}
