/*
 * Runs the whole app flow once as a demonstration: from empty databases it enters a birth in
 * Tokyo, draws the chart, prints each planet's sign, degrees, minutes, house and direction, then
 * opens the five result screens in turn and prints which activity each shows.
 */
package jp.co.drarinor.jiku.ad.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs HoroscopeJIKUadfree under Robolectric, enters a birth, shows the chart's
 * planets and opens each result screen (README: mvn -q test -Dtest=StartHoroscope -Dtest.log=false).
 */
@RunWith(RobolectricTestRunner.class)
public class StartHoroscope {

	@Test
	public void start() {
		// Same wipe the test classes run before each test, called directly since there is no
		// @Before here.
		new HoroscopeJIKUadfreeTest().freshDatabases();
		HoroscopeJIKUadfreeTest.birth(1990, 6, 15, 12, 30, 1);
		HoroscopeJIKUadfree main = HoroscopeJIKUadfreeTest.chart();
		for (PlanetAd p : ReflectionHelpers.<java.util.List<PlanetAd>>getField(main, "dataPlanet"))
			System.out.printf("sign %2d %2d deg %2d min  house %2d %s%n",
					p.LP_POS_number, p.LP_POS_degrees, p.LP_POS_minutes_int, p.HouseNum, p.Direction);
		// The buttons are clicked on the same main activity, so each screen is built from the next
		// intent it started.
		for (String button : new String[] {"ibtn02", "ibtn04", "ibtn05", "ibtn06", "ibtn07"}) {
			HoroscopeJIKUadfreeTest.click(main, button);
			Intent i = shadowOf(main).getNextStartedActivity();
			Activity screen = HoroscopeJIKUadfreeTest.open(i);
			System.out.println(button + " -> " + screen.getClass().getSimpleName() + " shown");
		}
	}
}
