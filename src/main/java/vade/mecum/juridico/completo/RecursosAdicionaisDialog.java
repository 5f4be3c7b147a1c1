/*
 * Builds the extra-features menu shown over mainindex. Each button gets a listener that receives
 * this dialog and reaches the activity through mainIndex. The constructor sets a custom title view
 * and the content layout. onCreate looks up the buttons, replaces some labels and attaches
 * listeners. onStart runs on every show and recomputes the rotation label from the stored
 * preference. The Menu key closes the dialog instead of reaching the activity.
 */
package vade.mecum.juridico.completo;

// Objeto que cria o dialog de Opcoes
final class RecursosAdicionaisDialog extends android.app.AlertDialog
{
  /**
   * The activity this dialog belongs to. It is package-visible so the listeners created in
   * onCreate can call mainindex methods and read its preferences through it.
   */
  vade.mecum.juridico.completo.mainindex mainIndex;

  /**
   * The activity and the context arrive separately: the context goes to the AlertDialog
   * superclass, while the custom title view below is created with the activity.
   */
  public RecursosAdicionaisDialog(vade.mecum.juridico.completo.mainindex mainindexToBe,
		  android.content.Context context)
  {
    super(context);

    mainIndex = mainindexToBe;

    // A plain TextView serves as the title so its look can be set directly. It shows white text of
    // size 20 (scaled pixels by default), centred on dark grey, with 10 pixels of padding on each
    // side.
    android.widget.TextView title = new android.widget.TextView(mainIndex);

    title.setText("Recursos Adicionais");
    title.setBackgroundColor(android.graphics.Color.DKGRAY);
    title.setPadding(10, 10, 10, 10);
    title.setGravity(android.view.Gravity.CENTER);
    title.setTextColor(android.graphics.Color.WHITE);
    title.setTextSize(20);
    setCustomTitle(title);

    // The view is set before the dialog is created, so the findViewById lookups in onCreate
    // resolve against this layout.
    setView(getLayoutInflater().inflate(R.layout.recursos_adicionais_dialog, null));
  }

