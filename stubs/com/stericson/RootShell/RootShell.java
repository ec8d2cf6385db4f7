/* Stand-in for the root shell library: a root shell is su, handed out only once it runs as uid 0. */
package com.stericson.RootShell;

import com.stericson.RootShell.exceptions.RootDeniedException;
import com.stericson.RootShell.execution.Command;
import com.stericson.RootShell.execution.Shell;
import com.stericson.RootTools.RootTools;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class RootShell {
	public static Shell getShell(boolean root) throws IOException, TimeoutException, RootDeniedException {
		if (!root) {
			return new Shell("sh");
		}
		String su = RootTools.findBinary("su");
		if (su == null) {
			throw new IOException("su not found");
		}
		Shell shell = new Shell(su);
		final StringBuilder uid = new StringBuilder();
		shell.add(new Command(0, "id -u") {
			@Override
			public void commandOutput(int id, String line) {
				uid.append(line);
			}
		});
		if (!uid.toString().equals("0")) {
			throw new RootDeniedException("su gave no root access");
		}
		return shell;
	}
}
