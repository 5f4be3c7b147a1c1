/*
 * Runs the app without a device under Robolectric and prints what each screen and dialog shows.
 * main runs the nested Run test through JUnit and turns its result into the exit code. Run goes
 * from screen to screen, building each next activity from the Intent the one before it recorded as
 * started. After each step it drains the main looper, so posted work has run before the view tree
 * is read. printScreen and printDialog walk the view trees through printView, which flattens them
 * into indented lines, and texts sums up each list row on one line.
 */
package vade.mecum.juridico.completo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Starts the app under Robolectric as Android starts its launcher activity, presses "Entrar", opens
 * a law in the reader and its "Recursos Adicionais" menu, and prints what each screen shows. Run
 * with: mvn -q test-compile exec:exec@launcher
 */
public final class Launcher {

	public static void main(String[] args) {
		// Only the stack trace of each failure is printed; the exit code is 1 when any test failed
		// and 0 otherwise, so a shell script can check it.
		Result result = new JUnitCore().run(Run.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static final class Run {

		@Test
		public void start() {
			Intent launch = new Intent(Intent.ACTION_MAIN);
			launch.addCategory(Intent.CATEGORY_LAUNCHER);
			// setup takes the activity through create, start and resume and makes its window
			// visible, so its views can be read right after.
			main splash = Robolectric.buildActivity(main.class, launch).setup().get();
			idle();
			printScreen("Splash (main)", splash);

			press((Button) splash.findViewById(R.id.botaoProUpgrade));
			AlertDialog pitch = ShadowAlertDialog.getLatestAlertDialog();
			printDialog(pitch);
			press(pitch.getButton(AlertDialog.BUTTON_NEGATIVE));

			// The index is built from whatever Intent the splash started by this point; if it
			// started none, next is null.
			Intent next = shadowOf(splash).getNextStartedActivity();
			mainindex index = Robolectric.buildActivity(mainindex.class, next).setup().get();
			idle();
			printScreen("Index of laws (mainindex)", index);

			// A tap on the second law opens the reader; without a stored text it says so.
			ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
			// The executor override above runs each AsyncTask inline on the calling thread, so
			// work started by the tap is done before the reader is read.
			ListView list = (ListView) index.findViewById(R.id.lawList);
			System.out.println("\n>>> tapping [" + index.getLawName(1) + "]");
			// performItemClick is given a row view newly made by the adapter, with position 1 and
			// id 1, as a tap on the second row would give.
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
			maincontent reader = Robolectric.buildActivity(maincontent.class, shadowOf(index).getNextStartedActivity()).setup().get();
			idle();
			printScreen("Reader (maincontent)", reader);
			// The shadow returns the HTML last passed to loadDataWithBaseURL on the reader's first
			// WebView.
			String page = shadowOf(reader.webViews[0]).getLastLoadDataWithBaseURL().data;
			// Keeps the text from the content root div onward; if the div is absent, indexOf gives
			// -1 and substring throws, which fails the run. Each script tag up to the end of its
			// line and every other tag become spaces, and runs of whitespace collapse, so "<p>Art.
			// 1</p>\n<p>x</p>" prints "Art. 1 x".
			System.out.println("  page: " + page.substring(page.indexOf("<div id=\"contentRootMalditoAndroidKitKat\">")).replaceAll("<script.*|<[^>]*>", " ").replaceAll("\\s+", " ").trim());

			// The reader's "Recursos Adicionais" menu.
			press((Button) reader.findViewById(R.id.menuButton));
			// When this dialog is not an AlertDialog with a message, printDialog walks its
			// window's views instead.
			printDialog(reader.additionalResourcesDialog);
		}
	}

	static void idle() {
		// Runs every task due on the main looper, so posted UI work has settled before views are
		// read or the next step starts.
		ShadowLooper.idleMainLooper();
	}

	static void press(View button) {
		// The label is read before the click, because the click may change the button or close its
		// dialog; a view that is not a TextView throws ClassCastException.
		System.out.println("\n>>> pressing [" + ((TextView) button).getText() + "]");
		button.performClick();
		idle();
	}

	static void printScreen(String name, Activity activity) {
		System.out.println("\n=== " + name + ": " + activity.getTitle());
		printView(activity.getWindow().getDecorView(), "  ");
	}

	static void printDialog(Dialog dialog) {
		System.out.println("\n--- dialog");
		// Only an AlertDialog's shadow gives a message; any other Dialog, or an AlertDialog built
		// with a view instead of a message, goes to the view walk.
		CharSequence message = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : null;
		if (message != null && message.length() > 0) {
			System.out.println("  " + message.toString().replace("\n", "\n  "));
			// Buttons print in positive, neutral, negative order; hidden ones and ones with no
			// label are skipped.
			for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE }) {
				Button button = ((AlertDialog) dialog).getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE && button.getText().length() > 0) {
					System.out.println("  [" + button.getText() + "]");
				}
			}
		} else {
			printView(dialog.getWindow().getDecorView(), "  ");
		}
	}

	static void printView(View view, String indent) {
		// INVISIBLE and GONE views are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// This is checked before ViewGroup, because AdapterView is one. Rows come from the adapter
		// rather than from laid-out children, so rows that are off screen still print; a null
		// adapter prints "list of 0:".
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			int count = adapter == null ? 0 : adapter.getCount();
			System.out.println(indent + "list of " + count + ":");
			for (int i = 0; i < count; i++) {
				System.out.println(indent + "  " + i + ". " + texts(adapter.getView(i, null, (ViewGroup) view)));
			}
		} else if (view instanceof Button) {
			System.out.println(indent + "[" + ((Button) view).getText() + "]");
		} else if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text.length() > 0) {
				System.out.println(indent + text);
			}
		} else if (view instanceof ViewGroup) {
			// Children keep the same indent, so nested layouts come out flat.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printView(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	/**
	 * Unlike printView, this ignores visibility and returns a TextView's text even when empty. A
	 * group joins its non-empty parts with " | ", so a row holding "A", "" and "B" gives "A | B".
	 */
	static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				String text = texts(((ViewGroup) view).getChildAt(i));
				if (text.length() > 0) {
					out.append(out.length() > 0 ? " | " : "").append(text);
				}
			}
		}
		return out.toString();
	}
}
