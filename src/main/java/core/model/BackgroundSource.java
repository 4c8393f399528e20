package core.model;

/**
 * Where the collage background list takes its entries from; ListBackground only passes it on.
 */
public class BackgroundSource {
}
