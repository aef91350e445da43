package app.util;

/**
 * Wrapper object for boolean states, since a boolean object can either be
 * true or false, but here there is a true case, a false case and an
 * unknown case, to represent cases where the correct value
 * can't be determined at the current time.
 */
public enum TriState {
	/** The state for a true case. */
	TRUE,
	/** The state for a false case. */
	FALSE,
	/** The state for a case where the value is unsure. */
	UNKNOWN
}
