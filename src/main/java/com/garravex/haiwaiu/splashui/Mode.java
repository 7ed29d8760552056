package com.garravex.haiwaiu.splashui;

/**
 * How ParallaxViewPager's pages move over each other.
 */
public enum Mode {
	/** The page coming in from the right slides over the leaving one, which moves more slowly. */
	RIGHT_OVERLAY
}
