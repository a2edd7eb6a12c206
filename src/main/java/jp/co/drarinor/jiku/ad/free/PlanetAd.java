package jp.co.drarinor.jiku.ad.free;

import java.io.Serializable;

/**
 * Serializable holder for one planet of a computed chart, filled by HoroscopeJIKUadfree.ORBIT_Return
 * and passed to the result screens. Keep serialVersionUID unchanged so instances already serialized
 * still load.
 */
public class PlanetAd implements Serializable {
	private static final long serialVersionUID = 2L;
  double RA_J2000;
  double RA;
  double RA_before;
  double RA_after;
  double DEC_J2000;
  double DEC;
  double DEC_before;
  double DEC_after;
  double LP;
  double LP_before;
  double LP_after;
  double BP;
  double BP_before;
  double BP_after;
  char Direction;
  short RA_J2000_HMS_hours;
  short RA_J2000_HMS_minutes;
  double RA_J2000_HMS_seconds;
  short RA_J2000_HM_hours;
  double RA_J2000_HM_minutes;
  short DEC_DMS_neg;
  short DEC_DMS_degrees;
  short DEC_DMS_minutes;
  double DEC_DMS_seconds;
  short LP_HMS_hours;
  short LP_HMS_minutes;
  double LP_HMS_seconds;
  short LP_HM_hours;
  double LP_HM_minutes;
int LP_POS_number;
int LP_POS_degrees;
double LP_POS_minutes;
int LP_POS_minutes_int;
int Level;
int HouseNum;
double HouseRad;
int HOUSE_POS_number;
int HOUSE_POS_degrees;
double HOUSE_POS_minutes;
int HOUSE_POS_minutes_int;
};
