/*
 * Builds the additional-resources panel for the law-reading activity: a dark custom title strip
 * and an inflated layout of buttons, each wired to a listener that gets this dialog and reaches
 * the activity through the activity field. Labels and enabled state come from the activity's
 * shared preferences and from the static maincontent.currentLaw, so the panel differs from law to
 * law. onCreate runs once per dialog instance, on its first show, while onStart runs on every
 * show, rewriting the toggle labels and replacing several listeners so those buttons match
 * preferences changed since the last show. The menu key closes the dialog.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

final class AdditionalResourcesDialog extends AlertDialog {

	/**
	 * The activity whose preferences, currentLaw and methods the button listeners use; they read
	 * it through this package-visible field as dialog.activity.
	 */
	maincontent activity;
	
	public AdditionalResourcesDialog ( maincontent mc, Context context ) {
		
		super ( context );

		this.activity = mc;

		// The title view is built on the activity passed in, not on the context given to
		// AlertDialog.
		TextView title = new TextView(activity);
		
		title.setText ( "Recursos Adicionais" );
		title.setBackgroundColor(Color.DKGRAY);
		title.setPadding ( 10, 10, 10, 10 );
		title.setGravity(Gravity.CENTER);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		// setCustomTitle replaces the standard title area with this view; the padding is 10 pixels
		// on each side and the size 20 is in scaled pixels, the default unit of setTextSize.
		setCustomTitle(title);
		
		final LayoutInflater inflater = getLayoutInflater();

		// The layout is inflated with no parent, so root layout attributes that depend on a parent
		// are not applied; setView has to happen before the first show because AlertDialog
		// installs this view during its onCreate.
		final View layout = inflater.inflate(R.layout.additionalresources_dialog, null);

		setView ( layout );
		
	}

	@Override
	protected final void onCreate ( Bundle icicle ) {
		
		// super.onCreate installs the title and the view set in the constructor; every
		// findViewById below depends on it and would return null if it ran first.
		super.onCreate(icicle);
		
		final Button remarcacoes = (Button) this.findViewById( R.id.remarcacoes );
		remarcacoes.setOnClickListener ( new ResourcesDialogListener ( this ) );
		
		final Button tapTutorial = (Button) this.findViewById( R.id.taptutorial );
		tapTutorial.setText("Exibir/Ocultar Barras no Topo da Tela");
		tapTutorial.setOnClickListener(new TopBarsListener(AdditionalResourcesDialog.this));

		final Button shareLaw = (Button) this.findViewById( R.id.share_law );
		
		// The key is the prefix followed by the law number: for currentLaw 12 it reads
		// "urlLeiUsuario12". A missing entry yields "", which never equals the marker, so the
		// share button stays active. This read uses whatever preferences object the activity
		// already holds; it is reassigned only further down.
		String lawUrl = activity.preferences.getString("urlLeiUsuario" + maincontent.currentLaw, "");
		
		// A stored value equal to the marker, in any letter case, means the law came from another
		// user's shared copy, as the label says; the button is then disabled and gets no listener
		// at all.
		if ( lawUrl.equalsIgnoreCase ( "ERA UMA LEI COMPARTILHADA" ) ) {
			
			shareLaw.setText("Esta lei comentada já foi compartilhada por um usuário e não pode ser compartilhada novamente.");
			shareLaw.setEnabled ( false );
			
		} else {

			shareLaw.setText("Compartilhar esta Lei (com todas as suas anotações e marcações) com todos os outros milhares de usuários da app. Desta forma os usuários podem ajudar uns aos outros nos estudos, mesmo sem se conhecerem pessoalmente.");
			shareLaw.setOnClickListener ( new ShareLawListener ( AdditionalResourcesDialog.this ) );
			
		}
		
		final Button viewSharedPosts = (Button) this.findViewById( R.id.view_shared_posts );
		viewSharedPosts.setText("Clique aqui para visualizar as anotações e marcações que outros usuários fizeram nesta lei e compartilharam no repositório de leis comentadas da app (É necessário estar conectado à internet).");
		viewSharedPosts.setOnClickListener ( new SharedVersionsListener ( AdditionalResourcesDialog.this ) );
		
		final Button comprarAcesso = (Button) this.findViewById( R.id.comprar_acesso );
		comprarAcesso.setOnClickListener ( new ProAccessListener ( AdditionalResourcesDialog.this ) );
		
		final Button fetchLaw = (Button) this.findViewById( R.id.fetch_law );
		fetchLaw.setText ( activity.getString(R.string.s137) );
		fetchLaw.setOnClickListener ( new WhatsAppShareListener ( AdditionalResourcesDialog.this ) );
		
		final Button atualizarLei = (Button) this.findViewById( R.id.atualizar_lei );

		// Sixteen fixed law numbers are excluded from automatic update: for example currentLaw 44
		// matches and is disabled, while 45 falls through with the layout's own label. A disabled
		// button delivers no clicks, so the listener attached further down stays inert for these
		// laws.
		if ( ( maincontent.currentLaw == 80 ) || ( maincontent.currentLaw == 81 ) || ( maincontent.currentLaw == 82 ) || ( maincontent.currentLaw == 83 ) || ( maincontent.currentLaw == 44 ) || ( maincontent.currentLaw == 58 ) || ( maincontent.currentLaw == 66 ) || ( maincontent.currentLaw == 100 ) || ( maincontent.currentLaw == 103 ) || ( maincontent.currentLaw == 114 ) || ( maincontent.currentLaw == 116 ) || ( maincontent.currentLaw == 110 ) || ( maincontent.currentLaw == 93 ) || ( maincontent.currentLaw == 94 ) || ( maincontent.currentLaw == 118 ) || ( maincontent.currentLaw == 108 ) ) {
		
			atualizarLei.setText ( "Esta lei não pode ser atualizada automaticamante. Caso esteja desatualizada, envie um email para o desenvolvedor." );
			atualizarLei.setEnabled ( false );
			
		}
		
		// Points activity.preferences at the private "PreferenciasEbook" file; the shared-law
		// check below and the remaining reads in onCreate and onStart go through this object.
		activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		
		// Same marker test as for the share button. It runs after the fixed-number test, so a
		// shared law that is also in that list ends with this label, because the later setText
		// wins; both paths disable the button.
		if ( activity.preferences.getString("urlLeiUsuario" + maincontent.currentLaw, "").equalsIgnoreCase ( "ERA UMA LEI COMPARTILHADA" ) ) {
			
			atualizarLei.setText("Esta lei foi compartilhada por um usuário e não pode ser atualizada automaticamente pois suas anotações e marcações estão vinculadas à versão da lei na qual elas foram inseridas. ");
			atualizarLei.setEnabled ( false );
			
		}

		// Attached whatever the law, including the disabled cases above, where it does not fire.
		atualizarLei.setOnClickListener ( new UpdateThisLawListener ( AdditionalResourcesDialog.this ) );
		
		final Button backupNow = (Button) this.findViewById( R.id.backup_now );
		backupNow.setOnClickListener ( new BackupNowListener ( AdditionalResourcesDialog.this ) );
		
		final Button waToggle = (Button) this.findViewById( R.id.toggle_wa );
		
		activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);

		// With no stored value the default true applies and the label is s179; only a stored false
		// selects s178. onStart makes the same choice again on each show.
		if ( activity.preferences.getBoolean("autoRotateScreenAppTrueFalse", true) ) {
			
			waToggle.setText(activity.getResources().getString(R.string.s179));
			
		} else {
			
			waToggle.setText(activity.getResources().getString(R.string.s178));
			
		}
		
		// onStart puts a RotationLockListener on this same button, so this listener is only in place until
		// the dialog starts.
		waToggle.setOnClickListener ( new RotationLockAltListener ( AdditionalResourcesDialog.this ) );
		
		final Button showScrollBar = (Button) this.findViewById( R.id.scrollbar );
		
		// The default is true, so with nothing stored the label offers to hide the scroll bar.
		if ( activity.preferences.getBoolean("exibirBarraDeRolagem", true) ) {
		
			showScrollBar.setText("Ocultar a Barra de Rolagem do Texto");
			
		} else {
			
			showScrollBar.setText("Exibir a Barra de Rolagem do Texto");
			
		}
		
		// The button itself is passed along with the dialog. onStart puts a
		// ScrollbarToggleListener on this same button, so this one is only in place until the
		// dialog starts, as with the rotation toggle.
		showScrollBar.setOnClickListener ( new ScrollBarToggleAltListener ( AdditionalResourcesDialog.this, showScrollBar ) );
		
		final Button tabBarOptions = (Button) this.findViewById( R.id.tab_bar_options );
		tabBarOptions.setText("Opções da Barra de Abas");
		tabBarOptions.setOnClickListener ( new TabBarOptionsListener ( AdditionalResourcesDialog.this ) );
		final Button exportFeed = (Button) this.findViewById( R.id.export_feed );
		exportFeed.setText("Gerar Backup");
		exportFeed.setOnClickListener(new GenerateBackupListener(AdditionalResourcesDialog.this));
		final Button importFeed = (Button) this.findViewById( R.id.import_feed );
		importFeed.setText("Importar Backup");
		importFeed.setOnClickListener(new ImportBackupListener(AdditionalResourcesDialog.this));
		final Button findNotes = (Button) this.findViewById( R.id.find_notes );
		findNotes.setText("Mover todas as marcações e anotações mais para cima ou mais para baixo no texto da lei (para o caso em que uma atualização de uma lei tenha inserido ou removido trechos de texto, o que acaba mudando a posição das marcações e anotações)");
		findNotes.setOnClickListener(new ShiftMarksListener(AdditionalResourcesDialog.this));
		final Button rateApp = (Button) this.findViewById( R.id.rate_app );
		// The label places the string resource s140 between two fixed pieces of text.
		rateApp.setText("Dê a sua nota para o " + activity.getResources().getString(R.string.s140) + " no Google Play e ajude outras pessoas a conhecerem a app");
		rateApp.setOnClickListener ( new RateAppListener ( AdditionalResourcesDialog.this ) );
		final Button atualizarTodasAsLeis = (Button) this.findViewById( R.id.atualizar_todas_as_leis );
		atualizarTodasAsLeis.setText("Atualizar todas as Leis da App (pode demorar, dependendo da velocidade da sua conexão com a internet e do número de leis que você possua instaladas)");
		atualizarTodasAsLeis.setOnClickListener(new UpdateAllLawsListener(AdditionalResourcesDialog.this));
		final Button obterVersaoPro = (Button) this.findViewById( R.id.obter_versao_pro );
		obterVersaoPro.setText("Clique aqui para adquirir a versão PRO");
		obterVersaoPro.setOnClickListener ( new ProOfferListener ( AdditionalResourcesDialog.this ) );
		final Button fazerDoacao = (Button) this.findViewById( R.id.fazer_doacao );
		fazerDoacao.setText("Clique aqui para fazer uma doação para o desenvolvedor");
		fazerDoacao.setOnClickListener ( new DonationClickListener ( AdditionalResourcesDialog.this ) );
		final Button outrosApps = (Button) this.findViewById( R.id.outros_apps );
		outrosApps.setText("Clique aqui para conhecer outros aplicativos e livros publicados pela EDITORA EXEMPLO no Google Play");
		outrosApps.setOnClickListener(new OtherAppsListener(AdditionalResourcesDialog.this));
		final Button exibirSecaoNovidades = (Button) this.findViewById( R.id.exibir_secao_novidades );
		exibirSecaoNovidades.setText("Exibir seção NOVIDADES");
		exibirSecaoNovidades.setOnClickListener(new WhatsNewListener(AdditionalResourcesDialog.this));
		final Button exibirAjuda = (Button) this.findViewById( R.id.ajuda );
		exibirAjuda.setText("Exibir AJUDA");
		exibirAjuda.setOnClickListener(new HelpListener(AdditionalResourcesDialog.this));
		// The text size, and the choices that "remarcacoes" opens: only notes and marks, only
		// marks, only notes, or the whole law.
		findViewById(R.id.fontSettings).setOnClickListener(new FontSettingsListener(AdditionalResourcesDialog.this));
		findViewById(R.id.apenasAnotacoesMarcacoes).setOnClickListener(new SearchScreenListener(AdditionalResourcesDialog.this));
		findViewById(R.id.apenasMarcacoes).setOnClickListener(new HighlightsIndexListener(AdditionalResourcesDialog.this));
		findViewById(R.id.apenasAnotacoes).setOnClickListener(new AnnotationsIndexListener(AdditionalResourcesDialog.this));
		// Unlike the other listeners here, this one receives the activity rather than the dialog.
		findViewById(R.id.leiCompleta).setOnClickListener(new WholeLawClickListener(activity));
		// onStart puts a ReadAloudSettingsListener on this same button, as it does for the rotation.
		findViewById(R.id.readAloudSettings).setOnClickListener(new ReadAloudSettingsAltListener(AdditionalResourcesDialog.this));
		
	}

	@Override
	protected final void onStart () {
		
		// The label is chosen here rather than in onCreate, so on every show it matches the stored
		// "marcacoesEstaoHabilitadas" value, true when nothing is stored.
		final Button desabilitarMarcacoesHabilitarMarcacoes = (Button) AdditionalResourcesDialog.this.findViewById( R.id.desabilitarmarcacoeshabilitarmarcacoes );
		
		if ( activity.preferences.getBoolean("marcacoesEstaoHabilitadas", true) ) {
		
			desabilitarMarcacoesHabilitarMarcacoes.setText("As marcações estão HABILITADAS. Clique aqui para desabilitá-las (para evitar marcações acidentais quando você encostar na tela). As marcações já feitas na lei continuarão visíveis, apenas será desabilitada a inclusão de novas marcações." );
			
		} else {
			
			desabilitarMarcacoesHabilitarMarcacoes.setText("As marcações estão DESABILITADAS. Clique aqui para habilitá-las. Desta forma, quando um parágrafo ou palavra for tocado(a) novas marcações serão adicionadas à lei." );
			
		}
		
		// A new ClosePanelListener is attached on each show, replacing the previous instance.
		desabilitarMarcacoesHabilitarMarcacoes.setOnClickListener ( new ClosePanelListener ( AdditionalResourcesDialog.this ) );
		
		// This is the toggle_wa button that onCreate also labels; on the first show onCreate runs
		// before onStart, so the label and RotationLockListener set here are the ones the user
		// sees and clicks.
		final Button atwToggle = (Button) this.findViewById(R.id.toggle_wa);
		
		activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		
		if ( activity.preferences.getBoolean("autoRotateScreenAppTrueFalse", true) ) {
			
			atwToggle.setText(activity.getResources().getString(R.string.s179));
			
		} else {
			
			atwToggle.setText(activity.getResources().getString(R.string.s178));
			
		}
		
		atwToggle.setOnClickListener ( new RotationLockListener ( AdditionalResourcesDialog.this ) );
		
		final Button playlistToggle = (Button) this.findViewById(R.id.toggle_highlight);
		
		// The default is true, so with nothing stored the label offers to disable the highlight of
		// the passage being read aloud.
		if ( activity.preferences.getBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true) ) {
		
			playlistToggle.setText("Desabilitar o realce do trecho de texto que estiver sendo lido durante a leitura em voz alta");
			
		} else {
			
			playlistToggle.setText("Habilitar o realce do trecho de texto que estiver sendo lido durante a leitura em voz alta");
			
		}
		
		playlistToggle.setOnClickListener ( new HighlightToggleListener ( AdditionalResourcesDialog.this ) );
		
		final Button showScrollBar = (Button) this.findViewById( R.id.scrollbar );
		
		if ( activity.preferences.getBoolean("exibirBarraDeRolagem", true) ) {
		
			showScrollBar.setText("Ocultar a Barra de Rolagem do Texto");
			
		} else {
			
			showScrollBar.setText("Exibir a Barra de Rolagem do Texto");
			
		}
		
		// Replaces the ScrollBarToggleAltListener from onCreate on each show, again handing over
		// the button so the listener has it.
		showScrollBar.setOnClickListener ( new ScrollbarToggleListener ( AdditionalResourcesDialog.this, showScrollBar ) );
		
		// Replaces the ReadAloudSettingsAltListener set in onCreate, as happens on every show.
		findViewById(R.id.readAloudSettings).setOnClickListener(new ReadAloudSettingsListener(AdditionalResourcesDialog.this));
		
		// The base onStart is called last, once every label and listener for this show is in
		// place.
		super.onStart();
		
	}

	@Override
	public final boolean onKeyUp ( int keyCode, KeyEvent event ) {
		
		boolean keyConsumed;
		
		// Only the menu key is handled here: it dismisses the dialog and reports the event as
		// consumed. Every other key goes to AlertDialog's own handling and its result is returned
		// unchanged.
		switch ( keyCode ) {
        
            case KeyEvent.KEYCODE_MENU:
                dismiss();
                keyConsumed = true;
                break;
                
            default:
                keyConsumed = super.onKeyUp ( keyCode, event );
                break;
                
		};
        
		return keyConsumed;

	}

}
