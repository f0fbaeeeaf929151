package uk.me.prufrax.lairofthetennisquiz;

import android.os.Bundle;

import java.util.Random;

/**
 * Keeps a shuffled order of question indices. The first questionsremaining slots hold the
 * questions not yet answered correctly.
 */
class Quiz
{

	String[] questions;
	String[] answerstrings;
	private String mysqkey, myqrkey;
	private int[] shuffledquestions;
	private int questionsremaining;
	private int[] answers;
	private int max_questions;
	private int max_answers;
	Random my_random;

	Quiz(Bundle savedInstanceState, String quizname, String[] qarray, String[] aarray, int[] qaarray, int maxq, int maxa)
	{
		questions = qarray;
		answerstrings = aarray;
		answers = qaarray;
		max_questions = maxq;
		max_answers = maxa;
		mysqkey = quizname + "_sq";
		myqrkey = quizname + "_qr";

		my_random = new Random();

		if (savedInstanceState != null)
		{
			shuffledquestions = savedInstanceState.getIntArray(mysqkey);
			questionsremaining = savedInstanceState.getInt(myqrkey);
		}
		else
		{
			shuffledquestions = new int[max_questions];
			int i;
			for (i = max_questions; i > 0; i--)
			{
				shuffledquestions[i - 1] = i - 1;
			}
			// nextInt(i) returns 0..i-1, so a slot may swap with itself. With 5 questions, slot 4
			// takes a random pick from 0..4, then slot 3 from 0..3, and so on.
			for (i = max_questions; i > 0; i--)
			{
				int j = my_random.nextInt(i);
				int tmp = shuffledquestions[i - 1];
				shuffledquestions[i - 1] = shuffledquestions[j];
				shuffledquestions[j] = tmp;
			}
			questionsremaining = max_questions;
		}
	}

	public void save_state(Bundle savedInstanceState)
	{
		savedInstanceState.putIntArray(mysqkey, shuffledquestions);
		savedInstanceState.putInt(myqrkey, questionsremaining);
	}

	public int fetchQuestion()
	// this works by changing the range of remaining questions to ensure that they
	// never get asked more than once until all the questions have been asked
	{
		// Requires questionsremaining above zero; at zero the index is -1 and this throws.
		return shuffledquestions[questionsremaining - 1];
	}

	public int score()
	{
		return questionsremaining;
	}

	public int howmanyquestions()
	{
		return max_questions;
	}

	public int[] fetchAnswers(int question)
	{
		int[] ret = { 0, 0, 0, 0 };
		// first store the correct answer at the start of the output
		ret[0] = answers[question];
		// next make sure we have three random, unique distractor answers
		for (int i = 1; i < 4; i++)
		{
			boolean done = false;
			// Retries until the value differs from every earlier entry, including the correct
			// answer, so max_answers must be at least 4 or this never ends.
			while (done == false)
			{
				int j = my_random.nextInt(max_answers);
				done = true;
				// now make sure j isn't the same as an earlier answer
				for (int k = 0; k < i; k++)
					if (ret[k] == j) done = false;
				if (done) ret[i] = j;
			}
		}
		return ret;
	}

	/**
	 * Only a correct answer shrinks the range. A wrong one leaves the question in place, so
	 * fetchQuestion returns it again.
	 */
	public boolean answerQuestion(int question, int answer)
	{
		boolean result = false;
		if (question != -1)
		{
			if (question <= max_questions)
			{
				if (answers[question] == answer)
				{
					result = true;
					questionsremaining--;
				}
			}
		}
		return result;
	}
}
