/*
 * Plays the game from a terminal by running the single play test through JUnit, so Robolectric
 * supplies the Android environment. Each line of standard input, up to end of input, is matched
 * against the button labels, ignoring case and outer spaces, and the matching button is clicked.
 * The word rotate recreates the activity instead. Any other word reprints the button list without
 * redrawing the screen.
 */
package uk.me.prufrax.lairofthetennisquiz;

import android.widget.Button;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part of the start: Robolectric stands in for the phone. Runs MainActivity and plays
 * it from a terminal, one button word a line, or rotate to turn the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
	public static void main(String[] args)
	{
		// Going through JUnitCore lets the Robolectric runner start Android; failures are printed,
		// and the exit code is 1.
		Result result = new JUnitCore().run(Play.class);
		for (Failure f : result.getFailures())
			System.out.println(f.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception
	{
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String words = "Buttons:";
		for (int id : MainActivity.buttonids)
			words += " " + ((Button) controller.get().findViewById(id)).getText();
		words += ", or rotate";
		System.out.println(controller.get().thetext.getText() + "\n\n" + words);

		String line;
		while ((line = in.readLine()) != null)
		{
			Button pressed = null;
			for (int id : MainActivity.buttonids)
			{
				// Buttons are looked up afresh for every line because rotate replaces the activity
				// and its views.
				Button b = controller.get().findViewById(id);
				if (b.getText().toString().equalsIgnoreCase(line.trim())) pressed = b;
			}
			if (pressed != null) pressed.performClick();
			else
				if (line.trim().equalsIgnoreCase("rotate")) controller.recreate();
				else
				{
					System.out.println(words);
					continue;
				}
			System.out.println("\n" + controller.get().thetext.getText());
		}
	}
}
