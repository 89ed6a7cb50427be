/*
 * Declares the help endpoints as annotated interface methods. One fetches a single help entry by
 * name and the other lists all entries. Each returns a yk.f_2 of APIResource whose included part
 * is a list of help category records.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.HelpAttributes;
import com.solbevia.fespli.api.HelpCategoryAttributes;
import com.solbevia.fespli.api.HelpRelationships;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

public interface HelpApi {
    /**
     * The {name} placeholder matches the annotation value on name, and requestMode is paired with
     * the X-Api-Request-Mode name.
     */
    @mr.f_2("v1/helps/{name}")
    yk.f_2<APIResource<APIResourceData<HelpAttributes, HelpRelationships>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> getHelp(
        @mr.s_2("name") String name,
        @mr.i_2("X-Api-Request-Mode") String requestMode
    );

    @mr.f_2("v1/helps")
    yk.f_2<APIResource<List<APIResourceData<HelpAttributes, HelpRelationships>>, List<APIResourceData<HelpCategoryAttributes, Nothing>>, APIResourceMeta>> listHelps(
    );
}
