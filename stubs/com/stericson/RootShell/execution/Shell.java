/* Stand-in for the root shell library's shell: runs each command in a real process of its binary
 * and hands each output line to the command on the caller's thread. */
package com.stericson.RootShell.execution;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Shell {
	private final String binary;

	public Shell(String binary) {
		this.binary = binary;
	}

	public Command add(Command command) {
		try {
			Process process = new ProcessBuilder(binary, "-c", command.command)
					.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
			for (String line; (line = output.readLine()) != null; ) {
				command.commandOutput(command.id, line);
			}
			command.commandCompleted(command.id, process.waitFor());
		} catch (IOException | InterruptedException e) {
			command.commandTerminated(command.id, e.toString());
		}
		return command;
	}
}
