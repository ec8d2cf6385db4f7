/* Stand-in for the root tools library: finds binaries on the search path, asks su for root. */
package com.stericson.RootTools;

import com.stericson.RootShell.RootShell;

import java.io.File;

public class RootTools {
	public static boolean isBusyboxAvailable() {
		return findBinary("busybox") != null;
	}

	public static boolean isRootAvailable() {
		return findBinary("su") != null;
	}

	public static boolean isAccessGiven() {
		try {
			RootShell.getShell(true);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static String findBinary(String name) {
		String path = System.getProperty("roottools.path", System.getenv("PATH"));
		for (String dir : path.split(File.pathSeparator)) {
			File file = new File(dir, name);
			if (file.isFile() && file.canExecute()) {
				return file.getPath();
			}
		}
		return null;
	}
}
