/*
 * Checks the reader's read-aloud feature in two modes. Online, the text is split into chunks, each
 * saved as an MP3 fetched while WebStandIn is running, and the files play one after another
 * through MediaPlayer. Offline, the parts go to the platform TextToSpeech. Each test opens the law
 * with MarksNotesTest's setup, arms the reading with the button and taps a paragraph. The reader
 * answers with a script that sends the paragraph text back through the JavaScript bridge. Tests
 * pass that text to the bridge by hand and move the looper clock to advance playback, then read
 * the counters in preferences.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vade.mecum.juridico.completo.MarksNotesTest.LAW;
import static vade.mecum.juridico.completo.MarksNotesTest.bridge;
import static vade.mecum.juridico.completo.MarksNotesTest.dialog;
import static vade.mecum.juridico.completo.MarksNotesTest.lastScript;
import static vade.mecum.juridico.completo.MarksNotesTest.message;
import static vade.mecum.juridico.completo.MarksNotesTest.open;
import static vade.mecum.juridico.completo.MarksNotesTest.press;
import static vade.mecum.juridico.completo.MarksNotesTest.pressDialogButton;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.WebStandIn;

/** Reading the law aloud: online through the speech stand-in and MediaPlayer, offline with the device's engine. */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudTest {

	/** Three chunks of at most 100 characters, fetched one by one. */
	private static final String TEXT = "Primeira parte do texto lido em voz alta pela leitura. Primeira parte do texto lido em voz alta pela leitura. "
			+ "Primeira parte do texto lido em voz alta pela leitura. Primeira parte do texto lido em voz alta pela leitura. Fim do texto.";

	/**
	 * Shared with the reader; the reading progress, play counters and usage counters are stored
	 * here.
	 */
	private SharedPreferences prefs;
	private maincontent reader;

	@Before
	public void setUp() {
		// setUpReader prepares storage and preferences; the media provider below must be set
		// before any player the reader makes is prepared.
		prefs = MarksNotesTest.setUpReader();
		// Each file "plays" for half a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		reader = open(LAW);
	}

	/** The read-aloud button, then the tap on the paragraph where the reading starts. */
	private void startFromParagraphTwo() {
		// The button only arms the reading. The tap on p2lei1 starts it there, clears readingAloud
		// and saves no highlight, since the stored mark stays 0.
		press(reader.findViewById(R.id.readAloudButton));
		assertTrue(reader.readingAloud);
		bridge(reader).salvaMarcacaoDeTexto("p2lei1", "yellow");
		assertFalse(reader.readingAloud);
		assertEquals(0, prefs.getInt("p2lei1", 0));
	}

	private static File speechFile(int n) {
		// Chunk n lives in the app's directory on external storage; the numbers start at 1.
		return new File(Environment.getExternalStorageDirectory() + "/" + RuntimeEnvironment.getApplication().getString(R.string.directory)
				+ "/textToSpeech" + n + ".mp3");
	}

	@Test
	public void onlineReadingFetchesTheChunksAndPlaysThemInOrderWithPause() throws IOException {
		// The server runs before the text reaches the bridge, because the chunks are fetched
		// straight away; finally stops it even when an assertion fails.
		WebStandIn web = WebStandIn.start();
		try {
			startFromParagraphTwo();
			assertEquals(View.VISIBLE, reader.readingBar.getVisibility());
			assertTrue(reader.statusView.getText().toString().startsWith("Iniciando processamento..."));
			// The script starts at paragraph index 2, the tapped one, and sends the text to
			// recebeTextoSemTagsHtmlEfazTextToSpeech.
			assertTrue(lastScript(reader).contains("for (var i = 2, max=30000;"));
			assertTrue(lastScript(reader).endsWith("window.android.recebeTextoSemTagsHtmlEfazTextToSpeech(texto2); }"));

			// TEXT is 233 characters: four sentences of 55 plus 13. In chunks of at most 100 that
			// makes 3 files, textToSpeech1..3.mp3. File 1 then starts, and the play count is 1.
			bridge(reader).recebeTextoSemTagsHtmlEfazTextToSpeech(TEXT);
			ShadowLooper.idleMainLooper();
			assertEquals(3, prefs.getInt("numeroUltimoMp3DestaLeitura", 0));
			assertTrue(reader.statusView.getText().toString().startsWith("Todos os trechos já foram baixados."));
			assertTrue(speechFile(1).length() > 0 && speechFile(3).length() > 0);
			assertTrue(reader.mediaPlayer.isPlaying());
			assertEquals(1, prefs.getInt(maincontent.playCountKey, 0));

			// Pausing holds the player: 2 s later, well past its 500 ms length, the last played
			// number is still 1.
			press(reader.pauseReadingButton);
			assertEquals("Continuar a Leitura", reader.pauseReadingButton.getText().toString());
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			assertEquals(1, prefs.getInt("numeroUltimoMp3TextToSpeechQueDeiPlay", 0));
			press(reader.pauseReadingButton);
			assertTrue(reader.mediaPlayer.isPlaying());

			// Each file goes when the next one starts; the last one ends the reading.
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
			assertEquals(2, prefs.getInt("numeroUltimoMp3TextToSpeechQueDeiPlay", 0));
			assertFalse(speechFile(1).exists());
			// One more second covers files 2 and 3 at 500 ms each, so the reading ends with 3
			// plays counted, the player released and the status hidden.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			assertNull(reader.mediaPlayer);
			assertEquals(3, prefs.getInt(maincontent.playCountKey, 0));
			assertEquals(View.GONE, reader.statusView.getVisibility());
		} finally {
			web.stop();
		}
	}

	@Test
	public void aChunkThatFailsToDownloadStopsTheReading() throws IOException {
		// Starting and stopping at once leaves no server answering, so the very first chunk
		// download fails.
		WebStandIn.start().stop();
		startFromParagraphTwo();
		bridge(reader).recebeTextoSemTagsHtmlEfazTextToSpeech(TEXT);
		ShadowLooper.idleMainLooper();
		// The error dialog ends the reading: the status is hidden, the continue flag is cleared
		// and no player remains.
		assertTrue(message(dialog()).startsWith("Ocorreu um erro. Para utilizar a leitura em voz alta, é necessário estar conectado"));
		assertEquals(View.GONE, reader.statusView.getVisibility());
		assertFalse(prefs.getBoolean("deveContinuarTextToSpeech", true));
		assertNull(reader.mediaPlayer);
	}

	@Test
	public void theFreeVersionStopsAtTheLimitWithThePROOffer() throws IOException {
		// At ttsUsageLimit, the button refuses to arm the reading and shows the free-version limit
		// message instead.
		prefs.edit().putInt(maincontent.ttsUsageKey, maincontent.ttsUsageLimit).commit();
		press(reader.findViewById(R.id.readAloudButton));
		assertTrue(message(dialog()).startsWith("Você atingiu o limite de uso da funcionalidade de 'Leitura em voz Alta' na versão FREE."));
		assertFalse(reader.readingAloud);
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);

		// One piece short of the limit: the first file plays, the second is stopped.
		prefs.edit().putInt(maincontent.ttsUsageKey, maincontent.freeLimit - 1).commit();
		WebStandIn web = WebStandIn.start();
		try {
			startFromParagraphTwo();
			bridge(reader).recebeTextoSemTagsHtmlEfazTextToSpeech(TEXT);
			ShadowLooper.idleMainLooper();
			// The first file plays; when its 500 ms end, the limit is reached, so the next file is
			// not played, the player is released and the limit dialog appears.
			assertTrue(reader.mediaPlayer.isPlaying());
			ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		} finally {
			web.stop();
		}
		assertNull(reader.mediaPlayer);
		assertEquals(maincontent.freeLimit, prefs.getInt(maincontent.playCountKey, 0));
		assertTrue(message(dialog()).startsWith("Você atingiu o limite de uso"));
		assertEquals(View.GONE, reader.statusView.getVisibility());
		// The limit dialog's positive button leads to the PRO offer.
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Versão PRO", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void offlineReadingSpeaksThePartsInOrderHighlightedAsSetWithItsSpeed() {
		// FindRecorder takes the first page's place, so each highlight lookup made while speaking
		// is recorded in page.calls.
		SearchInLawTest.FindRecorder page = new SearchInLawTest.FindRecorder(reader);
		reader.webViews[0] = page;
		ReaderMenuTest.pressMenu(reader, R.id.readAloudSettings);
		// Item 1 of the settings list turns offline reading on.
		shadowOf(dialog()).clickOnItem(1);
		assertTrue(prefs.getBoolean("deveFazerLeituraOffline", false));

		press(reader.findViewById(R.id.readAloudButton));
		TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
		assertSame(tts, reader.tts);
		// Robolectric never calls onInit on its own; reporting success here sets the pt-BR voice
		// and shows the offline controls.
		shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		assertEquals(new Locale("pt", "BR"), shadowOf(tts).getCurrentLanguage());
		assertEquals(View.VISIBLE, reader.offlineReadingControls.getVisibility());
		assertEquals("Encerrar a Leitura", reader.statusView.getText().toString());
		// In offline mode the paragraph tap sends the text to the offline bridge method instead.
		bridge(reader).salvaMarcacaoDeTexto("p2lei1", "yellow");
		assertTrue(lastScript(reader).contains("recebeTextoSemTagsHtmlEfazTextToSpeechOffline(texto2)"));

		// One press raises the rate by 10 points, from 100 % to 110 %, stored as 1.1.
		press(reader.speedUpButton);
		assertEquals("110 %", reader.speechRateLabel.getText().toString());
		assertEquals(1.1f, prefs.getFloat("speechRate", 0), 0.001f);

		// Split at ';' and ':' into three parts that are spoken in order, with quotes removed.
		// Each part after the first is then looked up on the page trimmed but with its quotes
		// kept, so the first part is never searched.
		bridge(reader).recebeTextoSemTagsHtmlEfazTextToSpeechOffline("Art. 1º Primeira parte; segunda parte: terceira \"parte\".");
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("Art. 1º Primeira parte", " segunda parte", " terceira parte"), shadowOf(tts).getSpokenTextList());
		assertEquals(Arrays.asList("segunda parte", "terceira \"parte\""), page.calls);
		assertEquals(3, prefs.getInt(maincontent.speakCounterKey, 0));

		// Without the follow-along highlight nothing is highlighted. A speed change while a part
		// is spoken says that part again (the speed buttons set this flag when the engine is
		// speaking, which Robolectric's never reports).
		prefs.edit().putBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", false).commit();
		bridge(reader).recebeTextoSemTagsHtmlEfazTextToSpeechOffline("Outra parte; mais uma");
		prefs.edit().putBoolean("mudeiVelocidadeReinicieTrecho", true).commit();
		// Because the flag is set before the looper runs, the next spoken entries are the first
		// part twice and then the second. page.calls stays at 2 because highlighting is off.
		ShadowLooper.idleMainLooper();
		assertEquals(Arrays.asList("Outra parte", "Outra parte", " mais uma"), shadowOf(tts).getSpokenTextList().subList(3, 6));
		assertEquals(2, page.calls.size());

		// Tapping the status view, labelled "Encerrar a Leitura", ends the reading and hides both
		// the panel and the bar.
		press(reader.statusView);
		assertEquals(View.GONE, reader.offlineReadingPanel.getVisibility());
		assertEquals(View.GONE, reader.readingBar.getVisibility());
	}
}
