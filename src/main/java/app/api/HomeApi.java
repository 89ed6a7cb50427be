/*
 * Declares one argument-free call on the v1/apps/android/home path that yields a list of home
 * items, with included records typed as HomeItemIncludedData.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.HomeItemAttributes;
import com.solbevia.fespli.api.HomeItemIncludedData;
import com.solbevia.fespli.api.HomeItemRelationships;

import java.util.List;

public interface HomeApi {
    @mr.f_2("v1/apps/android/home")
    yk.f_2<APIResource<List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>, List<HomeItemIncludedData>, APIResourceMeta>> listHomeItems(
    );
}
