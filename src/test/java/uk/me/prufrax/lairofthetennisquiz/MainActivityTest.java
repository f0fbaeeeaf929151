/*
 * Drives MainActivity under Robolectric by clicking its buttons and checking the text it shows.
 * Each test gets a fresh activity. The tests write the quizzer's location directly to set up each
 * meeting, so they don't depend on where it started. press returns the screen text after a click,
 * and right finds which button holds the correct answer.
 */
package uk.me.prufrax.lairofthetennisquiz;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * Offsets into buttonids: A + n presses answer n, so A + 3 is D.
	 */
	static final int LEFT = 0, FORWARD = 1, RIGHT = 2, A = 3;
	ActivityController<MainActivity> controller;
	MainActivity main;

	@Before
	public void start()
	{
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	String press(int button)
	{
		main.findViewById(MainActivity.buttonids[button]).performClick();
		return main.thetext.getText().toString();
	}

	String text(int id)
	{
		return main.getString(id);
	}

	// The letter of the right answer: askQuestion fetches it first, as answer 0.
	int right()
	{
		int i = 0;
		while (main.thequizzer.sortedanums[i] != 0)
			i++;
		// The index is the answer's position on screen, 0 to 3, so A + right() presses it.
		return i;
	}

	@Test
	public void startShowsRoomDirectionAndStatus()
	{
		String shown = main.thetext.getText().toString();
		assertTrue(shown.contains("You are in room 0, facing north."));
		assertTrue(shown.endsWith("Moves: 0. Questions left: 25 of 25."));
	}

	@Test
	public void turningAndWalking()
	{
		// Room 0 is the north west corner, so walking north there hits a wall.
		assertTrue(press(FORWARD).startsWith(text(R.string.wall_text) + "\n\nYou are in room 0, facing north."));
		assertTrue(press(RIGHT).contains("room 0, facing east."));
		assertTrue(press(FORWARD).contains("room 1, facing east."));
		assertTrue(press(LEFT).contains("room 1, facing north."));
		// Moves: 4 after five presses: the three turns and the one step count, and the bump into
		// the wall does not.
		assertTrue(press(LEFT).endsWith("Moves: 4. Questions left: 25 of 25."));
	}

	@Test
	public void meetingTheQuizzer()
	{
		// The quizzer may have started in room 0 and met the player already.
		main.thequizzer.firstencounter = false;
		// Room 10 is two rows and two columns from room 0, so it is far; room 1 is beside room 0,
		// so it is near.
		main.thequizzer.location = 10;
		assertTrue(press(LEFT).contains(text(R.string.quizzer_far_1)));
		main.thequizzer.location = 1;
		assertTrue(press(RIGHT).contains(text(R.string.quizzer_near_1)));
		main.thequizzer.location = 0;
		String first = press(LEFT);
		// The first meeting shows the explanation and then the question; the check relies on
		// askQuestion giving the same text again while that question is pending.
		assertTrue(first.contains(text(R.string.explanation_text) + "\n\n" + main.thequizzer.askQuestion()));
		String again = press(RIGHT);
		assertFalse(again.contains(text(R.string.explanation_text)));
		assertTrue(again.contains(text(R.string.quizzer_here_1) + "\n\n" + main.thequizzer.askQuestion()));
	}

	@Test
	public void rightAndWrongAnswers()
	{
		main.thequizzer.location = 0;
		press(RIGHT);
		String question = main.thequizzer.questionstring;
		// (right() + 1) % 4 is always a wrong button; the player faces east, so the quizzer is
		// pushed from room 0 to room 1.
		assertTrue(press(A + (right() + 1) % 4).startsWith(text(R.string.less_trust_text)));
		assertEquals(1, main.thequizzer.location);
		String met = press(FORWARD);
		// The same question is still pending and a wrong answer uses none up, so 25 remain.
		assertTrue(met.contains(question) && met.endsWith("25 of 25."));
		String rightly = press(A + right());
		assertTrue(rightly.startsWith(text(R.string.more_trust_text)) && rightly.endsWith("24 of 25."));
		main.thequizzer.location = 1;
		// The player in room 1 now faces north, where a wall is, so the wrong answer leaves the
		// quizzer in room 1.
		press(LEFT);
		assertTrue(press(A + (right() + 1) % 4).startsWith(text(R.string.less_trust_wall_text)));
		assertEquals(1, main.thequizzer.location);
	}

	@Test
	public void answerWithNoQuestion()
	{
		// The player is still in room 0, so no question is pending.
		main.thequizzer.location = 15;
		assertTrue(press(A).startsWith(text(R.string.still_tennis_text)));
	}

	@Test
	public void allAnswered()
	{
		// Twenty five rounds match the quiz length in the status line; each right answer uses one
		// question.
		for (int i = 0; i < 25; i++)
		{
			main.thequizzer.location = main.theplayer.location;
			press(LEFT);
			assertTrue(press(A + right()).startsWith(text(R.string.more_trust_text)));
		}
		main.thequizzer.location = main.theplayer.location;
		String done = press(LEFT);
		assertTrue(done.contains(text(R.string.quizzer_here_4)) && done.endsWith("Questions left: 0 of 25."));
		assertFalse(done.contains(text(R.string.ask_question_text)));
		assertTrue(press(A).startsWith(text(R.string.still_tennis_text)));
	}

	@Test
	public void rotatingKeepsTheGame()
	{
		main.thequizzer.location = 0;
		press(RIGHT);
		press(A + right());
		main.thequizzer.location = 0;
		String before = press(LEFT);
		// recreate saves the state and rebuilds the activity as a rotation does, so main must be
		// fetched again.
		controller.recreate();
		main = controller.get();
		assertEquals(before, main.thetext.getText().toString());
		assertEquals(0, main.thequizzer.location);
		// One right answer has flipped chooser from true to false, and the restored quiz keeps it.
		assertFalse(main.thequizzer.thequiz.chooser);
	}
}
