package app.coroutine;

/**
 * Stand-in for kotlinx.coroutines' internal Symbol (internal to that library, so not reachable from
 * here): a named marker object, compared by identity (NO_THREAD_ELEMENTS, CONDITION_FALSE).
 */
public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
