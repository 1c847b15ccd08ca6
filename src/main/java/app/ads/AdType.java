/*
 * Selects which of two constants AdBanner passes when it constructs its view.
 */
package app.ads;

public enum AdType {
	Normal, IAB
}
