package com.ibm.bi.platform.moser.common.utils;

import java.util.PrimitiveIterator;
import java.util.stream.IntStream;

import org.apache.commons.collections.map.CaseInsensitiveMap;

/**
 * identifier utility class - used to validate identifiers and to create valid identifiers from non-valid 
 * identifiers.
 *
 */
public class IdentifierUtil {
    
    /**
     * All three keyword lists are merged into one case-insensitive set, so letter case and
     * overlaps between the lists do not matter.
     */
    private static final String[] RESERVED_KEYWORDS = {
        "ABSOLUTE",
        "ACTION",
        "ADD",
        "ADMIN",
        "AFTER",
        "AGGREGATE",
        "ALIAS",
        "ALL",
        "ALLOCATE",
        "ALTER",
        "AND",
        "ANY",
        "ARE",
        "ARRAY",
        "AS",
        "ASC",
        "ASSERTION",
        "AT",
        "AUTO",
        "AUTHORIZATION",
        "BEFORE",
        "BEGIN",
        "BETWEEN",
        "BINARY",
        "BIT",
        "BLOB",
        "BOOLEAN",
        "BOTH",
        "BREADTH",
        "BY",
        "CALL",
        "CASCADE",
        "CASCADED",
        "CASE",
        "CAST",
        "CATALOG",
        "CHAR",
        "CHARACTER",
        "CHECK",
        "CLASS",
        "CLOB",
        "CLOSE",
        "COLLATE",
        "COLLATION",
        "COLUMN",
        "COMMIT",
        "COMPLETION",
        "CONNECT",
        "CONNECTION",
        "CONSTRAINT",
        "CONSTRAINTS",
        "CONSTRUCTOR",
        "CONTAINS",
        "CONTINUE",
        "CORRESPONDING",
        "CREATE",
        "CROSS",
        "CUBE",
        "CURRENT",
        "CURRENT_DATE",
        "CURRENT_PATH",
        "CURRENT_ROLE",
        "CURRENT_TIME",
        "CURRENT_TIMESTAMP",
        "CURRENT_USER",
        "CURRENTMEASURE",
        "CURSOR",
        "CYCLE",
        "DATA",
        "DATE",
        "DAY",
        "DEALLOCATE",
        "DEC",
        "DECIMAL",
        "DECLARE",
        "DEFAULT",
        "DEFERRABLE",
        "DEFERRED",
        "DELETE",
        "DEPTH",
        "DEREF",
        "DESC",
        "DESCRIBE",
        "DESCRIPTOR",
        "DESTROY",
        "DESTRUCTOR",
        "DETERMINISTIC",
        "DICTIONARY",
        "DIAGNOSTICS",
        "DISCONNECT",
        "DISTINCT",
        "DOMAIN",
        "DOUBLE",
        "DROP",
        "DYNAMIC",
        "EACH",
        "ELSE",
        "END",
        "ENDS",
        "END-EXEC",
        "EQUALS",
        "ESCAPE",
        "EVERY",
        "EXCEPT",
        "EXCEPTION",
        "EXEC",
        "EXECUTE",
        "EXTERNAL",
        "FALSE",
        "FETCH",
        "FIRST",
        "FLOAT",
        "FOR",
        "FOREIGN",
        "FOUND",
        "FROM",
        "FREE",
        "FULL",
        "FUNCTION",
        "GENERAL",
        "GET",
        "GLOBAL",
        "GO",
        "GOTO",
        "GRANT",
        "GROUP",
        "GROUPING",
        "HAVING",
        "HOST",
        "HOUR",
        "IDENTITY",
        "IF",
        "IGNORE",
        "IMMEDIATE",
        "IN",
        "IN_RANGE",
        "INDICATOR",
        "INITIALIZE",
        "INITIALLY",
        "INNER",
        "INOUT",
        "INPUT",
        "INSERT",
        "INT",
        "INTEGER",
        "INTERSECT",
        "INTERVAL",
        "INTO",
        "IS",
        "ISOLATION",
        "ITERATE",
        "JOIN",
        "KEY",
        "LANGUAGE",
        "LARGE",
        "LAST",
        "LATERAL",
        "LEADING",
        "LEFT",
        "LESS",
        "LEVEL",
        "LIKE",
        "LIMIT",
        "LOCAL",
        "LOCALTIME",
        "LOCALTIMESTAMP",
        "LOCATOR",
        "LOOKUP",
        "MAP",
        "MATCH",
        "MINUTE",
        "MISSING",
        "MODIFIES",
        "MODIFY",
        "MODULE",
        "MONTH",
        "MOVING",
        "NAMES",
        "NATIONAL",
        "NATURAL",
        "NCHAR",
        "NCLOB",
        "NEW",
        "NEXT",
        "NO",
        "NONE",
        "NOT",
        "NULL",
        "NUMBER",
        "NUMERIC",
        "OBJECT",
        "OF",
        "OFF",
        "OLD",
        "ON",
        "ONLY",
        "OPEN",
        "OPERATION",
        "OPTION",
        "OR",
        "ORDER",
        "ORDINALITY",
        "OUT",
        "OUTER",
        "OUTPUT",
        "PAD",
        "PARAMETER",
        "PARAMETERS",
        "PARTIAL",
        "PATH",
        "POSTFIX",
        "PRECISION",
        "PREFIX",
        "PREFILTER",
        "PREORDER",
        "PREPARE",
        "PRESERVE",
        "PRIMARY",
        "PRIOR",
        "PRIVILEGES",
        "PROCEDURE",
        "PUBLIC",
        "READ",
        "READS",
        "REAL",
        "RECURSIVE",
        "REF",
        "REFERENCES",
        "REFERENCING",
        "RELATIVE",
        "REPORT",
        "RESTRICT",
        "RESULT",
        "RETURN",
        "RETURNS",
        "REVOKE",
        "RIGHT",
        "ROLE",
        "ROLLBACK",
        "ROLLUP",
        "ROUTINE",
        "ROW",
        "ROWS",
        "RUNNING",
        "SAVEPOINT",
        "SCHEMA",
        "SCROLL",
        "SCOPE",
        "SEARCH",
        "SECOND",
        "SECTION",
        "SELECT",
        "SEQUENCE",
        "SESSION",
        "SESSION_USER",
        "SET",
        "SETS",
        "SIZE",
        "SMALLINT",
        "SOME",
        "SPACE",
        "SPECIFIC",
        "SPECIFICTYPE",
        "SQL",
        "SQLEXCEPTION",
        "SQLSTATE",
        "SQLWARNING",
        "START",
        "STARTS",
        "STATE",
        "STATEMENT",
        "STATIC",
        "STRING",
        "STRUCTURE",
        "SYSTEM_USER",
        "TABLE",
        "TEMPORARY",
        "TERMINATE",
        "THAN",
        "THEN",
        "TIME",
        "TIMESTAMP",
        "TIMEZONE_HOUR",
        "TIMEZONE_MINUTE",
        "TO",
        "TRAILING",
        "TRANSACTION",
        "TRANSLATION",
        "TREAT",
        "TRIGGER",
        "TRUE",
        "UNDER",
        "UNION",
        "UNIQUE",
        "UNKNOWN",
        "UNNEST",
        "UPDATE",
        "USAGE",
        "USER",
        "USING",
        "VALUE",
        "VALUES",
        "VARCHAR",
        "VARIABLE",
        "VARYING",
        "VIEW",
        "WHEN",
        "WHENEVER",
        "WHERE",
        "WITH",
        "WITHOUT",
        "WORK",
        "WRITE",
        "YEAR",
        "ZONE" };
	
	
	/**
	 * Lookup ignores case, so these lower-case entries also block upper-case and mixed-case forms.
	 */
	private static final String[] KEYWORDS =
	{
	  "as",
	  "at", 
	  "by",   
	  "in",    
	  "is",    
	  "ln",    
	  "no",    
	  "of",    
	  "on",    
	  "or",    
	  "to",    
	  "abs",   
	  "all",   
	  "and",   
	  "any",   
	  "asc",   
	  "avg",   
	  "day",   
	  "dec",   
	  "end",   
	  "exp",   
	  "for",   
	  "int",   
	  "max",   
	  "min",   
	  "mod",   
	  "not",   
	  "out",   
	  "row",   
	  "set",   
	  "sum",   
	  "top",   
	  "both",  
	  "call",  
	  "case",  
	  "cast",  
	  "ceil",  
	  "char",  
	  "cube",  
	  "date",  
	  "desc",  
	  "else",  
	  "from",  
	  "full",  
	  "hour",  
	  "into",  
	  "join",  
	  "last",  
	  "left",  
	  "like",  
	  "null",  
	  "over",  
	  "perc",  
	  "rank",  
	  "ravg",  
	  "real",  
	  "rmax",  
	  "rmin",  
	  "rsum",  
	  "rows",  
	  "sets",  
	  "some",  
	  "sqrt",  
	  "then",  
	  "time",  
	  "trim",  
	  "true",  
	  "user",  
	  "when",  
	  "with",  
	  "xavg",  
	  "xmax",  
	  "xmin",  
	  "xsum",  
	  "year",  
	  "zone",  
	  "count",   
	  "cross",   
	  "dbkey",   
	  "false",   
	  "first",   
	  "float",   
	  "floor",   
	  "group",   
	  "inner",   
	  "local",   
	  "lower",   
	  "month",   
	  "nchar",   
	  "ntile",   
	  "nulls",   
	  "order",   
	  "outer",   
	  "power",   
	  "range",   
	  "rdiff",   
	  "right",   
	  "table",   
	  "union",   
	  "upper",   
	  "using",   
	  "where",   
	  "xlast",   
	  "xperc",   
	  "xrank",   
	  "_local",  
	  "bigint",  
	  "cursor",  
	  "create",  
	  "delete",  
	  "double",  
	  "escape",  
	  "except",  
	  "exists",  
	  "filter",  
	  "having",  
	  "insert",  
	  "minute",  
	  "nullif",  
	  "others",  
	  "rcount",  
	  "rollup",  
	  "scroll",  
	  "second",  
	  "select",  
	  "stddev",  
	  "update",  
	  "values",  
	  "window",   
	  "within",   
	  "xcount",   
	  "xfirst",   
	  "xratio",   
	  "xntile",   
	  "_cursor",   
	  "_rowset",   
	  "between",   
	  "boolean",   
	  "ceiling",   
	  "current",   
	  "decimal",   
	  "declare",   
	  "extract",   
	  "integer",   
	  "leading",   
	  "natural",   
	  "numeric",   
	  "qualify",   
	  "tertile",   
	  "unknown",   
	  "varchar",   
	  "varying",   
	  "var_pop",   
	  "without",   
	  "xstddev",   
	  "coalesce",   
	  "distinct",   
	  "filename",   
	  "grouping",   
	  "interval",   
	  "national",   
	  "nvarchar",   
	  "position",   
	  "smallint",   
	  "snapshot",   
	  "trailing",   
	  "variance",   
	  "var_samp",   
	  "xtertile",   
	  "character",   
	  "cume_dist",   
	  "intersect",   
	  "following",   
	  "localtime",   
	  "partition",   
	  "precision",   
	  "preceding",   
	  "prefilter",   
	  "recursive",  
	  "returning",  
	  "substring",  
	  "timestamp",  
	  "updatable",  
	  "unbounded",  
	  "xvariance",   
	  "bit_length",   
	  "dense_rank",   
	  "last_value",   
	  "percentile",   
	  "row_number",   
	  "stddev_pop",   
	  "xmovingavg",   
	  "xmovingsum",   
	  "char_length",   
	  "first_value",   
	  "stddev_samp",   
	  "xstddev_pop",   
	  "current_date",   
	  "current_time",   
	  "octet_length",   
	  "percent_rank",   
	  "timezone_hour",   
	  "xvariance_pop",   
	  "localtimestamp",   
	  "percentile_cont",   
	  "percentile_disc",   
	  "ratio_to_report",   
	  "timezone_minute",   
	  "character_length",   
	  "current_timestamp"
	};
    /**
     * Adding a word to any of the three lists makes isIdValid reject it, and the generators append
     * '_' to it.
     */
    private static final String[] PARSER_KEYWORDS = {
        "_ADDMEMBERTOSET",
        "_FORMAT",
        "AFTER",
        "AGGREGATE",
        "AND",
        "ALL",
        "ANY",
        "AS",
        "ASC",
        "AT",
        "AUTO",
        "AVERAGE",
        "BASC",
        "BDESC",
        "BEFORE",
        "BEFOREWITHMEMBER",
        "BETWEEN",
        "BOTH",
        "BY",
        "CASE",
        "CAST",
        "CONTAINS",
        "CORR",
        "COUNT",
        "COVARIANCE-POP",
        "COVARIANCE-SAMP",
        "CURRENT_DATE",
        "CURRENTMEASURE",
        "CURRENT_TIME",
        "CURRENT_TIMESTAMP",
        "DEFAULT",
        "DECOMPOSABLE",
        "DESC",
        "DESCENDANTS",
        "DETAIL",
        "DISTINCT",
        "ELSE",
        "EMPTY",
        "END",
        "ENDS",
        "EQUALS",
        "ESCAPE",
        "EXCEPT",
        "EXTRACT",
        "FIRST",
        "FLAG",
        "FOR",
        "FROM",
        "GENERATE",
        "HIERARCHIZE",
        "IF",
        "IMMEDIATELY",
        "IN",
        "INTERSECT",
        "INTERVAL",
        "IS",
        "JSON_EXISTS",
        "JSON_QUERY",
        "JSON_VALUE",
        "LAST",
        "LEADING",
        "LIKE",
        "LOCALTIME",
        "LOCALTIMESTAMP",
        "LOOKUP",
        "MAXIMUM",
        "MEDIAN",
        "MEMBER",
        "MINIMUM",
        "MISSING",
        "MOVING-AVERAGE",
        "MOVING-TOTAL",
        "NOT",
        "NULL",
        "NULLS",
        "OCCURRENCE",
        "OCCURRENCES_REGEX",
        "ON",
        "OR",
        "ORDER",
        "OVER",
        "OVERLAPS",
        "PARTITION",
        "PASSING",
        "PERCENTAGE",
        "PERCENTAGE_0",
        "PERCENTAGE_1",
        "PERCENTAGE_2",
        "PERCENTILE",
        "PERIOD",
        "POSITION",
        "POSITION_REGEX",
        "POST",
        "PRECEDES",
        "PREFILTER",
        "QUARTILE",
        "QUANTILE",
        "RANK",
        "REGRESSION-AVERAGE-X",
        "REGRESSION-AVERAGE-Y",
        "REGRESSION-COUNT",
        "REGRESSION-INTERCEPT",
        "REGRESSION-R2",
        "REGRESSION-SLOPE",
        "REGRESSION-SXX",
        "REGRESSION-SXY",
        "REGRESSION-SYY",
        "REPORT",
        "ROW",
        "ROWS",
        "RUNNING-AVERAGE",
        "RUNNING-COUNT",
        "RUNNING-DIFFERENCE",
        "RUNNING-MAXIMUM",
        "RUNNING-MINIMUM",
        "RUNNING-TOTAL",
        "SELF",
        "SET",
        "START",
        "STARTS",
        "STANDARD-DEVIATION",
        "STANDARD-DEVIATION-POP",
        "STANDARD-DEVIATION-SAMP",
        "SUBSTRING",
        "SUBSTRINGR",
        "SUBSTRING_REGEX",
        "SUCCEEDS",
        "TERTILE",
        "THEN",
        "TIMEZONE_HOUR",
        "TIMEZONE_MINUTE",
        "TO",
        "TOTAL",
        "TO_JSON",
        "TRAILING",
        "TRIM",
        "TUPLE",
        "UNION",
        "VARIANCE",
        "VARIANCE-POP",
        "VARIANCE-SAMP",
        "WHEN",
        "WIDTH-BUCKET",
        "WITH",
        "WITHIN",
        "XMLQUERY",
        "XMLEXISTS",
        
        "BIT",
        "BIGINT",
        "CHAR",
        "CHARACTER",
        "DATE",
        "DAY",
        "DAYS",
        "DEC",
        "DECIMAL",
        "DOUBLE",
        "FLOAT",
        "HOUR",
        "HOURS",
        "INT",
        "INTEGER",
        "MINUTE",
        "MINUTES",
        "MONTH",
        "MONTHS",
        "NATIONAL",
        "NCHAR",
        "NUMERIC",
        "NVARCHAR",
        "PRECISION",
        "REAL",
        "SECOND",
        "SECONDS",
        "SMALLINT",
        "TIME",
        "TIMESTAMP",
        "VARCHAR",
        "VARYING",
        "YEAR",
        "YEARS",
        "ZONE"
    };
    
