/*
 * Declares a single argument-free call on v1/media whose result holds a list of media records and
 * no included data.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.MediaData;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

public interface MediaApi {
    @mr.f_2("v1/media")
    yk.f_2<APIResource<List<MediaData>, Nothing, APIResourceMeta>> listMedia(
    );
}
