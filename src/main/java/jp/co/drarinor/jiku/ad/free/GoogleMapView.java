/*
 * Lets the user pick a point on a Google map and store it as the natal latitude and longitude.
 * onCreate wires the OK, Cancel and search buttons. PListInit then loads the last saved
 * coordinates from the "plist" preferences, and the camera is centred on them with a marker. A
 * search geocodes the typed text, moves the camera to the first match and adds a marker there. OK
 * calls PListWrite, which saves the current camera centre, then returns RESULT_OK.
 */
package jp.co.drarinor.jiku.ad.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class GoogleMapView extends FragmentActivity implements MyData{

		double NatalLatitude;
		double NatalLongitude;

		// GoogleMap
		Fragment fragment;
		GoogleMap gMap;
		
		// Set Location
		double mNatalLatitude;
		/**
		 * Working coordinates: loaded by PListInit, replaced by a successful search, and
		 * overwritten by PListWrite from the camera target.
		 */
		double mNatalLongitude;
		LatLng centerLatLng; //中心点に置く位置座標
		MarkerOptions markerOptions; //マーカ様のオプション情報

		// Zoom
		private float mapZoom = 12f;

	    // ボタン
	    protected Button buttonOK;
	    protected Button buttonCancel;
	    protected Button buttontSearch;
	    
		// Search String
		private EditText editTextSearch;
		InputMethodManager imm;
		Geocoder geocoder;
		
		// Marker
		Marker centerMarker;
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
		    setContentView(R.layout.googlemapview);
		    // Map
		    fragment = getSupportFragmentManager().findFragmentById(R.id.googlemap);
		    // The map comes from the fragment declared in the layout, so setContentView must run
		    // first.
		    gMap = ((SupportMapFragment) fragment).getMap();
		    gMap.setMyLocationEnabled(true);
		    
		    //ボタン設定（実行／OK）
		    buttonOK = (Button)findViewById(R.id.btnOK);
		    buttonOK.setOnClickListener(new Button.OnClickListener() {
		            public void onClick(View v) {
					    // 設定値をプリファレンスに設定する
		            	PListWrite();
		            	
		            	Intent intent = new Intent();
		            	// The intent carries no extras; the chosen coordinates travel only through
		            	// the preferences written just before.
		            	setResult(RESULT_OK, intent);
		            	finish();
		            }
		        });

		    // ボタン設定（元に戻す）
		    buttonCancel = (Button)findViewById(R.id.btnCancel);
		    // Cancel finishes without setResult, so the caller receives RESULT_CANCELED.
		    buttonCancel.setOnClickListener(new Button.OnClickListener() {
		            public void onClick(View v) {
		            	finish();
		            }
		        });
		    
		    // Search String
		    editTextSearch = (EditText)findViewById(R.id.editTextSearch);
		    // Hides the soft keyboard whenever the search field loses focus.
		    editTextSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				
				public void onFocusChange(View v, boolean hasFocus) {
					if (!hasFocus) {
									imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
									imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}
				}
			});
			
			geocoder = new Geocoder(this, Locale.getDefault());
			
		    // ボタン設定（Search）
		    buttontSearch = (Button)findViewById(R.id.btnSearch);
		    buttontSearch.setOnClickListener(new Button.OnClickListener() {
		            public void onClick(View v) {
		            	String strAddress = editTextSearch.getText().toString();
		            	// An empty field skips the geocoder call altogether.
		            	if(strAddress.length() != 0){
		            		try {
		            			
		            			// Asks for at most one match, and throws IOException on failures
		            			// such as no network. Each successful search adds another marker,
		            			// and earlier markers stay on the map.
		            			List<Address> addresses = geocoder.getFromLocationName(strAddress, 1);
		            			// 該当する住所が無ければ何もしない
		            			if(addresses != null && !addresses.isEmpty()){
		            				// 書式が正しければデータ取り出せる
		            				Address address = addresses.get(0);
		            				// Latitude
		            				mNatalLatitude = address.getLatitude();
		            				// Longtitude
		            				mNatalLongitude = address.getLongitude();
		            				
		            				//地図の中心に置きたい位置を指定
		            				centerLatLng = new LatLng(mNatalLatitude,mNatalLongitude);
		            				
		            				//地図をcenterLatings/Longitudeに移動してくれる
		            				gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, mapZoom));
		            				
		            				//マーカ様のオプション情報
		            				markerOptions = new MarkerOptions();
		            				
		            				//マーカをセットする位置座標
		            				markerOptions.position(centerLatLng);
		            				
		            				//マーカのタイトル
		            				markerOptions.title("");
		            				
		            				//マーカオブジェクトをマップにセット
		            				centerMarker = gMap.addMarker(markerOptions);
		            			}
		            		}catch ( IOException e ) {
		            			Log.e("message",e.getMessage());
		            			// スタックトレースのダンプ
		            			Log.e("message",e.toString());
		            			e.printStackTrace();
		            		}
		            	}
		            }
		        });
		    
		    // Must run before the centring below, because it sets mNatalLatitude and
		    // mNatalLongitude. With nothing saved, both default to 0, so the map opens at latitude
		    // 0, longitude 0.
		    PListInit();
		    
			//地図の中心に置きたい位置を指定
			centerLatLng = new LatLng(mNatalLatitude,mNatalLongitude);
			
			//地図をcenterLatings/Longitudeに移動してくれる
			gMap.moveCamera(CameraUpdateFactory.newLatLngZoom(centerLatLng, mapZoom));
				    
			//マーカ様のオプション情報
			markerOptions = new MarkerOptions();
			
			//マーカをセットする位置座標
			markerOptions.position(centerLatLng);
			
			//マーカのタイトル
			markerOptions.title("");
			
			//マーカオブジェクトをマップにセット
			centerMarker = gMap.addMarker(markerOptions);
			
		}

		// Preference Write Process
		//  Save the map center as the natal location
		     
		    private void PListWrite(){
		 	   
		 	   // The stored location is wherever the camera is centred when OK is tapped, so
		 	   // panning after a search changes what is saved.
		 	   centerLatLng = gMap.getCameraPosition().target;
		 	   mNatalLatitude = centerLatLng.latitude;
		 	   mNatalLongitude = centerLatLng.longitude;
		 	   
		 	   SharedPreferences sp = getSharedPreferences("plist", Activity.MODE_PRIVATE);
		 	   Editor edit = sp.edit();
		 	   
		 	   // Values are narrowed to float, which keeps about seven significant digits; a
		 	   // longitude such as 139.767125 survives only to about five decimals.
		 	   edit.putFloat("NatalLatitude", (float)mNatalLatitude);
		 	   edit.putFloat("NatalLongitude", (float)mNatalLongitude);
		 	   
		 	   // commit writes synchronously, so the values are stored before finish runs in the
		 	   // OK handler.
		 	   edit.commit();
		    }
		    
		//Preference Initialization Process
		    
		    private void PListInit(){
		    	// latitude / longtitude
		        SharedPreferences sp = getSharedPreferences("plist", Activity.MODE_PRIVATE);
		        
		        // Reads the same keys PListWrite stores.
		        this.mNatalLatitude = sp.getFloat("NatalLatitude", 0.000000f);
		        this.mNatalLongitude = sp.getFloat("NatalLongitude", 0.000000f);
		    }
	}
