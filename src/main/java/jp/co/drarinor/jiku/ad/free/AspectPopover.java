/*
 * Screen whose onCreate only calls SubViewFoundation's; it declares no fields, views or click code
 * of its own.
 */
package jp.co.drarinor.jiku.ad.free;

import android.os.Bundle;
import android.view.View;

public class AspectPopover extends SubViewFoundation implements MyData, View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
