package com.ibm.bi.platform.moser.common.utils;

/**
 * Decides which code points the query expression parser takes as letters and digits in a token.
 */
public class V5QueryExpressionParserTokenValidator {

	public static boolean isLetter(int codePoint) {
		return Character.isLetter(codePoint);
	}

	public static boolean isLetterOrDigit(int codePoint) {
		return Character.isLetterOrDigit(codePoint);
	}

	private V5QueryExpressionParserTokenValidator() {}
}
