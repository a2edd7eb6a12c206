/*
 * Record for one row of the timezone table: numeric id, English and Japanese country names,
 * offset, sort key and SQLite rowid, set by the constructor in column order and read back through
 * getters.
 */
package jp.co.drarinor.jiku.ad.free;

// クラスの定義
public class Timezone {
    int    timezoneid;
	String countryname;
	String countrynamejp;
	float timezonetime;	
	int sortid, rowid;
	
	// クラスのコンストラクタ
	public Timezone(int _timezoneid, String _countryname, String _countrynamejp, float _timezonetime, int _sortid, int _rowid) {
		timezoneid = _timezoneid;
		countryname = _countryname;
		countrynamejp = _countrynamejp;
		timezonetime = _timezonetime;
		sortid = _sortid;
		rowid = _rowid;
	}

	public int gettimezoneid(){
		return timezoneid;
	}	
	public String getcountryname(){
		return countryname;
	}
	public String getcountrynamejp(){
		return countrynamejp;
	}
	public float gettimezonetime(){
		return timezonetime;
	}
	public int getsortid(){
		return sortid;
	}
	public int getrowid(){
		return rowid;
	}

	/**
	 * Writes all six fields, space-separated, to standard output.
	 */
	public void printMember() {
	    StringBuffer sb = new StringBuffer();
	    sb.append( timezoneid );
	    sb.append( " ");
	    sb.append( countryname ); 
	    sb.append( " ");
	    sb.append( countrynamejp ); 
	    sb.append( " ");
	    sb.append( timezonetime );
	    sb.append( " ");
	    sb.append( sortid );
	    sb.append( " ");
	    sb.append( rowid );
	    System.out.println( sb );
	}
}
