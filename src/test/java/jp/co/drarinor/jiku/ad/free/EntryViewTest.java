/*
 * Robolectric tests of the birth entry screen and the screens it opens: the date, zone, summer
 * time and house pickers, the person book and its editor, and the map search. Each test starts
 * from empty databases, seeds the "plist" preferences, builds an activity and clicks its widgets
 * through fields looked up by name. A started screen is built from the intent taken from the
 * shadow, and its result code is handed back with receiveResult. Checks read shown text, list
 * adapter items, toasts and preferences.
 */
package jp.co.drarinor.jiku.ad.free;

import static jp.co.drarinor.jiku.ad.free.HoroscopeJIKUadfreeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EntryViewTest {

	/**
	 * Runs the shared database wipe before each test, so persons saved by one test never appear in
	 * the book of the next.
	 */
	@Before
	public void freshDatabases() {
		new HoroscopeJIKUadfreeTest().freshDatabases();
	}

	/**
	 * The preference file the screens read and write; tests seed it before building an activity
	 * and check it afterwards.
	 */
	static SharedPreferences plist() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("plist", Context.MODE_PRIVATE);
	}

	/**
	 * Reads the shown text of a TextView field by its name in the activity, so checks follow what
	 * the screen displays.
	 */
	static String text(Activity a, String field) {
		return ReflectionHelpers.<TextView>getField(a, field).getText().toString();
	}

	/**
	 * EditMode 0 is the plain entry mode; houseToggleInEditModeSetsSolarHouses builds the same
	 * screen with 1.
	 */
	static EntryView entry() {
		return Robolectric.buildActivity(EntryView.class, new Intent().putExtra("EditMode", 0)).setup().get();
	}

	/** Opens the screen the activity asked for, clicks its close button and hands back its result. */
	static void pick(Activity from, String button, java.util.function.Consumer<Activity> choose) {
		// Robolectric does not start the next activity itself, so the intent is taken from the
		// shadow and built by hand.
		click(from, button);
		Intent i = shadowOf(from).getNextStartedActivity();
		Activity picker = open(i);
		choose.accept(picker);
		click(picker, "closebtn");
		// The data intent is empty, so the calling screen can only pick up the choice from shared
		// state such as the preferences.
		shadowOf(from).receiveResult(i, shadowOf(picker).getResultCode(), new Intent());
	}

	/**
	 * screenMode 0 is the value the main screen sends, as bookAndHelpOpenFromTheMainScreen checks.
	 */
	static DBBookView book(int screenMode) {
		return Robolectric.buildActivity(DBBookView.class, new Intent().putExtra("screenMode", screenMode)).setup().get();
	}

	@Test
	public void autoAddedEntryIsListedInBookAndEditedThere() {
		// With BookAddAutoRegist set to 1, OK on the entry screen also saves the birth as a
		// person; withoutAutoAddNothingIsSavedAndEmptyBookCloses covers the unset case.
		plist().edit().putInt("BookAddAutoRegist", 1).commit();
		birth(1990, 6, 15, 12, 30, 1);
		click(entry(), "okbtn");

		DBBookView book = book(0);
		assertFalse(book.isFinishing());
		android.widget.ListView list = ReflectionHelpers.getField(book, "listView");
		// A person with no name is listed by date and time, here "1990/6/15 12:30".
		assertEquals("1990/6/15 12:30", list.getAdapter().getItem(0));

		shadowOf(list).performItemClick(0);
		Intent toEditor = shadowOf(book).getNextStartedActivity();
		assertEquals(1, toEditor.getIntExtra("EditMode", 0));
		DBBookEditorView editor = Robolectric.buildActivity(DBBookEditorView.class, toEditor).setup().get();
		assertEquals("1990 /6 /15", text(editor, "textNatalDate"));
		ReflectionHelpers.<EditText>getField(editor, "textNatalName").setText("Alice");
		click(editor, "okbtn");
		// The list field is read again after the result rather than reusing the earlier reference,
		// and must now show the name typed in the editor.
		shadowOf(book).receiveResult(toEditor, Activity.RESULT_OK, new Intent());
		list = ReflectionHelpers.getField(book, "listView");
		assertEquals("Alice", list.getAdapter().getItem(0));
	}

	@Test
	public void deletingTheOnlyPersonEmptiesTheBook() {
		plist().edit().putInt("BookAddAutoRegist", 1).commit();
		click(entry(), "okbtn");
		DBBookView book = book(0);
		shadowOf((android.widget.ListView) ReflectionHelpers.getField(book, "listView")).performItemClick(0);
		Intent toEditor = shadowOf(book).getNextStartedActivity();
		click(Robolectric.buildActivity(DBBookEditorView.class, toEditor).setup().get(), "deletebtn");
		shadowOf(book).receiveResult(toEditor, Activity.RESULT_OK, new Intent());
		// With the last person deleted the book closes itself and toasts Error_MSG_10.
		assertTrue(book.isFinishing());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Error_MSG_10), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void withoutAutoAddNothingIsSavedAndEmptyBookCloses() {
		EntryView entry = entry();
		click(entry, "okbtn");
		assertTrue(entry.isFinishing());
		// Nothing was saved, so a freshly opened book finds no person and finishes at once.
		assertTrue(book(0).isFinishing());
	}

	@Test
	public void clearedFieldsAreRefused() {
		EntryView entry = entry();
		// Clear empties the fields; OK then keeps the screen open and toasts Error_MSG_01.
		click(entry, "clearbtn");
		click(entry, "okbtn");
		assertFalse(entry.isFinishing());
		assertEquals(entry.getString(R.string.Error_MSG_01), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void personChosenFromBookFillsEntry() {
		plist().edit().putInt("BookAddAutoRegist", 1).commit();
		birth(1975, 2, 3, 4, 5, 11);
		click(entry(), "okbtn");
		// A second, different birth is stored so the checks below pass only if choosing the saved
		// person overwrote it.
		birth(2001, 1, 1, 0, 0, 1);
		EntryView entry = entry();
		pick(entry, "dbbookbtn", book -> shadowOf((android.widget.ListView) ReflectionHelpers.getField(book, "listView")).performItemClick(0));
		assertEquals("1975 /2 /3", text(entry, "textNatalDate"));
		// Zone number 11, stored with the person, must come back as offset 5.5 in NatalTimeZone.
		assertEquals(5.5f, plist().getFloat("NatalTimeZone", 0), 0);
	}

	@Test
	public void pickersWriteWhatEntryShows() {
		EntryView entry = entry();
		pick(entry, "datebtn", p -> {
			// DatePicker months count from 0, so month 6 is shown as 7.
			ReflectionHelpers.<android.widget.DatePicker>getField(p, "datePicker").updateDate(1969, 6, 20);
			ReflectionHelpers.<android.widget.TimePicker>getField(p, "timePicker").setCurrentHour(20);
			ReflectionHelpers.<android.widget.TimePicker>getField(p, "timePicker").setCurrentMinute(17);
		});
		assertEquals("1969 /7 /20", text(entry, "textNatalDate"));
		assertEquals("20 : 17", text(entry, "textNatalTime"));

		// Spinner row 10 is expected to show "India" and store offset 5.5.
		pick(entry, "timezonebtn", p -> ReflectionHelpers.<android.widget.Spinner>getField(p, "spinner").setSelection(10));
		assertEquals("India", text(entry, "textNatalTimeZone"));
		assertEquals(5.5f, plist().getFloat("NatalTimeZone", 0), 0);

		pick(entry, "summertimebtn", p -> ReflectionHelpers.<android.widget.Spinner>getField(p, "spinner").setSelection(2));
		assertEquals("1.0", text(entry, "textNatalSummerTime"));

		// Row 1 stores HouseSystem 1 and is shown as "Koch House System".
		pick(entry, "housebtn", p -> ReflectionHelpers.<android.widget.Spinner>getField(p, "spinner").setSelection(1));
		assertEquals(1, plist().getInt("HouseSystem", 0));
		assertEquals("Koch House System", text(entry, "textHouseSystem"));
	}

	/**
	 * Robolectric answers only the listener form of a name search; this answers the blocking form
	 * the map screen calls, from a gazetteer set by the test.
	 */
	@Implements(Geocoder.class)
	public static class GazetteerGeocoder {
		/**
		 * Static so the shadow instance can reach places the test adds; nothing here clears it
		 * between tests.
		 */
		static final List<Address> places = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) {
			List<Address> found = new ArrayList<Address>();
			for (Address a : places) {
				// Matches the feature name ignoring case and stops adding once maxResults matches
				// are found.
				if (a.getFeatureName().equalsIgnoreCase(name) && found.size() < maxResults) found.add(a);
			}
			return found;
		}
	}

	@Test
	@Config(shadows = GazetteerGeocoder.class)
	public void placeFoundOnMapIsTakenByOk() {
		EntryView entry = entry();
		click(entry, "mapbtn");
		Intent toMap = shadowOf(entry).getNextStartedActivity();
		GoogleMapView map = Robolectric.buildActivity(GoogleMapView.class, toMap).setup().get();
		Address osaka = new Address(Locale.JAPAN);
		osaka.setLatitude(34.69);
		osaka.setLongitude(135.5);
		osaka.setFeatureName("Osaka");
		// Added before the search click, since the search asks the geocoder only when the button
		// is pressed.
		GazetteerGeocoder.places.add(osaka);
		ReflectionHelpers.<EditText>getField(map, "editTextSearch").setText("Osaka");
		map.findViewById(R.id.btnSearch).performClick();
		map.findViewById(R.id.btnOK).performClick();
		shadowOf(entry).receiveResult(toMap, shadowOf(map).getResultCode(), new Intent());
		assertEquals(34.69f, plist().getFloat("NatalLatitude", 0), 1e-4);
		assertEquals(135.5f, plist().getFloat("NatalLongitude", 0), 1e-4);
		// Only the leading digits of the shown longitude are checked.
		assertTrue(text(entry, "textNatalLongitude").startsWith("135.5"));
	}

	@Test
	public void houseToggleInEditModeSetsSolarHouses() {
		// EditMode 1 puts the screen in edit mode, where the house toggle must store HouseSystem
		// 9.
		EntryView entry = Robolectric.buildActivity(EntryView.class, new Intent().putExtra("EditMode", 1)).setup().get();
		click(entry, "HouseButton");
		assertEquals(9, plist().getInt("HouseSystem", 0));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void titlesAreSizedOnceForTheScreenDensity() {
		Activity zone = open(new Intent(RuntimeEnvironment.getApplication(), TimezonePickerView.class));
		android.content.res.Resources res = zone.getResources();
		assertEquals(res.getDimensionPixelSize(R.dimen.m_titlefontsize), ReflectionHelpers.<TextView>getField(zone, "labelViewTitle").getTextSize(), 0.5f);
		assertEquals(res.getDimensionPixelSize(R.dimen.sv_midashiFont), ReflectionHelpers.<TextView>getField(zone, "labelPickerName").getTextSize(), 0.5f);
	}
}