   /**
    * the code point for U+005F (low line)
    */
    private final static int UNDERSCORE = 0x005F;
    
    /**
	 * the code point for U+005B (left square bracket)
	 */
	private final static int OPEN_BRACKET = '['; 
    
	/**
	 * the code point for U+005D (right square bracket)
	 */
	private final static int CLOSE_BRACKET = ']'; 
    
    /**
     * This must stay below the three keyword arrays. Static initializers run in textual order, and
     * otherwise the constructor would iterate arrays that are still null.
     */
    private static IdentifierUtil instance = new IdentifierUtil();
    
    /**
     * This map is used as a set: every value is Boolean.TRUE and only containsKey is consulted. It
     * is filled once in the constructor and never changed afterwards.
     */
    private CaseInsensitiveMap keywordSet;
    
    private IdentifierUtil()
    {
    	keywordSet = new CaseInsensitiveMap();
    	for (String keyword : KEYWORDS)
    	{
    		keywordSet.put(keyword, Boolean.TRUE);
    	}
    	for (String keyword : RESERVED_KEYWORDS)
    	{
    		keywordSet.put(keyword, Boolean.TRUE);
    	}
    	for (String keyword : PARSER_KEYWORDS)
    	{
    		keywordSet.put(keyword, Boolean.TRUE);
    	}
    }
    /**
     * The order matters. Underscores are collapsed before the keyword check, so the '_' added to a
     * keyword survives, and uniqueness is resolved last on the final spelling. For example,
     * 'select' becomes 'select_', or 'select_1' if 'select_' is taken. name must be non-null and
     * non-empty. The result is not added to namesAlreadyUsedMap, so callers must put it there
     * before generating the next name.
     */
    public static String makeUniqueAndValidIdentifier(String name, CaseInsensitiveMap namesAlreadyUsedMap)
    {
        String newId = makeValidIdentifier(name);
        newId = removeExcessUnderscoresOneId(newId);
        newId = changeIdentifierMatchingKeywords(newId);
        newId = resolveNameConflictsOneId(newId, namesAlreadyUsedMap);
        return newId;
    }


