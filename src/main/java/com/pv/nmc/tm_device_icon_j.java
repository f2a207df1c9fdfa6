package com.pv.nmc;

import com.pv.types.tm_int32_class_j;
import com.pv.types.tm_string_class_j;

/**
 * 
 * This class has methods to access the icons of the renderer device. The method permits the
 * application to get the count of the icons as well as discover the icons. 
 * 
 */
public class tm_device_icon_j {

	/**
	 * Returns the number of discovered icons in a given device.
	 * 
	 * @param instance The device instance.
	 * @param count The number of the discovered icons (an output parameter).
	 * @return The result code.
	 */
	public static native int tm_get_device_icon_count_jni(int instance, tm_int32_class_j count );

	/**
	 * Returns the icon information (i.e. MIME type, URL, dimensions) of an icon of a given device.
	 * 
	 * @param instance The device instance.
	 * @param index The index of the icon to be discovered.
	 * @param width The width of the icon (an output parameter).
	 * @param height The height of the icon (an output parameter).
	 * @param mimeType The MIME type of the icon (an output parameter).
	 * @param url The URL of the icon (an output parameter).
	 * @return The result code.
	 */
	public static native int tm_get_device_icon_info_jni(int instance, int index,
			tm_int32_class_j width, tm_int32_class_j height,
			tm_string_class_j mimeType, tm_string_class_j url);
}
