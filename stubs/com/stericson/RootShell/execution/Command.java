/* Stand-in for the root shell library's command: its text and the calls a shell makes. */
package com.stericson.RootShell.execution;

public class Command {
	final int id;
	final String command;

	public Command(int id, String... command) {
		this.id = id;
		this.command = String.join("\n", command);
	}

	public void commandOutput(int id, String line) {
	}

	public void commandTerminated(int id, String reason) {
	}

	public void commandCompleted(int id, int exitcode) {
	}
}