    /**
     * Indicates if the syntax of a string is a valid ID
     * @param idToCheck the identifier to check for syntax
     * @return true if the string parameter is a valid ID; false for null or empty strings
     */
    public static boolean isIdValid(String idToCheck)
    {
        if(null == idToCheck || idToCheck.isEmpty())
        {
            return false;
        }

        /**
         * Get the first codepoint and do a unique check on it (must be
         * a letter or underscore)
         */
        int firstChar = idToCheck.codePointAt(0);
        // The first code point must pass this test and also the in-between test below, because the
        // loop starts again at index 0.
        boolean valid = isValidFirstCharacterForGeneration(firstChar);
        if (!valid)
        {
            return false;
        }
        
        /*
         * Iterate through each of the code points.  Each must be a letter|digit|underscore
         */
        IntStream characters = idToCheck.codePoints();
        PrimitiveIterator.OfInt it = characters.iterator();
        while (it.hasNext())
        {
        	int codePoint = it.nextInt();
        	valid = isValidInbetweenCharForGeneration(codePoint);
        	if (valid == false)
        	{
        		return false;
        	}
        }
		// Unlike isValidIdentifier, this rejects keywords, in any letter case.
		return !isKeyword(idToCheck);
    }
    
    public static boolean isKeyword(String keyword)
    {
    	// This looks up all three keyword lists, ignoring case.
    	return instance.keywordSet.containsKey(keyword);
    }

    
    /**
     * does a batch arrays of input strings and converts them to valid and unique identifiers 
     * @param input array of input strings
     * @return array of valid unique identifiers with same length as input
     */
    public static String[] convertToValidUniqueIdentifiers(String input[])
    {
        // Valid inputs are copied unchanged. Slots of invalid inputs stay null until
        // makeValidIdentifiers fills them.
        String[] validIdentifiers = new String[input.length];
        // Generation is skipped only when every input is already valid. Elements must be non-null
        // and non-empty, because makeValidIdentifier throws on either.
        if(!copyValidIdentifiers(input, validIdentifiers))
        {
            makeValidIdentifiers(input, validIdentifiers);
        }
        // Every entry, including inputs that were already valid, goes through the same clean-up,
        // so 'a__b' comes back as 'a_b'.
        removeExcessUnderscores(validIdentifiers);
        changeIdentifiersMatchingKeywords(validIdentifiers);
        // Earlier entries keep their names and later duplicates get suffixes, compared
        // case-insensitively. For example, {'a', 'A'} gives {'a', 'A_1'}.
        resolveNameConflicts(validIdentifiers);
        return validIdentifiers;
    }

