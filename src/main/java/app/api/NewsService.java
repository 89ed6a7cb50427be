/*
 * News calls for special, flash, by name, by id and the full list, each an APIResource with
 * Nothing as included and meta. Every call except fetchNews takes a requestMode string bound to
 * X-Api-Request-Mode.
 */
package app.api;

import com.solbevia.fespli.api.APIResource;
import com.solbevia.fespli.api.NewsData;
import com.solbevia.fespli.api.Nothing;
import com.solbevia.fespli.api.SpecialNewsData;

import java.util.List;

public interface NewsService {

    /**
     * app=android is fixed in the path literal here and on the flash, list and by-id calls, but
     * not on fetchNewsByName.
     */
    @mr.f_2("v1/news/special?app=android")
    yk.f_2<APIResource<
            SpecialNewsData, // data
            Nothing, // included
            Nothing>> // meta
    fetchSpecialNews(@mr.i_2("X-Api-Request-Mode") String requestMode);

    @mr.f_2("v1/news/name/{name}")
    yk.f_2<APIResource<
            NewsData, // data
            Nothing, // included
            Nothing>> // meta
    fetchNewsByName(@mr.s_2(value = "name") String name,
                    @mr.i_2("X-Api-Request-Mode") String requestMode);

    /**
     * Flash news reuses SpecialNewsData as its data type.
     */
    @mr.f_2("v1/news/flash?app=android")
    yk.f_2<APIResource<
            SpecialNewsData, // data
            Nothing, // included
            Nothing>> // meta
    fetchFlashNews(@mr.i_2("X-Api-Request-Mode") String requestMode);

    /**
     * The only call that returns a List of NewsData, and the only one without requestMode.
     */
    @mr.f_2("v1/news?app=android")
    yk.f_2<APIResource<
            List<NewsData>, // data
            Nothing, // included
            Nothing>> // meta
    fetchNews();

    @mr.f_2("v1/news/{id}?app=android")
    yk.f_2<APIResource<NewsData, // data
            Nothing, // included
            Nothing>> // meta
    fetchNewsById(@mr.s_2(value = "id") int id, @mr.i_2("X-Api-Request-Mode") String requestMode);
}
