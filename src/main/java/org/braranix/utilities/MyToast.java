/*
 * Shows short toasts; a non-mandatory message appears only after setToastShow(true), because the
 * flag starts false.
 */
package org.braranix.utilities;

import android.content.Context;
import android.widget.Toast;

public class MyToast {
	private static boolean isAll = false; 
	
	public static void setToastShow(boolean isShowAll) {
		isAll = isShowAll;
	}
	
	public static void showToast(Context con, String message, boolean isMondotory) {
		if (isMondotory || isAll)
			Toast.makeText(con, message, Toast.LENGTH_SHORT).show();
		
	}
}