    /**
     * update identifier to prevent collision with keywords
     * @param validId  a valid id.
     * @return an id that doesn't collide with keywords
     */
    private static String changeIdentifierMatchingKeywords(String validId)
    {
        if (isKeyword(validId))
        {
            // The '_' is appended after underscore clean-up, so it is kept.
            // resolveNameConflictsOneId then adds digits without a second '_'.
            return validId + "_";
        }
        return validId;
    }
    
    /**
     * update identifiers to prevent collision with keywords 
     * @param validIdentifiers array of valid identifiers
     */
    private static void changeIdentifiersMatchingKeywords(String validIdentifiers[])
    {
        for (int i = 0; i < validIdentifiers.length; ++i)
        {
            validIdentifiers[i] = changeIdentifierMatchingKeywords(validIdentifiers[i]);
        }        
    }

    
    /**
     * Removes excess underscores from a valid identifier.  Contiguous sequences of underscores only contribute one 
     * underscore, as do trailing underscores.  Leading underscores are allowed.
     * @param validId sholud be valid identifier
     * @return a valid identifier
     */
    private static String removeExcessUnderscoresOneId(String validId)
    {
        // if we have _ we can safely leave it alone
        String result = removeSequencesOfUnderscores(validId);
        // A lone '_' is returned as is, because the regex would strip it to an empty string.
        // Otherwise trailing runs are dropped: 'a__b__' becomes 'a_b_' and then 'a_b'. Leading
        // underscores stay because '_' followed by an ASCII letter or digit is not a word
        // boundary.
        return result.length() == 1 ? result : result.replaceAll("_+\\b", "");
     }
    
