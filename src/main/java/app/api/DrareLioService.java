/*
 * Creates an entry under v1/my/ticket_registrations from DrareLioParams and authorizes an existing
 * one by id with DrareLioAuthParams; both return a single DrareLioAttributes record.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.DrareLioAttributes;
import com.solbevia.fespli.api.DrareLioAuthParams;
import com.solbevia.fespli.api.DrareLioParams;

public interface DrareLioService {

    @mr.o_2("v1/my/ticket_registrations")
    yk.f_2<APIResource<
            APIResourceData<DrareLioAttributes, Nothing>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    createDrareLio(@mr.a_2 DrareLioParams params);

    /**
     * Shares the path prefix and result type with createDrareLio but adds an int id and a
     * DrareLioAuthParams argument.
     */
    @mr.p_2("v1/my/ticket_registrations/{id}")
    yk.f_2<APIResource<
            APIResourceData<DrareLioAttributes, Nothing>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    authorizeDrareLio(@mr.s_2(value = "id") int id, @mr.a_2 DrareLioAuthParams params);
}
