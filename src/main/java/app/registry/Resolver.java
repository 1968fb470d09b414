package app.registry;

import filters.Filter;

import fmradio.FmRadioContentId;

import requests.ContentRequest;

/**
 * One entry point per kind of source; empty takes no input.
 */
public interface Resolver {

    public Object fromSource(FmRadioContentId contentId);

    public Object fromRequest(ContentRequest request);

    public Object fromFilter(Filter filter);

    public Object empty();
}
