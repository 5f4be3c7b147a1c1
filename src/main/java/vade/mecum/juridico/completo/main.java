/*
 * Splash activity for the law reader. On creation it quits unless it is the task root, records the
 * storage mode (1 when external storage is writable, otherwise 2), deletes an old súmulas file
 * once, and chooses between the PRO and free splash layouts from a chain of authorization checks.
 * When all PRO checks fail, a non-cancelable dialog explains the licence problem and offers three
 * buttons. All of onCreate reads and writes the PreferenciasEbook preferences, and any exception
 * there ends in an error dialog. onStart applies the saved orientation lock, and a static helper
 * builds the feedback e-mail with device data and the ten most-opened laws.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes itself as the third argument of the licence checker built in onCreate; a() below is the
 * method it implements from com.b.a.a.a.e.
 */
public class main extends Activity implements com.b.a.a.a.e {
	
	/**
	 * Static, so it keeps the scroll view of the last licence dialog built by any instance; it is
	 * set only in that dialog branch.
	 */
	private static ScrollView scrollView;

	/**
	 * Built once in onCreate from the forgetit string resource.
	 */
	String licenseMessage;
	
	private SharedPreferences preferences;
	/**
	 * A new editor is taken with edit() before each group of writes, and each group ends with a
	 * synchronous commit.
	 */
	private SharedPreferences.Editor preferencesEditor;

	/**
	 * Stays null when onCreate leaves early, which onDestroy checks before releasing it.
	 */
	com.b.a.a.a.c licenseChecker;
	/**
	 * Starts true and is set true again by every onResume.
	 */
	boolean resumed = true;

	// A promotion replaces the PRO pitch while this is set; the pitch turns it off once shown.
	boolean promotionEnabled;

