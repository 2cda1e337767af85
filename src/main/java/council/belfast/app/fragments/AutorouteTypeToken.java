/*
 * Gson type token that captures AUTOROUTELIST as a type; the fragment it holds does not affect
 * that type.
 */
package council.belfast.app.fragments;

import com.google.gson.reflect.TypeToken;

import council.belfast.app.pojos.AUTOROUTELIST;

class AutorouteTypeToken extends TypeToken<AUTOROUTELIST> {
    final AutoRouteFragment fragment;

    AutorouteTypeToken(AutoRouteFragment fragment) {
        this.fragment = fragment;
    }
}
