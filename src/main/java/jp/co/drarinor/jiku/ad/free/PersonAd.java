package jp.co.drarinor.jiku.ad.free;

import java.io.Serializable;

/**
 * One row of the person table as DBBookView reads it, with its rowid in urowid.
 */
public class PersonAd implements Serializable {
	private static final long serialVersionUID = 3L;
  String n_name;
  int n_date_y;
  int n_date_m;
  int n_date_d;
  int n_time_h;
  int n_time_m;
  int n_houseflg;
  double n_latitude;
  double n_longtitude;
  int n_timezoneno;
  double n_dst;
  int urowid;
};