    /**
     * Removes excess underscores from valid identifiers.  Contiguous sequences of underscores only contribute one 
     * underscore, as do trailing underscores.  Leading underscores are allowed.
     * @param validIdentifiers all should be valid identifiers
     */
    private static void removeExcessUnderscores(String validIdentifiers[])
    {
        for (int i = 0; i < validIdentifiers.length; ++i)
        {
            validIdentifiers[i] = removeExcessUnderscoresOneId(validIdentifiers[i]);
        }
    }
    /**
     * Removes excess underscores from a valid identifier.  Contiguous sequences of underscores only contribute one underscore.  All other
     * characters are left alone
     * @param validId sholud be valid identifier
     * @return a valid identifier
     */
    private static String removeSequencesOfUnderscores(String validId)
    {
    	return validId.replaceAll("__+", "_");
    }

    /**
     * ensures that identifiers are unique.  If a name already exists, an integer suffix will be added to it to make it unique.  The suffix
     * starts at 1.
     * @param validId valid identifiers to check
     * @param uniqueIds  map that contains all previously used identifiers - identifiers used by the caller
     */
    private static String resolveNameConflictsOneId(String validId, CaseInsensitiveMap uniqueIds)
    {
        String identifier = validId;
        int iSuffix = 0;
        // The lookup ignores case, so 'Name' clashes with a used 'name'. validId must be
        // non-empty, because charAt(length - 1) is read on a clash.
        while(uniqueIds.containsKey(identifier))
        {
            // The suffix is always built from validId, so attempts go name_1, name_2 rather than
            // name_1_2. An id already ending in '_' gets the digit directly, so 'select_' becomes
            // 'select_1'.
            identifier = validId.charAt(validId.length() - 1) == '_' ? validId + ++iSuffix : validId + '_' + ++iSuffix;
        }
        return identifier;
    }
    
