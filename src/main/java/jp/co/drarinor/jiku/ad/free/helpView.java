/*
 * Help screen: after the base class builds the toolbar, onCreate sets the title and adds a WebView
 * that loads a fixed help page below it; the close button is handled by the base class.
 */
package jp.co.drarinor.jiku.ad.free;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class helpView extends SubViewFoundation implements MyData, View.OnClickListener {
 	
 	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
 		labelViewTitle.setText(getString(R.string.HelpView_Title));
 		
 		WebView webview = new WebView(this);
 		webview.loadUrl("http://www.help-site.example/smartphone/android/app_help/");
 		webview.setWebViewClient(new WebViewClientDemo());
 		LL_Base.addView(webview);

    	setContentView(LL_Base);
    }

 	public void onClick(View v) {
		super.onClick(v);
	}
 	
 	/**
 	 * Loading each clicked URL in the same view and returning true keeps link navigation inside
 	 * this WebView instead of handing it to another app.
 	 */
 	private class WebViewClientDemo extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
}

}
