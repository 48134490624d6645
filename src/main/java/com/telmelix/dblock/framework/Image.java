package com.telmelix.dblock.framework;

/**
 * An image that Graphics loads and draws.
 */
public interface Image {
}
