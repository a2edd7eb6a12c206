/*
 * Serializable record holding num, a position pos with its number/degrees/minutes breakdown, and
 * rad, con and inr.
 */
package jp.co.drarinor.jiku.ad.free;

import java.io.Serializable;

public class HouseAd implements Serializable {
	private static final long serialVersionUID = 4L;
public int num;
  double pos;
  int pos_POS_number;
  int pos_POS_degrees;
  int pos_POS_minutes_int;
  double pos_POS_minutes;
  double rad;
  int con;
  int inr;
};
