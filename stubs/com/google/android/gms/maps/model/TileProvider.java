package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.maps.model.TileProvider}
 * (play-services-maps 17.0.0). The app never asks a provider for a tile, and the stand-in map
 * draws none, so the interface has no members here.
 */
public interface TileProvider {
}
