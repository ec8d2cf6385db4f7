/*
 * Static wrappers over RootTools that report BusyBox, su and granted root access.
 */
package com.pelrivan.busyboxchecker;

import com.stericson.RootTools.RootTools;

public class checker {
public static boolean checkBusy(){
	return RootTools.isBusyboxAvailable();
	
}
public static boolean checkSU(){
	return RootTools.isRootAvailable();
}
public static boolean checkAcces(){
	// Access is requested only when su is found; otherwise false is returned at once.
	if(RootTools.isRootAvailable()){
	return RootTools.isAccessGiven();
	}else{
		return false;
	}
}
}
