/*
 * Robolectric tests of the main screen and the helpers the other test classes share. chart()
 * drives the main screen to the entry screen, presses OK there and hands its result back, after
 * which the main activity holds the computed planets and the drawn chart. birth() seeds the
 * preferences the entry screen reads, and open() builds whatever activity an intent names. Tests
 * reach activity fields by name and draw the chart into a bitmap to check pixels.
 */
package jp.co.drarinor.jiku.ad.free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeJIKUadfreeTest {

	/** The helpers copy their databases to this fixed path; each test starts from the assets. */
	@Before
	public void freshDatabases() {
		// mkdirs comes first so listFiles does not return null on the first run; deleting the
		// copies makes the helpers copy fresh databases from the assets.
		File dir = new File("/data/data/jp.co.drarinor.jiku.ad.free/databases");
		dir.mkdirs();
		for (File f : dir.listFiles()) f.delete();
	}

	static void click(Activity a, String field) {
		// Widgets are found by field name, so a renamed field makes ReflectionHelpers throw here.
		ReflectionHelpers.<View>getField(a, field).performClick();
	}

	static void birth(int y, int m, int d, int h, int min, int zone) {
		// Latitude and longitude are always set to 35.68 and 139.77; commit writes at once, so the
		// next activity built reads these values.
		RuntimeEnvironment.getApplication().getSharedPreferences("plist", Context.MODE_PRIVATE).edit()
				.putInt("NatalYear", y).putInt("NatalMonth", m).putInt("NatalDay", d)
				.putInt("NatalHour", h).putInt("NatalMinute", min).putInt("NatalTimeZoneNO", zone)
				.putFloat("NatalLatitude", 35.68f).putFloat("NatalLongitude", 139.77f).commit();
	}

	/** Main screen -> EntryView OK -> chart; returns the main activity. */
	static HoroscopeJIKUadfree chart() {
		HoroscopeJIKUadfree main = Robolectric.buildActivity(HoroscopeJIKUadfree.class).setup().get();
		click(main, "ibtn01");
		Intent toEntry = shadowOf(main).getNextStartedActivity();
		EntryView entry = Robolectric.buildActivity(EntryView.class, toEntry).setup().get();
		click(entry, "okbtn");
		// OK must finish the entry screen; its result code is then handed back so the main screen
		// computes and draws the chart.
		assertTrue(entry.isFinishing());
		shadowOf(main).receiveResult(toEntry, shadowOf(entry).getResultCode(), new Intent());
		return main;
	}

	@Test
	public void savedEntryDrawsChartAndOpensEveryResultScreen() {
		birth(1990, 6, 15, 12, 30, 1);
		HoroscopeJIKUadfree main = chart();
		ViewGroup base = ReflectionHelpers.getField(main, "LL_Base");
		// The chart is taken as the last child of LL_Base.
		View chart = base.getChildAt(base.getChildCount() - 1);
		assertEquals("horoscopeView", chart.getClass().getSimpleName());
		Bitmap drawn = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(drawn));
		// between the first and second house lines, inside their rotated boxes: the wheel still shows
		assertEquals(0xff, android.graphics.Color.alpha(drawn.getPixel(60, 200)));
		java.util.List<PlanetAd> planets = ReflectionHelpers.getField(main, "dataPlanet");
		assertEquals(2, planets.get(0).LP_POS_number); // the Sun in Gemini

		// After a chart every result button must be visible, and each sends all 16 planets in
		// "objPlanet".
		for (String button : new String[] {"ibtn02", "ibtn04", "ibtn05", "ibtn06", "ibtn07"}) {
			assertEquals(View.VISIBLE, ReflectionHelpers.<View>getField(main, button).getVisibility());
			click(main, button);
			Intent i = shadowOf(main).getNextStartedActivity();
			assertEquals(16, ((java.util.List<?>) i.getSerializableExtra("objPlanet")).size());
			assertFalse(button, open(i).isFinishing());
		}
	}

	static double moon(int y, int m, int d, int h, int zone, float summerTime) {
		// Minute 0 and the given summer time make a clock time; the return is LP of planet 1 in
		// the new chart.
		birth(y, m, d, h, 0, zone);
		RuntimeEnvironment.getApplication().getSharedPreferences("plist", Context.MODE_PRIVATE).edit()
				.putFloat("NatalSummerTime", summerTime).commit();
		return ReflectionHelpers.<java.util.List<PlanetAd>>getField(chart(), "dataPlanet").get(1).LP;
	}

	@Test
	public void localClockTimeIsTakenBackByZoneAndSummerTime() {
		// Zone 25 at 03:00 is the baseline; Japan 12:00 minus 9 hours gives the same 03:00, and
		// Eastern 23:00 on the day before plus 5 minus 1 hour of summer time also gives 03:00 the
		// next day.
		double utc = moon(2000, 1, 1, 3, 25, 0);
		assertEquals(utc, moon(2000, 1, 1, 12, 1, 0), 1e-6);    // Japan, +9
		assertEquals(utc, moon(1999, 12, 31, 23, 30, 1), 1e-6); // USA (Eastern) -5, summer time +1
		// Zone 25 at 12:00 is nine hours later and must differ from the baseline by more than 1.
		assertNotEquals(utc, moon(2000, 1, 1, 12, 25, 0), 1);
	}

	static void drag(View v, float fromX, float toX) {
		// Only a down and an up are sent, so the scroll depends on the x positions of these two
		// events alone.
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, fromX, 0, 0));
		v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, toX, 0, 0));
	}

	@Test
	public void aspectTableScrollStopsAtItsEdges() {
		HoroscopeJIKUadfree main = chart();
		click(main, "ibtn02");
		Activity aspects = open(shadowOf(main).getNextStartedActivity());
		View table = ReflectionHelpers.getField(aspects, "CV");
		// mOverX is how far the table is wider than its view; the scroll must stay from 0 to
		// mOverX.
		int overhang = ReflectionHelpers.getField(aspects, "mOverX");
		assertTrue(overhang > 0);
		// Dragging 5000 to the left clamps at mOverX, 10 to the right moves back by 10, and 5000
		// to the right clamps at 0.
		drag(table, 5000, 0);
		assertEquals(overhang, table.getScrollX());
		drag(table, 0, 10);
		assertEquals(overhang - 10, table.getScrollX());
		drag(table, 0, 5000);
		assertEquals(0, table.getScrollX());
	}

	@Test
	public void secondEntryReplacesTheChart() {
		HoroscopeJIKUadfree main = chart();
		click(main, "ibtn01");
		Intent toEntry = shadowOf(main).getNextStartedActivity();
		// A second OK result with no new entry must still leave exactly one horoscopeView in
		// LL_Base.
		shadowOf(main).receiveResult(toEntry, Activity.RESULT_OK, new Intent());
		ViewGroup base = ReflectionHelpers.getField(main, "LL_Base");
		int charts = 0;
		for (int i = 0; i < base.getChildCount(); i++)
			if (base.getChildAt(i).getClass().getSimpleName().equals("horoscopeView")) charts++;
		assertEquals(1, charts);
	}

	@Test
	public void cancelledEntryLeavesTheCover() {
		HoroscopeJIKUadfree main = Robolectric.buildActivity(HoroscopeJIKUadfree.class).setup().get();
		click(main, "ibtn01");
		// After a cancelled entry the result buttons stay GONE and no planets are computed.
		shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, new Intent());
		assertEquals(View.GONE, ReflectionHelpers.<View>getField(main, "ibtn02").getVisibility());
		assertNull(ReflectionHelpers.getField(main, "dataPlanet"));
	}

	@Test
	public void dateOrderChosenInSettingsIsUsedByEntry() {
		HoroscopeJIKUadfree main = Robolectric.buildActivity(HoroscopeJIKUadfree.class).setup().get();
		click(main, "ibtn09");
		Activity settings = open(shadowOf(main).getNextStartedActivity());
		ReflectionHelpers.<android.widget.RadioButton>getField(settings, "radiobutton_dmy").performClick();
		birth(1990, 6, 15, 12, 30, 1);
		click(main, "ibtn01");
		Activity entry = open(shadowOf(main).getNextStartedActivity());
		// The day-month-year order chosen in settings gives "15 /6 /1990".
		assertEquals("15 /6 /1990", ReflectionHelpers.<android.widget.TextView>getField(entry, "textNatalDate").getText().toString());
	}

	@Test
	public void bookAndHelpOpenFromTheMainScreen() {
		HoroscopeJIKUadfree main = Robolectric.buildActivity(HoroscopeJIKUadfree.class).setup().get();
		click(main, "ibtn08");
		Intent toBook = shadowOf(main).getNextStartedActivity();
		// The default 9 makes a missing extra fail the check.
		assertEquals(0, toBook.getIntExtra("screenMode", 9));
		// The databases were just wiped, so the book is empty and finishes at once.
		assertTrue(open(toBook).isFinishing()); // the book is empty
		click(main, "ibtn10");
		assertFalse(open(shadowOf(main).getNextStartedActivity()).isFinishing());
	}

	/** Builds the activity an intent names, as the system would start it. */
	static Activity open(Intent i) {
		try {
			// The intent must name an explicit component; a class that cannot be found fails the
			// test with an AssertionError.
			Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(c, i).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
