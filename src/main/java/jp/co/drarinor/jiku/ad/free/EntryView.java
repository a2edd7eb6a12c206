/*
 * Activity that only defers onCreate to EntryViewFoundation and adds nothing.
 */
package jp.co.drarinor.jiku.ad.free;

import android.os.Bundle;

public class EntryView extends EntryViewFoundation{
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	}
}
