/*
 * Declares no members; implementing types only carry it as a tag.
 */
package app.conf.model;

public interface Marker {
}
