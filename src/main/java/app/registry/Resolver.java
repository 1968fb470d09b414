/*
 * Maps an FmRadioContentId, a RequestId or a FilterId to a result, and also offers a no-argument
 * empty result.
 */
package app.registry;

import app.filter.FilterId;

import fmradio.FmRadioContentId;

import app.request.RequestId;

public interface Resolver {

    public Object fromSource(FmRadioContentId contentId);

    public Object fromRequest(RequestId request);

    public Object fromFilter(FilterId filter);

    public Object empty();
}
