package com.google.android.gms.appindexing;

/**
 * Stand-in for Google Play services app indexing, which no registry serves: only the API key that
 * BrandStoryDetailActivity hands to its GoogleApiClient. Nothing is indexed.
 */
public final class AppIndex {

    public static final Object API = new Object();

    private AppIndex() {
    }
}
