/*
 * Alternates questions between two Quiz objects, built from the men_ and wom_ resource sets, and
 * sends every fetch and answer call to whichever one chooser selects. A correct answer counts down
 * quizdone and flips chooser to the other quiz, unless that quiz has no questions left. Callers
 * must keep chooser unchanged between fetchQuestion, fetchAnswers and answerQuestion, so the
 * answer is checked against the quiz that supplied the question.
 */
package uk.me.prufrax.lairofthetennisquiz;

import android.content.res.Resources;
import android.os.Bundle;

class MultiQuiz
{

	/**
	 * The distinct names "mquiz" and "wquiz" prefix each Quiz's bundle keys, so both can be saved
	 * into the same Bundle without clashing.
	 */
	Quiz mquiz, wquiz;
	int quizlength;
	/**
	 * Questions still to be answered correctly; score() returns this countdown, not points won.
	 */
	int quizdone;

	/**
	 * True sends calls to wquiz and false to mquiz; a fresh game starts with wquiz.
	 */
	boolean chooser;

	MultiQuiz(Resources res, Bundle savedInstanceState)
	{
		String[] mquestions = res.getStringArray(R.array.men_question_array);
		String[] manswerstrings = res.getStringArray(R.array.men_answer_array);
		int[] manswers = res.getIntArray(R.array.men_qanswers_array);
		int mmax_questions = res.getInteger(R.integer.men_num_questions);
		int mmax_answers = res.getInteger(R.integer.men_num_answers);

		mquiz = new Quiz(savedInstanceState, "mquiz", mquestions, manswerstrings, manswers, mmax_questions, mmax_answers);

		String[] wquestions = res.getStringArray(R.array.wom_question_array);
		String[] wanswerstrings = res.getStringArray(R.array.wom_answer_array);
		int[] wanswers = res.getIntArray(R.array.wom_qanswers_array);
		int wmax_questions = res.getInteger(R.integer.wom_num_questions);
		int wmax_answers = res.getInteger(R.integer.wom_num_answers);

		wquiz = new Quiz(savedInstanceState, "wquiz", wquestions, wanswerstrings, wanswers, wmax_questions, wmax_answers);

		quizlength = 25;

		if (savedInstanceState != null)
		{
			quizdone = savedInstanceState.getInt("mquiz_done");
			chooser = savedInstanceState.getBoolean("mquiz_chooser");
		}
		else
		{
			quizdone = quizlength;
			chooser = true;
		}
	}

	public void save_state(Bundle savedInstanceState)
	{
		savedInstanceState.putInt("mquiz_done", quizdone);
		savedInstanceState.putBoolean("mquiz_chooser", chooser);
		mquiz.save_state(savedInstanceState);
		wquiz.save_state(savedInstanceState);
	}

	public String fetchQuestionString(int question)
	{
		return chooser ? wquiz.questions[question] : mquiz.questions[question];
	}

	public String fetchAnswerString(int answer)
	{
		return chooser ? wquiz.answerstrings[answer] : mquiz.answerstrings[answer];
	}

	public int fetchQuestion()
	{
		return chooser ? wquiz.fetchQuestion() : mquiz.fetchQuestion();
	}

	public int score()
	{
		return quizdone;
	}

	public int howmanyquestions()
	{
		return quizlength;
	}

	public int[] fetchAnswers(int question)
	{
		return chooser ? wquiz.fetchAnswers(question) : mquiz.fetchAnswers(question);
	}

	public boolean answerQuestion(int question, int answer)
	{
		boolean result;
		if (chooser)
		{
			result = wquiz.answerQuestion(question, answer);
		}
		else
		{
			result = mquiz.answerQuestion(question, answer);
		}
		if (result)
		{
			// Example: with chooser true, a correct answer takes quizdone from 25 to 24 and hands
			// the next question to mquiz. If mquiz.score() is already 0, the second check sends it
			// back to wquiz.
			quizdone--;
			chooser = !chooser;
			if (chooser && wquiz.score() == 0)
				chooser = false;
			if (!chooser && mquiz.score() == 0)
				chooser = true;
		}
		return (result);
	}

}
