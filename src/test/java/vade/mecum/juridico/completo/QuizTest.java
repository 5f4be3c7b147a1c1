/*
 * Starts the multiple-choice activity with a JSON array of two questions in the "jsonQuestoes"
 * extra and checks the layout. Only the first question is laid out: its text comes first, then a
 * radio group with one button per option.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	@Test
	public void showsTheFirstOfTwoQuestionsWithItsOptions() {
		Intent intent = new Intent();
		// The first question has three options and the second has two, so a count of 3 shows the
		// first question is the one on screen.
		intent.putExtra("jsonQuestoes", "[{\"questaoMultiplaEscolha\":\"Qual é a capital do Brasil?\","
				+ "\"opcoes\":[\"Brasília\",\"Rio de Janeiro\",\"Salvador\"]},"
				+ "{\"questaoMultiplaEscolha\":\"Quantos são os Poderes?\",\"opcoes\":[\"Dois\",\"Três\"]}]");
		QuestaoMultiplaEscolhaActivity quiz = Robolectric.buildActivity(QuestaoMultiplaEscolhaActivity.class, intent).setup().get();

		LinearLayout screen = (LinearLayout) quiz.findViewById(R.id.linearLayoutQuestoesMultiplaEscolha);
		assertEquals("Qual é a capital do Brasil?", ((TextView) screen.getChildAt(0)).getText().toString());
		// Child 1 of the layout is the options group; option index 2 is the third entry in the
		// JSON array, "Salvador".
		RadioGroup options = (RadioGroup) screen.getChildAt(1);
		assertEquals(3, options.getChildCount());
		assertEquals("Salvador", ((RadioButton) options.getChildAt(2)).getText().toString());
	}
}
