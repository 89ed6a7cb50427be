/*
 * Declares four calls on paths under v1/apps/{name} that fetch an app's record, colors, drawables
 * and localizable strings, and all four take the same name string. Every result is an APIResource
 * with Nothing as the included type and APIResourceMeta as meta.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.APIResourceData;
import com.solbevia.fespli.api.APIResourceMeta;
import com.solbevia.fespli.api.AppAttributes;
import com.solbevia.fespli.api.ColorAttributes;
import com.solbevia.fespli.api.DrawableAttributes;
import com.solbevia.fespli.api.LocalizableStringsAttributes;
import com.solbevia.fespli.api.Nothing;

import java.util.List;

/**
 * Colors and drawables return a List of APIResourceData, while the app record and the strings each
 * return a single APIResourceData; all four use Nothing for relationships.
 */
public interface AppService {

    // fetch app

    @mr.f_2("v1/apps/{name}")
    yk.f_2<APIResource<
            APIResourceData<AppAttributes, Nothing>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchApp(@mr.s_2(value = "name") String name);

    // fetch app colors

    @mr.f_2("v1/apps/{name}/colors")
    yk.f_2<APIResource<
            List<APIResourceData<ColorAttributes, Nothing>>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchAppColors(@mr.s_2(value = "name") String name);

    // fetch app drawables

    @mr.f_2("v1/apps/{name}/drawables")
    yk.f_2<APIResource<
            List<APIResourceData<DrawableAttributes, Nothing>>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchAppDrawables(@mr.s_2(value = "name") String name);

    // fetch app strings

    @mr.f_2("v1/apps/{name}/strings")
    yk.f_2<APIResource<
            APIResourceData<LocalizableStringsAttributes, Nothing>, // data
            Nothing, // included
            APIResourceMeta>> // meta
    fetchAppStrings(@mr.s_2(value = "name") String name);
}