    /**
     * ensures that all identifiers are unique.  If a name already exists, an integer suffix will be added to it to make it unique.  The suffix
     * starts at 1.
     * @param validIdentifiers array of valid identifiers
     */
    private static void resolveNameConflicts(String validIdentifiers[])
    {
        CaseInsensitiveMap uniqueIds = new CaseInsensitiveMap();
        for (int i= 0; i < validIdentifiers.length; ++i)
        {
            validIdentifiers[i] = resolveNameConflictsOneId(validIdentifiers[i], uniqueIds);
            // Each name is recorded after it is resolved, so later entries are checked against the
            // final names, including suffixed ones.
            uniqueIds.put(validIdentifiers[i], Boolean.TRUE);
        }
    }

    /**
     * does batch conversion of an arrays of string and convert them to valid identifiers
     * only already valid id's are preserved
     * @param input input strings
     * @param validIdentifiers resultant valid identifiers
     */
    private static void makeValidIdentifiers(String[] input, String[] validIdentifiers)
    {
        for (int i = 0; i < input.length; ++i)
        {
            // Only slots left null by copyValidIdentifiers are generated. Copied valid inputs are
            // kept.
            if(null == validIdentifiers[i])
            {
                validIdentifiers[i] = makeValidIdentifier(input[i]);
            }
        }        
    }
     