  @Override
  protected void onCreate(android.os.Bundle savedInstanceState)
  {
    // This must run before any lookup, because AlertDialog installs the view set in the
    // constructor during its own onCreate.
    super.onCreate(savedInstanceState);

    ((android.widget.Button) findViewById(R.id.RecursosAdicionaisProButton)).
      setOnClickListener(new vade.mecum.juridico.completo.PrimaryActionListener(this));

    ((android.widget.Button) findViewById(R.id.RecursosAdicionaisMetodoNButton)).
      setOnClickListener(new vade.mecum.juridico.completo.IndexSearchListener(this));

    ((android.widget.Button) findViewById(R.id.RecursosAdicionaisSincronizacaoButton)).
      setOnClickListener(new vade.mecum.juridico.completo.OptionsSyncListener(this));

    ((android.widget.Button) findViewById(R.id.RecursosAdicionaisNovidadesButton)).
      setOnClickListener(new vade.mecum.juridico.completo.RecursosRecarregarListaListener(this));

    ((android.widget.Button) findViewById(R.id.RecursosAdicionaisUpdateButton)).
      setOnClickListener(new vade.mecum.juridico.completo.RecursosEnviarSugestoesListener(this));

    ((android.widget.Button) findViewById(R.id.RecursosAdicionaisGerarBackupButton)).
      setOnClickListener(new vade.mecum.juridico.completo.RecursosAdicionarLeiListener(this));

    // "Barras no Topo"
    android.widget.Button RecursosAdicionaisBarrasTopoButton = (android.widget.Button)
      findViewById(R.id.RecursosAdicionaisBarrasTopoButton);

    // From here on, buttons get their labels in code, replacing the layout text. The six buttons
    // wired above keep whatever text the layout gives them.
    RecursosAdicionaisBarrasTopoButton.setText("Exibir/Ocultar Barras no Topo da Tela");

    // Ação do botão Exibir/Ocultar Barras no Topo da Tela
    RecursosAdicionaisBarrasTopoButton.setOnClickListener(new vade.mecum.juridico.completo.
      RecursosBarrasTopoListener(this));

    // "Rotação"
    android.widget.Button RecursosAdicionaisRotacaoButton =
      (android.widget.Button) findViewById(R.id.RecursosAdicionaisRotacaoButton);

    // Texto do botão, dependendo da preferência de rotação automática da tela
    mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", android.content.Context.MODE_PRIVATE);
    // An unset key reads as true, meaning auto-rotation is on, so the button offers to lock the
    // screen. Only a stored false shows the unlock label. Both strings come from resources.
    if (mainIndex.preferences.getBoolean("autoRotateScreenAppTrueFalse", true))
    {
      RecursosAdicionaisRotacaoButton.setText(mainIndex.getResources().getString(R.string.screen_rotation_lock_screen));
    }
    else
    {
      RecursosAdicionaisRotacaoButton.setText(mainIndex.getResources().getString(R.string.screen_rotation_unlock_screen));
    }

    // Ação do botão de (des)bloqueio de rotação
    RecursosAdicionaisRotacaoButton.setOnClickListener(new vade.mecum.juridico.completo.
      RecursosRotacaoListener(this));

    // "Gerar Backup"
    android.widget.Button RecursosAdicionaisBackupButton =
      (android.widget.Button) findViewById(R.id.RecursosAdicionaisBackupButton);

    RecursosAdicionaisBackupButton.setText("Gerar Backup");
    RecursosAdicionaisBackupButton.setOnClickListener(new vade.mecum.juridico.completo.
      RecursosGerarBackupListener(this));

    // "Importar Backup"
    android.widget.Button RecursosAdicionaisImportarBackupButton =
      (android.widget.Button) findViewById(R.id.RecursosAdicionaisImportarBackupButton);

    RecursosAdicionaisImportarBackupButton.setText("Importar Backup");
    RecursosAdicionaisImportarBackupButton.setOnClickListener(new vade.mecum.juridico.completo.
      SecondaryActionListener(this));

    // "Avaliar o Vade Mecum no Google Play"
    android.widget.Button OpcoesGPlayButton = (android.widget.Button)findViewById(R.id.RecursosAdicionaisGPlayButton);
    // The app name is read from a string resource at run time and placed into the rating prompt,
    // so the label follows whatever that resource holds.
    OpcoesGPlayButton.setText("Dê a sua nota para o " + mainIndex.getResources().getString(R.string.nome_vade_mecum) +
      " no Google Play e ajude outras pessoas a conhecerem a app");
    OpcoesGPlayButton.setOnClickListener(new vade.mecum.juridico.completo.IndexRateAppListener(this));

    // Feedback
    android.widget.Button RecursosAdicionaisFeedbackButton = (android.widget.Button)
      findViewById(R.id.RecursosAdicionaisFeedbackButton);
    // This label comes from a string resource rather than a literal, unlike most of the labels set
    // in this method.
    RecursosAdicionaisFeedbackButton.setText(mainIndex.getString(R.string.evaluation_dialog_button_email));
    RecursosAdicionaisFeedbackButton.setOnClickListener(new vade.mecum.juridico.completo.
      IndexWhatsAppShareListener(this));

    // "Atualizar Leis da App"
    android.widget.Button RecursosAdicionaisAtualizarLeisDaAppButton = (android.widget.Button)
      findViewById(R.id.RecursosAdicionaisAtualizarLeisDaAppButton);
    RecursosAdicionaisAtualizarLeisDaAppButton.
      setText("Atualizar todas as Leis da App (pode demorar, dependendo da velocidade da sua conexão com a internet e do número de leis que você possua instaladas)");
    RecursosAdicionaisAtualizarLeisDaAppButton.setOnClickListener(new vade.mecum.juridico.completo.
      DismissAndShowListener(this));

    // "Clique aqui para adquirir a versão PRO"
    android.widget.Button RecursosAdicionaisVersaoProButton = (android.widget.Button)
      findViewById(R.id.RecursosAdicionaisVersaoProButton);
    RecursosAdicionaisVersaoProButton.setText("Clique aqui para adquirir a versão PRO");
    RecursosAdicionaisVersaoProButton.setOnClickListener(new vade.mecum.juridico.completo.
      IndexProOfferListener(this));

    // "Clique aqui para fazer uma doação para o desenvolvedor"
    android.widget.Button DoacaoAutomaticaButton = (android.widget.Button)
      findViewById(R.id.RecursosAdicionaisDoacaoAutomaticaButton);
    DoacaoAutomaticaButton.setText("Clique aqui para fazer uma doação para o desenvolvedor");
    DoacaoAutomaticaButton.setOnClickListener(new vade.mecum.juridico.completo.
      IndexDonationListener(this));

    // Outros aplicativos no Google Play
    android.widget.Button RecursosAdicionaisOutrosAppsButton = (android.widget.Button)
      findViewById(R.id.RecursosAdicionaisOutrosAppsButton);
    RecursosAdicionaisOutrosAppsButton.setText("Clique aqui para conhecer outros aplicativos e livros publicados pela ACMEAPPS no Google Play");
    RecursosAdicionaisOutrosAppsButton.setOnClickListener(new vade.mecum.juridico.completo.
      IndexOtherAppsListener(this));

    // "Exibir seção NOVIDADES"
    android.widget.Button RecursosAdicionaisNovidadesVisibilityButton =
      (android.widget.Button) findViewById(R.id.RecursosAdicionaisNovidadesVisibilityButton);
    RecursosAdicionaisNovidadesVisibilityButton.setText("Exibir seção NOVIDADES");
    RecursosAdicionaisNovidadesVisibilityButton.setOnClickListener(new vade.mecum.juridico.completo.
      IndexWhatsNewListener(this));

    // "Exibir AJUDA"
    android.widget.Button RecursosAdicionaisAjudaButton = (android.widget.Button)
      findViewById(R.id.RecursosAdicionaisAjudaButton);
    RecursosAdicionaisAjudaButton.setText("Exibir AJUDA");
    RecursosAdicionaisAjudaButton.setOnClickListener(new vade.mecum.juridico.completo.
      IndexHelpListener(this));
  }

