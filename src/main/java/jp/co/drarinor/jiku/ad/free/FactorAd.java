/*
 * Serializable record of a double FR plus two position groups, each split into number, degrees and
 * minutes.
 */
package jp.co.drarinor.jiku.ad.free;

import java.io.Serializable;

public class FactorAd implements Serializable {
	private static final long serialVersionUID = 1L;
int FR_POS_number;
  public double FR;
  int FR_POS_degrees;
  int FR_POS_minutes_int;
  double FR_POS_minutes;
int HOUSE_POS_number;
int HOUSE_POS_degrees;
int HOUSE_POS_minutes_int;
double HOUSE_POS_minutes;
};
