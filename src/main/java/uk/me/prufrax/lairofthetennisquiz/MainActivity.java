/*
 * Runs the game screen. Each button press either turns or walks the player, or answers the
 * quizzer, and then show rebuilds the whole text from the current state. The cave is static and
 * shared by every instance of the activity. The player and quizzer are built from the saved bundle
 * in onCreate and written back in onSaveInstanceState, so they survive a rotation. show must run
 * after every change, since it also sets firstencounter and asks the pending question.
 */
package uk.me.prufrax.lairofthetennisquiz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The start: walks the player through the cave and lets the quizzer ask its questions.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	static Cave thecave = new Cave();
	// Left, Forward and Right, then the answers A to D.
	static final int[] buttonids = { R.id.left, R.id.forward, R.id.right, R.id.a, R.id.b, R.id.c, R.id.d };

	Player theplayer;
	Quizzer thequizzer;
	TextView thetext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		thetext = findViewById(R.id.text);
		for (int id : buttonids)
			findViewById(id).setOnClickListener(this);

		theplayer = new Player(savedInstanceState);
		thequizzer = new Quizzer(getResources(), savedInstanceState);
		show("");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		theplayer.save_state(outState);
		thequizzer.save_state(outState);
	}

	public void onClick(View v)
	{
		// The index of the pressed view in buttonids chooses the action, so that array's order
		// fixes 0 to 2 as movement and 3 to 6 as answers.
		int press = 0;
		while (buttonids[press] != v.getId())
			press++;

		String said = "";
		if (press == 0) theplayer.turnLeft();
		if (press == 2) theplayer.turnRight();
		if (press == 1)
		{
			int room = thecave.nextRoom(theplayer.location, theplayer.facing);
			if (room == -1) said = getString(R.string.wall_text);
			else
				theplayer.moveToRoom(room);
		}
		// press - 3 turns buttons A to D into answers 0 to 3.
		if (press > 2) said = answer(press - 3);
		show(said);
	}

	String answer(int answer)
	{
		// An answer counts only when the quizzer shares the player's room and currentq is not -1;
		// otherwise the quizzer's stock reply is returned.
		if (thequizzer.location != theplayer.location || thequizzer.currentq == -1) return thequizzer.still_tennis();
		if (thequizzer.answerQuestion(answer))
		{
			thequizzer.move();
			return thequizzer.more_trust();
		}
		// A wrong answer drives the quizzer one room further the way the player faces.
		int room = thecave.nextRoom(thequizzer.location, theplayer.facing);
		// Against a wall the quizzer keeps its room, and less_trust is told so with true.
		if (room == -1) return thequizzer.less_trust(true);
		thequizzer.move(room);
		return thequizzer.less_trust(false);
	}

	void show(String said)
	{
		String text = said.isEmpty() ? "" : said + "\n\n";
		text += getString(R.string.room_text, theplayer.location, getResources().getStringArray(R.array.direction_array)[theplayer.facing]) + "\n\n";

		boolean near = false;
		// near is set when the quizzer is in a room sharing a side with the player's; diagonal
		// rooms count as far.
		for (int side = 0; side < 4; side++)
			if (thecave.nextRoom(theplayer.location, side) == thequizzer.location) near = true;

		if (thequizzer.location == theplayer.location)
		{
			text += thequizzer.here() + "\n\n";
			// Set only after here() has run, so that call still sees the earlier value.
			thequizzer.firstencounter = true;
			// score() is shown as the questions left, so at 0 the quizzer is described but asks
			// nothing.
			if (thequizzer.score() > 0) text += thequizzer.askQuestion();
		}
		else
			text += (near ? thequizzer.near() : thequizzer.far()) + "\n\n";

		text += getString(R.string.status_text, theplayer.score, thequizzer.score(), thequizzer.quizlength());
		thetext.setText(text);
	}
}
