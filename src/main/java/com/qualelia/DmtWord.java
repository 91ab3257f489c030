/*
 * Holds a series' sequence text and explanation for display, and supplies a comparator that orders
 * DmtWord_Keywords rows by their _sequence string, so "1, 10" sorts before "1, 4".
 */
package com.qualelia;

import java.util.Comparator;

/**
 * One series with its explanation, as KeyWordDescription shows it.
 */
public class DmtWord {
	public String KeyWord;
	public String Description;

	public static final Comparator<DmtWord_Keywords> COMPARE_BY_KEYWORD = new Comparator<DmtWord_Keywords>() {
		@Override
		public int compare(DmtWord_Keywords first, DmtWord_Keywords second) {
			return first._sequence.compareTo(second._sequence);
		}
	};

	public DmtWord(String keyWord, String description){
		this.KeyWord = keyWord;
		this.Description = description;
	}
}