	/**
	 * Static setter on a given instance, so code holding the activity can switch the promotion
	 * flag.
	 */
	static void setPromptShown(main activity, boolean promotionEnabled) {
		activity.promotionEnabled = promotionEnabled;
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
	
		// Any exception in setup, super.onCreate included, is caught and shown with
		// AppUtils.showErrorDialog instead of ending the app.
		try {
			
			super.onCreate(savedInstanceState);

			// Leaves when the activity is not the root of its task or when
			// AppUtils.isDeveloperAccount is true; nothing below runs, so licenseChecker stays
			// null.
			if (!this.isTaskRoot() || AppUtils.isDeveloperAccount(this)) {
				finish();
				return;
			}

			licenseChecker = new com.b.a.a.a.c(this, AppUtils.publicKey, this);
			licenseMessage = HtmlTextUtils.getProPromoText(getResources().getString(R.string.forgetit));
			AppUtils.applyOrientationLock(this);
			boolean proAuthorizedByChecker = false;
			
			preferences = getSharedPreferences("PreferenciasEbook", MODE_PRIVATE);
			preferencesEditor = preferences.edit();
			// Every launch resets the full-screen flag to false and the RSS selector to 0 before
			// anything else reads them.
			preferencesEditor.putBoolean("estouEmFullScreen", false);
			preferencesEditor.putInt("rss_que_deve_ser_usado", 0);
			preferencesEditor.commit();
			// 0 means no mode stored yet; the code below stores 1 for external storage and 2 for
			// internal.
			int tipoArmazenamento = preferences.getInt("tipoArmazenamento", 0);
			
			// First run: the mode is decided only from current writability, with no migration.
			if (tipoArmazenamento == 0) {
				
				if (FileUtilsVadeMecum.isExternalStorageWritable()) {
					
					preferencesEditor = preferences.edit();
					preferencesEditor.putInt("tipoArmazenamento", 1);
					preferencesEditor.commit();
					
				} else {
					
					preferencesEditor = preferences.edit();
					preferencesEditor.putInt("tipoArmazenamento", 2);
					preferencesEditor.commit();
				}
				
			} else {
			
				preferencesEditor = preferences.edit();
				
				// Only a change from 2 to 1 calls migrateLegacyFiles; a stored 1 is rewritten as 1
				// or 2 from current writability alone.
				if (tipoArmazenamento == 2 && FileUtilsVadeMecum.isExternalStorageWritable()) {
					
					preferencesEditor.putInt("tipoArmazenamento", 1);
					FileUtilsVadeMecum.migrateLegacyFiles(main.this);
					
				} else {
					
					if (FileUtilsVadeMecum.isExternalStorageWritable()) {
						
						preferencesEditor.putInt("tipoArmazenamento", 1);
						
					} else {
						
						preferencesEditor.putInt("tipoArmazenamento", 2);
					}
				}

				preferencesEditor.commit();
			}
				
			// Apaga uma única vez o arquivo antigo de súmulas.
			if (!preferences.getBoolean("jahMateiSumulasTSTversao18ponto2",false)){
				
				if (FileUtilsVadeMecum.isExternalStorageWritable()) {

					// The folder is <external storage root>/<nomePastaSDCard>; mkdirs does nothing
					// if it already exists.
					String pathEscrita = Environment.getExternalStorageDirectory().toString()
							+ System.getProperty("file.separator")
							+ getResources().getString(R.string.nomePastaSDCard);
					
					File pastaDestino = new File(pathEscrita);
					pastaDestino.mkdirs();
	        	
					// The file name joins "a", the law number 45 padded to three characters by
					// padToThreeChars, and ".txt".
					pathEscrita = pathEscrita + System.getProperty("file.separator")
							+ "a" + HtmlTextUtils.padToThreeChars((Integer.valueOf(45).toString()),3) + ".txt";

					File arquivoAnterior = new File(pathEscrita);
					arquivoAnterior.delete();
					
				} else {
					
					// Without a memory card the storage mode is 2, and the law lives in the app's files.
					FileUtilsVadeMecum.storedLawFile(this, "45").delete();
				}

				preferencesEditor = preferences.edit();
				preferencesEditor.putBoolean("jahMateiSumulasTSTversao18ponto2",true);
				preferencesEditor.commit();
			}
			
			// Window flags and requestWindowFeature have to come before setContentView, which
			// every branch below calls later.
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			requestWindowFeature(Window.FEATURE_NO_TITLE);

			// proAuthorizedByChecker turns true at the first of three checks that passes: PRO
			// signature, subscription through licenseChecker, then the licence key.
			if (AppUtils.hasProSignature(this)) {
				proAuthorizedByChecker = true;
			} else if (AppUtils.checkSubscription(this, licenseChecker)) {

				proAuthorizedByChecker = true;

			}else { // Se chegou até aqui é porque não é uma assinatura válida via Google Play.

	            if (AppUtils.checkLicenseKey(this, null)) {

					proAuthorizedByChecker = true;
				}
			}
			
			if (proAuthorizedByChecker) {

				// notifyAuthorizedStatus starts true and only the licence-key branch below can
				// make it false.
				boolean notifyAuthorizedStatus = true;
				boolean userIsPlayAuthorized = false;

				// Verifica o usuário apenas a partir do SDK 5.
		        if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5) {
					
					 userIsPlayAuthorized = AppUtils.isAuthorizedUser(this);
				} else {
					
					 userIsPlayAuthorized = notifyAuthorizedStatus;
				}

		        // Use the licensing checker as a fallback.
		        if (!userIsPlayAuthorized) {

		        	if (AppUtils.checkSubscription(this, licenseChecker)) {

						userIsPlayAuthorized = notifyAuthorizedStatus;
						
					}
		        }

	            // Still not authorized: test the license key.
	            if (!userIsPlayAuthorized) {

	                if (AppUtils.checkLicenseKey(this, null)) {

		                notifyAuthorizedStatus = !userIsPlayAuthorized;
					} else {

		                notifyAuthorizedStatus = userIsPlayAuthorized;
					}

	            }

				// False only when the Play user check, the subscription and the licence key all
				// fail. Example: isAuthorizedUser false, checkSubscription false, checkLicenseKey
				// false gives false and the licence dialog; with checkLicenseKey true it would be
				// !false, true, and the normal PRO splash.
				if (!notifyAuthorizedStatus) {

					setContentView(R.layout.splash);
					setButtonBackground(R.drawable.botaoentrar, R.drawable.botaoentrarpequeno);

					final AlertDialog.Builder builder = new AlertDialog.Builder(this);

					// Kept in the static field; from SDK 5 the scrollbar is kept visible so the
					// long text shows it can scroll.
					scrollView = new ScrollView(this);

					if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 5) {
						
						scrollView.setScrollbarFadingEnabled(false);
					}

					LinearLayout layoutscrollview = new LinearLayout(this);

					layoutscrollview.setOrientation(LinearLayout.VERTICAL);

					TextView painelexplicativo = new TextView(this);

					String textoexplicativo = "O sistema de licenças do Google Play "
							+ "informa que a versão PRO instalada neste dispositivo "
							+ "não parece ser legítima.\n\n"
							+ "Caso você acredite que isto seja um engano, "
							+ "por favor envie um email para o desenvolvedor no endereço "
							+ "desenvolvedor@app.example - o problema "
							+ "será resolvido o mais rápido possível.\n\n"							
							+ "Caso você tenha instalado a app PRO de um outro lugar "
							+ "que não seja o Google Play, por favor desinstale ela e "
							+ "faça o download da app PRO pelo Google Play. Se você "
							+ "já pagou por ela não será necessário pagar de novo.\n\n"
							+ "De antemão peço desculpas pelo incômodo.\n\n";

					painelexplicativo.setText(textoexplicativo); // Logo após
																	// inicializa-se
																	// o campo
																	// com o
																	// seu
																	// texto.

					layoutscrollview.addView(painelexplicativo);

					Button botaoproversion = new Button(this);
					botaoproversion.setText("Versão PRO no Google Play");
					botaoproversion.setOnClickListener(new ProVersionClickListener(this));
					layoutscrollview.addView(botaoproversion);

					Button botaoenviarmail = new Button(this);
					botaoenviarmail.setText("Enviar um Email para o Desenvolvedor");
					botaoenviarmail.setOnClickListener(new MainFinishAndBackListener(this));
					layoutscrollview.addView(botaoenviarmail);

					Button botaoencerrar = new Button(this);
					botaoencerrar.setText("Encerrar");
					botaoencerrar.setOnClickListener(new MainFinishListener(this));
					layoutscrollview.addView(botaoencerrar);

					scrollView.addView(layoutscrollview);

					// Not cancelable, so back does not close it and the user has to press one of
					// the three buttons.
					builder.setCancelable(false).setView(scrollView);
					AlertDialog dialog = builder.create();
					dialog.show();

				} else {
					
					// Authorized PRO: PRO splash, with the upgrade prompt wired to
					// botaoProUpgrade.
					setContentView(R.layout.splash);
					setButtonBackground(R.drawable.botaoentrar, R.drawable.botaoentrarpequeno);

					Button botaoproupgrade = (Button) findViewById(R.id.botaoProUpgrade);

					botaoproupgrade.setOnClickListener(new ProUpgradePromptListener(this));
				}
				
			} else {
				
				// Free version: splash_nao_pro with the _gratis images; the same botaoProUpgrade
				// id gets the same prompt listener.
				setContentView(R.layout.splash_nao_pro);
				setButtonBackground(R.drawable.botaoentrar_gratis, R.drawable.botaoentrarpequeno_gratis);

				Button botaoproupgrade = (Button) findViewById(R.id.botaoProUpgrade);

				botaoproupgrade.setOnClickListener(new ProUpgradePromptListener(this));
			}
			 
		} catch (Exception erroException) {
			
			AppUtils.showErrorDialog(this, erroException);
		}
    }

	/**
	 * Picks the image from the display shape: only width > height (landscape) gets smaller, while
	 * square and portrait get larger. Example: 800x480 is landscape and gets smaller; 480x800 gets
	 * larger. It looks up botaoProUpgrade, so it has to run after setContentView.
	 */
	private void setButtonBackground(int larger, int smaller) {

		Button buttonEntrar = (Button) findViewById(R.id.botaoProUpgrade);
		Display display = getWindowManager().getDefaultDisplay();
		int w = display.getWidth();
		int h = display.getHeight();

		int gWidth = (w == h) ? Configuration.ORIENTATION_SQUARE
				: (w > h) ? Configuration.ORIENTATION_LANDSCAPE
						: Configuration.ORIENTATION_PORTRAIT;

		switch (gWidth) {
		case Configuration.ORIENTATION_LANDSCAPE:

			buttonEntrar.setBackgroundDrawable(this.getResources().getDrawable(
					smaller));

			break;
		default:

			buttonEntrar.setBackgroundDrawable(this.getResources().getDrawable(
					larger));

			break;
		}

	}
	
	/**
	 * Runs on every start, so a lock saved while away takes effect on return; with no stored value
	 * auto-rotate counts as on and the orientation is left unspecified.
	 */
	@Override
	protected void onStart() {

		//Pode ser executado tanto quando ele já está sendo executado em background quanto quando voltar da ausência.
        preferences = getSharedPreferences("PreferenciasEbook", MODE_PRIVATE);
		
        //Rotação automática desligada: trava na orientação salva.
        if (!preferences.getBoolean("autoRotateScreenAppTrueFalse", true)){
        	//Leia o modo definido pelo usuário.
        	setRequestedOrientation(preferences.getInt("orientacaoAtualQueDevoUsarPraTravarNela", ActivityInfo.SCREEN_ORIENTATION_NOSENSOR));
        	
        }else
        {
        	//Não trava a orientação.
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

		super.onStart();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Set on each resume; nothing in this class sets it false.
		resumed = true;

	}
		
	/**
	 * Sends a feedback email to the developer.
	 */
	public final void sendFeedbackEmail() {
		// Instance entry point; the static overload does all the work.
		sendFeedbackEmail(this);
	}

	/** The feedback e-mail, from the splash and from the index's menu. */
	static void sendFeedbackEmail(Activity activity) {

		// Used here only for the size of lawTitles, which sets how many frequency counters are
		// read.
		LegalReferenceLists lista = new LegalReferenceLists();

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The message/rfc822 type keeps the chooser to apps that handle e-mail.
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { "desenvolvedor@app.example" });

		String nomeVersao = "As informações a seguir ajudam o desenvolvedor a identificar eventuais bugs"
				+ ". Por favor, não as apague do seu email. ";

		// Each device detail has its own try, so one failure inserts a placeholder and the other
		// details are still added.
		try {

			nomeVersao = nomeVersao + "Versão do android deste aparelho: " + Build.VERSION.RELEASE +". ";

                } catch (Exception e) {

                      nomeVersao = nomeVersao + "Versão do android deste aparelho: <Informações não disponíveis>. ";

                }

		try {

                         // From SDK 4 DeviceInfo gives maker and model; older systems get only
                         // AppUtils.getDeviceModel.
                         if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 4) {
                                 nomeVersao = nomeVersao + "Fabricante e modelo do aparelho: " + DeviceInfo.getDeviceName() +". ";
                         } else {
				 nomeVersao = nomeVersao + "Modelo do aparelho: " + AppUtils.getDeviceModel() + ". ";
                         }

                } catch (Exception e) {

                      nomeVersao = nomeVersao + "Fabricante e modelo do aparelho: <Informações não disponíveis>. ";

                }

                try {

                       // Pega informações sobre a versão do programa.
                       PackageManager manager = activity.getPackageManager();
                       PackageInfo info = manager.getPackageInfo(activity.getPackageName(),0);

                       nomeVersao = nomeVersao + "Versão da app: " + info.versionName + " ("+info.versionCode+"). ";

                } catch (Exception e) {

                      nomeVersao = nomeVersao + "Versão da app: <Informações não disponíveis>. ";
                }

		
		// Pega os valores das preferências e joga dentro de uma lista.
		SharedPreferences preferences = activity.getSharedPreferences("PreferenciasEbook", MODE_PRIVATE);

		// One holder per law index i, pairing i with its frequenciaCap<i> count, or 0 when unset.
		List<NumberHolder> listacontadorfrequencia = new ArrayList<NumberHolder>();

		for (int i = 0; i < lista.lawTitles.size(); i++) {

			int valueOfFrequencyCount = preferences.getInt("frequenciaCap" + i, 0);
			NumberHolder holderCustomizado = new NumberHolder();
			holderCustomizado.setNumber(i);
			holderCustomizado.setBoxedNumber(valueOfFrequencyCount);

			listacontadorfrequencia.add(holderCustomizado);

		}

		String listarVezesLeiFoiAberta = nomeVersao;
		listarVezesLeiFoiAberta = listarVezesLeiFoiAberta + "Leis mais utilizadas:";

		// Ordena a lista.
		Collections.sort(listacontadorfrequencia, new MostOpenedFirstComparator(activity));

		// The first ten holders after sorting are written as "index (countx)", with commas between
		// them and a period after the tenth, e.g. " 3 (12x),  7 (5x), ...".
		for (int i = 0; i < 10; i++) {
			
			listarVezesLeiFoiAberta = listarVezesLeiFoiAberta + " "
					+ listacontadorfrequencia.get(i).getNumber() + " ("
					+ listacontadorfrequencia.get(i).getBoxedNumber() + "x)";

			if (i < 9) {
			 
				listarVezesLeiFoiAberta = listarVezesLeiFoiAberta + ", ";
				
			} else { 
				
				listarVezesLeiFoiAberta = listarVezesLeiFoiAberta + ". ";
			}
		}

		listarVezesLeiFoiAberta = listarVezesLeiFoiAberta
				+ " Digite sua mensagem a seguir: \n\n";

		emailIntent.putExtra(Intent.EXTRA_TEXT, listarVezesLeiFoiAberta);

		// Started from the passed activity; when no app can take the intent, a long toast is shown
		// instead.
		try {
			activity.startActivity(Intent.createChooser(emailIntent, "Enviar email..."));

		} catch (ActivityNotFoundException ex) { // Nenhum aplicativo capaz de enviar email foi encontrado.
			Toast.makeText(activity, "Não existe nenhum cliente de email instalado.",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// When licenseChecker.a returns true, the result is not passed to super; otherwise the
		// default handling runs.
		if (licenseChecker.a(requestCode, resultCode, data)) {
						
		} else {

			super.onActivityResult(requestCode, resultCode, data);

		}

	}

	@Override
	public final void a() {

		licenseChecker.e();

		if (licenseChecker.a("assinatura_mensal_dois_reais_cinquenta_centavos")) {
			
			setButtonBackground(R.drawable.botaoentrar,R.drawable.botaoentrarpequeno);
		}
	}

	/**
	 * Releases the license checker when the activity is destroyed.
	 */
	@Override
	public void onDestroy() {
		
		// Null when onCreate left early, so c() is called only on a checker that was built.
		if (licenseChecker != null)
			licenseChecker.c();

		super.onDestroy();

	}

}
