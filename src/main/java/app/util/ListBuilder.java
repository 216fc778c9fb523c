package app.util;

import java.util.ArrayList;

/**
 * The growing list an OptionBinding in its list form keeps its items and listeners in.
 */
public final class ListBuilder<E> extends ArrayList<E> {
}
