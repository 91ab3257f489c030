/*
 * Plain data holder for one keyword search result: the list adapter draws each one through
 * Utils.getDescr, and its _id picks which description to open, with -1 drawn in red.
 */
package com.qualelia;

public class DmtWord_Keywords {
	public int _id;
    public String _sequence;
    public String _smallexpr;
    public String _explanation;
	public String _nextnumber;
	public String _operands;
	
	

	public DmtWord_Keywords(){
	
	}

	public DmtWord_Keywords(int id, String seq, String smalexpr
			 , String explanation
            , String nextnumber, String operands){
		this._id = id;
		this._sequence = seq;
		this._smallexpr = smalexpr;
		this._explanation = explanation;
		this._nextnumber = nextnumber;
		this._operands = operands;
	}
}
