package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' {@code com.google.android.gms.common.api.Api}
 * (play-services-base 17.0.0): the token an API client is built with (LocationServices.API).
 */
public final class Api {
}
