package pa;

/**
 * Stand-in for an interface of outside code that R8 merged into app.collections.CollectionHelper
 * (whose shared instance implements it) after removing all its methods: nothing calls a member of
 * it, so it has none.
 */
public interface Handler {
}
