/*
 * Checks the quiz rules below the screen: Quiz asks each question once with three distinct wrong
 * answers, and MultiQuiz alternates its two sets only after right answers. It also checks that
 * Quizzer shows its answers sorted but maps them back and restores them from a bundle, and where
 * doneness steps up as quizdone falls.
 */
package uk.me.prufrax.lairofthetennisquiz;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.os.Bundle;

import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest
{
	Resources res = RuntimeEnvironment.getApplication().getResources();

	@Test
	public void quizAsksEachQuestionOnceWithThreeDistinctDistractors()
	{
		String[] names = { "a", "b", "c", "d", "e" };
		// The answer table maps question q to answer 4 - q, so question 0 has answer 4, which the
		// checks below rely on.
		Quiz quiz = new Quiz(null, "t", names, names, new int[] { 4, 3, 2, 1, 0 }, 5, 5);
		HashSet<Integer> asked = new HashSet<>();
		for (int i = 0; i < 5; i++)
		{
			int q = quiz.fetchQuestion();
			for (int j = 0; j < 50; j++)
			{
				int[] answers = quiz.fetchAnswers(q);
				assertEquals(4 - q, answers[0]);
				HashSet<Integer> distinct = new HashSet<>();
				for (int a : answers)
					distinct.add(a);
				assertEquals(4, distinct.size());
			}
			// A wrong answer leaves the question pending, so it is fetched again; for q = 2 the
			// right answer is 2 itself, so 0 is given instead.
			assertFalse(quiz.answerQuestion(q, q == 2 ? 0 : q));
			assertEquals(q, quiz.fetchQuestion());
			assertTrue(quiz.answerQuestion(q, 4 - q));
			assertTrue(asked.add(q));
		}
		assertEquals(0, quiz.score());
	}

	@Test
	public void multiQuizSwitchesSetsAfterRightAnswersOnly()
	{
		MultiQuiz quiz = new MultiQuiz(res, null);
		// Answer -1 is never right, and it leaves chooser true, as the loop's first check shows.
		assertFalse(quiz.answerQuestion(quiz.fetchQuestion(), -1));
		for (int i = 0; i < 25; i++)
		{
			assertEquals(i % 2 == 0, quiz.chooser);
			int q = quiz.fetchQuestion();
			assertTrue(quiz.answerQuestion(q, quiz.fetchAnswers(q)[0]));
		}
		assertEquals(0, quiz.score());
		assertEquals(0, quiz.wquiz.score() + quiz.mquiz.score());
	}

	@Test
	public void quizzerSortsAnswersAndRestoresTheirOrder()
	{
		for (int n = 0; n < 20; n++)
		{
			Quizzer quizzer = new Quizzer(res, null);
			String asked = quizzer.askQuestion();
			String[] lines = asked.split("\n");
			for (int i = 0; i < 4; i++)
			{
				// Option i is on lines[2 + i]; substring(3) drops a three-character prefix and the
				// quotes are stripped, and each option must sort after the one above it.
				String shown = lines[2 + i].substring(3).replace("\"", "");
				assertEquals(quizzer.thequiz.fetchAnswerString(quizzer.currenta[i]), shown);
				assertTrue(i == 0 || lines[1 + i].substring(3).compareTo(shown) < 0);
			}
			Bundle state = new Bundle();
			quizzer.save_state(state);
			assertEquals(asked, new Quizzer(res, state).askQuestion());
		}
	}

	@Test
	public void donenessCutOffs()
	{
		Quizzer quizzer = new Quizzer(res, null);
		// Pairs of quizdone and the doneness expected after a wrong answer: 18 or more gives 0, 6
		// to 17 gives 1, 1 to 5 gives 2, and 0 gives 3.
		int[][] cuts = { { 25, 0 }, { 18, 0 }, { 17, 1 }, { 6, 1 }, { 5, 2 }, { 1, 2 }, { 0, 3 } };
		for (int[] cut : cuts)
		{
			quizzer.askQuestion();
			quizzer.thequiz.quizdone = cut[0];
			// If position 0 holds the right answer, position 1 is chosen as the wrong one.
			int wrong = quizzer.sortedanums[0] == 0 ? 1 : 0;
			assertFalse(quizzer.answerQuestion(wrong));
			assertEquals(cut[1], quizzer.doneness);
		}
	}
}
