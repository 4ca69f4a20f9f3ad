package com.fensania.launchboy;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: mvn -q test -Dtest=LaunchBoyRun -Dplay="tap 0 -0.2; frames 45; ..." plays the
 * commands (separated by ';') and prints a line after each: the command, the screen, the distance
 * and what the game handed to Android since the line before. With no commands it shows the title.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchBoyRun {
	private AlertDialog lastDialog;

	@Test
	public void play() {
		GameHost host = new GameHost();
		String play = System.getProperty("play", "").trim();
		report(host, "start");
		for (String command : (play.isEmpty() ? "frames 60" : play).split(";")) {
			command = command.trim();
			if (!command.isEmpty()) {
				run(host, command);
				report(host, command);
			}
		}
	}

	private void run(GameHost host, String command) {
		String[] w = command.split("\\s+");
		switch (w[0]) {
		case "tap":
			host.tap(number(w, 1), number(w, 2));
			break;
		case "drag":
			host.drag(number(w, 1), number(w, 2), number(w, 3), number(w, 4));
			break;
		case "frames":
			host.frames((int) number(w, 1));
			break;
		case "yes":
		case "no":
			host.answer(w[0].equals("yes"));
			break;
		case "pause":
			host.pause();
			break;
		case "resume":
			host.resume();
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + command
					+ " (tap X Y, drag X1 Y1 X2 Y2, frames N, yes, no, pause, resume)");
		}
	}

	private static float number(String[] words, int i) {
		if (i >= words.length) {
			throw new IllegalArgumentException(String.join(" ", words) + ": a number is missing");
		}
		return Float.parseFloat(words[i]);
	}

	private void report(GameHost host, String command) {
		StringBuilder line = new StringBuilder(String.format("%-28s screen=%s distance=%d", command,
				host.screen(), host.game.getDistance()));
		for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null;) {
			line.append(" opened=").append(i.getData());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog != lastDialog) {
			line.append(" dialog=\"").append(shadowOf(dialog).getTitle()).append('"');
			lastDialog = dialog;
		}
		System.out.println(line);
	}
}
