/*
 * Declares an empty class with no fields, constructors or methods.
 */
package peldevel.games.duckhunting.duck_class;

public class Rotate {
}
