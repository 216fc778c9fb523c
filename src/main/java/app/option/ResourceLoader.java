package app.option;

import app.resource.Resource;

public interface ResourceLoader<T> extends ResourceSource<Resource<T>> {
    /**
     * Chooses the Fetcher for a request from its Options.
     */
    Fetcher resolve(Options options);
}
