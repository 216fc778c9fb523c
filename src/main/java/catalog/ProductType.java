package catalog;

/**
 * Kind of the app's product list.
 */
public enum ProductType {
    DEFAULT
}
