/*
 * Tests the reader's text search, article search and go-to-article with a WebView subclass that
 * records each findAll and findNext call instead of searching. Every test opens the shared
 * MarksNotesTest law, puts the recorder in place of the reader's first page, presses bar buttons
 * or sends Enter, and compares the recorded calls in order. Go-to-article acts on webViewMain
 * instead, so its asserts read that view's last loaded URL.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vade.mecum.juridico.completo.MarksNotesTest.LAW;
import static vade.mecum.juridico.completo.MarksNotesTest.answer;
import static vade.mecum.juridico.completo.MarksNotesTest.open;
import static vade.mecum.juridico.completo.MarksNotesTest.press;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search for text in the law, find an article by number and go to one. */
@RunWith(RobolectricTestRunner.class)
public class SearchInLawTest {

	/** The reader's page, keeping the searches the page would run (Robolectric's WebView finds nothing). */
	static class FindRecorder extends WebViewComOnScrollChangeListener {
		/**
		 * Records findAll terms as given and findNext steps as "next" or "previous", in call
		 * order.
		 */
		final List<String> calls = new ArrayList<String>();

		FindRecorder(Context context) {
			super(context);
		}

		@Override
		public int findAll(String find) {
			calls.add(find);
			// Reports no hits. The reader's step logic still runs, so the recorded sequence
			// depends only on the presses.
			return 0;
		}

		@Override
		public void findNext(boolean forward) {
			calls.add(forward ? "next" : "previous");
		}
	}

	private maincontent reader;
	private FindRecorder web;

	@Before
	public void setUp() {
		// Sets up the shared fixture and opens LAW before the recorder swap, so only searches made
		// after setUp reach the recorder.
		MarksNotesTest.setUpReader();
		reader = open(LAW);
		web = new FindRecorder(reader);
		reader.webViews[0] = web;
	}

	private static void type(View field, String text) {
		((EditText) field).setText(text);
	}

	private static void enter(View field) {
		// Sends both halves of a real key press, down then up.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
	}

	@Test
	public void textSearchFindsAllHitsStepsThroughThemAndClears() {
		View bar = reader.findViewById(R.id.searchBar);
		View field = reader.findViewById(R.id.searchText);
		press(reader.findViewById(R.id.searchButton));
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertSame(field, reader.searchField);

		// The term is sent trimmed, as "regras".
		type(field, " regras ");
		enter(field);
		press(reader.findViewById(R.id.findNextButton));
		press(reader.findViewById(R.id.findPrevButton));
		// Another term starts over; the buttons alone also search, then step.
		type(field, "teste");
		press(reader.findViewById(R.id.findPrevButton));
		press(reader.findViewById(R.id.findPrevButton));
		// With a new term, the first press only runs findAll and the second steps. That gives one
		// "teste" search and one "previous".
		assertEquals(Arrays.asList("regras", "next", "previous", "teste", "previous"), web.calls);

		press(reader.findViewById(R.id.searchButton));
		assertEquals(View.GONE, bar.getVisibility());
		assertFalse(reader.searchActive);
		// Closing the bar ends the search and sends a fixed term to findAll as the sixth call.
		assertEquals("jujujujujujupesquisa impossivel soh pra apagar os results", web.calls.get(5));
		web.calls.clear();
		press(reader.findViewById(R.id.searchButton));
		type(field, "lei");
		press(reader.findViewById(R.id.findNextButton));
		press(reader.findViewById(R.id.findNextButton));
		// After reopening, the term counts as new again: the first "next" press searches for "lei"
		// and the second steps.
		assertEquals(Arrays.asList("lei", "next"), web.calls);
	}

	@Test
	public void articleSearchWritesTheThousandsDotAndStepsOnTheSameNumber() {
		View field = reader.findViewById(R.id.articleNumber);
		press(reader.findViewById(R.id.articleButton));
		assertEquals(View.VISIBLE, reader.findViewById(R.id.articleBar).getVisibility());
		assertSame(field, reader.searchField);

		type(field, "1234");
		press(reader.findViewById(R.id.findArticleButton));
		press(reader.findViewById(R.id.findArticleButton));
		type(field, "10");
		enter(field);
		press(reader.findViewById(R.id.findArticleButton));
		// 1234 is searched as "Art. 1.234", with a dot before the thousands. Repeating the same
		// number steps with "next", and a new number, entered with Enter, searches again.
		assertEquals(Arrays.asList("Art. 1.234", "next", "Art. 10", "next"), web.calls);
		assertEquals("Art. 10", reader.lastSearch);

		// Opening the text search closes the article bar.
		press(reader.findViewById(R.id.searchButton));
		assertEquals(View.GONE, reader.findViewById(R.id.articleBar).getVisibility());
	}

	@Test
	public void goToArticleScrollsToTheParagraphThatOpensItOrSaysItIsMissing() {
		press(reader.findViewById(R.id.articleButton));
		press(reader.findViewById(R.id.goToArticleButton));
		answer("1234");
		// The number answered in the dialog is kept as targetArticle.
		assertEquals(1234, reader.targetArticle);
		// Article 1234 opens at paragraph p5lei1, so the reader scrolls that element into view.
		assertEquals("javascript:{document.getElementById('p5lei1').scrollIntoView();}", shadowOf(reader.webViewMain).getLastLoadedUrl());

		reader.targetArticle = 1;
		reader.goToArticle();
		// Article 1 goes to p1lei1.
		assertTrue(shadowOf(reader.webViewMain).getLastLoadedUrl().contains("'p1lei1'"));

		// "Art. 1.234" is not article 12, nor "Art. 10" article 1.
		reader.targetArticle = 12;
		reader.goToArticle();
		// With no paragraph opening article 12, the reader shows a toast and does not scroll.
		assertEquals("O artigo 12 não foi encontrado nesta lei.", ShadowToast.getTextOfLatestToast());

		// No number goes nowhere.
		press(reader.findViewById(R.id.goToArticleButton));
		answer("");
		// An empty answer leaves targetArticle at its previous value of 12.
		assertEquals(12, reader.targetArticle);
	}
}
