/*
 * Holds the quiz character's state: its location, the pending question, and a doneness level from
 * 0 to 3 that picks one of four here, near and far texts. askQuestion draws a question from
 * MultiQuiz once and keeps it until answerQuestion resets currentq to -1. Answers are shown in
 * alphabetical order. sortedanums maps each display letter to a fetched slot, and currenta holds
 * answer ids in display order, so the chosen letter index leads straight to an answer id. The
 * whole state goes into a Bundle, and a restore rebuilds the display strings from the saved ids.
 */
package uk.me.prufrax.lairofthetennisquiz;

import android.content.res.Resources;
import android.os.Bundle;

public class Quizzer
{
	MultiQuiz thequiz;
	int location;
	int currentq;
	int[] currenta, sortedanums;
	int doneness;
	/**
	 * While false, here() shows explanation_text instead of a doneness variant; a fresh game
	 * starts with it false.
	 */
	boolean firstencounter;
	String questionstring;
	String[] answerstrings;

	String ask_question_text, more_trust_text, less_trust_text, less_trust_wall_text, still_tennis_text;

	String[] here_text, near_text, far_text;
	String explanation_text;

	Quizzer(Resources res, Bundle savedInstanceState)
	{
		thequiz = new MultiQuiz(res, savedInstanceState);

		if (savedInstanceState != null)
		{
			currentq = savedInstanceState.getInt("quizzer_currentq");
			currenta = savedInstanceState.getIntArray("quizzer_currenta");
			sortedanums = savedInstanceState.getIntArray("quizzer_sanums");
			location = savedInstanceState.getInt("quizzer_location");
			doneness = savedInstanceState.getInt("quizzer_doneness");
			firstencounter = savedInstanceState.getBoolean("quizzer_firstencounter);");
			// -1 means no question is pending, so there are no answer strings to rebuild.
			if (currentq != -1)
			{
				questionstring = thequiz.fetchQuestionString(currentq);

				answerstrings = new String[4];
				for (int i = 0; i < 4; i++)
				{
					// currenta already lists the answer ids in A-to-D order, and sortedanums[i] is
					// the slot that askQuestion read for letter i, so each string goes back where
					// the display expects it.
					answerstrings[sortedanums[i]] = thequiz.fetchAnswerString(currenta[i]);
				}
			}
		}
		else
		{
			currentq = -1;
			location = MainActivity.thecave.randomLocation();
			doneness = 0;
			firstencounter = false;
		}

		ask_question_text = res.getString(R.string.ask_question_text);
		more_trust_text = res.getString(R.string.more_trust_text);
		less_trust_text = res.getString(R.string.less_trust_text);
		less_trust_wall_text = res.getString(R.string.less_trust_wall_text);
		still_tennis_text = res.getString(R.string.still_tennis_text);

		here_text = new String[4];
		near_text = new String[4];
		far_text = new String[4];

		here_text[0] = res.getString(R.string.quizzer_here_1);
		near_text[0] = res.getString(R.string.quizzer_near_1);
		far_text[0] = res.getString(R.string.quizzer_far_1);

		here_text[1] = res.getString(R.string.quizzer_here_2);
		near_text[1] = res.getString(R.string.quizzer_near_2);
		far_text[1] = res.getString(R.string.quizzer_far_2);

		here_text[2] = res.getString(R.string.quizzer_here_3);
		near_text[2] = res.getString(R.string.quizzer_near_3);
		far_text[2] = res.getString(R.string.quizzer_far_3);

		here_text[3] = res.getString(R.string.quizzer_here_4);
		near_text[3] = res.getString(R.string.quizzer_near_4);
		far_text[3] = res.getString(R.string.quizzer_far_4);

		explanation_text = res.getString(R.string.explanation_text);
	}

