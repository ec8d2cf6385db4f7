/* Stand-in for the root shell library's exception: su refused root access. */
package com.stericson.RootShell.exceptions;

public class RootDeniedException extends Exception {
	public RootDeniedException(String message) {
		super(message);
	}
}