  // Fecha o dialog ao pressionar a tecla Menu
  @Override
  public boolean onKeyUp(int keyCode, android.view.KeyEvent event)
  {
    boolean handled = false;

    // Only the Menu key is consumed: it dismisses the dialog and returns true without calling the
    // superclass. Every other key goes to the default AlertDialog handling, and that result is
    // returned.
    if (keyCode == android.view.KeyEvent.KEYCODE_MENU)
    {
      dismiss();
      handled = true;
    }

    return (handled) || (super.onKeyUp(keyCode, event));
  }

  // Método executado ao exibir o dialog
  @Override
  protected void onStart()
  {
    // Botão de rotação
    android.widget.Button RecursosAdicionaisRotacaoButton =
      (android.widget.Button) findViewById(R.id.RecursosAdicionaisRotacaoButton);

    // onCreate runs once per dialog instance but onStart runs on every show. The preference is
    // reread here so the rotation label matches the stored value even if it changed since the last
    // show.
    mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", android.content.
      Context.MODE_PRIVATE);
    if (mainIndex.preferences.getBoolean("autoRotateScreenAppTrueFalse", true))
    {
      RecursosAdicionaisRotacaoButton.setText(mainIndex.getResources().getString(R.string.
        screen_rotation_lock_screen));
    }
    else
    {
      RecursosAdicionaisRotacaoButton.setText(mainIndex.getResources().getString(R.string.
        screen_rotation_unlock_screen));
    }

    // This replaces the RecursosRotacaoListener set in onCreate. Because onStart follows onCreate
    // on the first show, rotation clicks reach IndexRotationLockListener from the first display
    // on.
    RecursosAdicionaisRotacaoButton.setOnClickListener(new vade.mecum.juridico.completo.
      IndexRotationLockListener(this));

    // Called last, once the label and listener are already in place.
    super.onStart();
  }
}