	public void save_state(Bundle savedInstanceState)
	{
		savedInstanceState.putInt("quizzer_currentq", currentq);
		savedInstanceState.putIntArray("quizzer_currenta", currenta);
		savedInstanceState.putIntArray("quizzer_sanums", sortedanums);
		savedInstanceState.putInt("quizzer_location", location);
		savedInstanceState.putInt("quizzer_doneness", doneness);
		savedInstanceState.putBoolean("quizzer_firstencounter);", firstencounter);

		thequiz.save_state(savedInstanceState);
	}

	public String askQuestion()
	{
		// A question is drawn only when none is pending, so repeated calls show the same question
		// and answers until answerQuestion clears currentq.
		if (currentq == -1)
		{
			answerstrings = new String[4];
			currentq = thequiz.fetchQuestion();
			currenta = new int[4];
			int[] tmpa = thequiz.fetchAnswers(currentq);
			questionstring = thequiz.fetchQuestionString(currentq);

			answerstrings[0] = thequiz.fetchAnswerString(tmpa[0]);
			answerstrings[1] = thequiz.fetchAnswerString(tmpa[1]);
			answerstrings[2] = thequiz.fetchAnswerString(tmpa[2]);
			answerstrings[3] = thequiz.fetchAnswerString(tmpa[3]);

			sortedanums = new int[4];
			for (int i = 0; i < 4; i++)
			{
				sortedanums[i] = i;
			}
			// Sorts slot indices so that their answer strings ascend; each pass leaves the largest
			// remaining string at position i. Example: Nadal, Borg, Evert and Agassi in slots 0 to
			// 3 give sortedanums 3,1,2,0.
			for (int i = 3; i > 0; i--)
			{
				for (int j = 0; j < i; j++)
				{
					if (answerstrings[sortedanums[i]].compareTo(answerstrings[sortedanums[j]]) < 0)
					{
						int tmpi = sortedanums[i];
						sortedanums[i] = sortedanums[j];
						sortedanums[j] = tmpi;
					}
				}
			}

			// currenta[i] is the answer id shown as letter i, which answerQuestion looks up by the
			// chosen index.
			for (int i = 0; i < 4; i++)
			{
				currenta[i] = tmpa[sortedanums[i]];
			}
		}
		return ask_question_text + questionstring + "\n\nA: " + answerstrings[sortedanums[0]] + "\nB: " + answerstrings[sortedanums[1]] + "\nC: " + answerstrings[sortedanums[2]] + "\nD: " + answerstrings[sortedanums[3]] + "\"\n\n";
	}

	public boolean answerQuestion(int answer)
	{
		boolean result = thequiz.answerQuestion(currentq, currenta[answer]);
		// Cleared even on a wrong answer. Because the Quiz only advances on a correct answer, the
		// next askQuestion gets the same question with fresh distractors in a new order.
		currentq = -1;
		// With 25 questions, 0 left gives 3, fewer than 6 gives 2, fewer than 18 gives 1, and
		// anything else gives 0; doneness indexes the here, near and far texts.
		if (thequiz.score() == 0) doneness = 3;
		else
			if (thequiz.score() < thequiz.howmanyquestions() / 4) doneness = 2;
			else
				if (thequiz.score() < thequiz.howmanyquestions() / 4 * 3) doneness = 1;
				else
					doneness = 0;

		return (result);
	}

	public void move()
	{
		location = MainActivity.thecave.randomLocation();
	}

	public void move(int room)
	{
		location = room;
	}

	public String here()
	{
		if (firstencounter) return here_text[doneness];
		return explanation_text;
	}

	public String near()
	{
		return near_text[doneness];
	}

	public String far()
	{
		return far_text[doneness];
	}

	public String more_trust()
	{
		return more_trust_text;
	}

	public String less_trust(boolean wall)
	{
		return wall ? less_trust_wall_text : less_trust_text;
	}

	public String still_tennis()
	{
		return still_tennis_text;
	}
	
	public int score()
	{
		return thequiz.score();
	}
	
	public int quizlength()
	{
		return thequiz.howmanyquestions();
	}

}
