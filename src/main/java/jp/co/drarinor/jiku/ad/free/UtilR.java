/*
 * Reflection helpers: getResourceID reads a public int field by name from an object's class and
 * returns NO_ID (-1) when that field is missing, not an int or unreadable, and getFieldMax counts
 * the class's public fields, inherited ones included.
 */
package jp.co.drarinor.jiku.ad.free;

import java.lang.reflect.Field;

public class UtilR {

	public static final int NO_ID = -1;

	public static int getResourceID(Object object, String fieldName) {
		int resID = NO_ID;
		try{
			Field field = object.getClass().getField(fieldName);
			resID = field.getInt(object);
		} catch (Exception e){
			// 無視
		}
		return resID;
	}
	
	public static int getFieldMax(Object object){
		Field[] fields = object.getClass().getFields();
		return fields.length;
	}	
	
}
