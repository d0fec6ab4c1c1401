/*
 * States the expected results of the identifier helpers through worked inputs: batch conversion,
 * making one name unique against a case-insensitive map of used names, the validity checks and the
 * keyword lookup. Each expected string records a rule: a prefix for a leading digit or symbol, an
 * underscore after a keyword, collapsed and trimmed underscores, and numeric suffixes for names
 * that clash regardless of case.
 */
package com.ibm.bi.platform.moser.common.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.commons.collections.map.CaseInsensitiveMap;
import org.junit.Test;

public class IdentifierUtilTest {

	@Test
	public void convertsBatchToValidUniqueIdentifiers() {
		String[] result = IdentifierUtil.convertToValidUniqueIdentifiers(
				new String[] { "1st name", "select", "a__b__", "Amount", "amount" });
		// "1st name" gets an 'i' prefix and its space becomes '_'; "select" gets a trailing '_';
		// "a__b__" collapses to "a_b"; and "amount" clashes with "Amount" regardless of case, so
		// it becomes "amount_1".
		assertArrayEquals(new String[] { "i1st_name", "select_", "a_b", "Amount", "amount_1" }, result);
	}

	@Test
	public void makesOneIdentifierUniqueAgainstUsedNames() {
		CaseInsensitiveMap used = new CaseInsensitiveMap();
		used.put("name", Boolean.TRUE);
		used.put("select_", Boolean.TRUE);
		assertEquals("Name_1", IdentifierUtil.makeUniqueAndValidIdentifier("Name", used));
		// "select" first becomes "select_", which is already used, so the suffix is added after
		// the keyword underscore.
		assertEquals("select_1", IdentifierUtil.makeUniqueAndValidIdentifier("select", used));
		// The two spaces give a single '_'.
		assertEquals("my_col", IdentifierUtil.makeUniqueAndValidIdentifier("my  col", used));
	}

	@Test
	public void validatesIdentifiers() {
		assertTrue(IdentifierUtil.isValidIdentifier("_abc1"));
		assertTrue(IdentifierUtil.isValidIdentifier("select"));
		assertFalse(IdentifierUtil.isValidIdentifier("1abc"));
		assertFalse(IdentifierUtil.isValidIdentifier("a b"));
		assertFalse(IdentifierUtil.isValidIdentifier(null));

		// The validation form accepts a whole bracketed name with any content, but a lone "[" or a
		// '-' is rejected.
		assertTrue(IdentifierUtil.isValidIdentifierForValidation("[any name!]"));
		assertTrue(IdentifierUtil.isValidIdentifierForValidation("name_2"));
		assertFalse(IdentifierUtil.isValidIdentifierForValidation("["));
		assertFalse(IdentifierUtil.isValidIdentifierForValidation("a-b"));
		assertFalse(IdentifierUtil.isValidIdentifierForValidation(""));

		assertTrue(IdentifierUtil.isIdValid("name"));
		// The keyword check ignores case, so any casing of "select" is invalid.
		assertFalse(IdentifierUtil.isIdValid("SeLeCt"));
		assertFalse(IdentifierUtil.isIdValid("9lives"));
		assertFalse(IdentifierUtil.isIdValid(null));
		assertFalse(IdentifierUtil.isIdValid(""));

		assertTrue(IdentifierUtil.isKeyword("FROM"));
		assertTrue(IdentifierUtil.isKeyword("current_timestamp"));
		assertFalse(IdentifierUtil.isKeyword("customer"));
	}

	@Test
	public void generationRules() {
		// Letters and digits of any script are kept; a supplementary symbol becomes one '_'.
		assertTrue(IdentifierUtil.isIdValid("größe名前2"));
		// Leading underscores stay, trailing ones go, a lone '_' is kept.
		assertArrayEquals(new String[] { "i_x", "_y", "x", "_" },
				IdentifierUtil.convertToValidUniqueIdentifiers(new String[] { "-x", "__y", "x__", "_" }));
		// The expected result keeps a single '_' for the two UTF-16 chars of one surrogate pair.
		assertEquals("a_b", IdentifierUtil.makeUniqueAndValidIdentifier("a\uD83D\uDE00b", new CaseInsensitiveMap()));
		// Valid inputs alone skip generation but still get the clean-up.
		assertArrayEquals(new String[] { "from_", "a_b", "A_b_1" },
				IdentifierUtil.convertToValidUniqueIdentifiers(new String[] { "from", "a__b", "A_b" }));
	}
}
