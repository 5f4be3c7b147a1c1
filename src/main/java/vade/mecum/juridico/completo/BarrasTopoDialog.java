package vade.mecum.juridico.completo;

// Dialog para decidir se o usuário deseja exibir ou ocultar barras no topo da tela
final class BarrasTopoDialog extends android.app.AlertDialog
{
  vade.mecum.juridico.completo.mainindex mainindex;

  public BarrasTopoDialog(vade.mecum.juridico.completo.mainindex mainindexToBe, android.content.Context ctx)
  {
    super(ctx);

    mainindex = mainindexToBe;

    setTitle("Barras do Topo da Tela");
    // Inflated without a parent; the buttons are found in onCreate, after the content is
    // installed.
    setView(getLayoutInflater().inflate(R.layout.barras_do_topo_dialog, null));
    // The back key may close this dialog.
    setCancelable(true);
  }

  @Override
  protected void onCreate(android.os.Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // Fecha o menu de opções, se estiver aberto
    if (mainindex.optionsMenu.isShowing())
    {
      // Closed so the options menu does not stay behind this dialog.
      mainindex.optionsMenu.dismiss();
    }

    // Preferências
    mainindex.preferences = mainindex.getSharedPreferences("PreferenciasEbook", android.content.Context.MODE_PRIVATE);

    // Botão Ocultar/Exibir a Barra de Notificações do Android
    android.widget.Button exibirBarraDeNotificacoesButton = (android.widget.Button)
      findViewById(R.id.BarrasButton);

    // Defaults to true, so with no saved value the bar counts as shown and the button offers
    // hiding it. The listener must use the same default.
    if (mainindex.preferences.getBoolean("exibirBarraDeNotificacoes", true))
    {
      exibirBarraDeNotificacoesButton.setText("Ocultar a Barra de Notificações do Android");
    }
    else
    {
      exibirBarraDeNotificacoesButton.setText("Exibir a Barra de Notificações do Android");
    }

    // Ação do botão Ocultar/Exibir a Barra de Notificações do Android
    exibirBarraDeNotificacoesButton.setOnClickListener(new vade.mecum.juridico.completo.
      BarrasNotificacaoListener(this));

    // Botão Ocultar/Exibir a Barra de Título
    android.widget.Button exibirBarraDeTituloButton = (android.widget.Button)
      findViewById(R.id.TituloButton);

    // Same true default as the listener, so the label and the toggle agree when nothing is saved
    // yet.
    if (mainindex.preferences.getBoolean("exibirBarraDeTitulo", true))
    {
      exibirBarraDeTituloButton.setText("Ocultar a Barra de Título");
    }
    else
    {
      exibirBarraDeTituloButton.setText("Exibir a Barra de Título");
    }

    // Ação do botão Ocultar/Exibir a Barra de Título
    exibirBarraDeTituloButton.setOnClickListener(new vade.mecum.juridico.completo.
      BarrasTituloListener(this));
  }
}