    /**
     * Makes a valid identifier from an input string
     * @param identifier input string
     * @return the valid identifier
     */
    private static String makeValidIdentifier(String identifier)
    {
        StringBuilder sb = new StringBuilder();

        IntStream characters = identifier.codePoints();
        PrimitiveIterator.OfInt it = characters.iterator();

        // identifier must be non-null and non-empty, because codePoints() and codePointAt(0) throw
        // otherwise.
        int firstChar = identifier.codePointAt(0);
        boolean valid = isValidFirstCharacterForGeneration(firstChar);
        // The 'i' goes in front, and the loop still processes the first code point. It is kept if
        // it passes the in-between test; otherwise it is replaced by '_'.
        if (!valid)
        {
            // prefix so the identifier starts with a letter
            sb.append("i");
        }

        while (it.hasNext())
        {
            int codePoint = it.nextInt();
            valid = isValidInbetweenCharForGeneration(codePoint);
            if (valid == false)
            {
                // Each rejected code point, including a supplementary one, becomes a single '_'.
                // Runs are collapsed later by removeExcessUnderscoresOneId.
                sb.append("_");
            }
            else
            {
                sb.appendCodePoint(codePoint);
            }
        }

        return sb.toString();
    }

    /**
     * checks for valid identifiers in an arrays of strings, and copies the valid identifiers into the destination
     * strings 
     * @param input input strings
     * @param validIdentifiers destination strings
     * @return true if all strings were valid identifiers
     */
    private static boolean copyValidIdentifiers(String[] input, String[] validIdentifiers)
    {
        boolean allValid = true;
        for (int i=0; i < input.length; ++i)
        {
            String identifier = input[i];
            // Keywords pass this syntax check and are copied. changeIdentifiersMatchingKeywords
            // renames them later.
            if (!isValidIdentifier(identifier))
            {
                allValid = false;
            }
            else
            {
                validIdentifiers[i] = identifier;
            }
        }
        return allValid;
    }

