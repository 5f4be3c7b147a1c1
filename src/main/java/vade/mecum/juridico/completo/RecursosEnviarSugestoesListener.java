/*
 * Click handler on the RecursosAdicionaisDialog; it keeps only the dialog and reaches mainindex
 * through its mainIndex field, which must be set before a click.
 */
package vade.mecum.juridico.completo;

// Listener de botão do dialog de Recursos Adicionais
final class RecursosEnviarSugestoesListener implements android.view.View.OnClickListener
{
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  RecursosEnviarSugestoesListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  @Override
  public final void onClick(android.view.View v)
  {
    // Sends the feedback e-mail through mainindex. This listener never calls dismiss, so the
    // Recursos dialog stays open.
    dialog.mainIndex.sendFeedbackEmail();
  }
}
