/*
 * Two public static strings with identical values, for other classes to read.
 */
package peldevel.games.duckhunting.duck_class;

public class Data {
	
public static String RateUrl="https://play.google.com/store/apps/details?id=peldevel.games.duckhunting";
public static String defaultUrl="https://play.google.com/store/apps/details?id=peldevel.games.duckhunting";

}