    /**
     * Does a character filter on first character
     * @param firstChar first character
     * @param lastChar last character of string
     * @return true if first character is valid
     */
    private static boolean isValidFirstLastCharacterForValidation(int firstChar, int lastChar)
    {
    	// A string enclosed in brackets is accepted whatever it contains.
    	// isValidInbetweenCharForValidation then accepts every code point inside it.
    	if ((firstChar == OPEN_BRACKET) && (lastChar == CLOSE_BRACKET))
    	{
    		return true;
    	}
    	else
    	{
    		return isValidFirstCharacterForGeneration(firstChar);
    	}
    }
    
    /**
     * Validation and generation share this test, so both agree on what may start an identifier.
     */
    private static boolean isValidFirstCharacterForGeneration(int firstChar)
    {
		return V5QueryExpressionParserTokenValidator.isLetter(firstChar) || firstChar == UNDERSCORE;    	
    }

    /** Does a character filter on a non-first character
     * @param codePoint codepoint to check
     * @return true if the character is valid
     */
    private static boolean isValidInbetweenCharForValidation(int codePoint, int firstChar, int lastChar)
    {
    	if ((firstChar == OPEN_BRACKET) && (lastChar == CLOSE_BRACKET))
    	{
    		return true;
    	}
    	else
    	{
    		return isValidInbetweenCharForGeneration(codePoint);
    	}
    }

    private static boolean isValidInbetweenCharForGeneration(int codePoint)
    {
		return V5QueryExpressionParserTokenValidator.isLetterOrDigit(codePoint)|| codePoint == UNDERSCORE ;    	
    }

    /**
     * validation of a string being valid identifier
     * @param identifier the string to validate
     * @return true if the string is a valid identifier
     */
    public static boolean isValidIdentifier(String identifier)
    {
    	// This checks syntax only. Unlike isIdValid and isValidIdentifierForValidation, it gives
    	// keywords and bracketed names no special treatment.
    	if(null == identifier || identifier.isEmpty())
    	{
    		return false;
    	}

        IntStream characters = identifier.codePoints();
        PrimitiveIterator.OfInt it = characters.iterator();

        // handle first character
        int firstChar = identifier.codePointAt(0);

		// The first code point must pass both this test and the in-between test, because the loop
		// also starts at index 0.
		boolean valid = isValidFirstCharacterForGeneration(firstChar);
		if (valid == false)
		{
			return false;
		}

		while (it.hasNext())
		{
			int codePoint = it.nextInt();

			valid = isValidInbetweenCharForGeneration(codePoint);
			if (valid == false)
			{
				return false;
			}
		}

		return true;
    }

    /**
	 * Indicates if the syntax of a string is a valid id, the string can either
	 * begin with a letter or underscore and contain letters, digits and
	 * underscores, or have enclosing brackets
	 * 
	 * @param identifier
	 *            the string to check for syntax
	 * @return true if the string parameter is a valid identifier
	 */
    public static boolean isValidIdentifierForValidation(String identifier)
    {
    	if(null == identifier || identifier.isEmpty())
    	{
    		return false;
    	}

        IntStream characters = identifier.codePoints();
        PrimitiveIterator.OfInt it = characters.iterator();

        // This is a char index, not a code point index. Reading at it is enough to detect a
        // closing ']'.
        int last = identifier.length() - 1;

        // handle first character
        int firstChar = identifier.codePointAt(0);
        int lastChar = identifier.codePointAt(last);

		// A lone '[' does not count as enclosed, because its first and last character are the same
		// '['. It falls back to the normal first-character test.
		boolean valid = isValidFirstLastCharacterForValidation(firstChar,
				lastChar);
		if (valid == false) {
			return false;
		}

		while (it.hasNext()) {
			int codePoint = it.nextInt();

			valid = isValidInbetweenCharForValidation(codePoint, firstChar,
					lastChar);
			if (valid == false) {
				return false;
			}
		}

		return true;
    }
}
