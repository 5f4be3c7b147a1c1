/*
 * Shows the law page from the "urlLei" extra in a JavaScript-enabled WebView so the user can
 * confirm it and save it as a new law. The save button goes through WebviewProceedListener. The
 * three dialog methods ask for confirmation, the law's name, and its number or description. Each
 * hands its input to a dedicated listener, while Cancel goes to an exit listener.
 * saveFileToStorage writes to app-private storage, and onStart applies the saved orientation
 * preference each time the screen becomes visible.
 */
package vade.mecum.juridico.completo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import java.io.FileOutputStream;
import java.io.IOException;

public class WebviewConfirmarNovaLeiActivity extends Activity {

	WebView webView;

	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;

	private Button saveButton;

	private String lawUrl;
	
	ProgressDialog progressDialog;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		AppUtils.applyOrientationLock(this);

		preferences = getSharedPreferences("PreferenciasEbook",
				Activity.MODE_PRIVATE);

		Bundle bundle = getIntent().getExtras();

		// getExtras returns null when the intent carries no extras, and this line then throws.
		lawUrl = bundle.getString("urlLei");

		setContentView(R.layout.webviewconfirmarnovalei);

		webView = (WebView) findViewById(R.id.webViewLawSearch);

		webView.setKeepScreenOn(true);

		// enable zoom
		webView.getSettings().setBuiltInZoomControls(true);

		// enable javascript
		webView.getSettings().setJavaScriptEnabled(true);

		// Any page can reach JSFILEUTILS; it takes only the call SaveCompleteRunnable makes.
		webView.addJavascriptInterface(new FileUtilsVadeMecum.MyJavaScriptInterfaceFileUtils(), "JSFILEUTILS");

		// Applies to pages that do not declare their own charset.
		webView.getSettings().setDefaultTextEncodingName("Latin-1");

		// Set before loadUrl so it sees the first page load.
		webView.setWebViewClient(new LawSearchWebViewClient(this));

		webView.loadUrl(lawUrl);

		saveButton = (Button) findViewById(R.id.webviewconfirmarnovalei_save_button);

		saveButton.setOnClickListener(new WebviewProceedListener(this));
	}

	public final void showSaveConfirmDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				WebviewConfirmarNovaLeiActivity.this);

		builder.setTitle("Salvar a Nova Lei");
		builder.setMessage("Você confirma que a página que está sendo exibida neste momento é a lei/regulamento/código que deve ser salva para consultas e anotações no futuro?");
		// Cancelable, so Back closes it without running either button.
		builder.setCancelable(true);
		builder.setPositiveButton("Sim, confirmo", new WebviewDismissListener(this));
		builder.setNegativeButton("Cancelar", new ExitToIndexListener(this));
		builder.show();

	}

	public final void showLawNameDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				WebviewConfirmarNovaLeiActivity.this);

		builder.setTitle("Nome da Lei");
		builder.setMessage("Por favor, insira o nome da lei como ele deverá aparecer na lista de leis. O campo é obrigatório e não pode ser deixado em branco.");

		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
		builder.setView(input);

		// Not cancelable, so only Prosseguir or Cancelar can close it.
		builder.setCancelable(false);
		builder.setPositiveButton("Prosseguir", new SaveLawNameListener(this, input));
		builder.setNegativeButton("Cancelar", new ExitToIndexDialogListener(this));
		builder.show();

	}

	public final void showLawNumberDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				WebviewConfirmarNovaLeiActivity.this);

		builder.setTitle("Número/Descrição da Lei");
		builder.setMessage("Por favor, insira o número/descrição da lei, como deverá aparecer na lista de leis. O campo é obrigatório e não pode ser deixado em branco.");

		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
		builder.setView(input);

		// Also not cancelable, so Back cannot close it.
		builder.setCancelable(false);
		builder.setPositiveButton("Salvar Lei", new SaveLawAndDownloadListener(this, input));
		builder.setNegativeButton("Cancelar", new ExitToIndexAlertListener(this));
		builder.show();

	}

	/** A file that can't be written throws, so the caller doesn't take the law as saved. */
	public final void saveFileToStorage(String filename, byte[] bhtml) throws IOException {
		
		// try-with-resources closes the stream even when the write throws, and the exception still
		// reaches the caller.
		try (FileOutputStream fos = openFileOutput(filename,
					Context.MODE_PRIVATE)) {
			fos.write(bhtml);
		}
	}

	@Override
	protected void onStart() {
	  
		// Read again here because onStart runs each time the activity comes back into view, so a
		// changed preference takes effect.
		preferences = getSharedPreferences("PreferenciasEbook", MODE_PRIVATE);
		
		// Auto-rotate defaults to on. When it is off, the saved orientation is applied, falling
		// back to SCREEN_ORIENTATION_NOSENSOR when none is stored. Otherwise the system chooses
		// the orientation.
		if (!preferences.getBoolean("autoRotateScreenAppTrueFalse", true)) {
			// Lock the screen to the saved orientation
			setRequestedOrientation(preferences.getInt("orientacaoAtualQueDevoUsarPraTravarNela", ActivityInfo.SCREEN_ORIENTATION_NOSENSOR));
		} else {
		  setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
		super.onStart();
	}
}
