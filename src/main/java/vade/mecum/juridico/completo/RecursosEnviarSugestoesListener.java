package vade.mecum.juridico.completo;

// Listener de botão do dialog de Recursos Adicionais
final class RecursosEnviarSugestoesListener implements android.view.View.OnClickListener
{
  // Atributos
  private vade.mecum.juridico.completo.RecursosAdicionaisDialog dialog;

  // Construtor
  RecursosEnviarSugestoesListener(vade.mecum.juridico.completo.RecursosAdicionaisDialog dialogToBe)
  {
    dialog = dialogToBe;
  }

  // Método executado ao clicar no botão
  @Override
  public final void onClick(android.view.View v)
  {
    // Sends the feedback e-mail through mainindex. This listener never calls dismiss, so the
    // Recursos dialog stays open.
    dialog.mainIndex.sendFeedbackEmail();
  }
}
