package util;

import java.util.Collection;

import app.coroutine.Symbol;

/** Holds the shared `CONDITION_FALSE` symbol and a collection helper. */
public final class Conditions {

	/** Symbol for a condition which is always `false`. */
	public static final Symbol FALSE_CONDITION = new Symbol("CONDITION_FALSE");

	/** Returns the first iterable as a {@link Collection}; the second one is not used. */
	public static final Collection asCollection(Iterable iterable, Iterable other) {
		// Throws ClassCastException when the iterable is not already a Collection; the cast makes
		// no copy.
		return (Collection) iterable;
	}
}
