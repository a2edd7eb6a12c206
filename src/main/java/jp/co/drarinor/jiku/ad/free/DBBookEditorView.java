/*
 * Entry screen whose only override, onCreate, passes straight through to EntryViewFoundation.
 */
package jp.co.drarinor.jiku.ad.free;

import android.os.Bundle;

public class DBBookEditorView extends EntryViewFoundation {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
