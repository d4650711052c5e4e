/*
 * Opens the agreement page in a viewing app, built from the server address cut at "/sdk.php".
 */
package com.weldatra.paysdk.bean.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Read {
	public static void read(Context con,String ipaddress){
		// If "/sdk.php" is absent, indexOf returns -1 and substring throws.
		String substring = ipaddress.substring(0, ipaddress.indexOf("/sdk.php"));
		String url = substring+"/media.php?s=/Article/agreement.html";
		
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		con.startActivity(intent);
	}
}
