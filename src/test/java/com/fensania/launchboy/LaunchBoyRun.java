/*
 * Splits the play property at ';'. For each command it calls run, which turns the first word into
 * a GameHost action, and then report, which prints one line. report reads the game through the
 * current host, which restart replaces. It also empties the queue of started activities each time,
 * so every opened page is printed once.
 */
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
 * commands (separated by ';') and prints a line after each: the command, the screen, the distance,
 * what the screen would show (read from the game's fields, as the GL stand-in draws nothing) and
 * what the game handed to Android since the line before. With no commands it shows the title.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchBoyRun {
	/**
	 * Indexed by ga.audioSetting, so the labels must follow the order of its three values.
	 */
	private static final String[] AUDIO = { "music on", "music off", "no sound" };
	/**
	 * The dialog already named. The latest dialog stays the same object until another is shown, so
	 * each one is printed only once.
	 */
	private AlertDialog lastDialog;
	private GameHost host;

	@Test
	public void play() {
		host = new GameHost();
		String play = System.getProperty("play", "").trim();
		report("start");
		// With no commands, 60 frames are drawn. Empty pieces, as after a trailing ';', are
		// skipped.
		for (String command : (play.isEmpty() ? "frames 60" : play).split(";")) {
			command = command.trim();
			if (!command.isEmpty()) {
				run(command);
				report(command);
			}
		}
	}

	private void run(String command) {
		String[] w = command.split("\\s+");
		switch (w[0]) {
		case "tap":
			host.tap(number(w, 1), number(w, 2));
			break;
		case "drag":
			host.drag(number(w, 1), number(w, 2), number(w, 3), number(w, 4));
			break;
		case "frames":
			// The cast drops the fraction, so frames 2.9 draws 2.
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
		case "restart":
			host = host.restart();
			break;
		default:
			throw new IllegalArgumentException("unknown command: " + command
					+ " (tap X Y, drag X1 Y1 X2 Y2, frames N, yes, no, pause, resume, restart)");
		}
	}

	/**
	 * A missing word throws here, and a word that is not a number throws NumberFormatException
	 * from parseFloat.
	 */
	private static float number(String[] words, int i) {
		if (i >= words.length) {
			throw new IllegalArgumentException(String.join(" ", words) + ": a number is missing");
		}
		return Float.parseFloat(words[i]);
	}

	/** The costume's short name, from its class: gameUpgradeNinja is ninja, gameUpgrade default. */
	private static String name(gameUpgrade u) {
		String name = u.getClass().getSimpleName().substring("gameUpgrade".length()).toLowerCase();
		return name.isEmpty() ? "default" : name;
	}

	private void report(String command) {
		gameControl game = host.game;
		StringBuilder line = new StringBuilder(String.format("%-28s screen=%s distance=%d", command,
				host.screen(), game.getDistance()));
		// No player counts as stopped.
		boolean playing = game.ga.mPlayer != null && game.ga.mPlayer.isPlaying();
		line.append(" audio=\"").append(AUDIO[game.ga.audioSetting]).append("\" music=")
				.append(playing ? "playing" : "stopped").append(" costume=").append(name(game.currentUpgrade));
		gameStateUpgrades costumes = game.upgradesState;
		if (game.currentState == costumes) {
			// An index equal to num_upgrades is the page past the last costume, printed as vote.
			line.append(" shown=").append(costumes.current_upgrade < costumes.num_upgrades
					? name(costumes.upgrades[costumes.current_upgrade]) : "vote");
		}
		// Powers are printed only in flight, while the super-power button is shown.
		if (game.currentState == game.goState && game.gv.sprites[Constants.SUPERPOWER_BUTTON_SPRITE].visible) {
			line.append(" powers=").append(game.superPowersRemaining());
		}
		int earned = 0;
		for (boolean a : game.achievements) {
			earned += a ? 1 : 0;
		}
		StringBuilder owned = new StringBuilder();
		for (gameUpgrade u : costumes.upgrades) {
			// Status 7 counts as owned, the value that a recorded purchase and the default costume
			// read.
			if (u.upgradeStatus() == 7) {
				owned.append(owned.length() == 0 ? "" : ",").append(name(u));
			}
		}
		line.append(" best=").append(game.getScore(0)).append(" achievements=").append(earned)
				.append(" owned=").append(owned).append(" facebook=")
				.append(game.mFacebook.isSessionValid() ? "signed-in" : "signed-out");
		for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null;) {
			line.append(" opened=").append(i.getData());
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The comparison is by identity, so a new dialog with the same title is still printed.
		if (dialog != null && dialog != lastDialog) {
			line.append(" dialog=\"").append(shadowOf(dialog).getTitle()).append('"');
			lastDialog = dialog;
		}
		System.out.println(line);
	}
}
