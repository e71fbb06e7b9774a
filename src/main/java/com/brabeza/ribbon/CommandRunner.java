package com.brabeza.ribbon;

import java.io.IOException;
import java.util.logging.Level;

public class CommandRunner {

	private String command;

	public CommandRunner() {
		command = detectCommand();
	}

	// checks the candidate commands in order and keeps the first one whose check exits with 0
	private String detectCommand() {
		String[] commands = { strings[4], strings[7], strings[8], strings[3],
				strings[1], strings[2], strings[6] };

		Process process;
		String command = null;

		for (int i = 0; command == null && i < commands.length; ++i) {
			process = null;

			try {
				process = Runtime.getRuntime()
                        .exec(new String[] { strings[0], commands[i] });
			} catch (IOException e) {
				Log.log(String.valueOf(getClass().getName())+ strings[5] + e.getMessage(), Level.SEVERE);
			}

			if (process != null) {
				int status = -1;
				try {
					status = process.waitFor();
				} catch (InterruptedException e) {
					Log.log(String.valueOf(getClass().getName())+ strings[5] + e.getMessage(), Level.SEVERE);
				}

				if (status == 0)
					command = commands[i];
			}
		}

		return command;
	}


	/**
	 * Runs the detected command with the given argument.
	 *
	 * @param url
	 * argument passed to the command
	 */
	 private void runCommand(String url) {
		try {
			Process process = Runtime.getRuntime().exec(new String[] { command, url });
			process.getOutputStream().close();
			process.getInputStream().close();
			process.getErrorStream().close();
		} catch (IOException e) {
			Log.log(String.valueOf(getClass().getName())+ strings[10] + e.getMessage(), Level.SEVERE);
		}
	}

	/**
	 * Runs the detected command with the given argument,
	 * or logs an error if no command was found.
	 *
	 * @param url
	 * argument passed to the command
	 */
	public Boolean open(String url) {
		boolean wasSent = false;
		if ((this.command != null)) {
			wasSent = true;
			runCommand(url);
		} else {
			Log.log(String.valueOf(getClass().getName())+ strings[9], Level.SEVERE);
		}
		return wasSent;
	}

	// the string constants are stored masked with a repeating five-value XOR pattern
	private static String decode(String masked) {
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 5) {
				case 0: mask = 70; break;
				case 1: mask = 113; break;
				case 2: mask = 47; break;
				case 3: mask = 40; break;
				default: mask = 115; break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars).intern();
	}
	
private static final String[] strings = {decode("nrwt"), decode("/c"), decode("    "), decode("%Dlrtof Fleljtv-IperKicbu5afIyjsef"), decode(" Ufmbodif"), decode("!dsp iEfuhabupbih CppewEfun VojarnbandVrjvT"), decode("ttf,wkx"), decode("lnnsa-kropevov"), decode("lxafiz"), decode("`rvfhhbk"), decode("!Fpwoeob lbjwifGVEW JycfhxGTxrk")};}
