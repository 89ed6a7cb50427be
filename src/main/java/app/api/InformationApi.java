/*
 * Declares the information endpoints: one looks up a single entry by name and the other lists
 * entries. Both carry the app=android query inside the path string, so callers cannot change or
 * drop it.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.InformationAttributes;
import com.solbevia.fespli.api.InformationCategoryAttributes;
import com.solbevia.fespli.api.InformationRelationships;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

public interface InformationApi {
    /**
     * The {name} placeholder matches the annotation value on name, and requestMode is tied to the
     * X-Api-Request-Mode name, as in the other detail lookups.
     */
    @mr.f_2("v1/information/{name}?app=android")
    yk.f_2<APIResource<APIResourceData<InformationAttributes, InformationRelationships>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> getInformation(
        @mr.s_2("name") String name,
        @mr.i_2("X-Api-Request-Mode") String requestMode
    );

    @mr.f_2("v1/information?app=android")
    yk.f_2<APIResource<List<APIResourceData<InformationAttributes, InformationRelationships>>, List<APIResourceData<InformationCategoryAttributes, Nothing>>, APIResourceMeta>> listInformation(
    );
}
